/*
 * Keeps preview playback state without rendering anything. PreviewPlayer is a plain record of
 * project, position and playing flag, and play, pause, seek and resume only change those fields
 * and notify the play-state listeners. initialize makes a fresh player and clears the released
 * flag. release drops the player and the session, so player-dependent calls do nothing until
 * setVideoProject or initialize creates a new one. Frame requests return a copy of the cover
 * view's drawing cache. Sharing is only a flag that sharePlayer and restorePlayer toggle.
 */
package com.yxcorp.gifshow.widget.adv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwai.video.editorsdk2.VideoEditorSession;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * The editor's preview of a video project: it shows the project's cover, plays and pauses the
 * project through the editor session it was given, and can lend its player to another page.
 */
public class VideoSDKPlayerView extends FrameLayout {
    /** The editor's player of the project. */
    public static class PreviewPlayer {
        public EditorSdk2.VideoEditorProject mProject;
        /**
         * Kept at or above 0 by seekToPlaybackPosition, and reset to 0 when a project is set
         * without keepPosition.
         */
        public double position;
        /**
         * Written by setVideoProject, pause and onResume; isPlaying reads it.
         */
        public boolean playing;
    }

    /**
     * Fills the whole view; it is added in the constructor and is never removed.
     */
    private final ImageView coverView;
    private VideoEditorSession session;
    private PreviewPlayer player;
    private Object kwaiMvParam;
    private Object externalFilterListener;
    private boolean loop;
    private boolean sharing;
    /**
     * Set by release and cleared only by initialize; a player recreated by setVideoProject leaves
     * it true.
     */
    private boolean released;
    private int page;
    private String taskId;

    public VideoSDKPlayerView(Context context) {
        this(context, null);
    }

    public VideoSDKPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(VideoEditorSession session, Object playerConfig) {
        initialize(session, playerConfig, null);
    }

    public void initialize(VideoEditorSession session, Object playerConfig, Object previewSizeLimitation) {
        this.session = session;
        // Replaces any existing player, so an earlier project and position are dropped.
        this.player = new PreviewPlayer();
        released = false;
    }

    public PreviewPlayer getPlayer() {
        return player;
    }

    public void setVideoProject(EditorSdk2.VideoEditorProject project) {
        setVideoProject(project, true, false);
    }

    public void setVideoProject(EditorSdk2.VideoEditorProject project, boolean play) {
        setVideoProject(project, play, false);
    }

    public void setVideoProject(EditorSdk2.VideoEditorProject project, boolean play, boolean keepPosition) {
        // Creates a player on demand, so a project can be set before initialize or after release.
        if (player == null) {
            player = new PreviewPlayer();
        }
        player.mProject = project;
        // Example: with keepPosition false, a player at 12.5 goes back to 0; with true it stays at
        // 12.5.
        if (!keepPosition) {
            player.position = 0;
        }
        // Sets the flag without notifying listeners, unlike pause and onResume.
        player.playing = play;
    }

    public void setKwaiMvParam(Object param) {
        kwaiMvParam = param;
    }

    public void setExternalFilterListener(Object listener) {
        externalFilterListener = listener;
    }

    /** Told when the preview starts or stops playing. */
    public interface PreviewEventListener {
        void onPlayStateChanged(boolean playing);
    }

    /**
     * Listeners are keyed by name, so setting a name again replaces its entry; values are untyped,
     * and only those implementing PreviewEventListener get notified.
     */
    private final java.util.Map<String, Object> previewEventListeners = new java.util.HashMap<>();

    public void setPreviewEventListener(String name, Object listener) {
        // A null listener unregisters the name.
        if (listener == null) {
            previewEventListeners.remove(name);
        } else {
            previewEventListeners.put(name, listener);
        }
    }

    private void notifyPlayState(boolean playing) {
        // Walks a copy of the values, so a listener may add or remove entries while being
        // notified.
        for (Object listener : new java.util.ArrayList<>(previewEventListeners.values())) {
            if (listener instanceof PreviewEventListener) {
                ((PreviewEventListener) listener).onPlayStateChanged(playing);
            }
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setCoverPath(String path) {
        // A null path, or a file that BitmapFactory cannot decode, leaves the cover with no image.
        coverView.setImageBitmap(path != null ? BitmapFactory.decodeFile(path) : null);
    }

    public void setCoverVisibility(int visibility) {
        coverView.setVisibility(visibility);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public boolean isPlaying() {
        return player != null && player.playing;
    }

    public void pause() {
        if (player != null) {
            player.playing = false;
            // Notifies even when the player was already paused.
            notifyPlayState(false);
        }
    }

    public void stop() {
        pause();
        // Stop is a pause followed by a rewind to position 0.
        seekToPlaybackStart();
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        // Resumes only when a project is set; neither the released flag nor the sharing flag is
        // checked.
        if (player != null && player.mProject != null) {
            player.playing = true;
            notifyPlayState(true);
        }
    }

    public void seekToPlaybackStart() {
        seekToPlaybackPosition(0);
    }

    public void seekToPlaybackPosition(double position) {
        if (player != null) {
            // Example: seeking to -3 stores 0; there is no upper bound, since duration is not
            // known here.
            player.position = Math.max(0, position);
        }
    }

    public double getDisplayDuration() {
        return 0;
    }

    /** The next frame as a picture; the cover stands for it, as nothing is rendered. */
    public Bitmap dumpNextFrame() {
        return coverBitmap();
    }

    public Bitmap getFrameAtTimeWithAllEffects(double time, boolean exact, double tolerance, Bitmap reuse) {
        Bitmap cover = coverBitmap();
        // Falls back to the caller's reuse bitmap when the cover gives no cache; time, exact and
        // tolerance do not change the result.
        return cover != null ? cover : reuse;
    }

    private Bitmap coverBitmap() {
        // Enables the cover's drawing cache and copies it, so the returned bitmap stays valid when
        // the cache is rebuilt; it is null when no cache can be built, for example at zero size.
        coverView.setDrawingCacheEnabled(true);
        Bitmap cache = coverView.getDrawingCache();
        return cache == null ? null : Bitmap.createBitmap(cache);
    }

    /** Lends the player to another page; restorePlayer takes it back. */
    public void sharePlayer() {
        sharePlayer(true);
    }

    public void sharePlayer(boolean keepPlaying) {
        sharing = true;
        // With the default keepPlaying of true, the playing state is left as it is; false pauses
        // and notifies.
        if (!keepPlaying) {
            pause();
        }
    }

    public boolean isSharingPlayer() {
        return sharing;
    }

    public void restorePlayer() {
        // Only clears the flag; playback is not resumed here.
        sharing = false;
    }

    public void releaseThumbnailGenerator() {
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        // Brings the cover back since nothing plays; preview listeners are kept and are not
        // notified.
        released = true;
        player = null;
        session = null;
        coverView.setVisibility(View.VISIBLE);
    }
}
