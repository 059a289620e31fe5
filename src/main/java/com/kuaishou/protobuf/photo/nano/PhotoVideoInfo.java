package com.kuaishou.protobuf.photo.nano;

/** A posted work's media as its shoot recorded it: the video's info and, for pictures, the atlas sizes. */
public class PhotoVideoInfo {
    public VideoInfo videoInfo;

    public static class VideoInfo {
        public Atlas atlas;
    }

    public static class Atlas {
        public Size[] sizes = new Size[0];

        public static class Size {
            public int width;
            public int height;
        }
    }
}
