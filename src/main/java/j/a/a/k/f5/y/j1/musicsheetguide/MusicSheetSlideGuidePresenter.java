/*
 * Shows a one-time swipe gesture guide for the music sheet slide view. It is scheduled 2 s out
 * when showGuideIfVisible gets true, or 0.5 s out when the sheet panel is hidden, and each
 * scheduling cancels any pending one. showGestureGuide checks that the activity is alive, that the
 * slide data for the id holds more than one item and that the channel panel is closed. It then
 * shows the dialog and stores a preference flag so that later calls do nothing. onUnbind removes
 * the listener from the shared visible-to-user list, the EventBus registration and any pending
 * task.
 */
package j.a.a.k.f5.y.j1.musicsheetguide;

import androidx.fragment.app.FragmentActivity;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.framework.common.prefs.PreferenceStore;
import app.kernel.main.detail.music.station.data.MusicSheetSlideData;
import app.kernel.main.detail.music.station.event.MusicSheetPanelEvent;
import player.state.PlayerStateListener;
import app.kernel.main.detail.music.station.presenter.ChannelOpenMovement;
import app.kernel.main.detail.slideplay.comment.guide.GestureGuideDialogFragment;
import app.utility.ThreadUtils;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MusicSheetSlideGuidePresenter extends PresenterManager implements InjectorProvider {
    @Inject("MUSIC_SHEET_VISIBLE_TO_USER_LISTENERS")
    public LinkedList<PlayerStateListener> visibleToUserListeners;
    @Inject("MUSIC_SHEET_SLIDE_PLAY_ID")
    public String slidePlayId;
    @Inject("MUSIC_CHANNEL_OPEN_MOVEMENT")
    public ChannelOpenMovement channelOpenMovement;
    public PlayerStateListener visibleListener = new GuidePlayerListener(this);

    public MusicSheetSlideGuidePresenter() {
    }

    @Override
    public void onBind() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.visibleToUserListeners.add(this.visibleListener);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        // Cancels a guide still waiting out its delay, so that it cannot appear after unbind.
        ThreadUtils.removeCallbacks(this);
        this.visibleToUserListeners.remove(this.visibleListener);
    }

    public final void showGuideDelayed(long delayMs) {
        // The guide is shown only once; the flag is stored after the first display.
        if (!PreferenceStore.sharedPreferences.getBoolean("firstShowBelraZoSlideGuide", false)) {
            // Tasks tagged with this presenter are removed first, so repeated calls restart the
            // delay instead of queuing several guides; a 500 ms call made after a 2000 ms one
            // shows the guide once, 500 ms after the later call.
            ThreadUtils.removeCallbacks(this);
            ThreadUtils.postDelayed(new ShowGuideRunnable(this), this, delayMs);
        }
    }

    public void showGestureGuide() {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            MusicSheetSlideData slideData;
            if ((slideData = MusicSheetSlideData.get(this.slidePlayId)) == null) {
                return;
            }

            // With one item or none there is nothing to swipe to, so no guide is shown and the
            // flag stays unset, which lets a later call try again.
            if (slideData.items.size() <= 1) {
                return;
            }

            // An open channel panel also skips the guide without setting the flag.
            if (this.channelOpenMovement.opened) {
                return;
            }

            GestureGuideDialogFragment guideDialog;
            (guideDialog = new GestureGuideDialogFragment()).guideText = this.getString(2131697317);
            guideDialog.show(((FragmentActivity)this.getActivity()).getSupportFragmentManager(), "music_sheet_slide_gesture_guide");
            // The flag is saved only after show is called, so every early return above keeps the
            // guide eligible.
            CommonHelper.savePrefBoolean(PreferenceStore.sharedPreferences, "firstShowBelraZoSlideGuide", true);
        }

    }

    public void showGuideIfVisible(boolean visible) {
        if (visible) {
            this.showGuideDelayed(2000L);
        }

    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new GuideInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map objects;
        if (tag.equals("injector")) {
            (objects = new HashMap()).put(MusicSheetSlideGuidePresenter.class, new GuideInjector());
        } else {
            (objects = new HashMap()).put(MusicSheetSlideGuidePresenter.class, null);
        }

        return objects;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(MusicSheetPanelEvent event) {
        // Only a hide event schedules the guide, with a shorter delay than the 2000 ms used when
        // the player becomes visible.
        if (event != null && !event.show) {
            this.showGuideDelayed(500L);
        }

    }
}
