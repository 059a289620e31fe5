/*
 * Adds no members of its own and injects exactly as FieldInjector does.
 */
package j.c.a.a.d.jb.w.adapter;

import app.inject.FieldInjector;

class EpisodeItemInjector extends FieldInjector {
}
