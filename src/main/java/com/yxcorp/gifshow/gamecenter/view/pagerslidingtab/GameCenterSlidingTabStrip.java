package com.yxcorp.gifshow.gamecenter.view.pagerslidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;

/**
 * The game center's tab strip: its background band (of the given height) and indicator take the
 * selected tab's colours.
 */
public class GameCenterSlidingTabStrip extends PagerSlidingTabStrip {
    final Paint bgPaint = new Paint();
    public int bgColorHeight;

    public GameCenterSlidingTabStrip(Context context) {
        this(context, null);
    }

    public GameCenterSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFFFFFFF);
    }

    public void setBgColorHeight(int height) {
        bgColorHeight = height;
        invalidate();
    }

    /** The band's colour and the indicator's, those of the selected tab. */
    public void setTabColors(int backgroundColor, int indicatorColor) {
        bgPaint.setColor(backgroundColor);
        setIndicatorColor(indicatorColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bgColorHeight > 0) {
            canvas.drawRect(0, getHeight() - bgColorHeight, getWidth(), getHeight(), bgPaint);
        }
        super.onDraw(canvas);
    }
}
