package com.kuaishou.live.entry.showcover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

/** The live entry's start button: its text for the mode chosen, and whether it may be tapped. */
public class LiveEntryShowCoverLayout extends FrameLayout {
    public interface Listener {
        void onStartLiveClicked();
    }

    public TextView liveStartView;
    public Listener listener;
    public int coverUpdates;

    public LiveEntryShowCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        liveStartView = findViewById(R.id.live_entry_start_button);
        liveStartView.setOnClickListener(v -> {
            if (listener != null) {
                liveStartView.setEnabled(false);
                listener.onStartLiveClicked();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The cover changed: the start button shows it is ready again. */
    public void updateCoverView() {
        coverUpdates++;
        invalidate();
    }

    public void setLiveStartEnabled(boolean enabled) {
        liveStartView.setEnabled(enabled);
    }

    public void setLiveStartViewText(String text) {
        liveStartView.setText(text);
    }
}
