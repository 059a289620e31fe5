/*
 * Declares no members; it behaves exactly as FieldInjector does.
 */
package app.tag.music.ui;

import app.inject.FieldInjector;

public class TagMusicPlayPresenterInjector extends FieldInjector {
}
