package lib.player.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * The bar under a player: where the video has played to, and the quality button (hidden until the
 * player offers qualities).
 */
public class BottomProgressView extends LinearLayout {
    public final SeekBar seekBar;
    public final TextView qualityButton;

    public BottomProgressView(Context context) {
        super(context);
        setId(R.id.player_bottom_progress);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setId(R.id.player_seek_bar);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        qualityButton = new TextView(context);
        qualityButton.setId(R.id.player_quality_button);
        qualityButton.setTextColor(Color.WHITE);
        qualityButton.setPadding(16, 8, 16, 8);
        qualityButton.setVisibility(View.GONE);
        addView(qualityButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the quality's label on the quality button; null hides the button. */
    public void setQualityLabel(String label) {
        qualityButton.setText(label);
        qualityButton.setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

    public void setProgress(long position, long duration) {
        seekBar.setMax(duration > 0 ? (int) duration : 1);
        seekBar.setProgress((int) Math.min(position, Integer.MAX_VALUE));
    }
}
