package core.view;

/**
 * Told when a view has changed visibility; does nothing.
 */
public class EmptyCallback implements Runnable {
    @Override
    public void run() {
    }
}
