/*
 * Picks an ear-return implementation for the record context when music is bound, then drives the
 * ear-return settings: the on/off switch, the monitor volume slider, and the vocal balance bar
 * with its two step buttons. onMusicBound stores the chosen implementation in panel.earReturn,
 * wires the listeners and applies the saved switch and volume preferences. The other methods read
 * panel.earReturn, panel.headsetStatus and the stored switch preference, so doBindView and then
 * onMusicBound must run before them. Headset events and the microphone observer only refresh what
 * is shown. onUnbind cancels pending refreshes, stops observing, then disables and destroys the
 * implementation.
 */
package app.ktv.score;

import com.smile.gifmaker.R;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kuaishou.android.model.music.Music;
import com.kwai.library.widget.button.SlipSwitchButton;
import com.yxcorp.gifshow.music.IndicatorSeekBar;
import com.yxcorp.gifshow.music.KaraokeDoubleSeekBar;
import com.yxcorp.widget.selector.view.SelectShapeImageView;

import app.post.GestureDetectorFactory;
import app.base.main.camera.ktv.record.audio.earreturn.EarReturn;
import app.base.main.camera.ktv.record.audio.earreturn.EmptyEarReturn;
import app.base.main.camera.ktv.record.audio.earreturn.NativeEarReturn;
import app.base.main.camera.ktv.record.audio.earreturn.vendor.VendorEarReturn;
import kwai.ktv.frame.KtvRecordContext;
import app.core.main.camera.ktv.KtvMode;
import app.base.main.camera.ktv.helper.log.AnimationUtils2;
import app.common.core.prefs.store.PreferenceHolder;
import mvps.Injector;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.disposables.Disposable;

public class KtvEarReturnPresenter extends BaseKtvPresenter implements Injector {
    public IndicatorSeekBar volumeSeekBar;
    public KaraokeDoubleSeekBar balanceSeekBar;
    public SelectShapeImageView vocalUpButton;
    public SelectShapeImageView vocalDownButton;
    public TextView balanceValueText;
    /**
     * Main-looper handler that runs the delayed refresh after a headset change; onUnbind clears
     * every callback and message on it.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public View volumeContainer;
    public View earReturnRow;
    public SlipSwitchButton earReturnSwitch;
    /**
     * Subscription to the microphone observer, started at the end of onMusicBound and disposed in
     * unbindMic.
     */
    public Disposable micSubscription;
    public View headsetHintView;

    @Override
    public void onMusicBound(Music music, KtvRecordContext recordContext) {
        KtvRecordContext panel = this.panel;
        // Array order sets the preference: the vendor implementation is tried first, then the
        // native one, and the first whose isAvailable returns true wins.
        EarReturn[] candidates = new EarReturn[]{new VendorEarReturn(), new NativeEarReturn()};
        EarReturn client = null;
        for (EarReturn candidate : candidates) {
            if (candidate.isAvailable()) {
                client = candidate;
                break;
            }
        }
        // With no available candidate an EmptyEarReturn is stored, so panel.earReturn is not null
        // for the other methods once music is bound.
        if (client == null) {
            client = new EmptyEarReturn();
        }
        panel.earReturn = client;

        volumeSeekBar.setMax(100);
        // The saved volume is a percentage matching setMax(100), and defaults to 50 when nothing
        // was stored.
        int volume = PreferenceHolder.preferences.getInt("ktv_record_playback_volume", 50);
        volumeSeekBar.setProgress(volume);
        volumeSeekBar.addSeekBarChangeListener(volumeChangeListener);

        earReturnSwitch.setOnSwitchChangeListener(earReturnSwitchListener);
        balanceSeekBar.setOnSeekBarChangeListener(balanceChangeListener);

        vocalUpButton.setOnClickListener(this::onBalanceRightClick);
        vocalDownButton.setOnClickListener(this::onBalanceLeftClick);

        // Visibility is refreshed before the switch state is applied, so the row already reflects
        // canToggle and the headset state.
        refreshPanel();

        // Only an available implementation gets the stored on/off preference pushed into it.
        if (this.panel.earReturn.isAvailable()) {
            applyEarReturn();
        }

        if (this.panel.earReturn.canAdjustVolume()) {
            // The slider's 0..100 progress is scaled to 0..1 for the implementation, e.g. progress
            // 50 becomes 0.5f.
            this.panel.earReturn.setVolume(volumeSeekBar.getProgress() / 100f);
        }

        // Each emission only refreshes the switch row; the error handler is empty, so a failure
        // ends the subscription quietly.
        micSubscription = GestureDetectorFactory.observe(getContext(), true)
                .subscribe(this::onMicStateReady, throwable -> {
                });
    }

    @Override
    public void onStateChanged(KtvRecordContext.RecordState oldState, KtvRecordContext.RecordState newState) {
        // Only song mode ties ear return to the record state.
        if (panel.ktvMode != KtvMode.SONG) {
            return;
        }
        // states are told apart by their declaration order
        int ordinal = panel.state.ordinal();
        // Ordinal 0 activates and ordinal 4 deactivates, and other states leave the setting as it
        // is; reordering the RecordState constants changes which states match.
        if (ordinal == 0) {
            panel.earReturn.setActive(true);
        } else if (ordinal == 4) {
            panel.earReturn.setActive(false);
        }
    }

