package common.media;

import java.util.List;

/**
 * Told when the album's media have been read.
 */
public interface MediaLoadListener {
    void onMediaLoaded(List<String> paths);
}
