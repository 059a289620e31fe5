package app.live.core.show.voiceparty.theater.player;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse;
import com.kwai.framework.player.helper.KwaiPlayerBuilderHelper;
import com.kwai.video.player.kwai_player.KwaiPlayerVodBuilder;
import com.yxcorp.gifshow.live.widget.LivePlayTextureView;
import com.yxcorp.gifshow.model.CDNUrl;

import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.live.core.party.voice.theater.model.TheaterTube;
import app.network.ResponseMapper;
import app.runtime.AppConfig;
import base.media.PlayerWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import live.base.api.LiveApi;

import java.io.IOException;

/**
 * What the theater plays: an episode of a series, or the play list's item by its order id. The
 * server plays the choice on the room's play list, and its episode plays in the room, over the
 * stream's picture.
 */
public class TheaterPlayerPresenter$PlayController implements TextureView.SurfaceTextureListener {
    public final String liveStreamId;
    /** The room's view: the episode's view stands in it over the stream's picture. */
    public final ViewGroup roomView;
    public TheaterTube currentTube;
    public TheaterPhotoWithEpisode currentEpisode;
    public String currentOrderId;
    /** The episode playing; null while none plays. */
    public PlayerWrapper player;
    public LivePlayTextureView episodeView;
    public Surface surface;
    /** The play asked of the server, until its answer; a new one or the room's end drops it. */
    public final SerialDisposable playRequest = new SerialDisposable();

    public TheaterPlayerPresenter$PlayController(String liveStreamId, ViewGroup roomView) {
        this.liveStreamId = liveStreamId;
        this.roomView = roomView;
    }

    public void play(TheaterTube tube, TheaterPhotoWithEpisode episode) {
        currentTube = tube;
        currentEpisode = episode;
        currentOrderId = null;
        request(null, tube.mTubeId, episode.mVoicePartyTheaterEpisodeInfo.mEpisodeName);
    }

    public void playByOrderId(String orderId) {
        currentOrderId = orderId;
        request(orderId, null, null);
    }

    private void request(String orderId, String tubeId, String episodeName) {
        playRequest.set(ResponseMapper.unwrap(LiveApi.get().voicePartyTheaterPlay(liveStreamId, orderId, tubeId, episodeName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::start, error -> Log.w("TheaterPlayer", "the theater's play failed", error)));
    }

    /** Plays the play list's item that the server now plays. */
    public void start(VoicePartyTheaterPlayListResponse.PlayListItem item) {
        currentOrderId = item.mOrderId;
        currentEpisode = item.mVoicePartyTheaterPhotoWithEpisode;
        release();
        CDNUrl[] urls = currentEpisode.mVoicePartyTheaterEpisodePhoto == null
                ? null : currentEpisode.mVoicePartyTheaterEpisodePhoto.mEpisodePlayUrls;
        if (urls == null || urls.length == 0) {
            return;
        }
        if (episodeView == null) {
            episodeView = new LivePlayTextureView(roomView.getContext());
            episodeView.surfaceTextureListeners.add(this);
            roomView.addView(episodeView, 1);
        }
        KwaiPlayerVodBuilder builder = new KwaiPlayerVodBuilder(AppConfig.application);
        KwaiPlayerBuilderHelper.applyDefaultOptions(builder);
        PlayerWrapper episodePlayer = new PlayerWrapper(builder.build());
        episodePlayer.addOnPreparedListener(mp -> episodePlayer.start());
        episodePlayer.setSurface(surface);
        player = episodePlayer;
        try {
            episodePlayer.setDataSource(urls[0].mUrl);
            episodePlayer.prepareAsync();
        } catch (IOException e) {
            Log.w("TheaterPlayer", "the episode can't be played", e);
        }
    }

    /** Stops the episode playing and drops the play asked for, as another plays or the room goes. */
    public void release() {
        playRequest.set(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
