/*
 * The constructor builds a vertical column of three tappable text choices, each tagged with its
 * TAG_ constant, and starts the panel hidden. show attaches the panel full-size to
 * attachTargetView on first use and then makes it visible. hide only sets GONE and leaves it
 * attached, so later shows reuse it. A tap first hides the panel and then passes that choice's tag
 * to the listener.
 */
package com.yxcorp.plugin.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The negative feedback panel over a live stream: its choices ("not interested", "report",
 * "cancel"), shown over the view it is attached to; a tap on a choice hides the panel and tells the
 * listener the choice's tag.
 */
public class LiveNegativeFeedbackView extends LinearLayout {
    /**
     * The values handed to onFeedbackSelected; listeners compare against these constants.
     */
    public static final String TAG_REDUCE = "reduce";
    public static final String TAG_REPORT = "report";
    public static final String TAG_CANCEL = "cancel";

    public ViewGroup attachTargetView;
    public Listener listener;

    /** Told of the chosen feedback. */
    public interface Listener {
        void onFeedbackSelected(String tag);
    }

    public LiveNegativeFeedbackView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // ARGB colour: black with alpha 0xCC, so the stream shows faintly through the panel.
        setBackgroundColor(0xCC000000);
        addChoice(TAG_REDUCE, "Not interested");
        addChoice(TAG_REPORT, "Report");
        addChoice(TAG_CANCEL, "Cancel");
        // Starts hidden, and stays hidden until show is called.
        setVisibility(GONE);
    }

    private void addChoice(String tag, String text) {
        TextView choice = new TextView(getContext());
        choice.setText(text);
        choice.setTextColor(Color.WHITE);
        choice.setGravity(Gravity.CENTER);
        choice.setTag(tag);
        // The 24 is in raw pixels, not scaled for screen density.
        choice.setPadding(0, 24, 0, 24);
        choice.setOnClickListener(v -> {
            // Hides before the callback, so a listener that calls show again leaves the panel
            // visible.
            hide();
            if (listener != null) {
                listener.onFeedbackSelected(tag);
            }
        });
        addView(choice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAttachTargetView(ViewGroup target) {
        attachTargetView = target;
    }

    public void setLiveNegativeFeedbackListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        // Attaches only when the panel has no parent; with no target and no parent, it just turns
        // visible while detached.
        if (getParent() == null && attachTargetView != null) {
            attachTargetView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
