/*
 * Builds its own children in code: a vertical column with a 16 sp value text over a row that holds
 * an 11 sp label and a 36 by 36 px info icon. The icon starts GONE and nothing in this class shows
 * it. The label comes from the android:text attribute in XML, taken either as literal text or as a
 * string resource. setValue only changes the value text, and a null value shows as empty.
 */
package com.kuaishou.live.core.show.pkrank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A figure of the anchor's PK rank card: its value over its label, with a detail icon that is
 * hidden unless the figure has details.
 */
public class LivePkRankListAnchorInfoItemView extends LinearLayout {
    public TextView valueView;
    public TextView labelView;
    public ImageView detailIcon;

    public LivePkRankListAnchorInfoItemView(Context context) {
        this(context, null);
    }

    public LivePkRankListAnchorInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        valueView = new TextView(context);
        valueView.setTextSize(16);
        addView(valueView);
        LinearLayout labelRow = new LinearLayout(context);
        labelRow.setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        labelView.setTextSize(11);
        labelRow.addView(labelView);
        detailIcon = new ImageView(context);
        detailIcon.setImageResource(android.R.drawable.ic_dialog_info);
        // GONE takes no space, so the label is centered on its own until a caller makes the icon
        // visible.
        detailIcon.setVisibility(View.GONE);
        labelRow.addView(detailIcon, new LayoutParams(36, 36));
        addView(labelRow);
        if (attrs != null) {
            // A resource reference comes back as a string that starts with "@". It is then
            // resolved through its resource id, and an id of 0 leaves the label empty. Any other
            // text is used as it stands.
            CharSequence label = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            if (label != null) {
                String value = label.toString();
                if (value.startsWith("@")) {
                    int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
                    if (id != 0) {
                        labelView.setText(id);
                    }
                } else {
                    labelView.setText(value);
                }
            }
        }
    }

    public void setValue(String value) {
        // Null becomes an empty string, so the value line clears rather than keeping old text.
        valueView.setText(value == null ? "" : value);
    }
}
