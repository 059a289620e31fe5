package kwai.ktv.frame;

import java.util.ArrayList;
import java.util.List;

import com.kuaishou.android.model.music.Music;

import app.base.main.camera.ktv.record.audio.earreturn.EarReturn;
import app.core.main.camera.ktv.KtvMode;
import app.core.main.camera.ktv.record.event.KtvModeEvent;
import app.ktv.score.KtvHeadsetPresenter;
import app.model.Lyrics;

/**
 * One KTV recording: the song, its lyrics and the part of it that is sung, the mode (song or
 * MV), where recording stands and where the song plays. The KTV page's presenters are bound with
 * it; those that follow the song's progress add themselves to modeListeners.
 */
public class KtvRecordContext {

    /** Where recording stands, in the order a recording goes through. */
    public enum RecordState {
        UNSTART,
        COUNTDOWN,
        RECORDING,
        PAUSE,
        FINISH
    }

    /** How far the song's player has come in getting ready. */
    public enum ScoreCallback {
        DOWNLOAD_SUCCESS,
        READY
    }

    public interface KtvModeListener extends kwai.ktv.frame.KtvModeListener {
    }

    /** The part of the song that is sung, in milliseconds. */
    public static class Clip {
        public int start;
        public int duration;
    }

    /** Whom the song is sung with: the partner's user id, and 1 in mMode for a chorus, else 0. */
    public static class ChorusInfo {
        public String id;
        public int mMode;
    }

    public static class ModeConfig {
        public int mMode;
    }

    public final Music music;
    public KtvMode ktvMode = KtvMode.SONG;
    public RecordState state = RecordState.UNSTART;
    public ScoreCallback prepareStatus;
    public EarReturn earReturn;
    public ChorusInfo chorusInfo = new ChorusInfo();
    public Lyrics lyrics;
    public final Clip clip = new Clip();
    /** The lyrics view shows the lines of the sung part. */
    public final Clip lyricsConfig = clip;
    public final List<kwai.ktv.frame.KtvModeListener> modeListeners = new ArrayList<>();
    /** Where the song plays, in milliseconds, and the line that plays there. */
    public int playPosition;
    public Lyrics.KtvLineData currentSegment;
    public boolean useModeConfig;
    public ModeConfig modeConfig = new ModeConfig();
    public int stopPosition;
    public boolean hasStopPosition;
    public KtvModeEvent lastKtvModeEvent = new KtvModeEvent(0);
    public boolean isResumeCountdown;
    public boolean compactLyrics;
    public KtvHeadsetPresenter.HeadsetStatus headsetStatus = KtvHeadsetPresenter.HeadsetStatus.OFF;
    public boolean controlPanelShown;

    public KtvRecordContext(Music music) {
        this.music = music;
    }

    public boolean isChorus() {
        return chorusInfo.mMode == 1;
    }

    /** A chorus the user has begun to sing in. */
    public boolean isChorusJoined() {
        return isChorus() && state != RecordState.UNSTART;
    }
}
