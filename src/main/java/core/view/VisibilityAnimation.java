package core.view;

/**
 * How a view of the record page changes visibility: a fade of the given length.
 */
public class VisibilityAnimation {
    public long duration = 200L;
}
