package app.media.record;

import proto.feature.RecognitionFeature;

/**
 * What is logged of a capture: the features of the video package it used.
 */
public class CaptureInfo {
    public final LogParams logParams = new LogParams();

    public static class LogParams {
        public final VideoPackage videoPackage = new VideoPackage();
    }

    public static class VideoPackage {
        public final FeaturePackage featurePackage = new FeaturePackage();
    }

    public static class FeaturePackage {
        public RecognitionFeature recognitionFeature;
    }
}
