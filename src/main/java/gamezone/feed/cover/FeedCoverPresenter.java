/*
 * Binds one feed card's cover. In onBind it applies layout tweaks from the injected
 * StreamItemStyle, loads the cover image through a Fresco controller, and fills the title, like
 * count and duration. It then registers on the EventBus, so PhotoUpdateEvent posts can refresh the
 * like state until onUnbind unregisters. doBindView must run before onBind, because onBind and
 * updateLikeView read the views it looks up. onCreate attaches a FeedCoverChildPresenter and a
 * PageLogPresenter, and the two tag lookups hand out a FeedCoverInjector for the "injector" tag.
 */
package gamezone.feed.cover;

import com.smile.gifmaker.R;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.CoverMeta;
import com.kuaishou.android.model.mix.GzoneMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.VideoMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.LaunchTracker;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.CDNUrl;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.detail.photo.log.PageLogPresenter;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import gamezone.feed.live.StreamItemStyle;
import app.page.FragmentPage;
import app.runtime.AppConfig;
import app.post.ResourceHelper;
import app.tips.EmptyStateBinder;
import app.event.PhotoUpdateEvent;
import app.profile.UserHelper;
import app.utility.StringUtils2;
import app.feed.image.DefaultCallerContext;
import app.image.request.ImageRequestHelper;
import app.media.CoverSource;
import app.media.MediaMeta;
import app.media.MediaMetaBuilder;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import base.data.extras.FeedExtras;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedCoverPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Optional card styling. When nothing is injected, onBind replaces null with
     * StreamItemStyle.createDefault(), so the rest of onBind never sees null.
     */
    @Inject("LIVE_STREAM_ITEM_STYLE")
    @Nullable
    public StreamItemStyle streamItemStyle;
    @Inject("FRAGMENT")
    @Nullable
    public FragmentPage fragment;

    public TextView subtitleView;
    /**
     * Null when the layout lacks the like-count view; updateLikeView checks it before each use.
     */
    @Nullable
    public TextView likeView;
    public KwaiImageView coverImage;
    public TextView durationView;
    public ConstraintLayout contentLayout;
    public TextView titleView;

    @Inject
    public BaseFeed feed;
    @Inject
    public CoverMeta coverMeta;
    /**
     * When present, its cover images and home-feed title are used ahead of the generic cover
     * thumbnails and caption.
     */
    @Inject
    @Nullable
    public GzoneMeta gameZoneMeta;
    @Inject
    public CommonMeta commonMeta;
    @Inject
    public PhotoMeta photoMeta;
    /**
     * May be null; onBind reads it for the fallback title only after a null check.
     */
    @Inject
    @Nullable
    public User user;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);


        // onBind later dereferences coverImage, contentLayout and titleView without null checks,
        // while likeView and the avatar layout are checked before use.
        coverImage = view.findViewById(2131306487);
        subtitleView = view.findViewById(2131299408);
        contentLayout = view.findViewById(2131299411);
        titleView = view.findViewById(2131299410);
        durationView = view.findViewById(2131299412);
        likeView = view.findViewById(R.id.item_home_cover_like_num);

        // Without an avatar layout the card simply gets no click listener for it; the listener is
        // handed this presenter.
        View avatarView = view.findViewById(R.id.avatar_layout);
        if (avatarView != null)
            avatarView.setOnClickListener(new ProfileClickListener(this));    // avatar

    }

    /**
     * Opens the profile screen for the injected user through the ProfilePlugin from PluginManager;
     * the cast requires the hosting activity to be a GifshowActivity.
     */
    public void onProfileClick(View view) {
        User profileUser = user;
        PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) getActivity(), UserHelper.toProfileParam(profileUser));
    }

    @Override
    public void onBind() {
        // The card's fragment is reported to the launch tracker only when a fragment was injected.
        if (fragment != null)
            SingletonRegistry.get(LaunchTracker.class).getTracker().track(fragment.asFragment(), false);
        if (streamItemStyle == null)
            streamItemStyle = StreamItemStyle.createDefault();
        // A 12dp bottom margin is written into the content layout's existing params, which must be
        // MarginLayoutParams for the cast to succeed.
        if (streamItemStyle.withBottomMargin) {
            int h = ResourceHelper.dpToPx(12.0F);
            ((ViewGroup.MarginLayoutParams) ((ViewGroup) contentLayout).getLayoutParams()).bottomMargin = h;
        }
        // A positive bottomPadding replaces only the bottom padding and keeps the other three
        // sides; zero or a negative value leaves the padding untouched.
        if (streamItemStyle.bottomPadding > 0)
            ((ViewGroup) contentLayout).setPadding(((ViewGroup) contentLayout).getPaddingLeft(), ((ViewGroup) contentLayout).getPaddingTop(), ((ViewGroup) contentLayout).getPaddingRight(), streamItemStyle.bottomPadding);
        if (streamItemStyle.hideBackground) {
            ((ViewGroup) contentLayout).setBackground(null);
        }
        BaseFeed currentFeed = feed;
        CoverMeta cover = coverMeta;
        DefaultCallerContext callerContext = DefaultCallerContext.INSTANCE;
        GzoneMeta gamezone = gameZoneMeta;
        CDNUrl[] coverUrls;
        // Game-zone cover images are chosen whenever game-zone metadata exists, regardless of what
        // that array holds.
        if (gamezone != null)
            coverUrls = gamezone.mGameZoneCoverImage;
        else
            coverUrls = cover.mOverrideCoverThumbnailUrls;
        // The chosen URL only goes into the MediaMeta caller context; the image requests
        // themselves are built from the feed further down.
        String coverUrl = EmptyStateBinder.getUrl(coverUrls);
        MediaMetaBuilder metaBuilder = new MediaMetaBuilder();
        metaBuilder.source = CoverSource.FEED_COVER;
        metaBuilder.url = coverUrl;
        metaBuilder.photoId = currentFeed.getId();
        metaBuilder.anchorPath = cover.mAnchorPath;
        // The feed counts as an ad when its extras hold an "AD" entry.
        metaBuilder.isAd = ((FeedExtras) currentFeed).get("AD") != null;
        metaBuilder.sourceInfo = FeedInfo.getSourceInfo(currentFeed);
        // The feed type is recorded by its enum constant name.
        metaBuilder.feedType = ((Enum) FeedHelper.getFeedType(currentFeed)).name();
        MediaMeta mediaMeta = metaBuilder.build();
        ImageRequest[] requests = ImageRequestHelper.buildRequests(currentFeed, callerContext, null);
        ((KwaiBindableImageView) coverImage).setPlaceHolderImage(new ColorDrawable(cover.mColor));
        // With no requests, the controller is cleared so the view shows only the placeholder and
        // not an image from an earlier bind.
        if (requests.length <= 0) {
            ((KwaiBindableImageView) coverImage).setController(null);
        } else {
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setCallerContext(mediaMeta);
            controllerBuilder.setControllerListener(null);
            // Passing the old controller lets Fresco reuse it rather than build a fresh one on
            // every bind.
            controllerBuilder.setOldController(((DraweeView) coverImage).getController());
            // The first request whose image is available is the one displayed.
            controllerBuilder.setFirstAvailableImageRequests(requests, false);
            AbstractDraweeController controller = controllerBuilder.build();
            ((KwaiBindableImageView) coverImage).setController(controller);
        }
        String caption = commonMeta.mCaption;

        gamezone = gameZoneMeta;
        // Title choice: a non-empty game-zone home-feed title comes first, else the caption. An
        // empty caption with a non-empty user name falls back to the default description string
        // formatted with that name.
        if (gamezone != null && !StringUtils2.isEmpty(gamezone.mGameZoneHomeFeedTitle)) {
            String gameZoneTitle = gameZoneMeta.mGameZoneHomeFeedTitle;
            titleView.setText(gameZoneTitle);
        } else {

            String title = caption;
            if (StringUtils2.isEmpty(caption) && this.user != null && !StringUtils2.isEmpty(user.mName)) {
                title = AppConfig.application.getString(R.string.ordinary_user_video_default_desc, user.mName);
            }
            titleView.setText(title);
        }

        updateLikeView();

        // Duration is set only when the feed carries VideoMeta; otherwise durationView keeps
        // whatever text it already had.
        VideoMeta videoMeta = ((FeedExtras) feed).get(VideoMeta.class);
        if (videoMeta != null) {
            this.durationView.setText(StringUtils2.formatDuration(videoMeta.mDuration));
        }

        // Paired with the unregister in onUnbind, so a card receives PhotoUpdateEvent posts only
        // while it is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate() {
        add(new FeedCoverChildPresenter());
        // The page id comes from the host activity, which must be a GifshowActivity for the cast.
        PageLogPresenter pageLogPresenter = new PageLogPresenter(((GifshowActivity) getActivity()).getPageId());
        add(pageLogPresenter);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object getObjectByTag(String k) {
        // Only the "injector" tag yields an object, and each call creates a new FeedCoverInjector.
        if (k.equals("injector"))
            return new FeedCoverInjector();
        else
            return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String k) {
        HashMap<Class, Object> hashMap = new HashMap<>();
        // The map always holds the single key FeedCoverPresenter.class, mapped to null for any tag
        // other than "injector".
        if (k.equals("injector")) {
            hashMap.put(FeedCoverPresenter.class, new FeedCoverInjector());
            return hashMap;
        } else {
            hashMap.put(FeedCoverPresenter.class, null);
            return hashMap;
        }
    }

    /**
     * Refreshes the like count and thumb icon from photoMeta; it is called from onBind and after a
     * matching PhotoUpdateEvent. The style's typeface is applied only when one is set.
     */
    public final void updateLikeView() {
        if (likeView != null) {
            likeView.setText(StringUtils2.formatCount(photoMeta.mLikeCount));

            if (streamItemStyle != null && streamItemStyle.typeface != null) {
                likeView.setTypeface(streamItemStyle.typeface);
            }
        }

        Drawable likeDrawable;
        // The liked state picks the selected or unselected thumb drawable, which is placed as the
        // left compound drawable at its intrinsic size.
        if (photoMeta.isLiked())
            likeDrawable = ResourceHelper.getDrawable(R.drawable.feed_like_thumb_selected);
        else
            likeDrawable = ResourceHelper.getDrawable(R.drawable.feed_like_thumb_unselected);

        if (likeView != null) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoUpdateEvent event) {
        // Applies only events for this card's feed entity that carry photo metadata; photoMeta is
        // synced in place, then the like view is redrawn.
        if (feed.equals(event.photo.mEntity) && event.photo.getPhotoMeta() != null) {
            photoMeta.sync(event.photo.getPhotoMeta());
            updateLikeView();
        }
    }
}
