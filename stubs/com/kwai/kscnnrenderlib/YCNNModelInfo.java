package com.kwai.kscnnrenderlib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the face model engine's data types (a native SDK, not served here).
 */
public final class YCNNModelInfo {
    private YCNNModelInfo() {
    }

    public static class YCNNModelConfig {
        public int model_type;
    }

    public static class KSLandmarksParam {
        public int detectMode;
        public int useRobust3D;
    }

    public static class YCNNModelIn {
        public int colorType;
        public int width;
        public int height;
        public byte[] data_0;
        public boolean single_image;
    }

    public static class KSPoint {
        public float xPos;
        public float yPos;
    }

    public static class KSFaceInfo {
        public float yaw;
        public float pitch;
        public float roll;
        public float top;
        public float left;
        public float width;
        public float height;
        public List<KSPoint> pos = new ArrayList<>();
    }

    public static class KSFaceDetectOut {
        public List<KSFaceInfo> faces = new ArrayList<>();
    }
}
