package app.core.gifshow.edit.post.bubble;

import java.io.Serializable;
import java.util.List;

/** A text or sticker bubble of a posted work: its name, text and font, and its box as fractions of the frame. */
public class BubbleInfo implements Serializable {
    /** A corner of the box, as fractions of the frame's width and height. */
    public static class Point implements Serializable {
        public final float mX;
        public final float mY;

        public Point(float x, float y) {
            mX = x;
            mY = y;
        }
    }

    public String mBubbleName;
    public String mText;
    public String mFontName;
    public boolean mInSafeArea;
    public List<Object> mFrames;
    public Point mTopLeft;
    public Point mTopRight;
    public Point mBottomLeft;
    public Point mBottomRight;
}
