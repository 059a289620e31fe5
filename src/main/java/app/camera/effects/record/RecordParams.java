package app.camera.effects.record;

/** The size a record page records at, and its extra settings. */
public class RecordParams {
    public int width;
    public int height;
    public int maxSide;
    public String extra;
}
