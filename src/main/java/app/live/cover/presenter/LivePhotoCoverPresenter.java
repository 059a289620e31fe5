/*
 * Binds one live-stream card in a square cover grid. On bind it starts syncing the stream model
 * with the fragment lifecycle and draws the square cover. It then picks one decoration: cover
 * icons, a side-bar notice icon on the first item, a recently-watched tag, or the first cover
 * widget. After that it fills in the author, the audience count and the caption. doBindView must
 * run first to find the views that onBind and the resume subscription write. Until onUnbind
 * unregisters the presenter, bus events log negative feedback or remove the card from the detail
 * page list.
 */
package app.live.cover.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kuaishou.android.live.model.LiveCoverWidgetModel;
import com.kuaishou.android.live.model.LiveFeedCoverIcons;
import com.kuaishou.android.live.model.LiveSquareSideBarNoticeModel;
import com.kuaishou.android.live.model.LiveStreamModel;
import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.home.permission.ViewInflater;
import app.page.tab.RecyclerFragment;
import app.drawable.BackgroundDrawableBuilder;
import app.drawable.CornerRadii;
import app.singleton.SingletonRegistry;
import app.live.vertical.feed.FeedLogger;
import app.feed.util.FeedHelper;
import app.feed.cover.CoverConfig;
import app.util.CommonUtils;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;
import app.photo.event.PhotoBlockEvent;
import app.negative.NegativeEvent;
import app.framework.feedback.FeedbackManager;
import app.framework.feedback.event.FeedEvent;
import app.framework.image.cover.CoverImageBinder;
import app.utility.NumberUtils;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.live.cover.list.DetailPageList;
import app.live.widget.LiveCoverIconBinder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.mvps.core.sync.LiveStreamSyncable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.disposables.Disposable;

