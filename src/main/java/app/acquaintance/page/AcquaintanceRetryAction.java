package app.acquaintance.page;

/**
 * The acquaintance page's retry: loads its photos again.
 */
public class AcquaintanceRetryAction implements Runnable {
    public final AcquaintanceFragment fragment;

    public AcquaintanceRetryAction(AcquaintanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }
}
