/*
 * Renders a feed card's author row (name, avatar, optional live badge, relation label and follow
 * button) and runs the follow action. doBindView looks up views, onCreate attaches one user click
 * listener to the layout, name and avatar, and onBind fills them and chooses between follow button
 * and relation label. The follow button and live badge come from ViewStubs inflated on first need,
 * so those fields stay null until then. Following dispatches through ActionDispatcher, updates the
 * button and the photo user's status at once, and logs a click. FollowEvent keeps the row in step
 * with follows done elsewhere.
 */
package app.nearby.topic.feeds.card;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.smile.gifmaker.R;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.FeedUserAvatarInfo;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.util.http.HttpUtil;

import app.feed.util.FeedInfo;
import app.follow.FollowParams;
import app.common.core.image.avatar.AvatarSize;
import app.lifecycle.LifecycleSource;
import app.log.ClickLogEvent;
import app.nearby.topic.data.TopicFeedsLazyData;
import app.nearby.topic.util.RecommendIdManager;
import app.nearby.topic.util.TopicFeedUtils;
import app.page.PositionGetter;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.play.state.PlayState;
import app.post.EventBusHelper;
import app.post.ParamsBuilder;
import app.post.ResourceHelper;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.reco.tag.follow.ActionDispatcher;
import app.reco.tag.follow.FollowEvent;
import app.share.builder.account.ProfileUserActions;
import app.util.CommonUtils;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import mvp.core.ViewBinder;
import mvps.presenter.PresenterManager;
import mvp.core.sync.Syncable;
import mvp.core.sync.observable.ObservableProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedsCardUserPresenter extends PresenterManager implements ViewBinder, InjectorProvider {
    public View mUserLayout;
    public KwaiImageView mAvatarView;
    public TextView mNameView;
    public View mFollowButton;

    /**
     * Inflated at most once, in onBind or onEventMainThread. After that, mFollowButton holds the
     * inflated view and the null check skips the stub.
     */
    public ViewStub mFollowStub;

    /**
     * Stays null until the follow stub is inflated; updateFollowText checks for this.
     */
    public TextView mFollowText;

    /**
     * Stays null until a live stream feed first requires the badge stub to be inflated.
     */
    @Nullable
    public View mLiveBadge;
    public TextView mRelationLabel;
    public ViewStub mLiveStub;
    /**
     * Caches the last displayed name so updateUserName calls setText only when the name changes.
     */
    public String mUserName;
    /**
     * One listener instance is shared by the layout, name and avatar views in onCreate.
     */
    public View.OnClickListener mUserClickListener = new UserClickListener(this);
    /**
     * Passed to ActionDispatcher in followUser to receive the follow result.
     */
    public ActionDispatcher.Callback mFollowCallback = new FollowResultCallback(this);

    @Inject
    @Nullable
    public FeedUserAvatarInfo mAvatarInfo;

    @Inject("NEARBY_TOPIC_FROM")
    public String mTopicFrom;

    @Inject("NEARBY_TOPIC_FRAGMENT")
    public RecyclerFragment mFragment;

    @Inject
    public QPhoto mPhoto;

    @Inject
    public CommonMeta mCommonMeta;


    @Inject
    public User mUser;

    @Inject("NEARBY_TOPIC_FEEDS_REFER_PAGE")
    public String mReferPage;

    @Inject("NEARBY_TOPIC_FEEDS_LAZY_DATA")
    public TopicFeedsLazyData mTopicFeedsData;

    @Inject("PLAY_STATE_POST_STATE")
    public PlayState mPlayState;

    @Nullable
    @Inject
    public PhotoMeta mPhotoMeta;

    @Inject("NEARBY_TOPIC_FEEDS_AVATAR_VIEW_CLICK")
    public ValueHolder<View.OnClickListener> avatarClickRelay;

    @Inject("ADAPTER_POSITION_GETTER")
    public PositionGetter positionGetter;

    /**
     * Keeps the button and the photo user's follow status in step. Once the user is followed the button is gone, and an unfollow shows it again.
     */
    public final void setFollowed(boolean z) {
        if (z) {
            this.mFollowButton.setVisibility(View.GONE);
            // The status is written to the photo's user object, which onBind reads through
            // isFollowingOrFollowRequesting on the next bind.
            this.mPhoto.getUser().setFollowStatus(User.FollowStatus.FOLLOWING);
            return;
        }
        this.mFollowButton.setVisibility(View.VISIBLE);
        this.mPhoto.getUser().setFollowStatus(User.FollowStatus.UNFOLLOW);
    }

    /**
     * With true, a favorited user wins over relation type 1, and any other relation hides the
     * label. Example: mFavorited false and relation type 1 give the second text, colour and
     * background. False always hides the label.
     */
    public final void updateRelationLabel(boolean z) {
        if (z) {
            this.mRelationLabel.setVisibility(View.VISIBLE);
            if (this.mUser.mFavorited) {
                this.mRelationLabel.setText(getContext().getResources().getText(2131691174));
                this.mRelationLabel.setTextColor(getContext().getResources().getColor(2131102537));
                this.mRelationLabel.setBackground(getContext().getResources().getDrawable(2131238308));
                return;
            } else if (this.mPhoto.getRealRelationType() == 1) {
                this.mRelationLabel.setText(getContext().getResources().getText(2131691343));
                this.mRelationLabel.setTextColor(getContext().getResources().getColor(2131101583));
                this.mRelationLabel.setBackground(getContext().getResources().getDrawable(2131238309));
                return;
            } else {
                this.mRelationLabel.setVisibility(View.GONE);
                return;
            }
        }
        this.mRelationLabel.setVisibility(View.GONE);
    }

    /**
     * True means a follow request is pending and picks the first text and colour pair. The method
     * does nothing while the follow stub is uninflated.
     */
    public final void updateFollowText(boolean z) {
        TextView textView = this.mFollowText;
        if (textView == null) {
            return;
        }
        if (z) {
            textView.setText(2131689732);
            this.mFollowText.setTextColor(ResourceHelper.getColor(2131103336));
            return;
        }
        textView.setText(2131691262);
        this.mFollowText.setTextColor(ResourceHelper.getColor(2131103360));
    }

    /**
     * The page url is the fragment's url template formatted with user id, photo id, type and exp
     * tag under Locale.US. The page path and url stay empty when the fragment has no activity.
     */
    public final void followUser() {
        GifshowActivity gifshowActivity = (GifshowActivity) ((Fragment) this.mFragment).getActivity();
        String pagePath = "";
        String pageUrl;
        if (gifshowActivity != null) {
            pagePath = gifshowActivity.getPagePath();
            pageUrl = String.format(Locale.US, ((BaseFragment) this.mFragment).getUrl(), this.mPhoto.getUserId(),
                    this.mPhoto.getPhotoId(), Integer.valueOf(this.mPhoto.getType()), this.mPhoto.getExpTag());
        } else {
            pageUrl = "";
        }
        FollowParams.Builder builder = new FollowParams.Builder(FeedInfo.getUser(this.mPhoto.mEntity), pagePath);
        builder.fullSource = this.mPhoto.getFullSource();
        builder.pageUrl = pageUrl;
        // notifyResult asks for the outcome on mFollowCallback.
        builder.notifyResult = true;
        ActionDispatcher.dispatch(builder.build(), this.mFollowCallback);
        // The button is hidden right away, before the result arrives. showFollowResult(false)
        // restores it if the follow fails.
        setFollowed(true);
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        String authorId = FeedInfo.getUserId(this.mPhoto.mEntity);
        paramsBuilder.map.put("author_id", StringUtils2.nullToEmpty(authorId));
        String recommendId = RecommendIdManager.getInstance().getRecommendId();
        paramsBuilder.map.put("recommend_id", StringUtils2.nullToEmpty(recommendId));
        ProfileUserActions.appendFeedParams(paramsBuilder, this.mPhoto.mEntity);
        // The element id depends on whether the topic source is "from_home". author_id and
        // recommend_id are null-to-empty, so both keys are always present.
        ClickLogEvent clickLogEvent = new ClickLogEvent("from_home".equals(this.mTopicFrom) ? "2464805" : "2464817", "USER_FOLLOW");
        clickLogEvent.contentPackage = TopicFeedUtils.buildContentPackage(this.mPhoto.mEntity, this.positionGetter.get());
        clickLogEvent.params = paramsBuilder.build();
        clickLogEvent.log();
    }

    public final void updateUserName(User user) {
        // safeString and the comparison skip setText when the name is unchanged. Example: a user
        // update that keeps the same name changes nothing on screen.
        String name = StringUtils2.safeString(CommonUtils.getDisplayName(user));
        if (!StringUtils2.textEquals(name, this.mUserName)) {
            this.mUserName = name;
            this.mNameView.setText(name);
        }
    }

    @Override
    public void onBind() {
        // Registered here and unregistered in onUnbind, so FollowEvent is received only while
        // bound.
        EventBusHelper.register(this);
        updateUserName(this.mUser);
        User user = this.mUser;
        TopicFeedUtils.bindAvatar(this.mAvatarView, user, AvatarSize.SMALL);
        FeedUserAvatarInfo feedUserAvatarInfo = this.mAvatarInfo;
        // The badge shows only when avatar info carries a live stream feed; otherwise an already
        // inflated badge is hidden.
        if (feedUserAvatarInfo != null && feedUserAvatarInfo.mLiveStreamFeed != null) {
            if (this.mLiveBadge == null) {
                this.mLiveBadge = this.mLiveStub.inflate();
            }
            this.mLiveBadge.setVisibility(View.VISIBLE);
        } else {
            View view = this.mLiveBadge;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        ((Syncable) this.mUser).startSyncWithFragment(((LifecycleSource) this.mFragment).lifecycle());
        Disposable subscribe = ((ObservableProvider) this.mUser).observable()
                .subscribe(new UserChangedConsumer(this), TopicFeedUtils.ERROR_CONSUMER);
        autoDisposables.add(subscribe);
        // The follow button appears only when the photo has a user who is neither followed nor
        // being requested, and the relation label is hidden. The button stays disabled while mUser
        // is FOLLOW_REQUESTING.
        if (this.mPhoto.getUser() != null && !this.mPhoto.getUser().isFollowingOrFollowRequesting()) {
            updateRelationLabel(false);
            if (this.mFollowButton == null) {
                this.mFollowButton = this.mFollowStub.inflate();
                this.mFollowText = (TextView) this.mFollowButton.findViewById(R.id.follow_btn_text);
            }
            this.mFollowButton.setEnabled(this.mUser.mFollowStatus != User.FollowStatus.FOLLOW_REQUESTING);
            updateFollowText(this.mUser.mFollowStatus == User.FollowStatus.FOLLOW_REQUESTING);
            ScreenUtils.setVisibility(View.VISIBLE, new View[]{this.mFollowButton});
            this.mFollowButton.setOnClickListener(new FollowButtonClickListener(this));
            return;
        }
        // For followed or requesting users, the button is hidden and the relation label takes its
        // place.
        ScreenUtils.setVisibility(View.GONE, new View[]{this.mFollowButton});
        updateRelationLabel(true);
    }

    @Override
    public void onCreate() {
        // Uses views assigned in doBindView, so they must be bound before this runs.
        this.mUserLayout.setOnClickListener(this.mUserClickListener);
        this.mNameView.setOnClickListener(this.mUserClickListener);
        this.mAvatarView.setOnClickListener(this.mUserClickListener);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // Only the stubs are looked up here; the follow button and live badge are resolved when
        // inflated.
        this.mFollowStub = (ViewStub) view.findViewById(R.id.follow_btn_stub);
        this.mAvatarView = (KwaiImageView) view.findViewById(R.id.follow_user_info);
        this.mUserLayout = view.findViewById(R.id.follow_user_layout);
        this.mNameView = (TextView) view.findViewById(2131300058);
        this.mLiveStub = (ViewStub) view.findViewById(R.id.live_badge_stub);
        this.mRelationLabel = (TextView) view.findViewById(R.id.relation_label);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new FeedsCardUserPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(FeedsCardUserPresenter.class, new FeedsCardUserPresenterInjector());
        } else {
            hashMap.put(FeedsCardUserPresenter.class, null);
        }
        return hashMap;
    }

    /**
     * The avatar is rebound only when the changed user's id matches the current user id, while the
     * name is updated for every change.
     */
    public void onUserChanged(User user) throws Exception {
        // the avatar is refreshed only for the current user's own updates
        if (StringUtils2.textEquals(this.mTopicFeedsData.getCurrentUserId(), user.mId)) {
            TopicFeedUtils.bindAvatar(this.mAvatarView, user, AvatarSize.SMALL);
        }
        updateUserName(user);
    }

    public void followAfterLogin() {
        followUser();
    }

    public void onFollowButtonClick(View view) {
        // The network check comes before the login check. Example: an offline, logged-out viewer
        // sees only the error toast.
        if (!HttpUtil.isNetworkConnected()) {
            CommonUtils.showErrorToast(2131695701);
            return;
        }
        if (!ProfileUserActions.isLoggedIn()) {
            ProfileUserActions.login(getContext(), 132, new FollowLoginListener(this));
            return;
        }
        followUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Only events for this row's user apply. If the follow button was never inflated it is
        // created first, so setFollowed has a view to change.
        if (this.mUser.equals(followEvent.user)) {
            if (this.mFollowButton == null) {
                this.mFollowButton = this.mFollowStub.inflate();
                this.mFollowText = (TextView) this.mFollowButton.findViewById(R.id.follow_btn_text);
                updateFollowText(this.mUser.mFollowStatus == User.FollowStatus.FOLLOW_REQUESTING);
            }
            if (followEvent.followed) {
                setFollowed(true);
            }
            // An unfollow shows the button again and hides the relation label. The two branches
            // cover both values of followed.
            if (!followEvent.followed) {
                setFollowed(false);
                updateRelationLabel(false);
            }
        }
    }

    /**
     * The button follows the outcome, so a failure shows it again. The success toast appears only
     * when the follow went through.
     */
    public void showFollowResult(boolean z) {
        setFollowed(z);
        if (z) {
            CommonUtils.showSuccessToast(2131689931);
        }
    }
}