@WholeView
public class LivePhotoCoverPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * The card being shown. onBind binds anything only when its mEntity is a LiveStreamFeed.
     */
    @Inject
    public QPhoto mPhoto;

    /**
     * Cast to RxFragment for its lifecycle stream, so it must be an RxFragment at bind time.
     */
    @Inject("FRAGMENT")
    public RecyclerFragment mFragment;

    /**
     * The adapter position. It decides whether the side-bar notice may appear and gives the
     * one-based position for negative-feedback logs.
     */
    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> mPosition;

    /**
     * The list this card is removed from on a matching reduce event.
     */
    @Inject("DETAIL_PAGE_LIST")
    public DetailPageList mDetailPageList;

    public KwaiImageView mCoverImage;

    public KwaiImageView mCoverIcon;

    public TextView mCoverTag;

    public KwaiImageView mAvatar;

    public TextView mUserName;

    public TextView mCaption;

    public TextView mAudienceCount;

    /**
     * An icon shown only for the card at position 0 when it carries a side-bar notice.
     */
    public KwaiImageView mSideBarIcon;

    /**
     * The text view for the recently-watched tag.
     */
    public TextView mSideBarTag;

    /**
     * The container for the cover icon and tag. Its background and visibility both depend on the
     * decoration branch chosen in onBind.
     */
    public View mCoverTagArea;

    /**
     * Lets only RESUME events reach refreshAudienceCount.
     */
    public static boolean isResumeEvent(FragmentEvent event) throws Exception {
        return event == FragmentEvent.RESUME;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // The cover image and the long-click target below share the same id, so a long press on
        // the cover itself opens the stream.
        this.mCoverImage = view.findViewById(2131304055);
        this.mCoverIcon = view.findViewById(2131304063);
        this.mCoverTag = view.findViewById(2131304064);
        this.mAvatar = view.findViewById(2131304053);
        this.mUserName = view.findViewById(2131304068);
        this.mCaption = view.findViewById(2131304066);
        this.mAudienceCount = view.findViewById(2131304054);
        this.mSideBarIcon = view.findViewById(2131304059);
        this.mSideBarTag = view.findViewById(2131304060);
        this.mCoverTagArea = view.findViewById(2131304058);
        View.OnLongClickListener listener = this::isOpenLiveIfAllowed;
        View findViewById = view.findViewById(2131304055);
        if (findViewById != null) {
            findViewById.setOnLongClickListener(listener);
        }
    }

    /**
     * Consumes the long click (true) only when the activity is alive and FeedLogger.openLive
     * succeeds.
     */
    public boolean isOpenLiveIfAllowed(View view) {
        if (!CommonUtils.isActivityGone(getActivity()) && FeedLogger.openLive(getActivity(), this.mCoverImage, this.mPhoto, this.mPosition.get().intValue())) {
            return true;
        }
        return false;
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new LivePhotoCoverPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(LivePhotoCoverPresenter.class, new LivePhotoCoverPresenterInjector());
        } else {
            hashMap.put(LivePhotoCoverPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onBind() {
        BaseFeed baseFeed = this.mPhoto.mEntity;
        // Non-live entities are skipped entirely, including the registrations at the end.
        if (baseFeed instanceof LiveStreamFeed) {
            LiveStreamFeed liveStreamFeed = (LiveStreamFeed) baseFeed;
            ((LiveStreamSyncable) liveStreamFeed.mLiveStreamModel).startSyncWithFragment(((RxFragment) this.mFragment).lifecycle());
            // refresh the displayed audience count whenever the fragment resumes
            Disposable subscribe = ((RxFragment) this.mFragment).lifecycle()
                    .filter(LivePhotoCoverPresenter::isResumeEvent)
                    .subscribe(event -> refreshAudienceCount(liveStreamFeed, event));
            // Without this the Disposable would be dropped and the resume listener could not be
            // cancelled.
            mAutoDisposables.add(subscribe);
            // The cover is bound from the photo's entity through the shared binder with the square
            // config, not from a URL list as in the simpler card.
            CoverImageBinder.bindCover(this.mCoverImage, this.mPhoto.mEntity, false, CoverConfig.SQUARE, null, null);
            // This flag decides both the tag-area background and the decoration branch that runs
            // below.
            boolean showCoverIcon = FeedHelper.isCoverIconStyle(liveStreamFeed);
            if (showCoverIcon) {
                // Cover-icon cards get a drawable resource as background. All other cards get a
                // built shape filled with a color resource.
                this.mCoverTagArea.setBackgroundResource(2131231143);
            } else {
                int color = ResourceHelper.getColor(2131102714);
                BackgroundDrawableBuilder builder = new BackgroundDrawableBuilder();
                builder.setCornerRadii(CornerRadii.FULL);
                builder.setSolidColor(color);
                builder.setCornerRadii(CornerRadii.R10);
                this.mCoverTagArea.setBackground(builder.buildStateDrawable());
            }
            // Every branch sets the visibility of the tag area, the side-bar icon and the side-bar
            // tag. So at most one of them is visible, and no earlier bind's visibility is left
            // over.
            if (showCoverIcon) {
                LiveCoverIconBinder.bindCoverIcons(liveStreamFeed.mLiveStreamModel.mLiveCoverIconInfo, this.mCoverIcon, this.mCoverTag);
                this.mCoverTagArea.setVisibility(View.VISIBLE);
                ScreenUtils.setVisibility(View.GONE, this.mSideBarTag, this.mSideBarIcon);
            } else if (this.mPosition.get().intValue() == 0 && liveStreamFeed.mLiveSquareSideBarNoticeModel != null) {
                this.mSideBarIcon.setVisibility(View.VISIBLE);
                LiveSquareSideBarNoticeModel liveSquareSideBarNoticeModel = liveStreamFeed.mLiveSquareSideBarNoticeModel;
                if (liveSquareSideBarNoticeModel != null) {
                    int i = liveSquareSideBarNoticeModel.mLiveSquareSideBarNoticeType;
                    // Types 1 and 2 each map to their own drawable. Any other type leaves the
                    // icon's current image in place but still shows it.
                    if (i == 1) {
                        this.mSideBarIcon.setImageResource(2131232994);
                    } else if (i == 2) {
                        this.mSideBarIcon.setImageResource(2131232995);
                    }
                }
                ScreenUtils.setVisibility(View.GONE, this.mSideBarTag, this.mCoverTagArea);
            } else {
                LiveFeedCoverIcons liveFeedCoverIcons;
                // The recently-watched tag wins over the cover widget when the feed has cover
                // icons and mEnableShowRecentlyWatchTag is set. The tag text comes from mCoverTag.
                if (FeedHelper.hasCoverIcons(liveStreamFeed)
                        && (liveFeedCoverIcons = liveStreamFeed.mLiveStreamModel.mLiveCoverIconInfo).mEnableShowRecentlyWatchTag) {
                    this.mSideBarTag.setText(liveFeedCoverIcons.mCoverTag);
                    this.mSideBarTag.setVisibility(View.VISIBLE);
                    ScreenUtils.setVisibility(View.GONE, this.mSideBarIcon, this.mCoverTagArea);
                } else {
                    // Falls back to the first square cover widget. With a null model or an empty
                    // list, all three decorations are hidden.
                    LiveCoverWidgetModel liveCoverWidgetModel = null;
                    LiveStreamModel liveStreamModel = liveStreamFeed.mLiveStreamModel;
                    if (!(liveStreamModel == null || CommonUtils.isEmptyCollection(liveStreamModel.mLiveSquareCoverWidgets))) {
                        liveCoverWidgetModel = liveStreamFeed.mLiveStreamModel.mLiveSquareCoverWidgets.get(0);
                    }
                    if (liveCoverWidgetModel != null) {
                        this.mCoverTagArea.setVisibility(View.VISIBLE);
                        LiveCoverIconBinder.bindCoverWidget(liveCoverWidgetModel, this.mCoverIcon, this.mCoverTag);
                        ScreenUtils.setVisibility(View.GONE, this.mSideBarIcon, this.mSideBarTag);
                    } else {
                        ScreenUtils.setVisibility(View.GONE, this.mSideBarIcon, this.mSideBarTag, this.mCoverTagArea);
                    }
                }
            }
            User user = liveStreamFeed.mUser;
            // Avatar and name are not bound for a feed without a user.
            if (user != null) {
                ((KwaiBindableImageView) this.mAvatar).bindUrls(user.mAvatars);
                this.mUserName.setText(liveStreamFeed.mUser.mName);
            }
            LiveStreamModel liveStreamModel2 = liveStreamFeed.mLiveStreamModel;
            // Shown only when the model exists, the count is non-empty, and it is either
            // non-numeric or parses to a non-zero number. isNumeric guards parseInt. Example:
            // empty or "0" hides it, "12" shows 12.
            if (liveStreamModel2 != null && !StringUtils2.isEmpty((CharSequence) liveStreamModel2.mAudienceCount) && (!NumberUtils.isNumeric(liveStreamFeed.mLiveStreamModel.mAudienceCount) || Integer.parseInt(liveStreamFeed.mLiveStreamModel.mAudienceCount) != 0)) {
                this.mAudienceCount.setVisibility(View.VISIBLE);
                this.mAudienceCount.setText(StringUtils2.emptyIfNull(liveStreamFeed.mLiveStreamModel.mAudienceCount));
            } else {
                this.mAudienceCount.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty((CharSequence) this.mPhoto.getCaption())) {
                this.mCaption.setText(this.mPhoto.getCaption());
            } else {
                // With no caption, a fixed string resource is shown instead.
                this.mCaption.setText(ResourceHelper.getString(2131692941));
            }
            // Registered only on this live-feed path, while onUnbind unregisters unconditionally.
            SingletonRegistry.get(FeedbackManager.class).register(this);
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onUnbind() {
        SingletonRegistry.get(FeedbackManager.class).unregister(this);
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on each resume with the feed captured at bind. It overwrites the text only when
     * mDisplayAudienceCount is non-empty and never touches visibility, so a count hidden at bind
     * stays hidden.
     */
    public void refreshAudienceCount(LiveStreamFeed liveStreamFeed, FragmentEvent event) throws Exception {
        if (!StringUtils2.isEmpty((CharSequence) liveStreamFeed.mLiveStreamModel.mDisplayAudienceCount)) {
            this.mAudienceCount.setText(liveStreamFeed.mLiveStreamModel.mDisplayAudienceCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent negativeEvent) {
        // Every NegativeEvent is treated as a FeedEvent, and only a matching feed id plus a reason
        // accepted by ViewInflater.isSupported leads to a log entry.
        FeedEvent feedEvent = (FeedEvent) negativeEvent;
        if (StringUtils2.isEqual((CharSequence) this.mPhoto.mEntity.getId(), (CharSequence) feedEvent.feed.getId())) {
            if (ViewInflater.isSupported(negativeEvent.reason)) {
                // The logged position is one-based: adapter position 2 is logged as 3.
                FeedLogger.logNegative(this.mPosition.get().intValue() + 1, (LiveStreamFeed) feedEvent.feed, negativeEvent.reason);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoReduceEventReceived(PhotoBlockEvent photoBlockEvent) {
        QPhoto qPhoto;
        if (photoBlockEvent.reduced && (qPhoto = this.mPhoto) != null && StringUtils2.isEqual((CharSequence) photoBlockEvent.id, (CharSequence) qPhoto.getLiveStreamId())) {
            this.mDetailPageList.removePhoto(this.mPhoto);
        }
    }
}
