/*
 * Shows a follow control for a tag in search results and keeps it in step with follow events.
 * onBind sets the cover image and uses the activity info found by tag name to decide whether the
 * follow control or an arrow is shown. refreshFollowState renders that choice using the tag item's
 * mIsFollowing flag. FollowEvent posts on the event bus update that flag for the matching tag id,
 * and followTag asks the tag plugin to follow and logs it.
 */
package app.search.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.TagItem;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.config.ActivityInfo;
import com.yxcorp.gifshow.plugin.impl.tag.TagPlugin;
import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.util.CommonUtils;
import app.page.tab.RecyclerFragment;
import app.reco.tag.follow.FollowEvent;
import app.reco.tag.follow.FollowEvent.FollowAction;
import app.reco.tag.follow.FollowEvent.FollowSource;
import app.post.EventBusHelper;
import app.post.ResourceHelper;
import j.a.b.m.LogHelper;
import search.callback.SearchResultCallback;
import search.event.FeedButtonEvent;
import search.logger.SearchItemClickLogger;
import j.a.b.a.l1.LinkHelper;
import app.platform.plugin.search.util.TextViewUtils;
import app.availability.PluginManager;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagFollowPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Despite its name, true means the follow control is shown instead of the arrow; whether the
     * tag is actually followed is mIsFollowing on the tag item.
     */
    public boolean following = false;
    public View followContainer;
    public ImageView followIcon;
    public TextView followText;
    @Nullable
    public KwaiImageView tagCover;
    public ImageView tgArrowImg;
    @Inject
    public SearchItem tgSearchItem;
    @Inject("SEARCH_FRAGMENT_DELEGATE")
    @Nullable
    public SearchFragmentDelegate tgSearchFragmentDelegate;
    @Inject("SEARCH_ITEM_CLICK_LOGGER")
    public SearchItemClickLogger tgSearchItemClickLogger;
    @Inject("SEARCH_RESULT_DELEGATE")
    @Nullable
    public SearchResultCallback tgSearchResultCallback;
    @Inject("SEARCH_FEED_BUTTON_SUBJECT")
    public Subject<FeedButtonEvent> tgSearchSubject;
    @Inject("FRAGMENT")
    public RecyclerFragment tgSearchTagFragment;
    @Inject("SEARCH_TAG")
    public TagItem tgSearchTagItem;

    /**
     * Events for other tag ids, and actions other than FOLLOW or UNFOLLOW, leave the item and the
     * views unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        if (TextUtils.equals(followEvent.id, this.tgSearchTagItem.mId)) {
            FollowAction followAction = followEvent.action;
            if (followAction == FollowAction.UNFOLLOW) {
                this.tgSearchTagItem.mIsFollowing = false;
                refreshFollowState();
            } else if (followAction == FollowAction.FOLLOW) {
                this.tgSearchTagItem.mIsFollowing = true;
                refreshFollowState();
            }
        }
    }

    @Override
    @Nonnull
    public void onBind() {
        // Icon URLs take priority; an empty URL collection falls back to a fixed image resource.
        if (!CommonUtils.isEmptyCollection(this.tgSearchTagItem.mTagIconUrls)) {
            ((KwaiBindableImageView) this.tagCover).bindUrls(this.tgSearchTagItem.mTagIconUrls);
        } else {
            this.tagCover.setImageResource(2131237076);
        }
        // The follow control is shown unless activity info exists for the tag name with a tag type
        // other than 1. For example, no info found or type 1 gives true, while type 2 gives false.
        ActivityInfo findActivityInfo = CommonUtils.findActivityInfo(this.tgSearchTagItem.mName);
        boolean showFollow = true;
        if (findActivityInfo != null) {
            if (findActivityInfo.mTagType != 1) {
                showFollow = false;
            }
        }
        this.following = showFollow;
        refreshFollowState();
    }

    @Override
    public void onCreate() {
        // Pairs with the unregister in onDestroy; without it FollowEvent posts never reach
        // onEventMainThread.
        EventBusHelper.register(this);
    }

    /**
     * Request and result codes are ignored; the follow runs only if the user is logged in when the
     * result arrives.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (QCurrentUser.ME.isLogined()) {
            followTag();
        }
    }

    /**
     * The item's mIsFollowing is not changed here, so the immediate refresh redraws the current
     * state; onEventMainThread updates it when a FollowEvent for this tag arrives.
     */
    public final void followTag() {
        PluginManager.get(TagPlugin.class).followTag(this.tgSearchTagItem.mId, FollowSource.SEARCH_RESULT_TAG);
        refreshFollowState();
        LogHelper.logFollow(2, this.tgSearchItem, true);
    }

    /**
     * When the control is shown, both the button style and the choice between two labels follow
     * mIsFollowing; otherwise only the arrow is visible.
     */
    public final void refreshFollowState() {
        if (this.following) {
            this.tgArrowImg.setVisibility(View.GONE);
            this.followContainer.setVisibility(View.VISIBLE);
            TextViewUtils.init();
            LinkHelper.updateFollowButton(this.followContainer, this.followIcon, this.followText, 1, 2131237006, this.tgSearchTagItem.mIsFollowing);
            if (!this.tgSearchTagItem.mIsFollowing) {
                this.followText.setText(ResourceHelper.getString(2131691262));
                return;
            }
            this.followText.setText(ResourceHelper.getString(2131691315));
            return;
        }
        this.tgArrowImg.setVisibility(View.VISIBLE);
        this.followContainer.setVisibility(View.GONE);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.tagCover = (KwaiImageView) view.findViewById(2131308808);
        this.followContainer = view.findViewById(2131299107);
        this.followIcon = (ImageView) view.findViewById(2131299149);
        this.followText = (TextView) view.findViewById(2131299190);
        this.tgArrowImg = (ImageView) view.findViewById(2131307444);
        // The lookup repeats the followContainer id, and the listener is attached only when that
        // view exists.
        FollowClickListener followClickListener = new FollowClickListener(this);
        View followView = view.findViewById(2131299107);
        if (followView != null) {
            followView.setOnClickListener(followClickListener);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Any tag other than "injector" yields null.
        if (str.equals("injector")) {
            return new TagFollowPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(TagFollowPresenter.class, new TagFollowPresenterInjector());
        } else {
            hashMap.put(TagFollowPresenter.class, null);
        }
        return hashMap;
    }

    /**
     * Pairs with onCreate so the bus stops delivering FollowEvent to a destroyed presenter.
     */
    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }
}
