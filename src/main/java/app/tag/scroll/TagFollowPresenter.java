/*
 * Drives the tag follow button on the tag detail page from the injected tag info and response.
 * Binding populates and styles the view, and registers this presenter on the event bus. A click
 * starts a follow or unfollow request for the tag, chosen by the current following flag. The view
 * then reacts to TagFollowEvents: it shows the expected state when a request starts, reverts it on
 * failure, and records the new flag only on success. doBindView must run before onBind, because
 * updateFollowView and onHeadPicChanged dereference followView.
 */
package app.tag.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.plugin.tag.model.TagInfo;
import com.yxcorp.plugin.tag.topic.widget.TagFollowView;

import app.inject.InjectorProvider;
import app.view.util.AppUtils;
import app.post.EventBusHelper;
import app.util.CommonUtils;
import app.ui.listener.OnFollowClickListener;
import app.follow.tag.TagFollowEvent;
import app.reco.tag.follow.FollowEvent.FollowAction;
import app.reco.tag.follow.FollowEvent.FollowResult;
import app.reco.tag.follow.FollowEvent.FollowSource;
import app.tag.model.TagInfoResponse;
import app.utility.StringUtils2;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagFollowPresenter extends TagDetailPresenter implements InjectorProvider {

    @Inject("TagInfo")
    public TagInfo tagInfo;
    @Inject("TagInfoResponse")
    public TagInfoResponse tagInfoResponse;

    public TagFollowView followView;
    public OnFollowClickListener followClickListener;

    public TagFollowPresenter(){
        // The click listener is built once here and holds this presenter, so it survives across
        // binds.
        followClickListener = new TagFollowClickListener(this);
    }

    @Override
    public void onBind() {
        // The base bind runs first, so the theme subscription and scroll listener are in place
        // before the view is filled. The head-picture style is then applied from the already
        // injected flag.
        super.onBind();
        EventBusHelper.register(this);
        updateFollowView();
        onHeadPicChanged(hasHeadPic);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        EventBusHelper.unregister(this);
        followView.reset();
    }

    @Override
    public void onTagInfoResponse(TagInfoResponse tagInfoResponse) {
        // A null response, or one without tag info, is ignored so the current state stays.
        // Otherwise both fields are replaced together, keeping tagInfo equal to the response's tag
        // info.
        if (tagInfoResponse != null && tagInfoResponse.mTagInfo != null) {
            this.tagInfoResponse = tagInfoResponse;
            tagInfo = tagInfoResponse.mTagInfo;
            updateFollowView();
        }
    }

    public final void updateFollowView() {
        // When tag follow is disabled in the response the button is hidden and none of its state
        // or listeners are touched.
        if (!tagInfoResponse.mEnableTagFollow) {
            followView.setVisibility(View.GONE);
            return;
        }
        followView.setVisibility(View.VISIBLE);
        followView.setOnTagFollowCallback(TagFollowCallbacks.callback);
        followView.setFollowed(tagInfo.mIsFollowing);
        followView.setOnClickListener(followClickListener);
    }

    @SuppressLint("CheckResult")
    public void onFollowClicked() {
        // This picks follow or unfollow only from the stored flag. The flag changes later, when a
        // SUCCESS event arrives.
        if (tagInfo.mIsFollowing) {
            AppUtils.startUnfollow(tagInfo.mTextInfo.mTagId, FollowSource.TAG_PAGE);
        } else {
            AppUtils.startFollow(tagInfo.mTextInfo.mTagId, FollowSource.TAG_PAGE);
        }
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        followView = rootView.findViewById(R.id.tag_follow_view);
    }

    @Override
    public void onHeadPicChanged(boolean hasHeadPic) {
        followView.setHasHeadPic(hasHeadPic);
        followView.refreshStyle();
    }

    @Override
    public Object getObjectByTag(String tag) {
        Object object = null;
        switch (tag) {
            case "injector":
                object = new TagFollowInjector();
                break;
        }
        return object;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = super.getObjectsByTag(tag);
        switch (tag) {
            case "injector":
                objectMap.put(TagFollowPresenter.class, new TagFollowInjector());
                break;
            default:
                objectMap.put(TagFollowPresenter.class, null);
                break;
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TagFollowEvent event) {
        // Events for other tags are ignored by comparing the event's tag id with this tag's id.
        if (!StringUtils2.isEqual(event.tagId, tagInfo.mTextInfo.mTagId)) {
            return;
        }
        if (event.action == FollowAction.FOLLOW) {
            // For FOLLOW, START shows the followed state at once. Any result other than START or
            // SUCCESS reverts it to unfollowed. SUCCESS sets the flag and, for requests from the
            // tag page, looks up the confirmation string.
            if (event.result == FollowResult.START) {
                followView.showFollowed();
            } else if (event.result != FollowResult.SUCCESS) {
                followView.showUnfollowed();
            } else {
                tagInfo.mIsFollowing = true;
                if (event.source == FollowSource.TAG_PAGE) {
                    CommonUtils.getPlainText(R.string.tag_followed);
                }
            }
        } else if (event.action == FollowAction.UNFOLLOW) {
            // UNFOLLOW mirrors the follow branch. START shows unfollowed, SUCCESS clears the flag,
            // and any other result restores the followed look.
            if (event.result == FollowResult.START) {
                followView.showUnfollowed();
            } else if (event.result == FollowResult.SUCCESS) {
                tagInfo.mIsFollowing = false;
                if (event.source == FollowSource.TAG_PAGE) {
                    CommonUtils.getPlainText(R.string.tag_unfollowed);
                }
            } else {
                followView.showFollowed();
            }
        }
    }
}
