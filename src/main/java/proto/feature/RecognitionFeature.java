package proto.feature;

/**
 * Log message: whether object recognition was on for a capture.
 */
public class RecognitionFeature {
    public boolean enabled;
}
