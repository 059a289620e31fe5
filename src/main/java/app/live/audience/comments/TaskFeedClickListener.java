/*
 * Routes a TaskFeed tap into LiveChatPresenter.onFeedClick, which may open the sender's profile
 * card.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.show.anchor.task.TaskFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a TaskFeed's line goes to the chat's onFeedClick. */
public class TaskFeedClickListener implements FeedClickListener<TaskFeed> {
    public final LiveChatPresenter fragment;

    public TaskFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing happens unless the live fragment is added and the feed's user has a profile. False
     * is always returned.
     */
    @Override
    public boolean onFeedClick(TaskFeed feed, View view) {
        fragment.onFeedClick(feed);
        return false;
    }
}
