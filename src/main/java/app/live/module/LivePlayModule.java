package app.live.module;

import com.yxcorp.gifshow.live.widget.LivePlayTextureView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.main.home.media.player.core.LivePlayer;
import app.main.home.nasa.live.module.LivePlayerCallback;
import app.main.home.player.vod.VodPlayer;
import app.media.player.PlayerCallbacks;

/**
 * A live stream's page in a slide pager: its stream's address, its player (made on the first
 * play, on the page's texture view) and the listeners of its page and player.
 */
public class LivePlayModule {
    public String source;
    public final Map<String, String> extras = new HashMap<>();
    public Object options;
    public LivePlayTextureView textureView;
    public int enterPromptSource;
    public VodPlayer player;
    public boolean playing;
    /** 0 playing; otherwise the reason it does not play (1 stopped by the page). */
    public int playState = 1;
    public LivePlayer.VideoSizeListener sizeListener;
    public LivePlayer.ErrorListener errorListener;
    public final List<LivePlayer.StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final Set<PlayerCallbacks.PlayStateListener> playStateListeners = new CopyOnWriteArraySet<>();
    public final Set<PlayerCallbacks.PageListener> pageListeners = new CopyOnWriteArraySet<>();
    public final Set<PlayerCallbacks.PlayerListener> playerListeners = new CopyOnWriteArraySet<>();

    public LivePlayModule(String source) {
        this.source = source;
    }

    /** Plays the stream, making its player first. */
    public void start() {
        if (player == null) {
            player = VodPlayer.create(source, textureView, "hot", extras, false, options, false);
            LivePlayer livePlayer = (LivePlayer) player;
            livePlayer.sizeListener = sizeListener;
            livePlayer.errorListener = errorListener;
            livePlayer.playerCallback = new LivePlayerCallback(this);
        }
        if (!player.isPrepared()) {
            player.prepare();
        }
        if (!player.isPlaying()) {
            player.start(false);
        }
        playing = true;
        playState = 0;
    }

    /** A state other than 0 pauses the stream. */
    public void setPlayState(int state) {
        playState = state;
        if (state != 0) {
            stopPlay(state);
        }
    }

    public void stopPlay(int reason) {
        playState = reason;
        playing = false;
        if (player != null) {
            player.pause();
        }
    }

    public void removeListener(PlayerCallbacks.PlayStateListener listener) {
        playStateListeners.remove(listener);
    }

    /** The page was selected (true) or left: its presenters are told. */
    public void onPageSelected(boolean selected) {
        for (PlayerCallbacks.PageListener listener : pageListeners) {
            if (selected) {
                listener.onPageSelect();
            } else {
                listener.onPageUnSelect();
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        playing = false;
    }
}
