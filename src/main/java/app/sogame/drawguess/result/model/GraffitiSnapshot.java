package app.sogame.drawguess.result.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing as the drawer's panel sends it: its sequence number, and either all its finished
 * strokes ({@code complete}) or the stroke being drawn.
 */
public class GraffitiSnapshot {
    public int seq;
    public boolean complete;
    public List<Stroke> completeStrokes = new ArrayList<>();
    public List<Stroke> currentStrokes = new ArrayList<>();

    /** One stroke: its colour, width and points (x, y, x, y, ...). */
    public static class Stroke {
        public int color;
        public float width;
        public float[] points;
    }
}
