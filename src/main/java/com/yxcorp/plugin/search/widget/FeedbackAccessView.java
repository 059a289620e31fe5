package com.yxcorp.plugin.search.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

import j.a.b.a.v0.SearchContextType;
import j.a.z.ElapsedTimer;

/**
 * The result page's entry to report a bad result, with the tips shown beside it for a while; it
 * knows the search (session, source, keyword) it would report.
 */
public class FeedbackAccessView extends FrameLayout {
    public View entryView;
    public TextView tipsView;
    public ObjectAnimator tipsAnimator;
    public ElapsedTimer tipsTimer;
    public boolean timerPaused;
    public String sessionId;
    public String source;
    public SearchContextType contextType;

    public FeedbackAccessView(Context context) {
        this(context, null);
    }

    public FeedbackAccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_feedback_access, this, true);
        entryView = findViewById(R.id.search_feedback_entry);
        tipsView = findViewById(R.id.search_feedback_tips);
        tipsAnimator = ObjectAnimator.ofFloat(tipsView, View.ALPHA, 0f, 1f);
    }

    public void hide() {
        entryView.setVisibility(GONE);
        tipsView.setVisibility(GONE);
    }

    /** Stops the tips' animation and timer (the page goes away). */
    public void release() {
        tipsAnimator.cancel();
        if (tipsTimer != null) {
            tipsTimer.stop();
        }
    }
}
