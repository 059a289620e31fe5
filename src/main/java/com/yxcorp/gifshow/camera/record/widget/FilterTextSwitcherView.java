package com.yxcorp.gifshow.camera.record.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The name of the camera's filter, shown over the preview as it changes; while a filter slides in,
 * slideProgress says how far.
 */
public class FilterTextSwitcherView extends FrameLayout {
    public final NameView nameView;
    public float slideProgress;
    /** The filter sliding in. */
    public String nextName = "";
    public String nextType = "";

    public FilterTextSwitcherView(Context context) {
        this(context, null);
    }

    public FilterTextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameView = new NameView(context);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public String getCurName() {
        return nameView.name;
    }

    public void startSwitch(String name, String type) {
        nextName = name;
        nextType = type;
    }

    /** A slide ended: the filter slid in is named now, or (reverted) the name stays. */
    public void finishSwitch(boolean reverted) {
        slideProgress = 0f;
        if (!reverted) {
            nameView.setName(nextName);
            nameView.setType(nextType);
        }
    }

    /** The filter's name over its type. */
    public static class NameView extends TextView {
        public String name = "";
        public String type = "";

        public NameView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(0xFFFFFFFF);
            setTextSize(22);
        }

        public void setName(String name) {
            this.name = name == null ? "" : name;
            update();
        }

        public void setType(String type) {
            this.type = type == null ? "" : type;
            update();
        }

        void update() {
            setText(TextUtils.isEmpty(type) ? name : name + "\n" + type);
        }
    }
}
