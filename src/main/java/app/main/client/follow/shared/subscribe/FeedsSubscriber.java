package app.main.client.follow.shared.subscribe;

import androidx.annotation.Nullable;

/**
 * Hears the follow feeds repository's changes for one presenter (an adapter), until detached.
 */
public class FeedsSubscriber {
    @Nullable
    public Object presenter;

    public void attach(Object presenter) {
        this.presenter = presenter;
    }

    public void detach(Object presenter) {
        if (this.presenter == presenter) {
            this.presenter = null;
        }
    }
}
