package app.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.follow.FollowStateChecker;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A user result: the avatar, the name, the fans and whether the viewer follows them, kept as they change. */
public class SearchUserItemPresenter extends PresenterManager {
    @Inject
    public SearchItem item;

    @Override
    public void onBind() {
        if (item.mUser == null) {
            return;
        }
        ((TextView) getRootView().findViewById(R.id.search_user_name)).setText(item.mUser.getName());
        KwaiImageView avatar = getRootView().findViewById(R.id.search_user_avatar);
        if (item.mUser.mAvatars != null) {
            avatar.bindUrls(item.mUser.mAvatars);
        } else {
            avatar.bindUrl(item.mUser.mAvatar);
        }
        // the viewer's own row: the first commit's follow tap does nothing on it (SearchTypoLogger.shouldBlockFollow)
        getRootView().findViewById(R.id.ascb_follow).setVisibility(FollowStateChecker.isSelf(item.mUser) ? View.GONE : View.VISIBLE);
        showFollow();
        // a follow or unfollow from the row (or elsewhere) changes the user: the row shows its new state
        disposables.add(item.mUser.observable().subscribe(user -> showFollow()));
    }

    private void showFollow() {
        TextView fans = getRootView().findViewById(R.id.search_user_fans);
        fans.setText(item.mUser.mOwnerCount == null ? "" : getContext().getResources()
                .getQuantityString(R.plurals.search_user_fans, item.mUser.mOwnerCount.mFan, item.mUser.mOwnerCount.mFan));
        ((TextView) getRootView().findViewById(R.id.ascb_follow)).setText(item.mUser.isFollowingOrFollowRequesting()
                ? R.string.follow_card_followed : R.string.follow_card_follow);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
