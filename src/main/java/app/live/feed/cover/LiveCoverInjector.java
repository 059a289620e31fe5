/*
 * Adds nothing to FieldInjector; all its behaviour comes from that superclass.
 */
package app.live.feed.cover;

import app.inject.FieldInjector;

class LiveCoverInjector extends FieldInjector {
}
