/*
 * Plays game sound requests by trying three routes in turn: a remote play service over IPC for
 * non-background sounds, then the recorder's worker thread when a recorder exists, and finally
 * local playback. Local background audio goes through one lazily created MediaPlayer, while short
 * effects go through a lazily created SoundPool whose sample ids are cached per path in soundIds.
 * A path not yet cached is only loaded by this method on that call, not played, so a later request
 * for the same path is what plays it. Volume events reapply the current player volume, and
 * release() tears down both players and clears the id cache so they are rebuilt on next use.
 */
package app.sogame.audio.player;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import app.infra.foundation.concurrent.handler.base.HandlerWorker;
import app.runtime.AppConfig;
import app.core.main.game.sogame.DownloadFileUtils;
import app.main.core.gamecenter.sogame.media.PlayBackgroundTask;
import app.main.core.gamecenter.sogame.media.PlaySoundTask;
import app.main.core.gamecenter.sogame.media.Recorder;
import app.main.core.gamecenter.sogame.media.RecorderTaskHost;
import app.main.core.gamecenter.sogame.media.RecordingManagerHolder;
import app.main.core.gamecenter.sogame.media.RecordingService;
import app.sogame.event.binder.PlayStationIpc;
import app.main.core.gamecenter.sogame.playstation.model.SoundRequest;
import app.main.core.gamecenter.sogame.setting.event.VolumeEvent;
import app.core.utility.Logger;

import com.kwai.plugin.dva.split.SplitAssetHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

public abstract class SoundEffectPlayer {

    public SoundPool soundPool;
    public MediaPlayer mediaPlayer;
    /**
     * Guards creation and teardown of soundPool, so the double-checked getter and release() never
     * build and free the pool at the same time.
     */
    public final Object streamLock = new Object();
    /**
     * Guards creation and teardown of mediaPlayer in the same way streamLock guards the pool.
     */
    public final Object playerLock = new Object();
    /**
     * Maps a sound path to the SoundPool sample id returned by load; every access synchronizes on
     * the map itself.
     */
    public final HashMap<String, Integer> soundIds = new HashMap<>();
    /**
     * Loop flag per sample id, recorded at load time from the request that first loaded that path.
     */
    public final HashMap<Integer, Boolean> loopFlags = new HashMap<>();
    /**
     * Stream id returned by the most recent SoundPool.play, or -1 until a sound has been played;
     * volatile so other threads read the latest value.
     */
    public volatile int lastStreamId = -1;
    public HandlerWorker loader;
    /** The worker the effect tasks run on: the loader's. */
    public HandlerWorker mWorker;
    /**
     * Path of the last local background track requested; release() sets it back to null.
     */
    public volatile String backgroundPath;
    /**
     * Set on the first local playback so DownloadFileUtils.initLocalPlayback runs once per
     * instance.
     */
    public boolean initialized = false;

    /**
     * Registering with the default EventBus is what lets onEvent receive VolumeEvent posts; loader
     * and mWorker end up as the same LoaderTask.
     */
    public SoundEffectPlayer(String base) {
        EventBus.getDefault().register(this);
        loader = new LoaderTask(this, base);
        mWorker = loader;
    }

    @Subscribe
    public void onEvent(VolumeEvent event) {
        if (event == null) {
            return;
        }
        // Applying the volume goes through the getter, so a volume event creates the MediaPlayer
        // if none exists yet.
        getMediaPlayer().setVolume(DownloadFileUtils.getPlayerVolume(), DownloadFileUtils.getPlayerVolume());
    }

