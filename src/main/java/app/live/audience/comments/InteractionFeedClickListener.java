/*
 * Passes each tap on an InteractionFeed line, with its view, to the chat presenter's
 * onInteractionFeedClick. It returns that method's boolean unchanged.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.show.module.interaction.InteractionFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a InteractionFeed's line goes to the chat's onInteractionFeedClick. */
public class InteractionFeedClickListener implements FeedClickListener<InteractionFeed> {
    public final LiveChatPresenter fragment;

    public InteractionFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFeedClick(InteractionFeed feed, View view) {
        return fragment.onInteractionFeedClick(feed, view);
    }
}
