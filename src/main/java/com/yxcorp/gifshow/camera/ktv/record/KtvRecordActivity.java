package com.yxcorp.gifshow.camera.ktv.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.android.model.music.Music;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.base.main.music.util.LyricsParser;
import app.network.ResponseMapper;
import app.core.main.camera.ktv.KtvMode;
import app.core.main.camera.ktv.record.model.KtvScoreManager;
import app.core.main.camera.ktv.record.model.PitchScorer;
import app.core.main.camera.ktv.record.model.ScoreStatusHolder;
import app.core.main.camera.ktv.record.event.KtvModeEvent;
import app.ktv.score.KtvEarReturnPresenter;
import app.ktv.score.KtvGesturePresenter;
import app.ktv.score.KtvLyricPresenter;
import app.ktv.score.KtvLyricPresenter2;
import app.ktv.score.KtvModePresenter;
import com.yxcorp.gifshow.camera.ktv.record.presenter.KtvBlurCoverPresenter;
import com.yxcorp.gifshow.camera.ktv.record.presenter.KtvFullScreenNumberTickerPresenter.NumberTickerEvent;
import app.ktv.score.KtvTabPresenter;
import app.ktv.score.KtvTuningPanel;
import app.base.main.event.RecordPermissionGrantedEvent;
import app.post.PermissionHelper;
import app.ktv.score.KtvProgressPresenter;
import app.ktv.score.KtvScorePresenter;
import app.ktv.score.KtvSwitcherPresenter;
import app.model.Lyrics;
import event.bus.core.EventCenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import kwai.ktv.frame.KtvIndexCallback;
import kwai.ktv.frame.KtvModeListener;
import kwai.ktv.frame.KtvRecordContext;
import kwai.ktv.frame.KtvRecordContext.RecordState;
import kwai.ktv.frame.KtvRecordContext.ScoreCallback;
import mvps.presenter.PresenterManager;

/**
 * The KTV record page: sings a photo's song (its music, lyrics and length), alone or as a chorus
 * with the photo's author. The record button counts down, records, pauses and resumes; the mode
 * button switches between singing only and singing on camera (MV). The song's position goes to the
 * KTV presenters, which are bound with the song and the recording; each line sung while recording
 * is scored.
 */
public class KtvRecordActivity extends GifshowActivity {
    public static final String KEY_PHOTO_ID = "photoId";
    /** "1" (or true) sings the song as a chorus with the photo's author. */
    public static final String KEY_CHORUS = "chorus";
    public static final long COUNTDOWN_MS = 3000;
    public static final long TICK_MS = 100;
    /** What one sung line can score. */
    public static final int LINE_SCORE = 5;
    /** The shortest part of a song that may be sung (ms). */
    public static final int MIN_DURATION = 5000;

    public final PresenterManager presenter = new PresenterManager();
    /** The option panel's presenters (its tabs), on the panel's own views. */
    public final PresenterManager optionPresenter = new PresenterManager();
    public KtvModePresenter modePresenter;
    public KtvTuningPanel tuningPanel;
    public KtvFrameFragment frameFragment;
    public final PitchScorer pitchScorer = new PitchScorer();
    public KtvScoreManager scoreManager;
    public KtvRecordContext ktvContext;
    public View rootView;
    /** The uptime at which the song was at recordStartPosition while recording. */
    public long recordStartTime;
    public int recordStartPosition;
    public final Runnable tick = this::onTick;
    public final Runnable countdownEnd = this::startRecording;
    private final java.util.List<Runnable> numberTicks = new java.util.ArrayList<>();
    private Disposable photoInfoDisposable;

    /** A song picked in the song picker, sung alone. */
    public static final String KEY_MUSIC = "music";

    public static Intent createIntent(Context context, Music music) {
        return new Intent(context, KtvRecordActivity.class).putExtra(KEY_MUSIC, music);
    }

