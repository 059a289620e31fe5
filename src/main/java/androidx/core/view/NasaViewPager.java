package androidx.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The nasa home's pager, whose paging by touch can be limited: off entirely, or only between the
 * first two pages.
 */
public class NasaViewPager extends ViewPager {
    /** How the pager pages by touch. */
    public enum TouchMode {
        DISABLE_ALL_TOUCH,
        ONLY_FIRST_TWO_TOUCH_SCROLL
    }

    private TouchMode customizedTouch = TouchMode.ONLY_FIRST_TWO_TOUCH_SCROLL;
    /** Where the gesture went down. */
    private float downX;

    public NasaViewPager(Context context) {
        super(context);
    }

    public NasaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomizedTouch(TouchMode touch) {
        customizedTouch = touch;
    }

    private boolean touchAllowed() {
        return customizedTouch != TouchMode.DISABLE_ALL_TOUCH && getCurrentItem() < 2;
    }

    /** Whether the gesture has gone forward of where it went down on the second page, toward the third. */
    private boolean pastSecondPage(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return getCurrentItem() == 1 && ev.getX() < downX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchAllowed() && !pastSecondPage(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchAllowed() && pastSecondPage(ev)) {
            // the second page's swipe turns back to the first only, never on to the third
            ev.setLocation(downX, ev.getY());
        }
        return touchAllowed() && super.onTouchEvent(ev);
    }
}
