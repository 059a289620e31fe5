/*
 * Drives the follow button on a recommended-user card. doBindView looks up the button views and
 * attaches a click listener. When the template carries a recommended user, onBind renders that
 * user's current follow state, subscribes to the user's change stream and registers on EventBus.
 * followState records which look is showing, and clicks use it to choose between unfollow and
 * follow requests. FollowEvent handling updates the follow status of the matching user object.
 */
package app.home.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kuaishou.android.model.mix.AggregateTemplateMeta;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.LogPlugin;

import app.availability.PluginManager;
import app.follow.ChatRequest;
import lib.base.app.reduce.helper.CityMapper;
import app.post.ResourceHelper;
import app.post.EventBusHelper;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.helper.CommonHelper;
import app.util.CommonUtils;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvp.framework.presenter.model.user.ObservableUserInfo;
import app.utility.StringUtils2;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;

public class RecommendUserPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public AggregateTemplateMeta templateMeta;

    public TextView followText;
    public ImageView followIcon;
    public View followButton;
    /**
     * 1 means the unfollowed look is showing and 2 the following look. onFollowClick sends an
     * unfollow only when this is 2.
     */
    public int followState = 1;

    @Override
    public void onBind() {
        // Without a recommended user, nothing is rendered, subscribed or registered. onUnbind
        // still calls unregister unconditionally.
        if (templateMeta.mRecommendUser != null) {
            followButton.setTag(R.id.binded_photo_tag, 18);
            updateFollowState(templateMeta.mRecommendUser);
            Disposable disposable = ((ObservableUserInfo) templateMeta.mRecommendUser).observable().subscribe(
                    new RecommendUserChangeConsumer(this));
            // Adding the subscription to the presenter's disposables ties its disposal to them
            // rather than to this method.
            disposables.add(disposable);
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    /**
     * The user argument is ignored; the button is always reset to the unfollowed look.
     */
    public void resetFollowState(User user) throws Exception {
        showUnfollowState();
    }

    /**
     * Besides the label, the icon and the selected state, this resets followState to 1, which
     * keeps the next click a follow request.
     */
    public final void showUnfollowState() {
        followText.setText(ResourceHelper.getString(2131691262));
        followIcon.setVisibility(View.VISIBLE);
        followButton.setSelected(false);
        followState = 1;
    }

    public void onUserUpdated(User user) throws Exception {
        if (user != null) {
            updateFollowState(user);
        }
    }

    public final void updateFollowState(User user) {
        // A pending follow request counts as following, so the button turns selected, hides the
        // icon and sets followState to 2.
        if (user.isFollowingOrFollowRequesting()) {
            followText.setText(ResourceHelper.getString(2131691313));
            followIcon.setVisibility(View.GONE);
            followButton.setSelected(true);
            followState = 2;
        } else {
            showUnfollowState();
        }
    }

    @Override
    public void doBindView(View rootView) {
        // The three view fields are then assigned explicitly with findViewById.
        ButterKnife.bind(this, rootView);
        followIcon = rootView.findViewById(R.id.follow_card_follow_item_button_icon);
        followText = rootView.findViewById(R.id.follow_card_follow_item_button_text);
        followButton = rootView.findViewById(R.id.follow_card_follow_item_button);

        FollowButtonClickListener listener = new FollowButtonClickListener(this);
        // The button is looked up again and null-checked before the click listener is attached.
        View followView = rootView.findViewById(R.id.follow_card_follow_item_button);
        if (followView != null) {
            followView.setOnClickListener(listener);
        }
    }

    public void onFollowClick(View view) {
        if (templateMeta.mRecommendUser == null) {
            return;
        }
        // When the flag is false, the click ends after the resource message call and no follow
        // request is built.
        if (!CommonHelper.isOverrideFlag()) {
            CommonUtils.fromStringRes(2131695701);
            return;
        }
        User mRecommendUser = templateMeta.mRecommendUser;
        // A hidden user cannot be followed; the message is shown and a log entry is written
        // instead.
        if (mRecommendUser.mIsHiddenUser) {
            CommonUtils.fromStringRes(2131698151);
            PluginManager.get(LogPlugin.class).logHiddenUserUnableToFollowToast();
        } else {
            // The activity is cast to GifshowActivity. The request carries its URL, the page path
            // of followButton and flagEnabled set to true.
            GifshowActivity activity = (GifshowActivity) getActivity();
            String url = activity.getUrl();
            ChatRequest.Builder builder = new ChatRequest.Builder(mRecommendUser, activity.getPagePath(followButton));
            builder.url = url;
            builder.flagEnabled = true;
            ChatRequest request = builder.build();

            // Unfollow path: CityMapper is updated with false before the request, results pass
            // FollowResultFilter before reaching UnfollowResultConsumer, and errors are swallowed.
            if (followState == 2) {
                CityMapper.update(templateMeta.mRecommendUser, false);
                ActionDispatcher.unfollow(request).filter(FollowResultFilter.INSTANCE).subscribe(
                        new UnfollowResultConsumer(this),
                        Functions.emptyConsumer());
            } else {
                // Follow path for followState 1: CityMapper is updated with true, and errors again
                // go to an empty consumer.
                CityMapper.update(templateMeta.mRecommendUser, true);
                ActionDispatcher.follow(request, new FollowResultConsumer(this), Functions.emptyConsumer(), null);
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new RecommendUserPresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objMap = new HashMap<>();
        if (tag.equals("injector")) {
            objMap.put(RecommendUserPresenter.class, new RecommendUserPresenterInjector());
        } else {
            objMap.put(RecommendUserPresenter.class, null);
        }
        return objMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (templateMeta != null) {
            // Events for other user ids are ignored. For a matching id, followed=true with
            // unfollowed=false gives FOLLOWING, while followed=false or unfollowed=true gives
            // UNFOLLOW.
            if (templateMeta.mRecommendUser != null && StringUtils2.equals((CharSequence) templateMeta.mRecommendUser.mId, (CharSequence) event.userId)) {
                CommonUtils.updateFollowStatus(templateMeta.mRecommendUser, (event.unfollowed || !event.followed) ? User.FollowStatus.UNFOLLOW : User.FollowStatus.FOLLOWING);
            }
        }
    }
}
