/*
 * Holds the tabs' radio group, found after inflation as the first RadioGroup in a depth-first
 * search of the layout's children.
 */
package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

/**
 * Tabs as a radio group (the first one among its children) with an indicator under the checked
 * tab.
 */
public class PostRadioGroupWithIndicator extends FrameLayout {
    public RadioGroup radioGroup;

    public PostRadioGroupWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Null when the layout has no RadioGroup anywhere below this view.
        radioGroup = findRadioGroup(this);
    }

    /**
     * Searches each child's subtree before moving to the next child. So a RadioGroup nested inside
     * the first child wins over a RadioGroup that is the second direct child.
     */
    static RadioGroup findRadioGroup(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The search stops at the first match and does not look inside it for nested groups.
            if (child instanceof RadioGroup) {
                return (RadioGroup) child;
            }
            if (child instanceof ViewGroup) {
                RadioGroup found = findRadioGroup((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
