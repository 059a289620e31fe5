package app.musicsheet.playlist;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import player.state.PlayerStateListener;

/**
 * The play list a music sheet plays: its id and name, the photo playing now, and the pages told
 * when the sheet starts or stops playing.
 */
public class MusicPlayList {
    public String id;
    public String name;
    public QPhoto currentPhoto;
    public final List<PlayerStateListener> listeners = new ArrayList<>();

    /** Tells the listeners the sheet started (true) or stopped playing. */
    public void notifyPlayingChanged(boolean playing) {
        for (PlayerStateListener listener : new ArrayList<>(listeners)) {
            listener.onPlayingChanged(playing);
        }
    }
}
