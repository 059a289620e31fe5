package app.live.merchant.audience.bubble;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A merchant bubble over the live room: icon, title and subtitle; told to its log listeners when
 * it shows and when it is tapped.
 */
public class CommonBubble extends LinearLayout {
    /** Logs the bubble's show or click. */
    public interface LogListener {
        void log();
    }

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public boolean shown;
    public final List<LogListener> showLogListeners = new ArrayList<>();
    public final List<LogListener> clickLogListeners = new ArrayList<>();

    public CommonBubble(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC263238"));
        setPadding(24, 16, 24, 16);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(48, 48));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setTextColor(Color.parseColor("#FFD54F"));
        addView(subtitleView);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setSubtitle(String text) {
        subtitleView.setText(text);
    }

    /** Shows at the start of the parent's bottom half. */
    public void show(ViewGroup parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM);
        // above the room's comment area (its bottom bar, 56dp, and the comments, 220dp)
        params.bottomMargin = (int) (284 * getResources().getDisplayMetrics().density);
        // under the room's gift box and the panels after it
        android.view.View giftBox = parent.findViewById(com.smile.gifmaker.R.id.live_audience_gift_box_view);
        parent.addView(this, giftBox != null && giftBox.getParent() == parent ? parent.indexOfChild(giftBox) : -1, params);
        shown = true;
        for (LogListener listener : showLogListeners) {
            listener.log();
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        shown = false;
    }

    public void destroy() {
        showLogListeners.clear();
        clickLogListeners.clear();
    }
}
