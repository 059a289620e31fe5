package app.featured.reco;

/**
 * Switches the home's recommendation refresh off while another bottom tab is shown.
 */
public class RecoController {
    public Delegate delegate;

    /** The recommendation refresh being switched. */
    public interface Delegate {
        void setInactive(boolean inactive);
    }
}
