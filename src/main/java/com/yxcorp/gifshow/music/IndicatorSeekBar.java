/*
 * Lets several listeners follow one SeekBar: the constructor installs a single platform listener
 * that forwards every progress change and every touch start and stop to each added listener, in
 * the order they were added.
 */
package com.yxcorp.gifshow.music;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A seek bar that tells every listener added to it.
 */
public class IndicatorSeekBar extends SeekBar {
    public final List<OnSeekBarChangeListener> listeners = new ArrayList<>();

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers the forwarding listener with the platform; other listeners join through
        // addSeekBarChangeListener.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Iterates over a copy, so a listener that adds another listener during the
                // callback does not break the loop; the new listener is first called on the next
                // event.
                for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (OnSeekBarChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void addSeekBarChangeListener(OnSeekBarChangeListener listener) {
        listeners.add(listener);
    }
}
