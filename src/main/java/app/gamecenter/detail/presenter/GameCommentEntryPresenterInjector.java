/*
 * Declares no members, so it behaves exactly as FieldInjector does.
 */
package app.gamecenter.detail.presenter;

import app.inject.FieldInjector;

public class GameCommentEntryPresenterInjector extends FieldInjector {
}
