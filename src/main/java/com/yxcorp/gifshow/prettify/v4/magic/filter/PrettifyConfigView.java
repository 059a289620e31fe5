/*
 * Builds the prettify tab body in code. initView lays out a seek bar scaled 0 to 100 above a
 * horizontal list, and it must run before any setter that touches the bar or the list, since both
 * are null until then. Intensities arrive as fractions of 1 and are scaled to the bar's range. The
 * default indicator, group-tab and hidden flags are only recorded by their setters.
 */
package com.yxcorp.gifshow.prettify.v4.magic.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.widget.ScrollToCenterRecyclerView;

/**
 * The prettify panel's tab body: the intensity seek bar (0 to 100, with the default's mark) over
 * the list of items.
 */
public class PrettifyConfigView extends LinearLayout {
    public SeekBar seekBar;
    public ScrollToCenterRecyclerView recyclerView;
    /** The default intensity's place on the bar (-1: none). */
    public float defaultIndicatorProgress = -1f;
    public boolean groupTabsShown;
    public boolean hidden;

    public PrettifyConfigView(Context context) {
        super(context);
    }

    public PrettifyConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A second call returns at once because the first call set recyclerView, so the views are
     * never added twice.
     */
    public void initView() {
        if (recyclerView != null) {
            return;
        }
        setOrientation(VERTICAL);
        seekBar = new SeekBar(getContext());
        seekBar.setMax(100);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new ScrollToCenterRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setDefaultIndicatorProgress(float intensity) {
        defaultIndicatorProgress = intensity;
    }

    /** Shows the intensity (0 to 1) on the bar. */
    public void setSeekBarProgress(float intensity) {
        // Rounds to the nearest step: 0.456 gives 45.6, which shows as 46. SeekBar itself clamps
        // values outside 0 to 1 to its range.
        seekBar.setProgress(Math.round(intensity * seekBar.getMax()));
    }

    public void showSeekBar() {
        seekBar.setVisibility(View.VISIBLE);
    }

    public void hideSeekBar() {
        // Uses INVISIBLE rather than GONE, so the bar keeps its space and the list below it does
        // not shift.
        seekBar.setVisibility(View.INVISIBLE);
    }

    public void showGroupTabs() {
        groupTabsShown = true;
    }

    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
    }
}