    @Override
    public void onUnbind() {
        // Pending delayed refreshes are dropped first, so none runs after the presenter is
        // unbound.
        uiHandler.removeCallbacksAndMessages(null);
        unbindMic();
        panel.earReturn.disable();
        panel.earReturn.destroy();
    }

    public void unbindMic() {

        // The guard makes repeated calls harmless and covers a subscription that was never
        // created.
        if (micSubscription != null && !micSubscription.isDisposed()) {
            micSubscription.dispose();
        }
    }

    public void onRefresh() {
        refreshPanel();
    }

    public void onMicStateReady(Boolean state) throws Exception {
        refreshVolumeVisibility();
    }

    public final void refreshVolumeVisibility() {
        // Three outcomes: if toggleable and the headset status is anything but OFF, the switch is
        // enabled and set from the saved preference; if toggleable and OFF, the switch is forced
        // off, disabled and the hint shown; if not toggleable, both row and hint are hidden.
        if (panel.earReturn.canToggle()) {
            earReturnRow.setVisibility(View.VISIBLE);
            if (panel.headsetStatus != KtvHeadsetPresenter.HeadsetStatus.OFF) {
                earReturnSwitch.setEnabled(true);
                boolean micOpen = PreferenceHolder.preferences.getBoolean("ktv_record_enable_playback", true);
                earReturnSwitch.setSwitch(micOpen);

                headsetHintView.setVisibility(View.GONE);
            } else {
                // 当前耳机禁用
                earReturnSwitch.setSwitch(false);
                // Without a headset, the hint takes the place of an interactive switch.
                earReturnSwitch.setEnabled(false);
                headsetHintView.setVisibility(View.VISIBLE);
            }
        } else {
            earReturnRow.setVisibility(View.GONE);
            headsetHintView.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onHeadsetStatusChanged(KtvHeadsetPresenter.HeadsetStatus status) {
        // OFF refreshes at once; any other status waits 500 ms on uiHandler, and each such event
        // posts its own refresh.
        if (status == KtvHeadsetPresenter.HeadsetStatus.OFF) {
            refreshPanel();
        } else {

            uiHandler.postDelayed(this::onRefresh, 500);
        }
    }

    public void onEarReturnToggled(SlipSwitchButton v, boolean isOn) {
        // The choice is persisted first because applyEarReturn reads it back from preferences
        // rather than taking isOn.
        PreferenceHolder.preferences.edit().putBoolean("ktv_record_enable_playback", isOn).apply();

        applyEarReturn();
    }

    public void onBalanceRightClick(View v) {
        // Each step button moves the bar, logs the resulting progress, and mirrors it as plain
        // text in balanceValueText.
        balanceSeekBar.moveRight();
        AnimationUtils2.logSettingValue("move_vocal", balanceSeekBar.getProgress());

        balanceValueText.setText(balanceSeekBar.getProgress() + "");
    }

    public void onBalanceLeftClick(View v) {
        balanceSeekBar.moveLeft();
        AnimationUtils2.logSettingValue("move_vocal", balanceSeekBar.getProgress());

        balanceValueText.setText(balanceSeekBar.getProgress() + "");
    }

    public final void refreshPanel() {
        refreshVolumeVisibility();

        // The volume slider shows only when the implementation can adjust volume, while the
        // balance controls below are always made visible.
        if (panel.earReturn.canAdjustVolume()) {
            volumeContainer.setVisibility(View.VISIBLE);
        } else {
            volumeContainer.setVisibility(View.GONE);
        }

        balanceSeekBar.setVisibility(View.VISIBLE);
        vocalUpButton.setVisibility(View.VISIBLE);
        vocalDownButton.setVisibility(View.VISIBLE);
        balanceValueText.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBindView(View rootView) {
        volumeContainer = rootView.findViewById(R.id.ear_return_container);
        volumeSeekBar = rootView.findViewById(R.id.volume_seek_bar);
        earReturnSwitch = rootView.findViewById(R.id.ear_switch);
        earReturnRow = rootView.findViewById(R.id.ear_switch_container);
        balanceSeekBar = rootView.findViewById(R.id.balance_seek_bar);
        vocalUpButton = rootView.findViewById(R.id.balance_right_seek_bar_container);
        vocalDownButton = rootView.findViewById(R.id.balance_left_seek_bar_container);
        balanceValueText = rootView.findViewById(R.id.progress_text);
        headsetHintView = rootView.findViewById(R.id.no_headset_hint);
    }

    public SeekBar.OnSeekBarChangeListener volumeChangeListener = new VolumeChangeListener(this);
    public Runnable delayedRefresh = new DelayedRefreshRunnable(this);
    public SlipSwitchButton.OnSwitchChangeListener earReturnSwitchListener = this::onEarReturnToggled;
    public KaraokeDoubleSeekBar.OnSeekBarChangeListener balanceChangeListener = new BalanceChangeListener(this);

    public final void applyEarReturn() {
        // The preference defaults to true, so ear return is enabled when the switch was never
        // touched; each call also logs the state it applied.
        if (PreferenceHolder.preferences.getBoolean("ktv_record_enable_playback", true)) {
            panel.earReturn.enable();

            AnimationUtils2.logSettingSwitch("ear_return", true);
        } else {
            panel.earReturn.disable();

            AnimationUtils2.logSettingSwitch("ear_return", false);
        }
    }

}
