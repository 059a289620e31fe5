package j.c.c.a.h;

import java.util.ArrayList;
import java.util.List;

/**
 * A template area whose picture had to be replaced: the area (refId), the picture put in it, and
 * the key frames of the template it changed.
 */
public class TemplateTaskError {

    /** A key frame of the template, by its index. */
    public static class KeyFrame {
        public int index;
    }

    public String refId;
    public String replaceImagePath;
    public final List<KeyFrame> keyFrames = new ArrayList<>();
}
