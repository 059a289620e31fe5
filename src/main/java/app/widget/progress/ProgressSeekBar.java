/*
 * A seek bar whose range is set to 0 to 10000 when it is inflated.
 */
package app.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The record page's recording progress (0 to 10000).
 */
public class ProgressSeekBar extends SeekBar {
    public ProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(10000);
    }
}
