package androidx.slidingpanelayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.slidingpanelayout.widget.SlidingPaneLayout (an AAR not served here): its
 * first child is a side pane and its second the content, which slides right over the pane's width
 * as the pane opens. openPane and closePane move it at once (there is no drag here) and tell the
 * listener.
 */
public class SlidingPaneLayout extends ViewGroup {
    /** Hears the pane slide, open and close. */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    private PanelSlideListener listener;
    private float slideOffset;
    private int sliderFadeColor;
    private int parallaxDistance;

    public SlidingPaneLayout(Context context) {
        super(context);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    /**
     * Only stored for the getter; nothing here fades the sliding view with this color as the
     * library does.
     */
    public void setSliderFadeColor(int color) {
        sliderFadeColor = color;
    }

    public int getSliderFadeColor() {
        return sliderFadeColor;
    }

    public void setParallaxDistance(int distance) {
        parallaxDistance = distance;
    }

    public int getParallaxDistance() {
        return parallaxDistance;
    }

    public boolean isOpen() {
        return slideOffset == 1f;
    }

    public boolean isSlideable() {
        // Any second child counts here, unlike the library, which slides only when both panes
        // can't fit side by side.
        return getChildCount() > 1;
    }

    public boolean openPane() {
        return moveTo(1f);
    }

    public boolean closePane() {
        return moveTo(0f);
    }

    private boolean moveTo(float offset) {
        if (!isSlideable()) {
            return false;
        }
        if (slideOffset == offset) {
            return true;
        }
        slideOffset = offset;
        requestLayout();
        View content = getChildAt(1);
        if (listener != null) {
            // One onPanelSlide with the end offset, 0 or 1, replaces the library's stream of
            // fractions during the slide.
            listener.onPanelSlide(content, offset);
            if (offset == 1f) {
                listener.onPanelOpened(content);
            } else {
                listener.onPanelClosed(content);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidth = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : lp.width == LayoutParams.WRAP_CONTENT && i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paneWidth = getChildCount() > 1 ? getChildAt(0).getMeasuredWidth() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = i == 0 ? 0 : (int) (paneWidth * slideOffset);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
