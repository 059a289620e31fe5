/*
 * Declares nothing of its own and behaves exactly as FieldInjector does.
 */
package app.gamecenter.detail.presenter;

import app.inject.FieldInjector;

public class GameDownloadPresenterInjector extends FieldInjector {
}
