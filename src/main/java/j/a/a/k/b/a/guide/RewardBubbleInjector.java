/*
 * An injector class that adds no members to FieldInjector.
 */
package j.a.a.k.b.a.guide;

import app.inject.FieldInjector;

public class RewardBubbleInjector extends FieldInjector {
}
