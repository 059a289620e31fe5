package com.yxcorp.gifshow.camera.bubble;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smile.gifmaker.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import app.lib.widget.kit.popup.bubble.BubblePosition;
import app.main.core.camera.bubble.RecordBubbleType;
import app.popup.BasePopup;
import app.popup.Popup;
import app.popup.PopupInterface;
import kit.ui.popup.bubble.Bubble;

/**
 * Shows the record page's guide bubbles one at a time: a bubble asked for while another shows
 * waits until it goes. Types may be registered (they will ask to show) or pending (they wait to
 * be tried). A bubble is its own layout (layoutRes) beside its anchor, its text in the layout's
 * text view, bound by its view adapter; a tap on it goes to its click listener and takes it away.
 * It shows only while its anchor shows.
 */
public class RecordBubbleManager {
    public final Set<RecordBubbleType> registeredTypes = EnumSet.noneOf(RecordBubbleType.class);
    public final Set<RecordBubbleType> pendingTypes = EnumSet.noneOf(RecordBubbleType.class);
    public final Map<RecordBubbleType, RecordBubble> waiting = new EnumMap<>(RecordBubbleType.class);
    public RecordBubble showing;
    public Bubble showingPopup;

    public boolean isBubbleShowing() {
        return showing != null;
    }

    /** Shows the bubble now, or once the one showing has gone. */
    public void show(RecordBubble bubble) {
        if (showing != null) {
            waiting.put(bubble.type, bubble);
            return;
        }
        if (bubble.anchorView == null || bubble.anchorView.getVisibility() != View.VISIBLE || (bubble.showPredicate != null && !bubble.showPredicate.canShow())) {
            return;
        }
        Context context = bubble.anchorView.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Bubble.Builder builder = new Bubble.Builder((Activity) context);
        builder.anchorView = bubble.anchorView;
        builder.text = bubble.textRes != 0 ? context.getText(bubble.textRes) : bubble.message;
        builder.durationMs = bubble.duration;
        if (bubble.layoutRes != 0) {
            builder.viewStateCallback = new Popup.LayoutViewFactory(bubble.layoutRes);
        }
        builder.dismissListener = new PopupInterface.OnVisibilityListener() {
            @Override
            public void onDismiss(BasePopup popup, int reason) {
                onDismissed(bubble);
            }
        };
        Bubble popup = builder.build();
        showing = bubble;
        showingPopup = popup;
        popup.show();
        if (!popup.isShowing()) {
            showing = null;
            showingPopup = null;
            return;
        }
        View view = popup.mContentView;
        TextView text = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.tv_content);
        if (text != null && builder.text != null) {
            text.setText(builder.text);
        }
        view.setOnClickListener(v -> {
            if (bubble.clickListener != null) {
                bubble.clickListener.onClick(v);
            }
            popup.dismiss(4);
        });
        if (bubble.viewAdapter != null) {
            bubble.viewAdapter.bind(view, popup);
        }
        place(popup, bubble.position);
        popup.rootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> place(popup, bubble.position));
        // the bubble goes with its anchor (a button the page hides while it records)
        bubble.anchorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!popup.isShowing() || !bubble.anchorView.isShown()) {
                    bubble.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
                    popup.dismiss(4);
                }
                return true;
            }
        });
        if (bubble.showListener != null) {
            bubble.showListener.onShow(popup);
        }
    }

    /**
     * Moves the bubble's view to the side of its anchor that the position names, kept on the screen;
     * again each time the page lays out, as the anchor may move.
     */
    static void place(Bubble popup, BubblePosition position) {
        View view = popup.mContentView;
        View anchor = ((Bubble.Builder) popup.builder).anchorView;
        if (!(view.getLayoutParams() instanceof FrameLayout.LayoutParams) || !(popup.rootView.getParent() instanceof View)) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] layerAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        popup.rootView.getLocationInWindow(layerAt);
        int width = ((View) popup.rootView.getParent()).getWidth();
        view.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST) : View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int x = anchorAt[0] - layerAt[0];
        int y = anchorAt[1] - layerAt[1];
        if (position == BubblePosition.TOP) {
            y -= view.getMeasuredHeight();
        } else if (position == BubblePosition.BOTTOM) {
            y += anchor.getHeight();
        } else if (position == BubblePosition.LEFT) {
            x -= view.getMeasuredWidth();
        } else {
            x += anchor.getWidth();
        }
        x = Math.max(0, width > 0 ? Math.min(x, width - view.getMeasuredWidth()) : x);
        y = Math.max(0, y);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params.leftMargin != x || params.topMargin != y) {
            params.leftMargin = x;
            params.topMargin = y;
            view.setLayoutParams(params);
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
        if (showing != null && showing.type == type && showingPopup != null) {
            showingPopup.dismiss(4);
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
            showingPopup = null;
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
