package com.yxcorp.gifshow.camera.bubble;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import app.bubble.GuideBubbleDialog;
import app.lib.widget.kit.popup.bubble.BubblePosition;
import app.main.core.camera.bubble.RecordBubbleType;

/**
 * Shows the record page's guide bubbles one at a time: a bubble asked for while another shows
 * waits until it goes. Types may be registered (they will ask to show) or pending (they wait to
 * be tried).
 */
public class RecordBubbleManager {
    public final Set<RecordBubbleType> registeredTypes = EnumSet.noneOf(RecordBubbleType.class);
    public final Set<RecordBubbleType> pendingTypes = EnumSet.noneOf(RecordBubbleType.class);
    public final Map<RecordBubbleType, RecordBubble> waiting = new EnumMap<>(RecordBubbleType.class);
    public RecordBubble showing;
    public GuideBubbleDialog showingDialog;

    public boolean isBubbleShowing() {
        return showing != null;
    }

    /** Shows the bubble now, or once the one showing has gone. */
    public void show(RecordBubble bubble) {
        if (showing != null) {
            waiting.put(bubble.type, bubble);
            return;
        }
        if (bubble.anchorView == null || (bubble.showPredicate != null && !bubble.showPredicate.canShow())) {
            return;
        }
        showing = bubble;
        showingDialog = GuideBubbleDialog.show(bubble.anchorView, bubble.textRes != 0 ? bubble.anchorView.getContext().getText(bubble.textRes) : bubble.message,
                bubble.position != BubblePosition.BOTTOM, 0, 0, bubble.type.name(), GuideBubbleDialog.BubbleStyle.WHITE,
                bubble.duration);
        if (showingDialog == null) {
            showing = null;
            return;
        }
        showingDialog.listener = dialog -> onDismissed(bubble);
        if (bubble.showListener != null) {
            bubble.showListener.onShow(null);
        }
    }

    /** Keeps the bubble until its type is to be shown (tryShowBubble). */
    public void addBubble(RecordBubble bubble) {
        waiting.put(bubble.type, bubble);
    }

    /** Shows the waiting bubble of the type, if there is one. */
    public void tryShowBubble(RecordBubbleType type) {
        pendingTypes.remove(type);
        RecordBubble bubble = waiting.remove(type);
        if (bubble != null) {
            show(bubble);
        }
    }

    public void dismiss(RecordBubbleType type) {
        if (showing != null && showing.type == type && showingDialog != null) {
            showingDialog.dismiss();
        }
    }

    /** Forgets the type: its bubble neither waits nor shows. */
    public void release(RecordBubbleType type) {
        registeredTypes.remove(type);
        pendingTypes.remove(type);
        waiting.remove(type);
        dismiss(type);
    }

    void onDismissed(RecordBubble bubble) {
        if (showing == bubble) {
            showing = null;
            showingDialog = null;
        }
        if (bubble.callback != null) {
            bubble.callback.onDismissed(bubble);
        }
        if (bubble.dismissListener != null) {
            bubble.dismissListener.onDismissed(bubble);
        }
        if (!waiting.isEmpty()) {
            RecordBubbleType next = waiting.keySet().iterator().next();
            show(waiting.remove(next));
        }
    }
}