    public static Intent createIntent(Context context, String photoId, boolean chorus) {
        return new Intent(context, KtvRecordActivity.class).putExtra(KEY_PHOTO_ID, photoId).putExtra(KEY_CHORUS, chorus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ktv_record_activity);
        rootView = findViewById(R.id.root_content);
        frameFragment = new KtvFrameFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.ktv_frame_fragment_container, frameFragment).commitNow();
        Music picked = (Music) getIntent().getSerializableExtra(KEY_MUSIC);
        if (picked != null) {
            startMusic(picked, null);
            return;
        }
        String photoId = getIntent().getStringExtra(KEY_PHOTO_ID);
        if (photoId == null) {
            finish();
            return;
        }
        photoInfoDisposable = ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class).photoInfo(photoId))
                .subscribe(response -> startSong(response.mPhoto), error -> finish());
    }

    public boolean isChorusRequested() {
        Object chorus = getIntent().getExtras() == null ? null : getIntent().getExtras().get(KEY_CHORUS);
        return Boolean.TRUE.equals(chorus) || "1".equals(chorus) || "true".equals(chorus);
    }

    /** Binds the KTV presenters with the photo's song; the song is ready once its lyrics are read. */
    public void startSong(QPhoto photo) {
        Music music = photo.getPhotoMeta() == null ? null : photo.getPhotoMeta().mMusic;
        if (music == null) {
            finish();
            return;
        }
        startMusic(music, isChorusRequested() ? photo.getUserId() : null);
    }

    /** Sings the song, as a chorus with the user given (none: alone). */
    public void startMusic(Music music, String chorusUserId) {
        KtvRecordContext ctx = new KtvRecordContext(music);
        Lyrics lyrics = new LyricsParser().parse(music.mLyrics);
        ctx.lyrics = lyrics != null ? lyrics : new Lyrics();
        ctx.clip.start = 0;
        ctx.clip.duration = (int) (music.mDuration * 1000);
        ctx.originLength = ctx.clip.duration;
        ctx.minDuration = MIN_DURATION;
        if (chorusUserId != null) {
            ctx.chorusInfo.id = chorusUserId;
            ctx.chorusInfo.mMode = 1;
        }
        scoreManager = new KtvScoreManager(LINE_SCORE);
        scoreManager.batch = new KtvScoreManager.ScoreBatch(ctx.lyrics.mLines);
        scoreManager.disposable = Disposables.disposed();
        ctx.statusHolder = new ScoreStatusHolder(scoreManager);
        ktvContext = ctx;
        ((TextView) findViewById(R.id.ktv_song_name)).setText(music.mName);
        updateModeText();
        presenter.add(new KtvEarReturnPresenter());
        presenter.add(new KtvGesturePresenter());
        presenter.add(new KtvLyricPresenter());
        presenter.add(new KtvLyricPresenter2());
        presenter.add(new KtvProgressPresenter());
        presenter.add(new KtvSwitcherPresenter());
        presenter.add(new KtvScorePresenter());
        presenter.add(modePresenter = new KtvModePresenter());
        presenter.add(tuningPanel = new KtvTuningPanel());
        presenter.create(rootView);
        presenter.bind(music, ctx);
        optionPresenter.add(new KtvTabPresenter());
        optionPresenter.create(findViewById(R.id.ktv_option_panel));
        optionPresenter.bind(music, ctx);
        for (int id : new int[] {R.id.fast_mv_free_layout, R.id.fast_mv_full_layout, R.id.fast_mv_chorus_layout}) {
            findViewById(id).setOnClickListener(v -> modePresenter.onModeItemClick(v, v.getId()));
        }
        findViewById(R.id.ktv_sing_button).setOnClickListener(v -> onRecordClick());
        findViewById(R.id.play_mode_button).setOnClickListener(v -> switchMode());
        setPrepareStatus(ScoreCallback.DOWNLOAD_SUCCESS);
        setPrepareStatus(ScoreCallback.READY);
        if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)
                && PermissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            EventCenter.getDefault().post(new RecordPermissionGrantedEvent());
        }
    }

    public void setPrepareStatus(ScoreCallback status) {
        ktvContext.prepareStatus = status;
        EventCenter.getDefault().post(status);
    }

    public void setState(RecordState state) {
        ktvContext.state = state;
        // the record button pauses while it counts down or sings; its frame (the switcher's countdown view, hidden
        // while MV counts down) shows again once the countdown is over
        ((TextView) findViewById(R.id.ktv_sing_button)).setText(
                state == RecordState.COUNTDOWN || state == RecordState.RECORDING ? R.string.ktv_sing_pause : R.string.ktv_sing);
        if (state != RecordState.COUNTDOWN) {
            findViewById(R.id.recording_pause_button).setVisibility(View.VISIBLE);
        }
        EventCenter.getDefault().post(state);
    }

    /** Not started or paused: count down, then sing. Counting down or singing: pause. */
    public void onRecordClick() {
        switch (ktvContext.state) {
            case UNSTART:
            case PAUSE:
                ktvContext.isResumeCountdown = ktvContext.state == RecordState.PAUSE;
                setState(RecordState.COUNTDOWN);
                rootView.postDelayed(countdownEnd, COUNTDOWN_MS);
                for (int number = 3; number > 0; number--) {
                    final int shown = number;
                    Runnable numberTick = () -> EventCenter.getDefault().post(new NumberTickerEvent(shown));
                    numberTicks.add(numberTick);
                    rootView.postDelayed(numberTick, (3 - number) * COUNTDOWN_MS / 3);
                }
                break;
            case COUNTDOWN:
            case RECORDING:
                rootView.removeCallbacks(countdownEnd);
                rootView.removeCallbacks(tick);
                for (Runnable numberTick : numberTicks) {
                    rootView.removeCallbacks(numberTick);
                }
                numberTicks.clear();
                setState(RecordState.PAUSE);
                break;
            default:
                break;
        }
    }

    public void startRecording() {
        recordStartTime = SystemClock.uptimeMillis();
        recordStartPosition = Math.max(ktvContext.playPosition, ktvContext.clip.start);
        setState(RecordState.RECORDING);
        rootView.postDelayed(tick, TICK_MS);
    }

    /** Moves the song on by the time that passed; its end finishes the recording. */
    public void onTick() {
        int end = ktvContext.clip.start + ktvContext.clip.duration;
        int position = (int) Math.min(end, recordStartPosition + SystemClock.uptimeMillis() - recordStartTime);
        updatePosition(position);
        if (position >= end) {
            scoreLine(lineAt(position), position);
            setState(RecordState.FINISH);
            setResult(RESULT_OK);
        } else {
            rootView.postDelayed(tick, TICK_MS);
        }
    }

    /** The index of the line that plays at the position, -1 before the first. */
    public int lineAt(int position) {
        int line = -1;
        for (int i = 0; i < ktvContext.lyrics.mLines.size() && ktvContext.lyrics.mLines.get(i).mStart <= position; i++) {
            line = i;
        }
        return line;
    }

    /** Moves the song to the position: a new line is told to the index callbacks, and the line left is scored. */
    public void updatePosition(int position) {
        int lastLine = lineAt(ktvContext.playPosition);
        ktvContext.playPosition = position;
        scoreManager.position = position;
        int line = lineAt(position);
        ktvContext.currentSegment = line < 0 ? null
                : com.yxcorp.gifshow.camera.ktv.record.widget.KtvLyricView.toKtvLine(ktvContext.lyrics.mLines.get(line));
        if (line != lastLine) {
            if (ktvContext.state == RecordState.RECORDING) {
                scoreLine(lastLine, position);
            }
            for (KtvIndexCallback callback : new java.util.ArrayList<>(ktvContext.indexCallbacks)) {
                callback.onIndexSelected(Math.max(line, 0));
            }
        }
        for (KtvModeListener listener : new java.util.ArrayList<>(ktvContext.modeListeners)) {
            listener.onProgress(position);
        }
    }

    public void scoreLine(int line, int position) {
        if (line >= 0) {
            scoreManager.scoreRow(line, position, pitchScorer.scoreLine(line, scoreManager.unitScore));
        }
    }

    /** Switches between singing only and singing on camera, before recording starts. */
    public void switchMode() {
        if (ktvContext.state != RecordState.UNSTART) {
            return;
        }
        ktvContext.ktvMode = ktvContext.ktvMode == KtvMode.SONG ? KtvMode.MV : KtvMode.SONG;
        ktvContext.lastKtvModeEvent = new KtvModeEvent(ktvContext.ktvMode.ordinal());
        updateModeText();
        EventCenter.getDefault().post(ktvContext.lastKtvModeEvent);
        EventCenter.getDefault().post(ktvContext.ktvMode);
        EventCenter.getDefault().post(new KtvBlurCoverPresenter.SwitchModeAnimEndEvent());
    }

    public void updateModeText() {
        ((TextView) findViewById(R.id.ktv_mode_text)).setText(
                ktvContext.ktvMode == KtvMode.SONG ? R.string.ktv_song_mode : R.string.ktv_mv_mode);
    }

    /** Back first closes the open tuning panel or mode choices, as their close does. */
    @Override
    public void onBackPressed() {
        if (tuningPanel != null && tuningPanel.expanded) {
            tuningPanel.onPanelClose(null);
            return;
        }
        if (modePresenter != null && modePresenter.clipShowing) {
            modePresenter.hidePanel();
            return;
        }
        super.onBackPressed();
    }

    /** Leaving the page pauses the countdown or the singing, as the record button does. */
    @Override
    protected void onPause() {
        if (ktvContext != null && (ktvContext.state == RecordState.COUNTDOWN || ktvContext.state == RecordState.RECORDING)) {
            onRecordClick();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (photoInfoDisposable != null) {
            photoInfoDisposable.dispose();
        }
        if (rootView != null) {
            rootView.removeCallbacks(tick);
            rootView.removeCallbacks(countdownEnd);
        }
        presenter.destroy();
        optionPresenter.destroy();
        super.onDestroy();
    }
}
