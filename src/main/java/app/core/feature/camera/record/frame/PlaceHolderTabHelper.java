package app.core.feature.camera.record.frame;

import android.view.View;
import android.view.ViewStub;

/**
 * The placeholder that stands in the record mode tabs' place while a frame mode hides them.
 */
public class PlaceHolderTabHelper {
    public ViewStub placeHolderTabStub;
    public View placeHolderTab;

    /** Shows the placeholder (inflated from its stub the first time). */
    public void showPlaceHolderTab() {
        if (placeHolderTab == null && placeHolderTabStub != null) {
            placeHolderTab = placeHolderTabStub.inflate();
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
