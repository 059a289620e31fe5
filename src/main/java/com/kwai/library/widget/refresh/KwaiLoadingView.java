package com.kwai.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.library.widget.specific.misc.LoadingView;

/** The refresh library's loading view. */
public class KwaiLoadingView extends LoadingView {
    public KwaiLoadingView(Context context) {
        super(context);
    }

    public KwaiLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Spins (or stops) the circle, with the title under it when one is given. */
    public void setLoading(boolean loading, CharSequence title) {
        circle.setVisibility(loading ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }
}
