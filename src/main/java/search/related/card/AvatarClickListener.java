package search.related.card;

import android.view.View;

import com.yxcorp.plugin.search.widget.UserAvatarView;

/** A tap on a related user's avatar: live, follow or the user, as the avatar tells it. */
public class AvatarClickListener implements UserAvatarView.UserClickListener {
    private final SearchRelatedUserPresenter presenter;

    public AvatarClickListener(SearchRelatedUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserClick(View view, boolean live, boolean follow) {
        presenter.onItemClick(live, follow);
    }
}
