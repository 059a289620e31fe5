/*
 * Shows recognition candidates as a vertical column of text rows; setCandidates rebuilds the rows,
 * and a tap on a row passes that row's candidate string to every listener in listeners.
 */
package com.yxcorp.gifshow.camera.record.intelligentidentify.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recognition's candidates, one per row; a tap picks one and tells the listeners.
 */
public class IdentifyResPicker extends LinearLayout {
    public interface PickerListener {
        void onPicked(String candidate);
    }

    public final List<PickerListener> listeners = new ArrayList<>();

    public IdentifyResPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCandidates(List<String> candidates) {
        // Earlier rows are removed first, so a second call replaces the candidates instead of
        // adding to them; an empty list leaves the picker empty.
        removeAllViews();
        for (String candidate : candidates) {
            TextView row = new TextView(getContext());
            row.setText(candidate);
            row.setTextColor(0xFFFFFFFF);
            // These paddings are raw pixels, not dp.
            row.setPadding(16, 8, 16, 8);
            row.setOnClickListener(v -> {
                // Iterates a copy, so a listener may add or remove listeners during the callback.
                for (PickerListener listener : new ArrayList<>(listeners)) {
                    listener.onPicked(candidate);
                }
            });
            addView(row);
        }
    }
}
