/*
 * Click handler for announcement lines that takes no action and returns false for every tap.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.audience.announcement.AnnouncementMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a AnnouncementMessage's line: nothing opens for it. */
public class AnnouncementClickListener implements MessageClickListener<AnnouncementMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public AnnouncementClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onMessageClick(AnnouncementMessage message, View view) {
        // False for every message and view, including null ones, because neither argument is read.
        return false;
    }
}
