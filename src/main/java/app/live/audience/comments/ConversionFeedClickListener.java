/*
 * Passes each tap on a ConversionFeed line, with its view, to the chat presenter's
 * onConversionFeedClick. It returns that method's boolean unchanged.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.base.conversion.ConversionFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a ConversionFeed's line goes to the chat's onConversionFeedClick. */
public class ConversionFeedClickListener implements FeedClickListener<ConversionFeed> {
    public final LiveChatPresenter fragment;

    public ConversionFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFeedClick(ConversionFeed feed, View view) {
        return fragment.onConversionFeedClick(feed, view);
    }
}
