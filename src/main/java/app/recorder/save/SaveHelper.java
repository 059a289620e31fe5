package app.recorder.save;

/**
 * How a recording is saved.
 */
public class SaveHelper {
    /** The filters' part of a save. */
    public static class FilterSaveParams {
    }
}
