/*
 * Passes each tap on an AnchorVoiceFeed line, together with its view, to the chat presenter's
 * onAnchorVoiceFeedClick. It returns that method's boolean unchanged.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.show.module.comments.voice.model.AnchorVoiceFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a AnchorVoiceFeed's line goes to the chat's onAnchorVoiceFeedClick. */
public class AnchorVoiceFeedClickListener implements FeedClickListener<AnchorVoiceFeed> {
    /**
     * The chat presenter that receives the taps. It is fixed at construction.
     */
    public final LiveChatPresenter fragment;

    public AnchorVoiceFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFeedClick(AnchorVoiceFeed feed, View view) {
        return fragment.onAnchorVoiceFeedClick(feed, view);
    }
}
