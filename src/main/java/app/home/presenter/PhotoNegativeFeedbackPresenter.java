/*
 * Wires a feed item's long-press, feed tag button and more actions to negative-feedback panels.
 * onCreate caches the item view and the more view, doBindView finds the tag view and hooks its
 * click, and onBind registers for bus events. onBind then weighs ad status, login and whether
 * reduce is disabled, and either clears the listeners or calls bindLongClickListener. That method
 * picks a reason list from NegativeFeedbackConfig or CityMapper, and the resulting long-press can
 * reach onLongClickWithReasons, which shows either an anchored popup or a CityMapper reason panel.
 * User updates, tab-hide and logout events rebind or clear the same listeners, and onUnbind drops
 * the bus registration.
 */
package app.home.presenter;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import com.smile.gifmaker.R;

import com.kuaishou.android.model.feed.HotChannel;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.android.model.mix.VideoQualityInfo;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.commercial.CommercialPlugin;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.feed.PhotoItemViewParam;
import com.yxcorp.gifshow.model.config.NegativeFeedbackConfig;

import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import lib.base.app.home.feedback.DefaultPopupVisibilityListener;
import lib.base.app.home.feedback.FeedDetailLauncher;
import app.base.core.feed.negative.NegativeFeedbackParams;
import app.base.core.feed.negative.NegativeFeedbackParamsBuilder;
import lib.base.app.home.feedback.PhotoReduceListener;
import app.log.ClientLogger;
import app.rx.ErrorConsumer;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import lib.base.app.reduce.helper.CityMapper;
import lib.base.app.reduce.helper.PanelDismissListener;
import lib.base.app.reduce.helper.PanelShowListener;
import lib.base.app.reduce.helper.ReduceSettings;
import app.main.core.utility.DisposableUtils;
import app.post.EventBusHelper;
import app.post.PostUtils;
import lib.base.app.widget.popup.AnchoredPopupBuilder;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import lib.feature.feed.model.FeedSettings;
import app.feed.util.FeedHelper;
import app.feed.util.FeedInfo;
import app.popup.BasePopup;
import lib.kit.design.widget.popup.core.visibility.HomePopupListener;
import mvps.Injector;
import app.mvps.core.presenter.state.field.ObservableField;
import app.mvp.framework.presenter.model.user.ObservableUserInfo;
import lib.mvps.core.api.presenter.Presenter;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import io.reactivex.disposables.Disposable;

@WholeView
public class PhotoNegativeFeedbackPresenter extends Presenter implements Injector, InjectorProvider {
    @Inject("FEED_ITEM_VIEW_PARAM")
    @Nullable
    public PhotoItemViewParam itemViewParam;

    @Inject("feed_channel")
    @Nullable
    public HotChannel feedChannel;

    @Inject("HOME_POPUP_VISIBILITY_LISTENER")
    @Nullable
    public ObservableField<HomePopupListener> popupVisibilityListener;

    @Inject
    public QPhoto photo;

    @Inject("feed")
    public BaseFeed feed;

    @Inject("ADAPTER_POSITION")
    public ValueHolder<Integer> adapterPosition;

    @Inject("FRAGMENT")
    public RecyclerFragment pageFragment;

    public View itemView;

    /**
     * Fixed per instance. It decides the simple-reduce check, the tag rule in
     * updateBottomRightTag, and is passed to every panel.
     */
    public final int pageType;

    @Nullable
    public ImageView feedTagView;

    @Inject
    @Nullable
    public VideoQualityInfo videoQualityInfo;

    @Inject
    @Nullable
    public PhotoMeta photoMeta;

    @Inject
    @Nullable
    public PhotoReduceListener photoReduceListener;

    public View moreView;

    @Inject("ANIMATE_POSITION")
    @Nullable
    public ValueHolder<Set<Integer>> animatePositions;

    @Inject("TRANSLATE_DISTANCE")
    @Nullable
    public ValueHolder<Integer> translateDistance;

