/*
 * A package-private injector class that adds no members to FieldInjector.
 */
package j.a.a.k.f5.y.j1.musicsheetguide;

import app.inject.FieldInjector;

class GuideInjector extends FieldInjector {
}
