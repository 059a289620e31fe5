package app.gallery.preview;

import java.util.ArrayList;
import java.util.List;

import app.page.tab.BaseFragment;

/**
 * The album's preview of one medium, and who hears it open and close.
 */
public class AlbumPreviewFragment extends BaseFragment {
    public interface PreviewListener {
        void onPreview(String path, boolean shown);
    }

    public final List<PreviewListener> listeners = new ArrayList<>();

    public void addListener(PreviewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PreviewListener listener) {
        listeners.remove(listener);
    }
}
