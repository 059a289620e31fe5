/*
 * Drives a follow button in an idol popup from the user held by the injected popup info.
 * doBindView must run first, because onBind renders through the looked-up views before it
 * registers for events. A click dispatches a follow request and re-renders right away. A matching
 * FollowEvent later updates the held user and renders again. onUnbind removes the event
 * subscription.
 */
package app.follow.ui;

import com.smile.gifmaker.R;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.follow.FollowRequest;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.core.plugin.tag.model.IdolPopupInfo;
import app.core.plugin.tag.util.TagMusicReporter;
import app.utility.StringUtils2;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowButtonPresenter extends PresenterManager implements InjectorProvider {
    public TextView mNameText;
    public TextView mFansCountText;
    public View mFollowView;
    public View mUnfollowView;
    /**
     * Its mUser is the one user that rendering, clicks and FollowEvent handling read and update.
     */
    @Inject("tag_idol_popup_info")
    public IdolPopupInfo mPopupInfoFragment;

    @Override
    public void onBind() {
        // Renders from the current user before registering, so the first event always lands on a
        // view already in step.
        updateFollowState();
        EventBusHelper.register(this);
    }

    /**
     * Rebuilds the whole view state from mUser each time, so calls after a click or an event fully
     * overwrite earlier state.
     */
    public final void updateFollowState() {
        // Only FOLLOWING shows the unfollow view; every other status shows the follow view.
        // INVISIBLE keeps both views' layout space, so swapping them does not shift the layout.
        if (mPopupInfoFragment.mUser.mFollowStatus == User.FollowStatus.FOLLOWING) {
            mFollowView.setVisibility(View.INVISIBLE);
            mUnfollowView.setVisibility(View.VISIBLE);
        } else {
            mFollowView.setVisibility(View.VISIBLE);
            mUnfollowView.setVisibility(View.INVISIBLE);
        }
        mFollowView.setTag(R.id.follow_button_biz_type, 133);
        mFollowView.setOnClickListener(this::onFollowClick);
        mNameText.getPaint().setFakeBoldText(true);
        // Math.max clamps a negative count to 0 before formatting; the visibility check below
        // still uses the raw count.
        mFansCountText.setText(ResourceHelper.formatString(R.string.fans_count, StringUtils2.formatCount(Math.max(0, mPopupInfoFragment.mUser.mFansCount))));
        // Counts below 1000 hide the text. For example, 999 is hidden and 1000 is shown, and a
        // negative count is hidden too.
        if (mPopupInfoFragment.mUser.mFansCount < 1000) {
            mFansCountText.setVisibility(View.GONE);
        } else {
            mFansCountText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUnbind() {
        // Pairs with the register call in onBind.
        EventBusHelper.unregister(this);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        mFollowView = rootView.findViewById(R.id.follow_text);
        mNameText = rootView.findViewById(R.id.tag);
        mUnfollowView = rootView.findViewById(R.id.unfollow_text);
        mFansCountText = rootView.findViewById(R.id.fans_count_text);
    }

    /**
     * Logs the click and builds a request for the held user. The page path is empty when the host
     * activity is not a GifshowActivity. The request is dispatched with a null second argument,
     * and the view is re-rendered from the user's current state without waiting for the
     * FollowEvent.
     */
    public void onFollowClick(View view) {
        TagMusicReporter.logFollowClick(mPopupInfoFragment);
        FollowRequest.Builder chainBuilder = new FollowRequest.Builder(mPopupInfoFragment.mUser,
                getActivity() instanceof GifshowActivity ? ((GifshowActivity) getActivity()).getPagePath(mFollowView) : "");
        chainBuilder.enabled = true;
        ActionDispatcher.dispatch(chainBuilder.build(), null);
        updateFollowState();
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a fresh injector for "injector" and null for any other tag.
        if (tag.equals("injector")) {
            return new FollowButtonPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds this class as a key; the value is null for tags other than
        // "injector".
        Map<Class, Object> objectMap = new HashMap();
        if (tag.equals("injector")) {
            objectMap.put(FollowButtonPresenter.class, new FollowButtonPresenterInjector());
        } else {
            objectMap.put(FollowButtonPresenter.class, null);
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Relies on User.equals to recognise the popup's own user, then updates the held instance
        // through sync before re-rendering.
        if (mPopupInfoFragment.mUser.equals(followEvent.user)) {
            mPopupInfoFragment.mUser.sync(followEvent.user);
            updateFollowState();
        }
    }
}
