/*
 * Adds nothing to FieldInjector; all its behaviour comes from that superclass.
 */
package app.live.feedback;

import app.inject.FieldInjector;

class LiveFeedbackInjector extends FieldInjector {
}
