/*
 * Shows a tip after a refresh ends. setRefreshLayout hooks the layout's status callback, and when
 * refreshing turns false while the tip is enabled, showTip(true) fills the text, makes the clip
 * view visible, notifies the listener and schedules hideTip. hideTip later calls showTip(false),
 * which hides the view and notifies the listener again. showTip does nothing while mTipClipView is
 * null.
 */
package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.library.widget.refresh.RefreshLayout;
import com.kwai.library.widget.specific.misc.ClipWidthView;
import com.smile.gifmaker.R;

/**
 * A refresh view that, while its tip is enabled, shows the tip (its config's text) for two
 * seconds once a refresh of its layout ends.
 */
public class TipRefreshView extends FrameLayout {
    /**
     * Delay, in milliseconds, before the scheduled hideTip runs.
     */
    public static final long TIP_DURATION_MS = 2000L;

    /** The tip's text. */
    public interface TipConfig {
        CharSequence getTipText();
    }

    /** Told when the tip shows or goes. */
    public interface TipShowListener {
        void onTipShowChanged(boolean shown);
    }

    public final ViewStub mTipStub;
    public ClipWidthView mTipClipView;
    public TextView mTipTextView;
    public TipConfig tipConfig;
    public TipShowListener tipShowListener;
    public boolean tipEnabled;
    /**
     * Kept as a single instance so removeCallbacks can find and cancel a pending hide.
     */
    private final Runnable hideTip = () -> showTip(false);

    public TipRefreshView(Context context) {
        this(context, null);
    }

    public TipRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub is added as a child now; its refresh_tip layout is inflated only when the
        // stub's inflate is called.
        mTipStub = new ViewStub(context, R.layout.refresh_tip);
        addView(mTipStub);
    }

    public void setTipConfig(TipConfig config) {
        tipConfig = config;
    }

    public void setTipShowListener(TipShowListener listener) {
        tipShowListener = listener;
    }

    public void setTipEnable(boolean enabled) {
        tipEnabled = enabled;
    }

    public void setRefreshLayout(RefreshLayout layout) {
        // Only the end of a refresh acts; a refresh starting leaves a showing tip alone.
        layout.setOnRefreshStatusListener(refreshing -> {
            if (!refreshing && tipEnabled) {
                showTip(true);
            }
        });
    }

    public void showTip(boolean shown) {
        if (mTipClipView == null) {
            return;
        }
        // Cancels any pending hide first, so a second showTip(true) restarts the two-second window
        // and showTip(false) leaves no stale callback.
        removeCallbacks(hideTip);
        if (shown) {
            // With no config the text is set to null, which clears it.
            mTipTextView.setText(tipConfig == null ? null : tipConfig.getTipText());
            postDelayed(hideTip, TIP_DURATION_MS);
        }
        mTipClipView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (tipShowListener != null) {
            // Called for both showing and hiding, including the delayed hide.
            tipShowListener.onTipShowChanged(shown);
        }
    }
}