    /**
     * Set on each bind from CommercialPlugin. An ad feed keeps long-press while logged out, never
     * shows the tag, ignores LogoutEvent and routes reduce-similar to the ad popup.
     */
    public boolean isAdFeed;

    public PhotoNegativeFeedbackPresenter(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Rebuilds the long-press wiring from current state, so it can run several times per bind.
     * Precedence is simple reduce first, then the ACQUAINTANCE_CIRCLE page, then a frequent-user
     * item, then the CityMapper default.
     */
    public final void bindLongClickListener() {
        List list;
        // Simple reduce returns before any reason lookup and leaves the touch listener as it was.
        if (CityMapper.shouldShowSimpleReduce(getActivity(), this.pageType, false)) {
            itemView.setOnLongClickListener(new ReduceLongClickListener(this));
            return;
        }
        // containsIgnoreCase is true only when the page2 text equals "ACQUAINTANCE_CIRCLE"; the
        // fragment is cast to BaseFragment to read it.
        boolean containsIgnoreCase = StringUtils2.textEquals((CharSequence) ((BaseFragment) pageFragment).getPage2(), (CharSequence) "ACQUAINTANCE_CIRCLE");
        boolean isFrequentUser = false;
        if (itemViewParam != null && itemViewParam.mIsFrequentUser) {
            isFrequentUser = true;
        }
        // The acquaintance branch wins over the frequent-user one. A frequent-user item on that
        // page uses mAcquaintanceConfig lists, while isFrequentUser is still passed on as true.
        if (containsIgnoreCase) {
            QPhoto photo = new QPhoto(feed);
            list = null;
            NegativeFeedbackConfig negativeFeedbackConfig = ReduceSettings.getConfig(NegativeFeedbackConfig.class);
            // list stays null when the config or its acquaintance section is absent, or when the
            // photo is neither live nor normal. That leads to the empty-list fallback below.
            if (negativeFeedbackConfig != null && negativeFeedbackConfig.mAcquaintanceConfig != null) {
                User.FollowStatus followStatus = photo.getUser().getFollowStatus();
                if (photo.isLiveStream()) {
                    // FOLLOWING selects the follow list; any other follow status, including null,
                    // selects the unfollow one.
                    if (followStatus == User.FollowStatus.FOLLOWING) {
                        list = negativeFeedbackConfig.mAcquaintanceConfig.followLiveReasons;
                    } else {
                        list = negativeFeedbackConfig.mAcquaintanceConfig.unfollowLiveReasons;
                    }
                } else if (CityMapper.isNormalPhoto(photo)) {
                    if (followStatus == User.FollowStatus.FOLLOWING) {
                        list = negativeFeedbackConfig.mAcquaintanceConfig.followPhotoReasons;
                    } else {
                        list = negativeFeedbackConfig.mAcquaintanceConfig.unfollowPhotoReasons;
                    }
                }
            }
        } else if (isFrequentUser) {
            QPhoto photo = new QPhoto(feed);
            list = null;
            NegativeFeedbackConfig negativeFeedbackConfig = ReduceSettings.getConfig(NegativeFeedbackConfig.class);
            if (negativeFeedbackConfig != null && negativeFeedbackConfig.mFrequentUserConfig != null) {
                User.FollowStatus followStatus = photo.getUser().getFollowStatus();
                if (photo.isLiveStream()) {
                    if (followStatus == User.FollowStatus.FOLLOWING) {
                        list = negativeFeedbackConfig.mFrequentUserConfig.followLiveReasons;
                    } else {
                        list = negativeFeedbackConfig.mFrequentUserConfig.unfollowLiveReasons;
                    }
                    // Only frequent-user lists go through filterReasonsByType, with a type
                    // matching the branch; the list is cast to ArrayList for it.
                    CityMapper.filterReasonsByType((ArrayList) list, "LIVE_STREAM");
                } else if (CityMapper.isNormalPhoto(photo)) {
                    if (followStatus == User.FollowStatus.FOLLOWING) {
                        list = negativeFeedbackConfig.mFrequentUserConfig.followPhotoReasons;
                    } else {
                        list = negativeFeedbackConfig.mFrequentUserConfig.unfollowPhotoReasons;
                    }
                    CityMapper.filterReasonsByType((ArrayList) list, "PHOTO");
                }
            }
        } else {
            // Every other page asks CityMapper for reasons by photo and channel.
            list = CityMapper.getReasons(new QPhoto(feed), feedChannel);
        }
        // With no reasons, long-press falls back to photoReduceListener. If that is absent too,
        // the item's long-press and touch listeners are cleared.
        if (CommonUtils.isEmpty(list)) {
            if (photoReduceListener != null) {
                itemView.setOnLongClickListener(new TouchLongClickListener(this));
                itemView.setOnTouchListener(photoReduceListener);
                return;
            }
            itemView.setOnLongClickListener(null);
            itemView.setOnTouchListener(null);
            return;
        }
        // A non-empty list installs a listener that carries the list and both flags.
        itemView.setOnLongClickListener(new LongClickListener(this, isFrequentUser, list, containsIgnoreCase));
    }

    @Override
    public void onCreate() {
        // rootHolder.view must be set by now; every later listener change targets this view.
        this.itemView = this.rootHolder.view;
        this.moreView = this.itemView.findViewById(R.id.feed_tag_feedback_new);
        // feed_tag_feedback_new is looked up first and feed_tag_feedback is the fallback. If
        // neither exists, moreView stays null and is still chosen as an anchor whenever the tag
        // view is not shown.
        View view = this.moreView;
        if (view == null) {
            this.moreView = this.itemView.findViewById(R.id.feed_tag_feedback);
        }
    }

    @Override
    public void onUnbind() {
        // Pairs with the registration in onBind, so only a bound item reacts to tab-hide and
        // logout events.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onBind() {
        super.onBind();
        EventBusHelper.register(this);
        // Acquaintance items get a disposable from DisposableUtils.replace, tracked in
        // autoDisposables.
        if (this.itemViewParam != null && this.itemViewParam.mIsAcquaintance) {
            Disposable disposable = DisposableUtils.replace(null, new AcquaintanceSubscribeFunction(this));
            this.autoDisposables.add(disposable);
        }
        // Recomputed on every bind from the current feed.
        this.isAdFeed = PluginManager.get(CommercialPlugin.class).hasAdFeedNegativeReason(new QPhoto(this.feed));
        // Reads as (!isAdFeed && !logged in) || reduce disabled. A logged-out user on an ad feed
        // with reduce enabled still gets bindLongClickListener; any feed with reduce disabled is
        // cleared.
        if (!this.isAdFeed && !QCurrentUser.ME.isLogined() || FeedInfo.isReduceDisabled(this.feed)) {
            this.itemView.setOnLongClickListener(null);
            this.itemView.setOnTouchListener(null);
        } else {
            bindLongClickListener();
        }
        updateBottomRightTag();
        // adapterPosition is read before the animation checks, so it must be injected on every
        // bind.
        int intValue = this.adapterPosition.get().intValue();
        ValueHolder<Set<Integer>> valueHolder = this.animatePositions;
        // There is no entry animation without the position set or a translate distance.
        if (valueHolder == null || valueHolder.get() == null || this.translateDistance == null) {
            return;
        }
        Set<Integer> set = this.animatePositions.get();
        if (!set.contains(intValue)) {
            return;
        }
        // Slides the item vertically from translateDistance to its resting place. With a distance
        // of 120 it starts 120 px below and settles in 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) this.translateDistance.get().intValue(), 0.0f);
        translateAnimation.setDuration(300L);
        translateAnimation.setInterpolator(new FastOutSlowInInterpolator());
        this.itemView.startAnimation(translateAnimation);
        // Removing the position makes the slide one-shot, so rebinding the same position later
        // does not replay it.
        set.remove(Integer.valueOf(intValue));
    }

    /**
     * The argument is ignored. Each user emitted by the photo's observable user goes to
     * UserUpdateConsumer, and errors go to ErrorConsumer. The user must be an ObservableUserInfo
     * or the cast throws.
     */
    public Disposable subscribeUserUpdate(Void ignored) {
        return ((ObservableUserInfo) this.photo.getUser()).observable().subscribe(new UserUpdateConsumer(this), new ErrorConsumer());
    }

    /**
     * Both branches reset the reduce state and call onReduceStart. Each anchors on the tag view
     * when it is shown and otherwise on moreView, and stops the RecyclerView's parents from
     * intercepting the ongoing touch. The method always returns true, consuming the long-press.
     */
    public boolean onLongClickWithReasons(boolean isAcquaintance, List reasons, boolean isFrequentUser, View view) {
        ReduceSettings.setReduceState(false);
        PostUtils.onReduceStart();
        HomePopupListener visibilityListener = null;
        HomePopupListener currentListener = null;
        // Acquaintance items build NegativeFeedbackParams in long-press mode with the reason list
        // shown. The params object also serves as the popup's view-state callback and backs its
        // show and dismiss listeners.
        if (isAcquaintance) {
            View anchorView;
            if (this.feedTagView != null && this.feedTagView.isShown()) {
                anchorView = this.feedTagView;
            } else {
                anchorView = this.moreView;
            }
            View containerView = this.itemView.findViewById(R.id.template_feed_root_container);
            this.pageFragment.getRecyclerView().requestDisallowInterceptTouchEvent(true);
            GifshowActivity activity = (GifshowActivity) getActivity();
            QPhoto qPhoto = new QPhoto(this.feed);
            int type = this.pageType;
            LongPressReduceListener reduceListener = new LongPressReduceListener(this);
            ObservableField<HomePopupListener> observableField = this.popupVisibilityListener;
            if (observableField != null) {
                currentListener = observableField.value;
            }
            HomePopupListener popupListener = currentListener;
            // Without an injected listener a DefaultPopupVisibilityListener is used, so this popup
            // always has one.
            if (currentListener == null) {
                popupListener = new DefaultPopupVisibilityListener();
            }
            NegativeFeedbackParamsBuilder paramsBuilder = new NegativeFeedbackParamsBuilder(qPhoto);
            paramsBuilder.pageType = type;
            paramsBuilder.setAnchorView(anchorView);
            paramsBuilder.setContainerView(containerView);
            paramsBuilder.longPressMode = true;
            paramsBuilder.listener = reduceListener;
            paramsBuilder.reasons = reasons;
            paramsBuilder.showReasonList = true;
            NegativeFeedbackParams params = paramsBuilder.build();
            BasePopup.Builder popupBuilder = new AnchoredPopupBuilder(activity);
            popupBuilder.showListener = new PanelShowListener(params);
            popupBuilder.dismissListener = new PanelDismissListener(params);
            popupBuilder.viewStateCallback = params;
            popupBuilder.visibilityListener = popupListener;
            popupBuilder.build().show();
            return true;
        }
        View anchorView;
        if (this.feedTagView != null && this.feedTagView.isShown()) {
            anchorView = this.feedTagView;
        } else {
            anchorView = this.moreView;
        }
        View containerView = this.itemView.findViewById(R.id.template_feed_root_container);
        this.pageFragment.getRecyclerView().requestDisallowInterceptTouchEvent(true);
        GifshowActivity activity = (GifshowActivity) getActivity();
        RecyclerFragment recyclerFragment = this.pageFragment;
        QPhoto qPhoto = new QPhoto(this.feed);
        int type = this.pageType;
        this.adapterPosition.get().intValue();
        ReasonReduceListener reduceListener = new ReasonReduceListener(this);
        ObservableField<HomePopupListener> observableField = this.popupVisibilityListener;
        if (observableField != null) {
            visibilityListener = observableField.value;
        }
        // The other path hands everything to CityMapper, including the frequent-user flag and the
        // injected visibility listener, which here may be null.
        CityMapper.showReasonPanel(activity, recyclerFragment, anchorView, containerView, qPhoto, type, reduceListener, null, true, true, isFrequentUser, reasons, visibilityListener);
        return true;
    }

    /**
     * Ignores a null photo or user. After storing the user it rebuilds the long-press wiring under
     * the same condition onBind uses for not clearing; when that condition fails, the existing
     * listeners stay.
     */
    public final void onUserUpdated(User user) {
        QPhoto currentPhoto = this.photo;
        if (currentPhoto != null && user != null) {
            currentPhoto.setUser(user);
            if ((this.isAdFeed || QCurrentUser.ME.isLogined()) && !FeedInfo.isReduceDisabled(this.feed)) {
                bindLongClickListener();
            }
        }
    }

    @Override
    public View getAnchorView() {
        return this.moreView;
    }

    /**
     * The tag is VISIBLE only for a non-ad feed, a logged-in user, pageType 8, 9, 47 or 88,
     * feedTagEnabled, a last show time under 14 days ago and no bottom-right summary in photoMeta.
     * Every other case sets GONE. With a last show time 15 days ago, expired is true and the
     * tag is hidden.
     */
    public final void updateBottomRightTag() {
        // Without a tag view nothing changes.
        if (this.feedTagView != null) {
            if (!this.isAdFeed) {
                int type = this.pageType;
                boolean showTag;
                if (QCurrentUser.ME.isLogined() && (type == 8 || type == 9 || type == 47 || type == 88)) {
                    // 1209600000 ms is 14 days
                    boolean expired = System.currentTimeMillis() - SingletonRegistry.get(FeedSettings.class).getLastShowTime() >= 1209600000L;
                    showTag = CityMapper.feedTagEnabled && !expired;
                } else {
                    showTag = false;
                }
                if (showTag) {
                    PhotoMeta photoMeta = this.photoMeta;
                    if (photoMeta == null || photoMeta.mFeedBottomRightSummary == null) {
                        this.feedTagView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            this.feedTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBindView(View view) {
        View findViewById;
        // ButterKnife binds first, then the tag view is looked up. The click listener is set only
        // when that id resolves.
        ButterKnife.bind(this, view);
        this.feedTagView = (ImageView) view.findViewById(R.id.feed_tag_button);
        FeedTagClickListener dmReduceFeedbackListener = new FeedTagClickListener(this);
        if (!(this.feedTagView == null || (findViewById = view.findViewById(R.id.feed_tag_button)) == null)) {
            findViewById.setOnClickListener(dmReduceFeedbackListener);
        }
    }

    /**
     * Anchors as onLongClickWithReasons does. Passes the adapter position, the isReduceSimilar
     * flag, the channel and the injected popup listener (or null) to CityMapper.
     */
    public final void showReducePanel(boolean isReduceSimilar) {
        View view;
        int position;
        if (this.feedTagView != null && this.feedTagView.isShown()) {
            view = this.feedTagView;
        } else {
            view = this.moreView;
        }
        View findViewById = this.itemView.findViewById(R.id.template_feed_root_container);
        this.pageFragment.getRecyclerView().requestDisallowInterceptTouchEvent(true);
        GifshowActivity activity = (GifshowActivity) getActivity();
        RecyclerFragment recyclerFragment = this.pageFragment;
        QPhoto qPhoto = new QPhoto(this.feed);
        int type = this.pageType;
        position = this.adapterPosition.get().intValue();
        ReducePanelListener reducePanelListener = new ReducePanelListener(this);
        HotChannel hotChannel = this.feedChannel;
        ObservableField<HomePopupListener> observableField = this.popupVisibilityListener;
        CityMapper.showReducePanel(activity, recyclerFragment, view, findViewById, qPhoto, type, position, reducePanelListener, null, isReduceSimilar, hotChannel, observableField == null ? null : observableField.value);
    }

    public boolean onReduceSimilarClick(View view) {
        // Ad feeds skip logging and open the CommercialPlugin popup, anchored on moreView, with
        // the template container.
        if (this.isAdFeed) {
            ReduceSettings.setReduceState(false);
            PostUtils.onReduceStart();
            View containerView = this.itemView.findViewById(R.id.template_feed_root_container);
            PluginManager.get(CommercialPlugin.class)
                    .showReducePopup((GifshowActivity) getActivity(), this.moreView, containerView, new QPhoto(this.feed), new AdReduceListener(this), true);
            return true;
        }
        ReduceSettings.setReduceState(false);
        // Non-ad feeds log the click with the photo package before onReduceStart, then open the
        // panel in reduce-similar mode.
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.type = 11;
        elementPackage.name = "reduce_similar_photo";
        elementPackage.action = 52;
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        contentPackage.photoPackage = FeedHelper.buildPhotoPackage(this.feed);
        ClientLogger.log(4, elementPackage, contentPackage);
        PostUtils.onReduceStart();
        showReducePanel(true);
        return true;
    }

    public void onMoreClick(View view) {
        // The panel and log are skipped only for an ad feed whose videoQualityInfo reports
        // mRateCoverShowStatus 1. For example, an ad feed with null videoQualityInfo still opens
        // the panel with isReduceSimilar false.
        if (!this.isAdFeed || this.videoQualityInfo == null || this.videoQualityInfo.mRateCoverShowStatus != 1) {
            showReducePanel(false);
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.type = 1;
            elementPackage.name = "photo_reduce_click_more";
            elementPackage.action = 837;
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.photoPackage = FeedHelper.buildPhotoPackage(this.feed);
            ClientLogger.log(1, elementPackage, contentPackage);
            return;
        }
        return;
    }

    @Override
    public Object getObjectByTag(String str) {
        // A fresh injector only for "injector"; other tags give null.
        if (str.equals("injector")) {
            return new PhotoNegativeFeedbackInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // One entry keyed by this class, with a null value for any tag but "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(PhotoNegativeFeedbackPresenter.class, new PhotoNegativeFeedbackInjector());
        } else {
            hashMap.put(PhotoNegativeFeedbackPresenter.class, null);
        }
        return hashMap;
    }

    /**
     * photoReduceListener is dereferenced without a check, so this must run only when one was
     * injected. It receives the view, the photo and the adapter position.
     */
    public boolean onReduceFeedback(View view) {
        ReduceSettings.setReduceState(false);
        PostUtils.onReduceStart();
        this.photoReduceListener.onReduce(view, new QPhoto(this.feed), this.adapterPosition.get().intValue());
        return true;
    }

    public void onPrimaryInfoClick(View view) {
        // All four info handlers open the feed detail for this item in the same way.
        new FeedDetailLauncher(this.pageFragment).open(this.itemView, this.feed, null);
    }

    public void onSecondaryInfoClick(View view) {
        new FeedDetailLauncher(this.pageFragment).open(this.itemView, this.feed, null);
    }

    public void onTertiaryInfoClick(View view) {
        new FeedDetailLauncher(this.pageFragment).open(this.itemView, this.feed, null);
    }

    public void onQuaternaryInfoClick(View view) {
        new FeedDetailLauncher(this.pageFragment).open(this.itemView, this.feed, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent localTabHideEvent) {
        // Rebinds under the onBind condition and always refreshes the tag. Listeners are not
        // cleared here when the condition fails.
        if ((this.isAdFeed || QCurrentUser.ME.isLogined()) && !FeedInfo.isReduceDisabled(this.feed)) {
            bindLongClickListener();
        }
        updateBottomRightTag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logoutEvent) {
        // Ad feeds keep their wiring on logout. Other feeds lose long-press and touch handling and
        // refresh the tag.
        if (!this.isAdFeed) {
            this.itemView.setOnLongClickListener(null);
            this.itemView.setOnTouchListener(null);
            updateBottomRightTag();
        }
    }
}
