/*
 * Builds in code a vertical stack of the score as text, a horizontal bar and a pitch line.
 * setScore moves the bar and the number together, and resetScore puts both back to zero without
 * touching the bar's max or the pitch line.
 */
package com.yxcorp.gifshow.camera.ktv.record.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The KTV score: the score so far as a number and a bar, over the pitch line.
 */
public class ScoreWidgetLayout extends LinearLayout {
    public final TextView scoreText;
    public final ScoreProgressLayout progressLayout;
    public final PitchView pitchView;

    public ScoreWidgetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scoreText = new TextView(context);
        scoreText.setTextColor(0xFFFFFFFF);
        progressLayout = new ScoreProgressLayout(context);
        pitchView = new PitchView(context);
        addView(scoreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(progressLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 24 dp converted to pixels by the screen density, e.g. 48 px at density 2.
        addView(pitchView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (24 * context.getResources().getDisplayMetrics().density)));
        // Starts at zero so the number reads "0" before any score.
        resetScore();
    }

    public void setScore(int score, int max) {
        // The max is set before the progress, since ProgressBar clamps progress to its current
        // max.
        progressLayout.setMax(max);
        progressLayout.setProgress(score);
        scoreText.setText(String.valueOf(score));
    }

    public void resetScore() {
        progressLayout.setProgress(0);
        scoreText.setText("0");
    }
}
