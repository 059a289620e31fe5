package app.progress;

/**
 * A step's progress that feeds a larger progress.
 */
public interface PercentSource {
}
