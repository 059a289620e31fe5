/*
 * Defers opening the album for a game video. The activity, caption template and video context are
 * captured at construction and passed to the static SoGameManager.openAlbum when the task runs.
 */
package app.sogame.download2;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camerasdk.model.VideoContext;

/**
 * Opens the album for a game's video, with its caption.
 */
public class OpenAlbumTask implements Runnable {
    public final GifshowActivity activity;
    public final String mould;
    public final VideoContext context;

    public OpenAlbumTask(GifshowActivity activity, String mould, VideoContext context) {
        this.activity = activity;
        this.mould = mould;
        this.context = context;
    }

    @Override
    public void run() {
        SoGameManager.openAlbum(activity, mould, context);
    }
}
