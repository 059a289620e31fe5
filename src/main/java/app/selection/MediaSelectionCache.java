package app.selection;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The media picked in the album, for the pages that follow it.
 */
public class MediaSelectionCache {
    public final List<String> selectedItems = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public static final class Holder {
        public static final MediaSelectionCache INSTANCE = new MediaSelectionCache();

        private Holder() {
        }
    }
}
