package mvp.core.sync;

import io.reactivex.Observable;

/**
 * A model whose copies on other pages take its changes while the page whose lifecycle is given
 * lives.
 */
public interface Syncable {
    void startSyncWithFragment(Observable<?> lifecycle);
}
