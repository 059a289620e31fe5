/*
 * Picks the single info bubble a photo detail page shows and runs its lifecycle. onBind checks a
 * fixed priority list: ad entry, then entry-style photos (which get no bubble), then magic face,
 * location, hot channel and reward. It stores the chosen BubbleItem in activeBubble, hides the
 * other bubble views and hooks into the page attach listeners. The reward bubble can be triggered
 * by a player info event, a seven second timer for image posts, a photo state event or a like.
 * Each of these paths ends in showRewardBubble, which caps how often the bubble appears through
 * shared preferences. Slide visibility events add the magic face tag package the first time that
 * bubble is seen.
 */
package app.detail.bubble;

import com.smile.gifmaker.R;

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.CommonMeta;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.experiment.DetailExperimentUtils;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.post.EventBusHelper;
import app.tips.EmptyStateBinder;
import app.detail.attach.DetailAttachListener;
import app.detail.helper.FollowButtonHelper;
import app.event.PhotoStateEvent;
import app.magic.MagicFaceUtils;
import app.feed.LikeEvent;
import app.utility.StringUtils2;
import app.utility.ScreenUtils;
import app.detail.player.PlayerHolder;
import app.page.tab.BaseFragment;
import app.helper.CommonHelper;
import app.prefs2.AppPreferences;
import app.util.CommonUtils;
import app.detail.touch.SlideVisibilityEvent;
import net.jaldazo.ThreadPools;
import app.follow.FollowStateChecker;
import app.config.RemoteConfig;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

