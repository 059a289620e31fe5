/*
 * Saves each volume bar value and, when the ear return allows it, applies it as a level from 0 to
 * 1.
 */
package app.ktv.score;

import android.widget.SeekBar;

import app.common.core.prefs.store.PreferenceHolder;

/**
 * The ear return's volume bar: keeps the volume (0 to 100) and hands it to the ear return.
 */
public class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final KtvEarReturnPresenter presenter;

    public VolumeChangeListener(KtvEarReturnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored on every change, whether from the user or not.
        PreferenceHolder.preferences.edit().putInt("ktv_record_playback_volume", progress).apply();
        if (presenter.panel.earReturn.canAdjustVolume()) {
            // The bar's 0 to 100 is scaled down: 75 becomes 0.75.
            presenter.panel.earReturn.setVolume(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
