/*
 * Drives a play/pause image button on a slide-play detail page: it decides whether the button may
 * appear, shows, hides and animates it, and turns taps into PlayEvent pause or resume posts on the
 * default EventBus. onBind registers the attach and profile listeners and a player state listener,
 * and onUnbind removes the first two. onCreate and onDestroy pair the EventBus registration that
 * lets KwaiConversation events pause or resume playback. Player state changes set the button's
 * selected flag. Visibility, alpha and the view pager's source type together decide whether the
 * button takes clicks.
 */
package app.detail.slideplay;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.post.ResourceHelper;
import app.slide.profile.SlideProfileListener;
import app.detail.log.LogListener;
import app.detail.attach.DetailAttachListener;
import app.detail.slide.SlidePlayFlags;
import app.detail.player.PlayerHolder;
import app.detail.clarity.ClarityUtils;
import app.event.KwaiConversation;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class PlayPauseButtonPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Vertical offset in pixels, converted from 15dp, at which the hidden button waits;
     * animateButtonIn slides it from here back to 0.
     */
    public static final int buttonMargin = ResourceHelper.dpToPx(15.0f);

    @Inject("THANOS_PLC_CURRENT_STATE")
    @Nullable
    public base.detail.plc.entry.PlcCurrentState attachListener;

    @Inject("SLIDE_PLAY_CLOSE_STATE")
    public ValueHolder<Boolean> closeState;

    @Inject
    public QPhoto photo;

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;

    @Inject
    public PhotoDetailParam photoDetailParam;

    @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    public Observable<app.detail.event.ScreenVisibilityEvent> screenVisibilityEvent;

    @Inject
    public PlayerHolder playerWrapper;

    @Inject("SLIDE_PLAY_SLIDE_PROFILE_LIST")
    public List<SlideProfileListener> slideProfileList;

    @Inject
    public SlidePlayViewPager slidePlayViewPager;

    @Inject("DETAIL_LOGGER")
    public ValueHolder<PhotoDetailLogger> valueHolder;
    public Disposable subscription;

    public ImageView playButton;
    /**
     * Read only by onEventMainThread here; while false, KwaiConversation events are ignored.
     */
    public boolean mIsActive;
    /**
     * Recomputed on each bind: true for non-image photos, and for image photos true only when
     * ClarityUtils returns a non-empty result.
     */
    public boolean visibleForImage = true;
    /**
     * Both listeners are kept as single instances so onUnbind removes the same objects that onBind
     * added.
     */
    public final DetailAttachListener mAttachListener = new PlayButtonAttachListener(this);
    public final SlideProfileListener mSlideProfileListener = new ProfileListListener(this);

    /**
     * False for atlas, long or single photos, or when the image check in onBind failed;
     * updateButtonState also needs the close state and the global hidden flag.
     */
    public final boolean canShowButton() {
        return this.visibleForImage && !this.photo.isAtlasPhotos() && !this.photo.isLongPhotos() && !this.photo.isSinglePhoto();
    }

    @Override // mvps.core.presenter.PresenterManager
    public void onBind() {
        if (this.photo.isImageType()) {
            this.visibleForImage = !CommonUtils.isEmpty(ClarityUtils.getClarity(this.photo));
        } else {
            this.visibleForImage = true;
        }
        this.attachListeners.add(this.mAttachListener);
        // Atlas photos skip the profile listener; removing it again in onUnbind is harmless
        // because List.remove of an absent element just returns false.
        if (!this.photo.isAtlasPhotos()) {
            this.slideProfileList.add(this.mSlideProfileListener);
        }
        this.playerWrapper.getPlayer().addPlayerStateListener(new PlayButtonStateListener(this));
    }

    @Override // mvps.core.presenter.PresenterManager
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * Running animations are cancelled first, so a pending animation cannot keep moving the button
     * after it is hidden. The button is then left GONE and shifted down by buttonMargin, which
     * is where animateButtonIn starts.
     */
    public final void resetButton() {
        int visibility = 8;
        this.playButton.getVisibility();
        this.playButton.getAlpha();
        this.playButton.animate().cancel();
        this.playButton.setVisibility(visibility);
        this.playButton.setTranslationY((float) buttonMargin);
    }

    public void hideButton() {
        this.playButton.setVisibility(View.GONE);
        // With visibility now GONE, updateClickable always leaves the button unclickable.
        updateClickable();
    }

    @Override // mvps.core.presenter.PresenterManager
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // The same view id serves as both the button and the click target; the listener is
        // attached only if the view exists.
        this.playButton = (ImageView) view.findViewById(2131309150);
        PlayButtonClickListener clickListener = new PlayButtonClickListener(this);
        View clickTarget = view.findViewById(2131309150);
        if (clickTarget != null) {
            clickTarget.setOnClickListener(clickListener);
        }
    }

    public void showButton() {
        this.playButton.setVisibility(View.VISIBLE);
        this.playButton.setTranslationY(0.0f);
    }

    /**
     * Nothing happens unless a player exists and is prepared. A paused player gets a RESUME post
     * with source 1 and a resume log; any other state is paused through pausePlay(1) and logged as
     * a pause.
     */
    public void onPlayButtonClick(View view) {
        if (this.playerWrapper.getPlayer() != null && this.playerWrapper.getPlayer().isPrepared()) {
            if (this.playerWrapper.getPlayer().isPaused()) {
                EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Action.RESUME, 1));
                this.logListener.get().logClick(LogListener.Event.click(324, "resume_play"));
                return;
            }
            pausePlay(1);
            this.logListener.get().logClick(LogListener.Event.click(323, "pause_play"));
        }
    }

    /**
     * The source is passed through unchanged; callers here pass 1 for a tap and 6 for a
     * conversation event.
     */
    public void pausePlay(int source) {
        EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Action.PAUSE, source));
    }

    public void resetTranslation() {
        this.playButton.setTranslationY((float) buttonMargin);
    }

    /**
     * State 3 clears the selected flag, state 4 sets it, and every other state leaves the button
     * untouched.
     */
    public void onPlayStateChanged(int state) {
        ImageView imageView;
        boolean selected;
        if (state == 3) {
            imageView = this.playButton;
            selected = false;
        } else if (state != 4) {
            return;
        } else {
            imageView = this.playButton;
            selected = true;
        }
        imageView.setSelected(selected);
    }

    public void refreshClickable() {
        updateClickable();
    }

    /**
     * Only the tag "injector" yields a new injector; any other tag returns null.
     */
    @Override // mvps.inject.InjectorProvider
    public Object getObjectByTag(String str) {
        if (!str.equals("injector")) {
            return null;
        }
        return new PlayPauseButtonPresenterInjector();
    }

    /**
     * The map always holds exactly one key, this class; its value is null for any tag other than
     * "injector".
     */
    @Override // mvps.inject.InjectorProvider
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(PlayPauseButtonPresenter.class, new PlayPauseButtonPresenterInjector());
            return hashMap;
        }
        hashMap.put(PlayPauseButtonPresenter.class, null);
        return hashMap;
    }

    /**
     * After a 60 ms delay the button slides from its current translation to 0 and fades to full
     * alpha over 200 ms with deceleration; it should start from the offset left by resetButton or
     * resetTranslation.
     */
    public void animateButtonIn() {
        ViewPropertyAnimator alpha = this.playButton.animate().translationY(0.0f).alpha(1.0f);
        alpha.setDuration(200);
        alpha.setStartDelay(60L);
        alpha.setInterpolator(new DecelerateInterpolator());
        alpha.withStartAction(new ButtonAnimStartAction(this));
        alpha.withEndAction(new ButtonAnimEndAction(this));
    }

    public void logPauseShow() {
        this.logListener.get().logShow(LogListener.Event.show(323, "pause_play_show"));
    }

    /**
     * Cancels any running animation and snaps the button to rest. Alpha is 1 only for source type
     * 0, and clickability follows alpha. The button is visible only when the close state holds
     * true, canShowButton passes and the global hidden flag is unset. The close state is unboxed,
     * so it must not hold null.
     */
    public void updateButtonState() {
        this.playButton.animate().cancel();
        this.playButton.setTranslationY(0.0f);
        this.playButton.setAlpha(this.slidePlayViewPager.getSourceType() == 0 ? 1.0f : 0.0f);
        this.playButton.setClickable(this.playButton.getAlpha() == 1.0f);
        ImageView imageView = this.playButton;
        int visibility = 8;
        if (this.closeState.get().booleanValue() && canShowButton() && !SlidePlayFlags.sPlayButtonHidden) {
            visibility = 0;
        }
        imageView.setVisibility(visibility);
        this.playButton.setSelected(false);
    }

    public void updateClickable() {
        // All three must hold: visible, fully opaque and source type 0, so a faded or hidden
        // button never takes taps.
        this.playButton.setClickable(this.playButton.getVisibility() == View.VISIBLE && this.playButton.getAlpha() == 1.0f && this.slidePlayViewPager.getSourceType() == 0);
    }

    @Override // mvps.core.presenter.PresenterManager
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override // mvps.core.presenter.PresenterManager
    public void onUnbind() {
        this.attachListeners.remove(this.mAttachListener);
        this.slideProfileList.remove(this.mSlideProfileListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KwaiConversation kwaiConversation) {
        // Source 6 marks both the pause and the resume posted for conversation events.
        if (this.mIsActive) {
            if (kwaiConversation.pause) {
                pausePlay(6);
            } else {
                EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Action.RESUME, 6));
            }
        }
    }
}
