package corona.detail.player.module;

import com.kwai.video.player.kwai_player.KwaiPlayerVodBuilder;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.CDNUrl;

import app.feed.util.FeedInfo;
import app.runtime.AppConfig;
import base.media.PlayerWrapper;
import com.kwai.framework.player.helper.KwaiPlayerBuilderHelper;

/**
 * The corona detail page's player: made for the photo's video at the chosen clarity position
 * (0: the first url), released and made again when the clarity changes.
 */
public class PlayerModule {
    public final QPhoto photo;
    public PlayerWrapper player;
    /** Which of the photo's video urls plays (the clarity list's position). */
    public int position;

    public PlayerModule(QPhoto photo) {
        this.photo = photo;
        createPlayer();
    }

    public void createPlayer() {
        KwaiPlayerVodBuilder builder = new KwaiPlayerVodBuilder(AppConfig.application);
        KwaiPlayerBuilderHelper.applyDefaultOptions(builder);
        builder.setCacheKey(photo.getPhotoId());
        player = new PlayerWrapper(builder.build());
        player.setLooping(true);
        CDNUrl[] urls = FeedInfo.getPlayUrls(photo.mEntity);
        String url = urls != null && position < urls.length ? urls[position].mUrl : photo.getVideoUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            // a video that can't be read stays unprepared
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }
}
