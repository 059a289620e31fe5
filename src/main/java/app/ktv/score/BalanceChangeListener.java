/*
 * Writes each balance bar value to the presenter's balanceValueText as plain digits.
 */
package app.ktv.score;

import com.yxcorp.gifshow.music.KaraokeDoubleSeekBar;

/**
 * The balance bar between voice and accompaniment: shows its value.
 */
public class BalanceChangeListener implements KaraokeDoubleSeekBar.OnSeekBarChangeListener {
    public final KtvEarReturnPresenter presenter;

    public BalanceChangeListener(KtvEarReturnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(KaraokeDoubleSeekBar seekBar, int progress) {
        // Appending an empty string turns the int into text: 35 shows "35".
        presenter.balanceValueText.setText(progress + "");
    }
}
