package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * Stand-in for Fresco's GenericDraweeView (an AAR): a DraweeView with a generic hierarchy, whose
 * placeholder a layout may name (placeholderImage).
 */
public class GenericDraweeView extends DraweeView<GenericDraweeHierarchy> {
    public GenericDraweeView(Context context) {
        super(context);
        setHierarchy(new GenericDraweeHierarchy(getResources()));
    }

    public GenericDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateHierarchy(context, attrs);
    }

    public GenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateHierarchy(context, attrs);
    }

    /**
     * Only placeholderImage is read here; Fresco's inflater also reads the other drawee
     * attributes, such as failure image, rounding and scale types.
     */
    private void inflateHierarchy(Context context, AttributeSet attrs) {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(getResources());
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[] {getResources().getIdentifier("placeholderImage", "attr", context.getPackageName())});
        if (a.hasValue(0)) {
            hierarchy.setPlaceholderImage(a.getDrawable(0));
        }
        a.recycle();
        setHierarchy(hierarchy);
    }
}
