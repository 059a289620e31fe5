/*
 * Shows a short text in a dialog whose window is moved next to an anchor view. show finds the
 * anchor's activity and adds the dialog under a tag, and onCreateView builds a styled TextView.
 * onStart places the window once the anchor is laid out and schedules the timed dismissal. dismiss
 * cancels any pending timer before removing the dialog, and onDismiss passes the dismissal on to
 * listener.
 */
package app.bubble;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.fragment.GuideDialogFragment;

/**
 * A guide bubble of text beside an anchor view, below it (or above it), moved by the offsets; it
 * goes after its duration or when dismissed. Its listener hears it go.
 */
public class GuideBubbleDialog extends GuideDialog {
    /** The bubble's colours. */
    public enum BubbleStyle {
        BLACK,
        WHITE
    }

    public View anchor;
    public CharSequence text;
    public boolean above;
    public int offsetX;
    public int offsetY;
    public BubbleStyle style = BubbleStyle.BLACK;
    public long durationMs;
    public int priority;
    public DialogInterface.OnDismissListener listener;
    /**
     * Runs the timed dismissal on the main thread; dismiss clears every pending message here, so a
     * bubble closed early is not dismissed a second time by its timer.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /** Shows the bubble at the anchor; null when the anchor's page can't show it. */
    public static GuideBubbleDialog show(View anchor, CharSequence text, boolean above, int offsetX, int offsetY,
            String tag, BubbleStyle style, long durationMs) {
        // The anchor's context may wrap the activity, so activityOf unwraps it; a finishing
        // activity, or none reachable this way, gets no bubble and a null return.
        FragmentActivity activity = activityOf(anchor.getContext());
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        GuideBubbleDialog bubble = new GuideBubbleDialog();
        bubble.anchor = anchor;
        bubble.text = text;
        bubble.above = above;
        bubble.offsetX = offsetX;
        bubble.offsetY = offsetY;
        bubble.style = style;
        bubble.durationMs = durationMs;
        // The fields are set before show because onCreateView and onStart read them when the
        // fragment manager later builds and starts the dialog.
        bubble.show(activity.getSupportFragmentManager(), tag);
        return bubble;
    }

    public static GuideBubbleDialog create(View anchor, CharSequence text, boolean above, int offsetX, int offsetY,
            String tag, BubbleStyle style, long durationMs) {
        return show(anchor, text, above, offsetX, offsetY, tag, style, durationMs);
    }

    static FragmentActivity activityOf(Context context) {
        // Follows getBaseContext down the chain of wrappers and stops at the first
        // FragmentActivity; a chain that ends in any other context yields null.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView bubble = new TextView(inflater.getContext());
        bubble.setText(text);
        boolean white = style == BubbleStyle.WHITE;
        bubble.setTextColor(white ? Color.BLACK : Color.WHITE);
        // The black style is white text on black at alpha 0xCC (about 80% opaque); the white style
        // is black text on plain white.
        bubble.setBackgroundColor(white ? Color.WHITE : Color.argb(0xCC, 0, 0, 0));
        // 8dp in pixels: at density 2.0 the padding is 16px at the sides and 8px at the top and
        // bottom.
        int padding = Math.round(8 * inflater.getContext().getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding / 2, padding, padding / 2);
        // A tap anywhere on the bubble closes it.
        bubble.setOnClickListener(v -> dismiss(false));
        // The bind listener gets the finished TextView before it is returned, so it can restyle
        // it.
        if (onViewBindListener != null) {
            onViewBindListener.onViewBind(bubble);
        }
        return bubble;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog window or no anchor, nothing is placed, but the timer below still starts.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null && anchor != null) {
            // An anchor that is already laid out, with no layout pending, has a settled position
            // on screen that can be read at once.
            if (anchor.isLaidOut() && !anchor.isLayoutRequested()) {
                place(window);
            } else {
                // a bubble shown while its page is made waits for the anchor's layout: read before it, its place is 0,0
                anchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                        // The listener removes itself on its first call, so later layouts of the
                        // anchor do not move the bubble again.
                        v.removeOnLayoutChangeListener(this);
                        place(window);
                    }
                });
            }
        }
        // A duration of zero or less leaves the bubble up until it is tapped or dismissed.
        if (durationMs > 0) {
            handler.postDelayed(() -> dismiss(false), durationMs);
        }
    }

    /**
     * Positions the window from the screen's top-left corner, so its left edge is the anchor's
     * left edge plus offsetX.
     */
    void place(Window window) {
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = at[0] + offsetX;
        View bubble = window.getDecorView(); // an "above" bubble's own bottom (its window's, less the inset) stands at the anchor's top
        // Measures the decor view, limited to the root view's width, to learn its height before it
        // is drawn; a height spec of 0 is UNSPECIFIED with no size.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST), 0);
        // Below the anchor: anchor top 400 and height 50 with offsetY 10 give 460. Above it:
        // anchor top 400, measured height 120 and bottom padding 20 give 400 - 120 + 20 = 300,
        // then offsetY is added.
        params.y = (above ? at[1] - bubble.getMeasuredHeight() + bubble.getPaddingBottom() : at[1] + anchor.getHeight()) + offsetY;
        window.setAttributes(params);
    }

    /** Takes the bubble away, animated or not. */
    public void dismiss(boolean animate) {
        // Clears the timer first, so a tap before the duration ends leaves no second dismissal
        // pending.
        handler.removeCallbacksAndMessages(null);
        // Only an added fragment is dismissed; allowing state loss lets the bubble close even
        // after the activity has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told after the fragment's own dismissal handling has run, whether the
        // bubble went by a tap, by the timer or by any other way.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
