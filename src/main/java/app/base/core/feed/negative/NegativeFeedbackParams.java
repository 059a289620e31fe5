/*
 * Carries a negative feedback popup's settings and, as the popup's view callback, builds a plain
 * vertical list with one tappable row per reason. A tap reports the photo and the row's label to
 * the listener when it is a PhotoReduceListener, then dismisses the popup.
 */
package app.base.core.feed.negative;

import android.view.View;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

/**
 * How a feed's negative feedback popup shows: where, with which reasons and options. As a popup's
 * view it lists the reasons; the one tapped tells the listener (a PhotoReduceListener) and closes it.
 */
public class NegativeFeedbackParams implements app.popup.PopupInterface.OnViewStateCallback {
    public QPhoto photo;
    public int type;
    public int source;
    public int pageType;
    public View anchorView;
    public View targetView;
    public View containerView;
    public List<?> reasons;
    public List<?> feedbackItems;
    public Object listener;
    public boolean longPressMode;
    public boolean showReasonList;
    public boolean showTitle = true;
    public boolean showDislike = true;
    public boolean showReport = true;
    public boolean showDivider;
    public boolean showCancel = true;
    public boolean showBackground;
    public boolean autoDismiss;
    public int offset;
    public int verticalOffset;
    public int themeColor;

    @Override
    public View onCreateView(app.popup.BasePopup popup, android.view.LayoutInflater inflater,
            android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.widget.LinearLayout list = new android.widget.LinearLayout(inflater.getContext());
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // Null reasons give an empty white list.
        if (reasons != null) {
            for (Object reason : reasons) {
                android.widget.TextView item = new android.widget.TextView(inflater.getContext());
                // A Map reason shows its "name" entry when present; any other reason, or a Map
                // without a name, shows its String.valueOf, e.g. a reason string "spam" shows as
                // spam.
                String label = reason instanceof java.util.Map && ((java.util.Map) reason).get("name") != null
                        ? String.valueOf(((java.util.Map) reason).get("name")) : String.valueOf(reason);
                item.setText(label);
                item.setTextColor(0xFF222222);
                item.setPadding(32, 24, 32, 24);
                item.setOnClickListener(v -> {
                    if (listener instanceof lib.base.app.home.feedback.PhotoReduceListener) {
                        ((lib.base.app.home.feedback.PhotoReduceListener) listener).onPhotoReduced(photo, label);
                    }
                    // Dismisses whether or not a listener took the tap, so a listener of another
                    // type still closes the popup.
                    popup.dismiss(4);
                });
                list.addView(item);
            }
        }
        return list;
    }
}
