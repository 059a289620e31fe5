package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

/**
 * Stand-in for Fresco's DraweeView (an AAR): an ImageView showing its hierarchy's drawable,
 * attaching its controller while the view is attached, and keeping an aspect ratio when set.
 */
public class DraweeView<DH extends DraweeHierarchy> extends ImageView {
    private DH hierarchy;
    private DraweeController controller;
    private float aspectRatio;

    public DraweeView(Context context) {
        super(context);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHierarchy(DH hierarchy) {
        this.hierarchy = hierarchy;
        if (controller != null) {
            controller.setHierarchy(hierarchy);
        }
        refreshDrawable();
    }

    public DH getHierarchy() {
        return hierarchy;
    }

    public void setController(DraweeController draweeController) {
        if (controller != null && controller != draweeController) {
            controller.onDetach();
        }
        controller = draweeController;
        if (controller != null) {
            controller.setHierarchy(hierarchy);
            // Here attachment follows only the window; Fresco's holder also waits until the
            // drawable is visible.
            if (isAttachedToWindow()) {
                controller.onAttach();
            }
        }
        refreshDrawable();
    }

    public DraweeController getController() {
        return controller;
    }

    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != this.aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    /** Shows the hierarchy's current drawable: the placeholder, or the failure image after one. */
    protected void refreshDrawable() {
        if (hierarchy != null) {
            super.setImageDrawable(hierarchy.getTopLevelDrawable());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (controller != null) {
            controller.onAttach();
            refreshDrawable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (controller != null) {
            controller.onDetach();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height only, from an exact width, padding ignored; Fresco can also derive width and
        // counts padding. Width 300 at ratio 1.5 gives height 200.
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