public class RewardBubblePresenter extends PresenterManager implements
    InjectorProvider {
  /**
   * Shared preference keys for how many times the reward bubble has been shown and when it was
   * last shown; the keys are global, not per photo.
   */
  private static final String TAG_REWARD_TIME_SHOW_COUNT = "rewardTipsShowCountNasa";
  private static final String TAG_REWARD_TIME_SHOW_TIME = "rewardTipsShowTimeNasa";

  /**
   * canShowRewardBubble requires numberOfReward to be at least this value, while showRewardBubble
   * caps its stored count with a literal 3.
   */
  private static final int MAX_SHOW_REWARD_BUBBLE_COUNT = 3;

  @Inject
  public QPhoto photo;
  @Inject
  public PhotoMeta photoMeta;
  @Inject
  public CommonMeta commonMeta;
  @Inject
  public PhotoDetailParam detailParam;
  @Inject("DETAIL_FRAGMENT")
  public BaseFragment detailFragment;
  @Inject
  public PlayerHolder playerHolder;
  /**
   * Tag packages collected for logging; when null, addMagicFaceTag skips adding to it.
   */
  @Inject("TAG_SHOW_PACKAGE_LIST")
  @Nullable
  public List<ClientContent.TagPackage> tagPackages;

  @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
  public Subject<SlideVisibilityEvent> slideVisibilityEvent;
  @Inject("DETAIL_ATTACH_LISTENERS")
  public List<DetailAttachListener> attachListeners;

  public View bubbleContainer;
  public ViewStub adBubbleStub;
  public TextView adBubble;
  public ViewStub magicFaceStub;
  public TextView magicFaceBubble;
  public ViewStub hotChannelStub;
  public View hotChannelBubble;
  public ViewStub locationStub;
  public TextView locationBubble;
  public ViewStub rewardStub;
  public TextView rewardBubble;

  public KwaiImageView coverImage;
  public TextView titleText;
  /**
   * Bubble chosen by the last onBind, or null when none applies; the attach listener forwards
   * resume, pause and destroy to it.
   */
  public BubbleItem activeBubble;

  /**
   * Set the first time the magic face bubble is seen visible, so the tag is added only once.
   */
  public boolean bubbleShown;

  public final IMediaPlayer.OnInfoListener playerInfoListener = this::onPlayerInfo;

  public final DetailAttachListener attachListener = new DetailAttachListener() {
    @Override
    public void onViewAttached(PresenterManager presenter) {
    }

    // Drops activeBubble only when the detached presenter is the bubble's own presenter and its
    // onDestroy returns true; otherwise the reference is kept.
    @Override
    public void onViewDetached(PresenterManager presenter) {
      if (activeBubble != null) {
        if (presenter == activeBubble.presenter) {
          if (activeBubble.onDestroy()) {
            activeBubble = null;
          }
        }
      }
    }

    @Override
    public void onActivityResumed() {
      if (activeBubble != null) {
        activeBubble.onResume();
      }

    }

    @Override
    public void onActivityPaused() {
      if (activeBubble != null) {
        activeBubble.onPause();
      }
    }

    // Destroys the bubble but leaves activeBubble set, unlike onViewDetached.
    @Override
    public void onActivityDestroyed() {
      if (activeBubble != null) {
        activeBubble.onDestroy();
      }
    }
  };

  /**
   * The event bus subscription lasts for the presenter's life; onDestroy unregisters it.
   */
  @Override
  public void onCreate() {
    EventBusHelper.register(this);
  }

  @Override
  public void onBind() {
    // Branch order sets priority: the first match wins and the other bubbles are hidden. For
    // example, a photo with both a magic face tag and a location gets only the magic face bubble.
    boolean bindHotEntry = isBindHotEntrysBubble();
    BubbleItem bubbleItem;
    if (bindHotEntry) {
      hideBubblesExcept(adBubble);
      bubbleItem = new AdBubbleItem();
    } else if (photo.getPlcEntryStyleInfo() != null) {
      bubbleItem = null;
    } else if (hasMagicFaces()) {
      hideBubblesExcept(magicFaceBubble);
      bubbleItem = new MagicFaceBubbleItem();
    } else if (commonMeta.mLocation != null) {
      hideBubblesExcept(locationBubble);
      bubbleItem = new LocationBubbleItem();
    } else if (isBindHotChannelBubble()) {
      hideBubblesExcept(hotChannelBubble);
      bubbleItem = new HotChannelBubbleItem();
    } else if (canShowRewardBubble()) {
      hideBubblesExcept(rewardBubble);
      bubbleItem = new RewardBubbleItem();
    } else {
      bubbleItem = null;
    }

    activeBubble = bubbleItem;
    // With nothing to show, the container is set to GONE and hideBubblesExcept(null) hides every
    // non-null bubble, since equals(null) is false.
    if (bubbleItem == null) {
      bubbleContainer.setVisibility(View.GONE);
      hideBubblesExcept(null);
      return;
    }

    bubbleContainer.setVisibility(View.VISIBLE);
    attachListeners.add(attachListener);

    // Reward triggers are wired whenever the reward conditions hold, even if a higher-priority
    // bubble was chosen; showRewardBubble rechecks magic faces and location before showing.
    if (canShowRewardBubble()) {
      KwaiMediaPlayer player = playerHolder.getPlayer();
      player.addOnInfoListener(playerInfoListener);
      if (photo.isAtlasPhotos() || photo.isLongPhotos() || photo.isSinglePhoto()) {
        // Image posts get a 7000 ms timer that calls showRewardBubble on the trivial scheduler;
        // the subscription is kept in autoDisposables.
        Disposable disposable = Observable.timer(7L * DateUtils.SECOND_IN_MILLIS,
                TimeUnit.MILLISECONDS).
                observeOn(ThreadPools.trivialScheduler).
                subscribe(this::onRewardTimerTick);
        autoDisposables.add(disposable);
      }
    }
    // Errors from the visibility stream are printed instead of going to RxJava's default error
    // handling.
    Disposable disposable = slideVisibilityEvent
            .subscribe(
                    this::onSlideVisibilityChanged, Throwable::printStackTrace);
    autoDisposables.add(disposable);
  }

  /**
   * Two tag packages match when their identity fields are equal; target.identity must be non-null.
   */
  public static boolean isSameTagPackage(ClientContent.TagPackage tp, ClientContent.TagPackage target) {
    return target.identity.equals(tp.identity);
  }

  @Override
  public void onUnbind() {
    if (attachListener != null) {
      attachListeners.remove(attachListener);
    }
    // Removes the info listener added in onBind; the removal runs even when onBind added none.
    KwaiMediaPlayer player = playerHolder.getPlayer();
    player.removeOnInfoListener(playerInfoListener);
  }

  /**
   * The ad bubble needs the eshop switch off, an advertisement with a non-empty title and url, and
   * biz type 4.
   */
  private boolean isBindHotEntrysBubble() {
    return !RemoteConfig.isEnabled("eshop") &&
        photo.getAdvertisement() != null &&
        !StringUtils2.isEmpty(photo.getAdvertisement().mItemTitle) &&
        !StringUtils2.isEmpty(photo.getAdvertisement().mUrl) &&
        detailParam.getBizType() == 4;
  }

  /**
   * The hot channel bubble needs experiment group 2 or 3, an entry with non-empty text and link,
   * and biz type 4.
   */
  private boolean isBindHotChannelBubble() {
    return (DetailExperimentUtils.getHotChannelExperiment() == 2
            || DetailExperimentUtils.getHotChannelExperiment() == 3)
            && photoMeta.mHotChannelEntry != null
            && !StringUtils2.isEmpty(photoMeta.mHotChannelEntry.text)
            && !StringUtils2.isEmpty(photoMeta.mHotChannelEntry.link)
            && (detailParam.getBizType() == 4);
  }

  /**
   * Acts only while a bubble is active, the tag has not yet been added and magic faces apply.
   */
  public void onSlideVisibilityChanged(@Nullable SlideVisibilityEvent event) {
    if (activeBubble != null) {
      if (!bubbleShown) {
        if (hasMagicFaces()) {
          // Without an event, fall back to whether the magic face bubble is on screen.
          boolean cond = event != null ? event.visible
                  : magicFaceBubble != null && magicFaceBubble.isShown();

          if (cond) {
            bubbleShown = true;
            // Posting defers adding the tag to the bubble view's message queue instead of running
            // it inline.
            magicFaceBubble.post(this::addMagicFaceTag);
          }
        }
      }
    }
  }

  private class AdBubbleItem extends BubbleItem {
    private AdBubbleItem() {
    }
    
  }

  private class MagicFaceBubbleItem extends BubbleItem {
    private MagicFaceBubbleItem() {
    }

    protected void onOpen() {
      magicFaceBubble.setText(getMagicFace().mName);
    }

    protected void onBubbleShown() {
      addMagicFaceTag();
    }
  }

  private class LocationBubbleItem extends BubbleItem {
    private LocationBubbleItem() {
    }

    protected void onOpen() {
      locationBubble.setText(commonMeta.mLocation);
    }
  }

  private class HotChannelBubbleItem extends BubbleItem {
    HotChannelBubbleItem() {
    }
  }

  private class RewardBubbleItem extends BubbleItem {
    private RewardBubbleItem() {
    }
    
  }

  /**
   * Returns the first magic face, or null when the list is null or empty.
   */
  @Nullable
  public MagicEmoji.MagicFace getMagicFace() {
    if (CommonUtils.isEmptyCollection(photoMeta.mMagicFaces)) {
      return null;
    }
    return photoMeta.mMagicFaces.get(0);
  }

  /**
   * Requires both a non-empty magic face list and the tag flag.
   */
  public final boolean hasMagicFaces() {
    return !CommonUtils.isEmptyCollection(photoMeta.mMagicFaces) && photoMeta.mHasMagicFaceTag;
  }

  /**
   * Example: reward enabled, tip enabled, numberOfReward 5 and not yet rewarded gives true;
   * numberOfReward 2 gives false.
   */
  public final boolean canShowRewardBubble() {
    return (photo.enableRewardPhoto() &&
        photo.enableShowRewardBubbleTip() &&
        photo.numberOfReward() >= MAX_SHOW_REWARD_BUBBLE_COUNT &&
        !photo.hasRewarded());
  }

  public void onRewardTimerTick(Long tick) throws Exception {
    showRewardBubble();
  }

  /**
   * Player info code 10101 triggers the reward bubble; the listener returns false for every code.
   */
  public boolean onPlayerInfo(IMediaPlayer player, int what, int extra) {
    switch (what) {
      case 10101:
        showRewardBubble();
      default:
    }
    return false;
  }

  /**
   * ButterKnife binding runs first, then the container and view stubs are looked up by id.
   */
  @Override
  public void doBindView(View root) {
    ButterKnife.bind(this, root);
    this.bubbleContainer = root.findViewById(R.id.bubble_container);
    this.magicFaceStub = root.findViewById(R.id.magic_face);
    this.locationStub = root.findViewById(R.id.location_view_stub);
    this.rewardStub = root.findViewById(R.id.reward_nasa_stub);
    this.hotChannelStub = root.findViewById(R.id.hot_channel_stub);
    this.adBubbleStub = root.findViewById(R.id.eshop_bubble);
  }

  public void addMagicFaceTag() {
    MagicEmoji.MagicFace magicFace = getMagicFace();
    if (magicFace == null) {
      return;
    }

    ClientContent.TagPackage tagPackage = MagicFaceUtils.toTagPackage(magicFace);
    // Adds the package only when no existing item has the same identity, so repeated calls leave a
    // single entry.
    if (tagPackages != null && CommonUtils.indexOfItem(tagPackages,
            item -> isSameTagPackage(tagPackage, item)) == -1) {
      tagPackages.add(tagPackage);
    }

    EmptyStateBinder.bind(magicFace, this.photo.getEntity(), false);
  }

  // Hides every bubble view except the given one.
  public final void hideBubblesExcept(View view) {
    for (View bubble : Arrays.asList(new View[]{adBubble, magicFaceBubble, locationBubble,
        hotChannelBubble, rewardBubble})) {
      if (bubble != null && !bubble.equals(view)) {
        bubble.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Shows the bubble only if the view exists, no magic face or location applies, fewer than 3
   * showings are stored, and FollowButtonHelper does not report the last showing as recent.
   */
  public final void showRewardBubble() {
    int count = AppPreferences.prefs.getInt(TAG_REWARD_TIME_SHOW_COUNT, 0);
    long lastShownTime = AppPreferences.prefs.getLong(TAG_REWARD_TIME_SHOW_TIME, 0L);
    if (rewardBubble != null && !hasMagicFaces() && commonMeta.mLocation == null
            && count < 3) {
      if (FollowButtonHelper.isRecentlyShown(lastShownTime)) {
        return;
      }

      // After showing, marks the photo and notifies listeners, then stores count plus one and the
      // current time. For example, a stored count of 2 becomes 3, which blocks later calls.
      ScreenUtils.setVisible(rewardBubble, View.VISIBLE, true);
      FollowStateChecker.check(1, photo, false, "");
      photoMeta.mHasShowedRewardBubble = true;
      photoMeta.notifyChanged(photoMeta);
      photoMeta.fireSync();
      SharedPreferences.Editor editor = AppPreferences.prefs.edit();
      editor.putInt(TAG_REWARD_TIME_SHOW_COUNT, count + 1);
      editor.apply();
      long currentTimeMillis = System.currentTimeMillis();
      CommonHelper.savePrefLong(AppPreferences.prefs, TAG_REWARD_TIME_SHOW_TIME,
              currentTimeMillis);
    }
  }

  /**
   * Returns a new injector for the tag "injector" and null for any other tag.
   */
  @Override
  public Object getObjectByTag(String paramString) {
    if (paramString.equals("injector")) {
      return new RewardBubblePresenterInjector();
    }
    return null;
  }

  /**
   * The map always holds this class as its key, mapped to an injector for the tag "injector" and
   * to null otherwise.
   */
  @Override
  public Map<Class, Object> getObjectsByTag(String paramString) {
    HashMap localHashMap = new HashMap();
    if (paramString.equals("injector")) {
      localHashMap.put(RewardBubblePresenter.class, new RewardBubblePresenterInjector());
    } else {
      localHashMap.put(RewardBubblePresenter.class, null);
    }
    return localHashMap;
  }

  @Override
  public void onDestroy() {
    EventBusHelper.unregister(this);
  }

  /**
   * Ignores events for other photos; type 1 shows the reward bubble.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoStateEvent event) {
    if (!photo.equals(event.photo)) {
      return;
    }

    if (event.type == 1) {
      showRewardBubble();
    }
  }

  /**
   * A like on this photo shows the reward bubble when the reward conditions hold and the photo is
   * now liked.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LikeEvent event) {
    if (photo.equals(event.photo)) {
      if (!canShowRewardBubble()) {
        return;
      }

      if (event.photo.isLiked()) {
        showRewardBubble();
      }
    }
  }
}
