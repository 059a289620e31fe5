/*
 * An empty field injector for the feed cover package.
 */
package gamezone.feed.cover;

import app.inject.FieldInjector;

public class FeedCoverInjector extends FieldInjector {
}
