/*
 * Sends each tap on a TopPrivilegeMessage line, with its view, to the presenter's
 * onUserAvatarClick.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.audience.gift.privilege.TopPrivilegeMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a TopPrivilegeMessage's line goes to the presenter's onUserAvatarClick. */
public class TopPrivilegeClickListener implements MessageClickListener<TopPrivilegeMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public TopPrivilegeClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter's boolean result is passed back unchanged, and a null presenter makes this
     * throw.
     */
    @Override
    public boolean onMessageClick(TopPrivilegeMessage message, View view) {
        return presenter.onUserAvatarClick(message, view);
    }
}
