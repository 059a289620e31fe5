/*
 * Adds no members of its own and injects exactly as FieldInjector does.
 */
package j.c.a.a.d.jb.w.episode;

import app.inject.FieldInjector;

class EpisodePresenterInjector extends FieldInjector {
}
