/*
 * Draws a stroked yellow rectangle over the preview for each area and, when a finger lifts inside
 * one, passes that area's refId to the listener. Area edges are fractions of the view's size and
 * are multiplied by the current width and height in both onDraw and onTouchEvent, so the outlines
 * and hit boxes follow any resize. setAreas replaces the list and updateAreaImage stores a path
 * per refId; both then request a redraw.
 */
package com.kuaishou.gifshow.kuaishan.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kuaishan.edit.preview.ReplaceableAreaListener;
import j.c.c.a.h.TemplateTaskState;

/**
 * Marks, over a template's preview, the areas of the frame shown whose picture can be replaced;
 * a tap on one (while not disabled) tells the listener. The hint says what a tap does.
 */
public class KSReplaceableAreaView extends View {
    public String mHintText = "";
    public ReplaceableAreaListener listener;
    public boolean disabled;
    public final List<TemplateTaskState.Area> areas = new ArrayList<>();
    /** The picture put in each area, by its id. */
    public final Map<String, String> areaImages = new HashMap<>();
    public final Paint paint = new Paint();

    public KSReplaceableAreaView(Context context) {
        this(context, null);
    }

    public KSReplaceableAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style draws only each rectangle's outline, 4 px wide, so the preview stays
        // visible inside the areas.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFFFFD54F);
    }

    public void setListener(ReplaceableAreaListener listener) {
        this.listener = listener;
    }

    public void setDisable(boolean disabled) {
        this.disabled = disabled;
    }

    public void setAreas(List<TemplateTaskState.Area> areas) {
        // Clearing before copying means a null argument empties the view, and later changes to the
        // caller's list do not alter this one.
        this.areas.clear();
        if (areas != null) {
            this.areas.addAll(areas);
        }
        invalidate();
    }

    public void setVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the view's place in the layout, so the area fractions
        // keep mapping to the same frame.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void updateAreaImage(String refId, String path) {
        areaImages.put(refId, path);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (TemplateTaskState.Area area : areas) {
            // For example, left 0.25 and right 0.75 on a 400 px wide view give x from 100 to 300.
            canvas.drawRect(area.left * getWidth(), area.top * getHeight(), area.right * getWidth(), area.bottom * getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled every event returns false, so touches go to the views below. Otherwise
        // down and move events return true so this view keeps the gesture until the up.
        if (disabled || event.getAction() != MotionEvent.ACTION_UP) {
            return !disabled;
        }
        for (TemplateTaskState.Area area : areas) {
            // The first matching area in list order wins, so where areas overlap the earlier one
            // gets the tap. With no listener the tap is still consumed.
            if (new RectF(area.left * getWidth(), area.top * getHeight(), area.right * getWidth(), area.bottom * getHeight())
                    .contains(event.getX(), event.getY()) && listener != null) {
                listener.onAreaClicked(area.refId);
                return true;
            }
        }
        // A lift outside every area is consumed as well.
        return true;
    }
}
