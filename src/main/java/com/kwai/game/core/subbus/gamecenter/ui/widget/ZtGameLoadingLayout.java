package com.kwai.game.core.subbus.gamecenter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

/**
 * Covers a game page while its data loads; a tap on it asks its refresh listener to load again.
 */
public class ZtGameLoadingLayout extends FrameLayout {
    public final TextView loadingText;

    public ZtGameLoadingLayout(Context context) {
        this(context, null);
    }

    public ZtGameLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setText(R.string.game_loading);
        addView(loadingText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        loadingText.setText(R.string.game_loading);
        setVisibility(VISIBLE);
    }

    /** The first load of a page: the same cover, shown before anything else. */
    public void showFirstLoading() {
        showLoading();
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    public void setRefreshClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
