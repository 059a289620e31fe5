/*
 * Keeps two stroke lists, finished strokes and strokes being shown as they come, and draws both as
 * connected line segments. In mode 0 a touch gesture builds a stroke as a flat list of x,y values
 * and adds it to the finished list on lift. In any other mode touches are not consumed, and the
 * lists change only through the show methods. A listener, when set, hears mode switches and
 * resets.
 */
package com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess.grafiiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.sogame.drawguess.result.PanelCallback;
import app.sogame.drawguess.result.model.GraffitiSnapshot;

/**
 * The draw-and-guess panel: in mode 0 the drawer draws strokes with a finger, in mode 1 it shows
 * the drawer's strokes as they come. {@code version} counts the drawer's changes.
 */
public class GraffitiPanelView extends View {
    /**
     * The finished strokes; snapshot copies this list and showCompleteStrokes replaces it.
     */
    public final List<GraffitiSnapshot.Stroke> strokes = new ArrayList<>();
    /**
     * The strokes still in progress, drawn above the finished ones.
     */
    public final List<GraffitiSnapshot.Stroke> current = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int mode;
    public int color = Color.BLACK;
    public float strokeWidth = 8f;
    /**
     * Raised on each local change (a stroke finished or a reset), but not when strokes are shown
     * from outside.
     */
    public volatile int version;
    public PanelCallback listener;
    /**
     * The stroke being touched, as x,y pairs in one list; it is null between gestures.
     */
    List<Float> points;

    public GraffitiPanelView(Context context) {
        super(context);
    }

    public GraffitiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (listener != null) {
            listener.onModeSwitched(mode);
        }
    }

    public void setListener(PanelCallback listener) {
        this.listener = listener;
    }

    /** Clears the drawing. */
    public void reset() {
        strokes.clear();
        current.clear();
        // A reset counts as a change like a new stroke.
        version++;
        invalidate();
        if (listener != null) {
            listener.onPanelReset();
        }
    }

    /**
     * Shows a full drawing in place of the old one and empties the in-progress list.
     */
    public void showCompleteStrokes(List<GraffitiSnapshot.Stroke> complete) {
        strokes.clear();
        strokes.addAll(complete);
        current.clear();
        invalidate();
    }

    public void showCurrentStrokes(List<GraffitiSnapshot.Stroke> drawing) {
        current.clear();
        current.addAll(drawing);
        invalidate();
    }

    /** The drawing as it is now, complete. */
    public GraffitiSnapshot snapshot() {
        GraffitiSnapshot snapshot = new GraffitiSnapshot();
        snapshot.complete = true;
        // The snapshot gets its own list of the same stroke objects, so later strokes do not
        // change it.
        snapshot.completeStrokes = new ArrayList<>(strokes);
        return snapshot;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches unconsumed in any mode but 0.
        if (mode != 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts a fresh point list; moves before a down are ignored while it is
            // null.
            points = new ArrayList<>();
        }
        if (points != null) {
            // The up event's point is added before the stroke is closed, so a tap gives four
            // values.
            points.add(event.getX());
            points.add(event.getY());
        }
        if (event.getAction() == MotionEvent.ACTION_UP && points != null) {
            GraffitiSnapshot.Stroke stroke = new GraffitiSnapshot.Stroke();
            stroke.color = color;
            stroke.width = strokeWidth;
            // Example: down (10,20), move (15,25), up (30,40) gives the points
            // [10,20,15,25,30,40].
            stroke.points = new float[points.size()];
            for (int i = 0; i < stroke.points.length; i++) {
                stroke.points[i] = points.get(i);
            }
            strokes.add(stroke);
            points = null;
            version++;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Finished strokes first, then the strokes in progress on top.
        draw(canvas, strokes);
        draw(canvas, current);
    }

    void draw(Canvas canvas, List<GraffitiSnapshot.Stroke> list) {
        paint.setStyle(Paint.Style.STROKE);
        for (GraffitiSnapshot.Stroke stroke : list) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            // Joins consecutive points. With [10,20,15,25,30,40] it draws (10,20)-(15,25) at i=0
            // and (15,25)-(30,40) at i=2; a stroke of two values draws nothing.
            for (int i = 0; i + 3 < stroke.points.length; i += 2) {
                canvas.drawLine(stroke.points[i], stroke.points[i + 1], stroke.points[i + 2], stroke.points[i + 3], paint);
            }
        }
    }
}
