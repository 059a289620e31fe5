package app.framework.module.negative;

import app.framework.feedback.FeedbackManager;

/** The live square's cards that hear the viewer's negative feedback while they show. */
public class NegativeEventBus extends FeedbackManager {
}
