package com.yxcorp.gifshow.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A detail toolbar's button: its own image, and under it a second one (the bottom resource, a
 * drawable or a colour) that shows as the button fades (progress 1 shows the image, 0 the bottom).
 * Its word (its content description) stands over its image and fades with it.
 */
public class DetailToolBarButtonView extends ImageView {
    private Drawable bottomDrawable;
    private float progress = 1.0f;
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DetailToolBarButtonView(Context context) {
        super(context);
    }

    public DetailToolBarButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomResourceId(int resId) {
        bottomDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    public Drawable getBottomDrawable() {
        return bottomDrawable;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        if (getDrawable() != null) {
            getDrawable().mutate().setAlpha((int) (255 * this.progress));
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bottomDrawable != null && progress < 1.0f) {
            bottomDrawable.setBounds(0, 0, getWidth(), getHeight());
            bottomDrawable.setAlpha((int) (255 * (1.0f - progress)));
            bottomDrawable.draw(canvas);
        }
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            wordPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
            wordPaint.setTextAlign(Paint.Align.CENTER);
            wordPaint.setAlpha((int) (255 * progress));
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
        }
    }
}
