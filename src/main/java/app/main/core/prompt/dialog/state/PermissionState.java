package app.main.core.prompt.dialog.state;

/**
 * Whether the home's permission prompt has been shown (once per run) and is showing now.
 */
public class PermissionState {
    private boolean shown;
    private boolean showing;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
