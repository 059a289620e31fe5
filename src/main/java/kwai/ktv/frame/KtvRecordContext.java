package kwai.ktv.frame;

import event.bus.core.EventCenter;
import app.base.main.camera.ktv.record.range.KtvRangeHelper;
import app.ktv.score.ClipRange;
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

    public interface KtvIndexCallback extends kwai.ktv.frame.KtvIndexCallback {
    }

    /** Where the song plays within the sung part, and how long that part is (ms). */
    public static class Position {
        public final int offset;
        public final int duration;

        public Position(int offset, int duration) {
            this.offset = offset;
            this.duration = duration;
        }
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
    /** Told the index of the line that is sung. */
    public final List<kwai.ktv.frame.KtvIndexCallback> indexCallbacks = new ArrayList<>();
    /** The score's state when the recording is scored (a ScoreStatusHolder), else null. */
    public Object statusHolder;
    public boolean isLyricHidden;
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
    /** The part of the song that is sung and how it was chosen; its lines once clipped. */
    public KtvRangeHelper.SelectionMode selectionMode = KtvRangeHelper.SelectionMode.FREE;
    public ClipRange clipRange;
    public Lyrics clippedLyrics;
    public int clippedStartLine;
    public int clippedEndLine;
    /** The song's whole length and the shortest part that may be sung (ms). */
    public int originLength;
    public int minDuration;
    /** A recording that goes on from a draft keeps the mode and part it was begun with. */
    public boolean modeLocked;
    public String coverCacheKey;
    /** Why the page was opened (a chorus, a song chosen in the song picker, ...). */
    public int purpose;

    public KtvRecordContext(Music music) {
        this.music = music;
    }

    public boolean isModeLocked() {
        return modeLocked;
    }

    /** Sings the part of the song given. */
    public void applyClipRange(ClipRange range) {
        clipRange = range;
        clip.start = range.start;
        clip.duration = range.duration;
        EventCenter.getDefault().post(range);
    }

    /** The recording's state, as the score names it. */
    public RecordState getMSingStatus() {
        return state;
    }

    /** A countdown that resumes a paused recording. */
    public boolean isPaused() {
        return isResumeCountdown;
    }

    public int getDuration() {
        return clip.duration;
    }

    public Position getPosition() {
        return new Position(playPosition - clip.start, clip.duration);
    }

    public ModeConfig getRecordConfig() {
        return modeConfig;
    }

    /** The recording is scored. */
    public boolean isKtvActive() {
        return statusHolder != null;
    }

    public boolean isChorus() {
        return chorusInfo.mMode == 1;
    }

    /** A chorus the user has begun to sing in. */
    public boolean isChorusJoined() {
        return isChorus() && state != RecordState.UNSTART;
    }
}
