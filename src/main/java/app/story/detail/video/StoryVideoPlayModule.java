package app.story.detail.video;

import com.kwai.framework.player.helper.KwaiPlayerBuilderHelper;
import com.kwai.video.player.kwai_player.KwaiPlayerVodBuilder;
import com.yxcorp.gifshow.entity.QPhoto;

import app.detail.playback.PlaybackSession;
import app.detail.playback.player.PlayerContext;
import app.runtime.AppConfig;
import base.media.PlayerWrapper;

/**
 * The player of a story moment's video: made for the photo, playing it once prepared while its moment
 * is in view; retry makes it again after a failure.
 */
public class StoryVideoPlayModule {
    public final QPhoto photo;
    public PlayerContext playerContext;
    public boolean playFailed;
    /** Whether its moment is the one in view: only that one plays. */
    public boolean active;

    public StoryVideoPlayModule(QPhoto photo) {
        this.photo = photo;
        create();
    }

    private void create() {
        KwaiPlayerVodBuilder builder = new KwaiPlayerVodBuilder(AppConfig.application);
        KwaiPlayerBuilderHelper.applyDefaultOptions(builder);
        builder.setCacheKey(photo.getPhotoId());
        PlayerWrapper player = new PlayerWrapper(builder.build());
        ((PlayerContext) player).session = new PlaybackSession(photo.getPhotoId());
        player.addOnErrorListener((mp, what, extra) -> {
            playFailed = true;
            return false;
        });
        player.addOnPreparedListener(mp -> {
            if (active) {
                mp.start();
            }
        });
        playerContext = player;
        playFailed = false;
        String url = photo.getVideoUrl();
        if (url == null || url.isEmpty()) {
            playFailed = true;
            return;
        }
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            playFailed = true;
        }
    }

    public void retry() {
        release();
        create();
    }

    /** Its moment came into view (it plays, once prepared) or went off it (it pauses). */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            ((PlayerWrapper) playerContext).start();
        } else {
            ((PlayerWrapper) playerContext).pause();
        }
    }

    public void release() {
        ((PlayerWrapper) playerContext).release();
    }
}
