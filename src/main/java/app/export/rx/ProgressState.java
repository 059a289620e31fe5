package app.export.rx;

/**
 * The progress of an export, as its steps report it.
 */
public interface ProgressState {
}
