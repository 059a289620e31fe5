/*
 * Controls pause and resume on a photo detail page through a bottom-centred screen-clean button, a
 * profile swipe and conversation events. Each path posts a PlayEvent on the EventBus with its own
 * reason code and logs the change through playLogListener. onBind and onUnbind add and remove the
 * page, profile-swipe and player-state listeners. onCreate and onDestroy pair the EventBus
 * registration and the gesture detector on the scale view. isResumable, set by the attach
 * listener, gates conversation events, and updateScreenCleanView derives the button's look from
 * the pager source type, the close state and the photo type.
 */
package app.detail.presenter;

import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.library.widget.imageview.scale.ScaleHelpView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detail.slideplay.nasa.NasaBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;

import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.event.ScreenVisibilityEvent;
import app.detail.touch.TouchEventHolder;
import app.detail.gesture.GestureConflictHelper;
import app.detail.clarity.ClarityUtils;
import app.detail.log.LogListener;
import app.detail.player.PlayerHolder;
import app.event.KwaiConversation;
import app.slide.profile.ProfileSlideListener;
import app.util.ViewAction;
import app.util.CommonUtils;
import app.utility.ScreenUtils;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.core.util.Supplier;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class PlayerControlPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;
    @Inject("SLIDE_PLAY_BIG_MARQUEE_LONG_CLICK")
    public ValueHolder<Boolean> longClickSignal;
    @Inject("DETAIL_SCREEN_CLEAN_IS_SHOW_RATE")
    public ValueHolder<Boolean> screenCleanRateVisible;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> screenVisibleChanges;
    @Inject
    public PlayerHolder playerHolder;
    @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    public Observable<ScreenVisibilityEvent> screenVisibilityEvents;
    @Inject("SLIDE_PLAY_CLOSE_STATE")
    public ValueHolder<Boolean> closeState;
    @Inject("SLIDE_PLAY_SLIDE_PROFILE_LIST")
    public List<ProfileSlideListener> slideProfileListeners;
    @Inject
    public SlidePlayViewPager slideViewPager;
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;
    /**
     * Injected under the same key as logListener; only this holder is read in this class.
     */
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> playLogListener;
    @Inject
    public PhotoDetailParam detailParam;
    @Inject
    public NasaBizParam nasaParam;
    @Inject("DETAIL_PYMI_EXPANDED")
    public Supplier<Boolean> pymiExpanded;
    @Inject
    public SwipeToProfileFeedMovement swipeMovement;
    @Inject("DETAIL_GESTURE_CONFLICT_HELPER")
    public GestureConflictHelper gestureConflictHelper;
    @Inject("SLIDE_PLAY_DISLIKE")
    public PublishSubject<TouchEventHolder> dislikeSubject;

    public ImageView screenCleanButton;
    @Nullable
    public ScaleHelpView scaleHelpView;
    /**
     * False for image photos that have no image URL; it is recomputed in every onBind.
     */
    public boolean canSwitchScreen = true;
    public Disposable subscription;
    /**
     * True while the page is attached; conversation events are ignored otherwise.
     */
    public boolean isResumable;
    public GestureDetector gestureDetector;
    public final PlayerStateListener playerStateListener = new PlayerStateListener(this);

    @Override
    public void onBind() {
        if (photo.isImageType()) {
            // An image photo can switch only if ClarityUtils finds image URLs for it; every other
            // photo type can.
            canSwitchScreen = !CommonUtils.isEmptyObjectArray(ClarityUtils.getImageUrls(photo));
        } else {
            canSwitchScreen = true;
        }

        attachListeners.add(attachListener);
        slideProfileListeners.add(profileSwipeListener);

        // The listener added here is removed in onUnbind through the same holder.
        playerHolder.getPlayer().addPlayerStateListener(playerStateListener);
    }

    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
        slideProfileListeners.remove(profileSwipeListener);
        playerHolder.getPlayer().removePlayerStateListener(playerStateListener);
    }

    public final DetailAttachListener attachListener = new DetailAttachListener() {
        @Override
        public void onAttach() {
            isResumable = true;
            // Refreshes the button on each attach so it reflects the current source type and close
            // state.
            updateScreenCleanView();
        }

        @Override
        public void onDetach() {
            isResumable = false;
        }
    };

    public final ProfileSlideListener profileSwipeListener = new ProfileSlideListener() {
        @Override
        public void onStartDraging(float percentage) {
        }

        @Override
        public void onPercentageChanged(float percentage, float prePercentage) {
        }

        @Override
        public void onStopDraging(float finishPercentage) {
        }

        @Override
        public void onStateChanged(ProfileSlideListener.States previousState, ProfileSlideListener.States state,
                float percentage) {
            // Pauses with reason code 35 when the profile panel reaches HIDDEN; other states and
            // the drag callbacks do nothing.
            if (state == ProfileSlideListener.States.HIDDEN) {
                pausePlay(35);
            }
        }
    };

    @Override
    public void onCreate() {
        screenCleanButton.setBackground(null);
        // The button is an 80dp square without background, centred horizontally at the parent's
        // bottom with a 50dp margin.
        int screenWidth = ScreenUtils.dip2px(getContext(), 80.0f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = ScreenUtils.dip2px(getContext(), 50.0f);
        screenCleanButton.setLayoutParams(params);
        screenCleanButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int iconResource = 2131237581;
        screenCleanButton.setImageResource(iconResource);
        ViewAction scaleListener = new GestureBindAction(this);
        // The gesture action runs only when the layout has a ScaleHelpView.
        if (scaleHelpView != null) {
            scaleListener.apply(scaleHelpView);
        }

        // This registration spans from onCreate to onDestroy, unlike the listeners that onBind
        // adds.
        EventBus.getDefault().register(this);
    }

    public void bindGestureDetector(ScaleHelpView scaleHelpView) {
        // Creates a new detector on each call and adds it to the view; gestureDetector keeps the
        // latest one, which onDestroy removes.
        gestureDetector = new GestureDetector(getContext(), new ScreenCleanGestureListener(this));
        scaleHelpView.addGestureDetector(gestureDetector);
    }

    public boolean canShowScreenClean() {
        // Atlas, long and single-image photos never show the button, and neither does any photo
        // that cannot switch screen.
        return canSwitchScreen
                && !photo.isAtlasPhotos()
                && !photo.isLongPhotos()
                && !photo.isSinglePhoto();
    }

    public boolean isNasaFollowing() {
        return nasaParam.getNasaSlideParam().isFollowNasaDetail()
                && pymiExpanded.get();
    }

    public void updateScreenCleanView() {
        // Full opacity only for pager source type 0, and clickability follows the alpha, so a
        // transparent button cannot be tapped. The button is visible only when closeState is true
        // and the photo qualifies, and it always starts unselected.
        screenCleanButton.setAlpha(slideViewPager.getSourceType() == 0 ? 1.0f : 0.0f);
        screenCleanButton.setClickable(screenCleanButton.getAlpha() == 1.0f);
        screenCleanButton.setVisibility(closeState.get() && canShowScreenClean() ? View.VISIBLE : View.GONE);
        screenCleanButton.setSelected(false);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        screenCleanButton = rootView.findViewById(2131308261);
        scaleHelpView = rootView.findViewById(2131304856);
        ScreenCleanClickListener clickListener = new ScreenCleanClickListener(this);
        // Same id as screenCleanButton; the click listener is attached only if that view exists.
        View screenCleanIcon = rootView.findViewById(2131308261);
        if (screenCleanIcon != null) {
            screenCleanIcon.setOnClickListener(clickListener);
        }
    }

    public final void pausePlay(int reason) {
        // Pause is requested by posting an event rather than by calling the player here, then
        // logged.
        EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.PAUSE, reason));
        logPlayStateChange(true);
    }

    public final void resumePlay(int reason) {
        EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.RESUME, reason));
        logPlayStateChange(false);
    }

    public final void logPlayStateChange(boolean isPause) {
        // Nothing is logged when no listener is set. Pause and resume use different event ids, and
        // UserPackageFiller fills the content package.
        LogListener listener = playLogListener.get();
        if (listener == null) return;
        int logEvent = isPause ? 30449 : 30450;
        LogListener.LogParams params = LogListener.LogParams.of(logEvent, "");
        params.contentPackageFiller = UserPackageFiller.INSTANCE;
        listener.log(params);
    }

    public void onScreenCleanClick(View view) {
        // Taps before the player exists and is prepared are ignored; otherwise each tap toggles
        // playback with reason code 1.
        if (playerHolder.getPlayer() == null
                || !playerHolder.getPlayer().isPrepared()) return;
        if (playerHolder.getPlayer().isPaused()) {
            resumePlay(1);
        } else {
            pausePlay(1);
        }
    }

    public void onPlayStateChanged(int state) {
        // Player state 3 clears the button's selected look and state 4 sets it; other states leave
        // it unchanged.
        if (state == 3) {
            screenCleanButton.setSelected(false);
        } else if (state == 4) {
            screenCleanButton.setSelected(true);
        }
    }

    public static void fillUserPackage(ClientContent.ContentPackage contentPackage) {
        // Puts the current user's id into a new user package on the given content package,
        // replacing any existing one.
        ClientContent.UserPackage user = new ClientContent.UserPackage();
        user.identity = QCurrentUser.ME.getId();
        contentPackage.userPackage = user;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KwaiConversation event) {
        // Events that arrive while the page is detached are dropped; otherwise the event's pause
        // flag chooses pause or resume, both with reason code 20.
        if (!isResumable) return;
        if (event.pause) {
            pausePlay(20);
        } else {
            resumePlay(20);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a new injector for the tag "injector" and null for any other tag.
        if (tag.equals("injector")) {
            return new PlayerControlPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // For other tags, the map still holds this class as a key, mapped to null.
        HashMap<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(PlayerControlPresenter.class, new PlayerControlPresenterInjector());
            return objects;
        }
        objects.put(PlayerControlPresenter.class, null);
        return objects;
    }

    @Override
    public void onDestroy() {
        // Removes the detector directly from the view's list; when there is no scale view or no
        // detector, there is nothing to remove.
        if (scaleHelpView != null) {
            if (gestureDetector != null) {
                scaleHelpView.gestureDetectors.remove(gestureDetector);
            }
        }
        EventBus.getDefault().unregister(this);
    }
}
