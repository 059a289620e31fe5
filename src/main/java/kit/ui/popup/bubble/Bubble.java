/*
 * Shows a text bubble through the Popup base with secondary priority. Unless the builder carries a
 * viewStateCallback, it makes its own white-on-translucent-black TextView. Once the views are
 * bound, it places the content view in the root layer just below the anchor's window position. The
 * Builder holds the text, anchor and offset that the popup reads, and lets touches outside the
 * bubble pass through to the page.
 */
package kit.ui.popup.bubble;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

import app.popup.Popup;

/**
 * A text bubble pointing at a view: shown just below its anchor, offset pixels away, with the
 * anchor's left edge.
 */
public class Bubble extends Popup {
    public Bubble(Builder builder) {
        super(builder);
    }

    @Override
    public PopupPriorityManager getPopupManager() {
        return PopupPriorityManager.secondary;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (builder.viewStateCallback != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        TextView text = new TextView(context);
        text.setText(((Builder) builder).text);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        // Eight density-independent pixels rounded to whole pixels, with half of that vertically;
        // e.g. at density 2.625 the padding is 21 across and 10 up and down.
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        return text;
    }

    @Override
    public void onBindViews(Bundle savedInstanceState) {
        super.onBindViews(savedInstanceState);
        View anchor = ((Builder) builder).anchorView;
        // Without an anchor or a content view, the bubble keeps whatever layout params the base
        // gave it.
        if (anchor == null || mContentView == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] layerAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        rootView.getLocationInWindow(layerAt);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Both locations are window coordinates, so their difference is the anchor's place within
        // the root layer; e.g. anchor y 300, layer y 100, anchor height 40 and offset 8 give a top
        // margin of 248.
        params.leftMargin = anchorAt[0] - layerAt[0];
        params.topMargin = anchorAt[1] - layerAt[1] + anchor.getHeight() + ((Builder) builder).offset;
        mContentView.setLayoutParams(params);
    }

    public static class Builder extends Popup.Builder {
        public CharSequence text;
        public View anchorView;
        public int offset;

        public Builder(Activity activity) {
            super(activity);
            // a bubble leaves the page's touches to the page
            outsideTouchPassThrough = true;
        }

        @Override
        public Bubble build() {
            return new Bubble(this);
        }
    }
}