    /**
     * Double-checked lazy creation: the first call builds a player on the music stream at the
     * current player volume, and after release() the next call builds a fresh one.
     */
    public MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            synchronized (playerLock) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setVolume(DownloadFileUtils.getPlayerVolume(), DownloadFileUtils.getPlayerVolume());
                }
            }
        }
        return mediaPlayer;
    }

    public void putSoundId(String mp3File, int soundId) {
        synchronized (soundIds) {
            soundIds.put(mp3File, soundId);
        }
    }

    public final int getSoundId(String mp3File) {
        synchronized (soundIds) {
            return soundIds.get(mp3File);
        }
    }

    public SoundPool getSoundPool() {
        if (soundPool == null) {
            synchronized (streamLock) {
                if (soundPool == null) {
                    // Allows at most 4 streams at once on the music stream; the last argument is
                    // the sample-rate quality, 0 here.
                    soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
                    soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
                }
            }
        }
        return soundPool;
    }

    public boolean containsSound(String mp3file) {
        synchronized (soundIds) {
            return soundIds.containsKey(mp3file);
        }
    }

    public void setLoopFlag(int streamId, boolean flag) {
        synchronized (loopFlags) {
            loopFlags.put(streamId, flag);
        }
    }

    public boolean isLooping(int streamId) {
        synchronized (loopFlags) {
            return loopFlags.get(streamId);
        }
    }

    /**
     * Restarts the shared background player; start() in a state that does not allow it throws, and
     * the exception is swallowed.
     */
    public void resume() {
        try {
            getMediaPlayer().start();
        } catch (Exception e) {
            //忽略播放异常
        }
    }

    /**
     * Each player is freed under its own lock and nulled, so the getters recreate it on next use;
     * clearing soundIds matters because ids from the freed pool are meaningless to a new one.
     */
    public void release() {
        synchronized (streamLock) {
            if (soundPool != null) {
                soundPool.release();
            }
            soundPool = null;
        }
        synchronized (playerLock) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    // stop is not allowed in the idle or error state
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        synchronized (soundIds) {
            soundIds.clear();
        }
        backgroundPath = null;
    }

    public void playSound(SoundRequest request) {
        boolean isPlayed;
        if (request != null
                && !request.isBackground) {
            //优先交给远程播放服务播放
            PlayStationIpc client = PlayStationIpc.instance;
            String soundpath = request.soundpath;
            float volume = DownloadFileUtils.getRemoteVolume();
            int gameScene = request.gameScene;
            Logger.d("PlayStationClient", "playMp3File path=" + soundpath);
            // When the remote service is not connected, or the call throws, the request falls
            // through to the recorder route.
            if (client.isConnected()) {
                try {
                    isPlayed = client.remote.playWithVolume(soundpath, volume, gameScene);
                } catch (RemoteException e) {
                    Logger.log(Logger.Level.ERROR, "PlayStationClient", "error when playMp3File", e);
                    isPlayed = false;
                }
            } else {
                isPlayed = false;
            }
        } else {
            isPlayed = false;
        }
        if (isPlayed) {
            return;
        }

        //交给录制模块播放
        RecordingService service = RecordingManagerHolder.instance;
        Recorder recorder = service.recorder;
        boolean isInjected;
        // Once a recorder exists the request counts as handled, whether or not its worker's
        // handler was present to post the task.
        if (request != null && recorder != null) {
            // Background and effect requests use different task types but the same worker handler
            // of the recorder host.
            RecorderTaskHost host = (RecorderTaskHost) recorder;
            if (request.isBackground) {
                HandlerWorker worker = host.worker;
                PlayBackgroundTask task = new PlayBackgroundTask(host, request.soundpath, request.isLoop);
                Handler handler = worker.handler;
                if (handler != null) {
                    handler.post(task);
                }
            } else {
                HandlerWorker worker = host.worker;
                PlaySoundTask task = new PlaySoundTask(host, request.soundpath);
                Handler handler = worker.handler;
                if (handler != null) {
                    handler.post(task);
                }
            }
            isInjected = true;
        } else {
            isInjected = false;
        }
        if (isInjected) {
            return;
        }

        //本地播放
        if (request != null
                && !TextUtils.isEmpty(request.soundpath)) {
            // Only the first request that reaches local playback triggers initLocalPlayback.
            if (!initialized) {
                initialized = true;

                //首次本地播放前初始化
                DownloadFileUtils.initLocalPlayback();
            }

            if (request.isBackground) {
                //播放背景音频
                backgroundPath = request.soundpath;
                // reset() returns the player to the idle state, which setDataSource requires even
                // if a track is already playing.
                getMediaPlayer().reset();
                try {
                    // An "assets/" prefix marks a packaged asset: for example "assets/bgm/a.mp3"
                    // is opened from the asset manager as "bgm/a.mp3".
                    if (backgroundPath.startsWith("assets/")) {
                        AssetFileDescriptor afd = SplitAssetHelper.openFd(AppConfig.getApplication().getResources().getAssets(),
                                backgroundPath.replace("assets/", ""));
                        try {
                            //加载指定音乐
                            getMediaPlayer().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        } finally {
                            afd.close();
                        }
                    } else {
                        //加载指定音乐
                        getMediaPlayer().setDataSource(backgroundPath);
                    }
                    //设置循环
                    getMediaPlayer().setLooping(request.isLoop);
                    //开始加载
                    getMediaPlayer().prepare();
                    //跳到指定位置
                    getMediaPlayer().seekTo(request.startTime);
                    //开始播放
                    getMediaPlayer().start();
                } catch (Exception e) {
                    //忽略播放异常
                }
                // A background request ends here and never touches the SoundPool, even when
                // preparing or starting failed.
                return;
            }

            if (containsSound(request.soundpath)) {
                //播放可用的音频文件
                int id = getSoundId(request.soundpath);
                boolean isLoop = request.isLoop;
                try {
                    // A loop count of -1 repeats the stream until stopped and 0 plays it once;
                    // priority is 0 and the rate 1.0 is normal speed.
                    lastStreamId = getSoundPool().play(id, DownloadFileUtils.getPlayerVolume(), DownloadFileUtils.getPlayerVolume(), 0, isLoop ? -1 : 0, 1.0f);
                } catch (Exception e) {
                    //忽略播放异常
                }
            } else {
                //加载音频文件
                try {
                    int id;
                    if (request.soundpath.startsWith("assets/")) {
                        AssetFileDescriptor afd = SplitAssetHelper.openFd(AppConfig.getApplication().getResources().getAssets(),
                                request.soundpath.replace("assets/", ""));
                        try {
                            // load returns a sample id right away; the sample is not playable
                            // until loading completes, which the pool reports to its
                            // SoundLoadListener.
                            id = getSoundPool().load(afd, 1);
                        } finally {
                            afd.close();
                        }
                    } else {
                        id = getSoundPool().load(request.soundpath, 1);
                    }
                    // Caching the id means the next request for this path takes the containsSound
                    // branch and plays it instead of loading again.
                    setLoopFlag(id, request.isLoop);
                    putSoundId(request.soundpath, id);
                } catch (Exception e) {
                    //忽略加载异常
                }
            }
        }
    }
}
