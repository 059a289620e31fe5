package j.c.c.a.h;

/**
 * How far a KuaiShan template's making has come: the item (by position) that was made, out of how
 * many.
 */
public class TemplateTaskState {
    public int finishedCount;
    public int totalCount;
    /** The key frame reached (its place in the video, s) and its areas whose picture can be replaced. */
    public double seekPosition;
    public final java.util.List<Area> areas = new java.util.ArrayList<>();

    public double getSeekPosition() {
        return seekPosition;
    }

    /** An area of the frame (in parts of its width and height) and the id of its picture. */
    public static class Area {
        public String refId;
        public float left;
        public float top;
        public float right;
        public float bottom;
    }
}
