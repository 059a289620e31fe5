package live.notification;

import android.view.View;

/** A pendant shown in the room's pendant area: the pendant it shows and its view. */
public interface PendantItem {
    String getPendantId();

    View getView();
}
