/*
 * Builds a progress dialog in code: onCreateView makes a vertical layout of title, horizontal bar
 * and cancel button, then replays the stored title and progress into them. setTitle and
 * setProgress store their values and also push them to the views once those exist, so they work
 * before or after the view is made. The cancel text and mInteractive are read only in
 * onCreateView, so set them first; the cancel listener is read at each click and can change any
 * time.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.KwaiDialogFragment;

/**
 * A dialog showing a title over a progress bar (of mProgress out of mMax, or turning while mMax is
 * 0) and, when given a text, a cancel button that calls mCancelListener.
 */
public class ProgressDialogFragment extends KwaiDialogFragment {
    public int mProgress;
    public int mMax;
    public CharSequence mTitle;
    public CharSequence mCancelText;
    public View.OnClickListener mCancelListener;
    public boolean mInteractive = true;
    public TextView mTitleView;
    public ProgressBar mProgressBar;
    public Button mCancelButton;

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            // A null title hides the view so it takes no space.
            mTitleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setCancelButtonText(CharSequence text) {
        mCancelText = text;
    }

    public void setCallback(View.OnClickListener cancelListener) {
        mCancelListener = cancelListener;
    }

    /** Whether the user can act on the dialog: without it no cancel button shows. */
    public void setInteractive(boolean interactive) {
        mInteractive = interactive;
    }

    public void setProgress(int progress, int max) {
        mProgress = progress;
        mMax = max;
        if (mProgressBar != null) {
            // A max of 0 or less turns the bar indeterminate, and the bar's own max is kept at
            // least 1: setProgress(3, 0) gives a turning bar with max 1, never a zero max.
            mProgressBar.setIndeterminate(max <= 0);
            mProgressBar.setMax(Math.max(max, 1));
            mProgressBar.setProgress(progress);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels, rounded: at density 2.5 this is 40 px.
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        mTitleView = new TextView(inflater.getContext());
        root.addView(mTitleView);
        mProgressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mCancelButton = new Button(inflater.getContext());
        mCancelButton.setText(mCancelText);
        // Hidden when no text was set or the dialog is not interactive.
        mCancelButton.setVisibility(mCancelText == null || !mInteractive ? View.GONE : View.VISIBLE);
        mCancelButton.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
        });
        root.addView(mCancelButton);
        // Replays values set before the view existed; both calls now find the views non-null.
        setTitle(mTitle);
        setProgress(mProgress, mMax);
        return root;
    }
}
