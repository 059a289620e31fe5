/*
 * Wraps a player SDK media player bound to one source and one texture view. The constructor builds
 * the player, sets looping and the data source, and hooks the view's surface listener. prepare and
 * then start play the source, and release undoes the hook and frees the player and surface.
 * onSurfaceAvailable and onPrepared are empty hooks that LivePlayer overrides to report events.
 */
package app.main.home.player.vod;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.kwai.video.player.IKwaiMediaPlayer;
import com.kwai.video.player.kwai_player.KwaiPlayerLiveBuilder;
import com.yxcorp.gifshow.live.widget.LivePlayTextureView;

import java.util.Map;

import app.main.home.media.player.core.LivePlayer;

/**
 * A page's player over the player SDK: it plays its source on the page's texture view.
 */
public class VodPlayer {
    public final IKwaiMediaPlayer mediaPlayer;
    public final String source;
    public final LivePlayTextureView textureView;
    public final String biz;
    public int type;
    public boolean prepared;
    public boolean preparing;
    public Surface surface;

    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            attachSurface(texture);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // The player drops its surface before the Surface is released. Returning true lets the
            // texture view release the SurfaceTexture itself.
            mediaPlayer.setSurface(null);
            if (surface != null) {
                surface.release();
            }
            surface = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    public VodPlayer(String source, LivePlayTextureView textureView, String biz, Map<String, String> headers,
            boolean looping) {
        this.source = source;
        this.textureView = textureView;
        this.biz = biz;
        mediaPlayer = new KwaiPlayerLiveBuilder(textureView.getContext().getApplicationContext()).build();
        mediaPlayer.setLooping(looping);
        try {
            mediaPlayer.setDataSource(source, headers);
        } catch (java.io.IOException e) {
            // A source the SDK cannot open fails construction with an IllegalArgumentException
            // that carries the IOException.
            throw new IllegalArgumentException("cannot play " + source, e);
        }
        textureView.surfaceTextureListeners.add(surfaceListener);
        // A texture that already exists is attached now rather than waiting for the listener's
        // next available call.
        if (textureView.isAvailable()) {
            attachSurface(textureView.getSurfaceTexture());
        }
    }

    /**
     * The player of a page's stream on its texture view (a live stream's player: the live pages
     * read its listeners).
     */
    public static VodPlayer create(String source, LivePlayTextureView textureView, String biz,
            Map<String, String> headers, boolean looping, Object options, boolean preload) {
        // The result is always a LivePlayer, so live pages can cast it to reach its listener
        // fields.
        return new LivePlayer(source, textureView, biz, headers, looping);
    }

    public void attachSurface(SurfaceTexture texture) {
        // Each call wraps the texture in a new Surface, hands it to the player, then fires the
        // hook.
        surface = new Surface(texture);
        mediaPlayer.setSurface(surface);
        onSurfaceAvailable();
    }

    /** The player got its surface. */
    public void onSurfaceAvailable() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPrepared() {
        // True from the call to prepare until release, whether or not the SDK has finished
        // preparing.
        return prepared || preparing;
    }

    public void prepare() {
        preparing = true;
        // The listener is set before prepareAsync, so the prepared signal is not missed. It moves
        // the flags from preparing to prepared and then calls the hook.
        mediaPlayer.setOnPreparedListener(player -> {
            preparing = false;
            prepared = true;
            onPrepared();
        });
        mediaPlayer.prepareAsync();
    }

    /** The player is prepared. */
    public void onPrepared() {
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /** Starts (or goes on); with fromStart the source plays again from its beginning. */
    public void start(boolean fromStart) {
        if (fromStart) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
    }

    public void pause() {
        // Asks the SDK to pause only while it is playing, so pausing a stopped or unprepared
        // player makes no call.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void release() {
        // The listener is removed first, so later texture callbacks no longer reach this player.
        // The flags are cleared last, so isPrepared reads false afterwards.
        textureView.surfaceTextureListeners.remove(surfaceListener);
        mediaPlayer.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        prepared = false;
        preparing = false;
    }
}
