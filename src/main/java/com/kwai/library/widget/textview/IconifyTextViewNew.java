/*
 * Draws a tab title as a radio button without its check circle, then paints optional marks over
 * it: an icon and a red dot or number badge at the text's top right, and a rotatable downward
 * triangle after it. Each setter only stores a public field and invalidates; onDraw reads the
 * fields on each pass and places every mark from where centred text would end. The marks share one
 * paint, whose colour and alpha each mark sets before it draws.
 */
package com.kwai.library.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

/**
 * A tab's title: its text, with an icon, a red dot or a number badge at its top right, and a
 * small triangle after the text that can turn (a drop-down mark). Text sizes are in pixels.
 */
public class IconifyTextViewNew extends RadioButton {
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean redDotShown;
    public int redDotColor = Color.RED;
    public String badgeText;
    public Drawable badgeIcon;
    public boolean triangleShown;
    public int triangleColor = Color.WHITE;
    public float triangleAlpha = 1f;
    public int triangleRadius;
    public float rotateDegrees;
    public Drawable icon;
    public boolean iconShown;
    public boolean autoTextSize = true;

    public IconifyTextViewNew(Context context) {
        this(context, null);
    }

    public IconifyTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the radio check circle so only the text and the marks show.
        setButtonDrawable(null);
    }

    public TextPaint getTextPaint() {
        return getPaint();
    }

    @Override
    public void setTextSize(float size) {
        // Sizes given here are read as pixels, not the scaled unit the one-argument setter uses.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setAutoTextSize(boolean autoTextSize) {
        this.autoTextSize = autoTextSize;
    }

    /** Restyles the view after its colours or marks changed. */
    public void applyStyle() {
        invalidate();
    }

    public void showRedPoint() {
        redDotShown = true;
        invalidate();
    }

    public void hideRedDot() {
        redDotShown = false;
        invalidate();
    }

    public void setRedDotColor(int color) {
        redDotColor = color;
        invalidate();
    }

    /** Shows the number as the badge; 0 clears it. */
    public void setNumber(int number, boolean animate) {
        badgeText = number > 0 ? String.valueOf(number) : null;
        invalidate();
    }

    public void clearBadgeText() {
        badgeText = null;
        invalidate();
    }

    public void hideBadgeIcon() {
        badgeIcon = null;
        invalidate();
    }

    public void showTriangle() {
        triangleShown = true;
        invalidate();
    }

    public void hideTriangle() {
        triangleShown = false;
        invalidate();
    }

    public void setTriangleColor(int color) {
        triangleColor = color;
        invalidate();
    }

    public void setTriangleAlpha(float alpha) {
        triangleAlpha = alpha;
        invalidate();
    }

    public void setTriangleRadius(int radius) {
        triangleRadius = radius;
        invalidate();
    }

    public void setRotateDegrees(float degrees) {
        rotateDegrees = degrees;
        invalidate();
    }

    /** The icon shown at the text's top right once showIcon is called (its parent may let it stand out). */
    public void setImageResourceId(int resId) {
        icon = getContext().getDrawable(resId);
        invalidate();
    }

    public void showIcon() {
        iconShown = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Where centred text would end: width 200 and text 80 give (200 + 80) / 2 = 140.
        float textEnd = (getWidth() + getPaint().measureText(String.valueOf(getText()))) / 2;
        // Red-dot radius and least triangle half-width: a sixth of the text size, 5 px at size 30.
        float dot = getTextSize() / 6;
        if (iconShown && icon != null) {
            int size = (int) (getTextSize() * 0.6f);
            // A square 0.6 text sizes wide whose top is 0.7 text sizes above centre: at size 30 it
            // is 18 px, spanning 21 to 3 px above centre.
            int top = (int) (getHeight() / 2f - getTextSize() * 0.7f);
            icon.setBounds((int) textEnd, top, (int) textEnd + size, top + size);
            icon.draw(canvas);
        }
        if (redDotShown || badgeText != null || badgeIcon != null) {
            markPaint.setColor(redDotColor);
            markPaint.setAlpha(255);
            // A number badge is a circle one text size across, else a small dot; both touch the
            // text's end and the top padding.
            float radius = badgeText != null ? getTextSize() / 2 : dot;
            canvas.drawCircle(textEnd + radius, getPaddingTop() + radius, radius, markPaint);
            if (badgeText != null) {
                markPaint.setColor(Color.WHITE);
                markPaint.setTextSize(getTextSize() * 0.6f);
                markPaint.setTextAlign(Paint.Align.CENTER);
                // A baseline 1.4 radii below the padding roughly centres the digits: at size 30,
                // 18 px text on a baseline 21 px down.
                canvas.drawText(badgeText, textEnd + radius, getPaddingTop() + radius * 1.4f, markPaint);
            }
        }
        if (triangleShown) {
            // Points down, 2·half wide and half tall, centred two halves past the text end: at
            // size 30, radius 0 gives half 5 and radius 2 gives 6.
            float half = Math.max(dot, triangleRadius * 3);
            float cx = textEnd + half * 2;
            float cy = getHeight() / 2f;
            Path path = new Path();
            path.moveTo(cx - half, cy - half / 2);
            path.lineTo(cx + half, cy - half / 2);
            path.lineTo(cx, cy + half / 2);
            path.close();
            markPaint.setColor(triangleColor);
            markPaint.setAlpha((int) (255 * triangleAlpha));
            canvas.save();
            // Turning about its own centre keeps the triangle in place; restore keeps the rotation
            // off later drawing.
            canvas.rotate(rotateDegrees, cx, cy);
            canvas.drawPath(path, markPaint);
            canvas.restore();
        }
    }
}
