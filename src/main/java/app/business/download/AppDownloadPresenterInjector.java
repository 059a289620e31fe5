/*
 * A FieldInjector subtype that adds nothing of its own.
 */
package app.business.download;

import app.inject.FieldInjector;

public class AppDownloadPresenterInjector extends FieldInjector {
}
