package feature.album;

import java.util.ArrayList;
import java.util.List;

import common.media.MediaLoadListener;

/**
 * Reads the album's media before the album opens, so it shows them at once; released when the
 * album goes.
 */
public class PreloadTask implements MediaLoadListener {
    public final List<String> paths = new ArrayList<>();
    public boolean released;

    @Override
    public void onMediaLoaded(List<String> loaded) {
        paths.clear();
        paths.addAll(loaded);
    }
}
