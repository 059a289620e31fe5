package app.acquaintance.page;

/**
 * The acquaintance page's tips: what its failed tip's retry does.
 */
public class AcquaintanceTipsConfig {
    public final Runnable retryAction;

    public AcquaintanceTipsConfig(Runnable retryAction) {
        this.retryAction = retryAction;
    }
}
