package app.core.feature.camera.record.frame;

import android.view.View;
import android.view.ViewStub;

/**
 * The placeholder that stands in the record mode tabs' place while a frame mode hides them.
 */
public class PlaceHolderTabHelper {
    public ViewStub placeHolderTabStub;
    public View placeHolderTab;
    /** The view the stub inflated: a stub inflates once (it leaves its parent), so later shows take it. */
    private View inflatedTab;

    /** Shows the placeholder (inflated from its stub the first time). */
    public void showPlaceHolderTab() {
        if (placeHolderTab == null && placeHolderTabStub != null) {
            placeHolderTab = placeHolderTabStub.getParent() != null
                    ? (inflatedTab = placeHolderTabStub.inflate()) : inflatedTab;
        }
        if (placeHolderTab != null) {
            placeHolderTab.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the placeholder and forgets it. */
    public void resetPlaceHolderTab() {
        if (placeHolderTab != null) {
            placeHolderTab.setVisibility(View.GONE);
        }
        placeHolderTab = null;
    }
}
