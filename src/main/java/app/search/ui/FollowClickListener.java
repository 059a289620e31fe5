package app.search.ui;

import android.view.View;

import com.kwai.framework.model.user.QCurrentUser;

/** A tap on a tag result's follow control follows the tag (once signed in). */
public class FollowClickListener implements View.OnClickListener {
    public final TagFollowPresenter presenter;

    public FollowClickListener(TagFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.tgSearchItemClickLogger != null) {
            presenter.tgSearchItemClickLogger.logFollowClick(presenter.tgSearchItem);
        }
        if (QCurrentUser.ME.isLogined() && !presenter.tgSearchTagItem.mIsFollowing) {
            presenter.followTag();
        }
    }
}
