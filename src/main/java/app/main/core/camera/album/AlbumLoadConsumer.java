package app.main.core.camera.album;

import com.yxcorp.gifshow.models.QMedia;

import java.util.List;

import io.reactivex.functions.Consumer;

/** A new video came to the album: the bubble tells of it, once. */
public class AlbumLoadConsumer implements Consumer<List<QMedia>> {
    public final NewVideoBubbleImpl bubble;

    public AlbumLoadConsumer(NewVideoBubbleImpl bubble) {
        this.bubble = bubble;
    }

    @Override
    public void accept(List<QMedia> videos) {
        if (videos.isEmpty()) {
            return;
        }
        AlbumLoadMapper.preferences().edit().putString(AlbumLoadMapper.KEY_LAST, videos.get(0).path).apply();
        bubble.show(videos.get(0));
    }
}
