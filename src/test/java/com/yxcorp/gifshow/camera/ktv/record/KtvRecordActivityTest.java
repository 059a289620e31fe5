/*
 * Drives the karaoke record screen under Robolectric, with the local data store loaded from
 * data/camera.json. Each test opens the page for song 7001, solo or chorus, and acts through
 * clicks, synthetic touches or the back key. It then reads views, the activity's ktvContext state
 * or presenter fields. Time moves only when the main looper is idled for a given span, so
 * countdowns, recording progress, lyric scrolling and panel moves are stepped explicitly, for
 * example COUNTDOWN_MS followed by a few more seconds. Tests that compare on-screen positions fix
 * a 360x740 dp xhdpi screen, so their overlap checks hold the same way on every run.
 */
package com.yxcorp.gifshow.camera.ktv.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.ktv.RecordKtvPlugin;
import com.yxcorp.gifshow.camera.ktv.record.clip.KtvClipActivity;
import com.yxcorp.gifshow.camera.ktv.widget.SlideSwitcher;
import com.yxcorp.gifshow.camera.ktv.record.widget.KtvLyricView;
import com.yxcorp.gifshow.camera.ktv.record.widget.ScoreWidgetLayout;
import com.yxcorp.gifshow.camera.record.widget.KtvLineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.availability.PluginManager;
import app.base.main.camera.ktv.record.range.KtvRangeHelper.SelectionMode;
import kwai.ktv.frame.KtvRecordContext.RecordState;

@RunWith(RobolectricTestRunner.class)
public class KtvRecordActivityTest {
    @Before
    public void setUp() {
        // Points the data store at the camera fixture, and reset drops anything earlier tests left
        // in it. tearDown clears the property and resets again, so neither leaks into other test
        // classes.
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        api.server.DataStore.reset();
    }

    @Test
    public void aChorusFromAPhotoSingsItsSongWithLyricsProgressAndModes() {
        // The detail page is the activity the plugin launches from. Its next started intent is
        // captured below and used to build the record page.
        GifshowActivity detail = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "7001";
        // Starts a chorus of photo 7001 through the record plugin, exactly as a detail page would.
        PluginManager.get(RecordKtvPlugin.class).startKtvChorus(detail, feed, null, true, 7, null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        KtvRecordActivity ktv = Robolectric.buildActivity(KtvRecordActivity.class, intent).setup().get();

        // The song name shown comes from the fixture's entry for this photo.
        assertEquals("Harbor Lights", ((TextView) ktv.findViewById(R.id.ktv_song_name)).getText().toString());
        // a chorus shows the singer and the partner
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_lyric_view).getVisibility());
        assertEquals(View.GONE, ktv.findViewById(R.id.ktv_lyric_container).getVisibility());

        // The first play-mode tap switches Song to MV. It shows the lyric container, which lays
        // out one line view for each of the song's five lines.
        ktv.findViewById(R.id.play_mode_button).performClick();
        assertEquals("MV", ((TextView) ktv.findViewById(R.id.ktv_mode_text)).getText().toString());
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_lyric_container).getVisibility());
        KtvLyricView lyrics = ktv.findViewById(R.id.lyric_view);
        assertEquals(5, lyrics.getChildCount());
        // The second tap returns to Song. The 400 ms idle lets the container finish hiding before
        // its visibility is checked.
        ktv.findViewById(R.id.play_mode_button).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, ktv.findViewById(R.id.ktv_lyric_container).getVisibility());

        // Fixes every line's score at 4, so the running total can be predicted: two sung lines
        // give 8.
        ktv.pitchScorer.lineScore = 4;
        ktv.findViewById(R.id.ktv_sing_button).performClick();
        assertEquals(RecordState.COUNTDOWN, ktv.ktvContext.state);
        // while it counts down and sings, the record button pauses
        assertEquals("Pause", ((TextView) ktv.findViewById(R.id.ktv_sing_button)).getText().toString());
        // Once the countdown has run, the state is RECORDING. Another 6200 ms puts the clock at
        // 00:06 with the third lyric line, index 2, active.
        ShadowLooper.idleMainLooper(KtvRecordActivity.COUNTDOWN_MS, TimeUnit.MILLISECONDS);
        assertEquals(RecordState.RECORDING, ktv.ktvContext.state);
        ShadowLooper.idleMainLooper(6200, TimeUnit.MILLISECONDS);
        assertEquals("00:06", ((TextView) ktv.findViewById(R.id.ktv_current_time_text)).getText().toString());
        assertTrue(((KtvLineView) lyrics.getChildAt(2)).active);
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_progress_container).getVisibility());
        // the two lines sung so far scored 4 each, shown on the score that opened with the recording
        ScoreWidgetLayout score = ktv.findViewById(R.id.ktv_score_view);
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_score_layout).getVisibility());
        assertEquals(1f, score.getAlpha(), 0f);
        // Two finished lines at 4 points each make "8". The progress bar's maximum is 25.
        assertEquals("8", score.scoreText.getText().toString());
        assertEquals(25, score.progressLayout.getMax());
        // it opens below the Modes button and beside the Score toggle, all three clear of each other
        android.graphics.Rect drawn = new android.graphics.Rect();
        score.getGlobalVisibleRect(drawn);
        // Checks the score widget against the Modes container and the Score collapse toggle. Each
        // control must be visible on screen and must not overlap the score.
        for (int id : new int[] {R.id.fast_mv_mode_selector_container, R.id.ktv_score_collapse_layout}) {
            android.graphics.Rect control = new android.graphics.Rect();
            assertTrue(ktv.findViewById(id).getGlobalVisibleRect(control));
            assertFalse(android.graphics.Rect.intersects(drawn, control));
        }

        // A tap during recording pauses it, and the status text then reads Paused.
        ktv.findViewById(R.id.ktv_sing_button).performClick();
        assertEquals("Paused", ((TextView) ktv.findViewById(R.id.ktv_status_text)).getText().toString());
        // the mode stays while a recording goes on
        ktv.findViewById(R.id.play_mode_button).performClick();
        assertEquals("Song", ((TextView) ktv.findViewById(R.id.ktv_mode_text)).getText().toString());

        // Resumes the recording. Idling the countdown plus 20 s runs past the 20000 ms full clip,
        // so the state reaches FINISH.
        ktv.findViewById(R.id.ktv_sing_button).performClick();
        ShadowLooper.idleMainLooper(KtvRecordActivity.COUNTDOWN_MS + 20000, TimeUnit.MILLISECONDS);
        assertEquals(RecordState.FINISH, ktv.ktvContext.state);
    }

    /** Song 7001's record page, solo or chorus, set up. */
    static KtvRecordActivity open(boolean chorus) {
        // createIntent takes the photo id and the chorus flag. setup runs the activity through
        // create, start and resume.
        Intent intent = KtvRecordActivity.createIntent(RuntimeEnvironment.getApplication(), "7001", chorus);
        return Robolectric.buildActivity(KtvRecordActivity.class, intent).setup().get();
    }

    static void pressBack(Activity activity) {
        // Goes through the shared Finger helper, so back behaves the same way here as in the other
        // test classes.
        start.Finger.back(activity);
    }

    /**
     * Taps the centre of a view like a finger would, by dispatching a down and an up event into
     * the decor view. This way hit testing and touch handling run, which performClick skips. The
     * looper is idled first so layout is done and positions are valid, and again afterwards so
     * work posted by the tap runs.
     */
    static void tap(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // The centre is the window location plus half the size. For example, a view at x 40 that
        // is 100 px wide gets tapped at x 90.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event carries an event time 50 ms after the down, so the pair reads as a short
        // tap rather than a long press.
        activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aFingerStartsSingingInSongAndInMvAndPausesMv() {
        Intent intent = KtvRecordActivity.createIntent(RuntimeEnvironment.getApplication(), "7001", false);
        org.robolectric.android.controller.ActivityController<KtvRecordActivity> song =
                Robolectric.buildActivity(KtvRecordActivity.class, intent).setup();
        KtvRecordActivity ktv = song.get();
        // A new page opens in Song mode.
        assertEquals("Song", ((TextView) ktv.findViewById(R.id.ktv_mode_text)).getText().toString());
        // In Song mode, the first tap starts the countdown, and a second tap pauses even before
        // recording has begun.
        tap(ktv, R.id.ktv_sing_button);
        assertEquals(RecordState.COUNTDOWN, ktv.ktvContext.state);
        tap(ktv, R.id.ktv_sing_button);
        assertEquals(RecordState.PAUSE, ktv.ktvContext.state);
        // The first page is taken through pause, stop and destroy before a second one is built
        // from the same intent.
        song.pause().stop().destroy();

        ktv = Robolectric.buildActivity(KtvRecordActivity.class, intent).setup().get();
        // Switches to MV with a real tap. Here the countdown has to run out into RECORDING before
        // the next tap pauses.
        tap(ktv, R.id.play_mode_button);
        assertEquals("MV", ((TextView) ktv.findViewById(R.id.ktv_mode_text)).getText().toString());
        tap(ktv, R.id.ktv_sing_button);
        assertEquals(RecordState.COUNTDOWN, ktv.ktvContext.state);
        ShadowLooper.idleMainLooper(KtvRecordActivity.COUNTDOWN_MS, TimeUnit.MILLISECONDS);
        assertEquals(RecordState.RECORDING, ktv.ktvContext.state);
        tap(ktv, R.id.ktv_sing_button);
        assertEquals(RecordState.PAUSE, ktv.ktvContext.state);
    }

    @Test
    public void leavingThePageWhileSingingPausesTheSongWithoutTheTimeAway() {
        Intent intent = KtvRecordActivity.createIntent(RuntimeEnvironment.getApplication(), "7001", false);
        org.robolectric.android.controller.ActivityController<KtvRecordActivity> song =
                Robolectric.buildActivity(KtvRecordActivity.class, intent).setup();
        KtvRecordActivity ktv = song.get();
        // Starts singing and runs 2 s past the countdown, then stops the page for 3 s. Back on
        // screen, the state is PAUSE and the clock still reads 00:02, so the 3 s away are not
        // counted.
        tap(ktv, R.id.ktv_sing_button);
        ShadowLooper.idleMainLooper(KtvRecordActivity.COUNTDOWN_MS + 2000, TimeUnit.MILLISECONDS);
        song.pause().stop();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        song.restart().start().resume();
        assertEquals(RecordState.PAUSE, ktv.ktvContext.state);
        assertEquals("00:02", ((TextView) ktv.findViewById(R.id.ktv_current_time_text)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aFingerDragsTheMusicVoiceBarInItsSteps() {
        KtvRecordActivity ktv = open(false);
        // Idles once so the bar has its laid-out width before the drag is sized from it.
        ShadowLooper.idleMainLooper();
        com.yxcorp.gifshow.music.KaraokeDoubleSeekBar bar = ktv.findViewById(R.id.balance_seek_bar);
        // Dragging by a quarter of the bar's width lands on progress 5, and the text label beside
        // the bar shows the same value.
        start.Finger.drag(bar, bar.getWidth() / 4, 0);
        assertEquals(5, bar.getProgress());
        assertEquals("5", ((TextView) ktv.findViewById(R.id.progress_text)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theBackKeyClosesTheOpenTuningPanelAndTheNextLeavesThePage() {
        KtvRecordActivity ktv = open(false);
        // Tapping the Tune label expands the tuning panel. The first back collapses it and brings
        // back the top bar without finishing the page, and only the second back finishes it.
        tap(ktv, R.id.ktv_tuning_panel_tip_label);
        assertTrue(ktv.tuningPanel.expanded);
        pressBack(ktv);
        assertFalse(ktv.tuningPanel.expanded);
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_tuning_top_bar).getVisibility());
        assertFalse(ktv.isFinishing());
        pressBack(ktv);
        assertTrue(ktv.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theOpenTuningPanelLeavesTheSideButtonsClear() {
        KtvRecordActivity ktv = open(false);
        tap(ktv, R.id.ktv_tuning_panel_tip_label);
        // Gives the panel 400 ms to reach its open position before its bounds are measured.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        android.graphics.Rect panel = inWindow(ktv.findViewById(R.id.ktv_tuning_panel));
        // The open panel must not intersect the clip control, the Tune label or its tip.
        for (int id : new int[] {R.id.clip_container, R.id.ktv_tuning_panel_tip_label, R.id.ktv_tuning_panel_tip}) {
            assertFalse(android.graphics.Rect.intersects(panel, inWindow(ktv.findViewById(id))));
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void onTheFirstVisitTheTuningTipStandsAboveTheTuneButton() {
        // Removing the stored flag makes the page treat this as a first visit, so the tuning tip
        // shows.
        app.common.core.prefs.store.PreferenceHolder.preferences.edit().remove("ktv_tuning_function_tip_shown").commit();
        KtvRecordActivity ktv = open(false);
        ShadowLooper.idleMainLooper();
        // The tip is a dialog fragment looked up by its tag.
        app.bubble.GuideBubbleDialog tip =
                (app.bubble.GuideBubbleDialog) ktv.getSupportFragmentManager().findFragmentByTag("showSubtitleTip");
        android.view.WindowManager.LayoutParams window = tip.getDialog().getWindow().getAttributes();
        View tune = ktv.findViewById(R.id.ktv_tuning_panel_tip_label);
        int[] at = new int[2];
        tune.getLocationOnScreen(at);
        // Tune must lie away from the screen origin on both axes, so the position checks below
        // can't pass just because both sides are zero.
        assertTrue(at[0] > 0 && at[1] > 0);
        // The tip's window is placed at Tune's left edge.
        assertEquals(at[0], window.x);
        int[] bubble = new int[2];
        tip.getView().getLocationInWindow(bubble);
        // The bubble's bottom is the window's y, plus the view's offset inside its window, plus
        // its height. It must sit at or above Tune's top but less than one Tune height above it.
        // For example, with Tune's top at 1000 and a height of 80, the bottom must fall in
        // 921..1000.
        int bottom = window.y + bubble[1] + tip.getView().getHeight();
        assertTrue(bottom + " over Tune's top " + at[1], bottom <= at[1] && bottom > at[1] - tune.getHeight());
    }

    @Test
    public void theModeButtonReadsModesAndAFingersTapOpensTheModeChoices() {
        KtvRecordActivity ktv = open(false);
        android.view.ViewGroup modes = ktv.findViewById(R.id.fast_mv_mode_selector_container);
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        // Exactly one view inside the container carries the text Modes, and it has to be shown.
        modes.findViewsWithText(words, "Modes", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        assertTrue(words.get(0).isShown());
        tap(ktv, R.id.fast_mv_mode_selector_container);
        // A finger's tap on the container opens the mode choices, which the presenter records in
        // clipShowing.
        assertTrue(ktv.modePresenter.clipShowing);
    }

    /**
     * Gives a view's bounds in window coordinates, built from its window location and laid-out
     * size, so views in different parents can be checked for overlap.
     */
    static android.graphics.Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theBackKeyClosesTheModeChoicesAndTheNextLeavesThePage() {
        // With camera and audio permissions granted, the page opens with the mode choices already
        // showing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KtvRecordActivity ktv = open(false);
        assertTrue(ktv.modePresenter.clipShowing);
        pressBack(ktv);
        // The first back closes the choices and brings back the option panel. Only the next back
        // leaves the page.
        assertFalse(ktv.modePresenter.clipShowing);
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_option_panel).getVisibility());
        assertFalse(ktv.isFinishing());
        pressBack(ktv);
        assertTrue(ktv.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void modesTappedOverTheOpenChoicesLeavesTheControlsShownOnceAChoiceIsPicked() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KtvRecordActivity ktv = open(false);
        assertTrue(ktv.modePresenter.clipShowing);
        // Tapping Modes while the choices are open, and then picking Full, must leave FULL
        // selected, the option panel shown and the Sing button working.
        tap(ktv, R.id.fast_mv_mode_selector_container);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        tap(ktv, R.id.fast_mv_full_layout);
        assertEquals(SelectionMode.FULL, ktv.ktvContext.selectionMode);
        assertTrue(ktv.findViewById(R.id.ktv_option_panel).isShown());
        tap(ktv, R.id.ktv_sing_button);
        assertEquals(RecordState.COUNTDOWN, ktv.ktvContext.state);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void inMvTheLyricsStandClearOfTheTuningBarsAndTheSideButtons() {
        KtvRecordActivity ktv = open(false);
        tap(ktv, R.id.play_mode_button);
        KtvLyricView lyrics = ktv.findViewById(R.id.lyric_view);
        int[] line = new int[2];
        int[] bars = new int[2];
        int[] side = new int[2];
        lyrics.getChildAt(0).getLocationInWindow(line);
        ktv.findViewById(R.id.ktv_tuning_bars).getLocationInWindow(bars);
        ktv.findViewById(R.id.side_row).getLocationInWindow(side);
        // In MV, the first lyric line's left edge must be at or right of the tuning bars' right
        // edge. Its right edge must be at or left of the side row's left edge.
        assertTrue(line[0] >= bars[0] + ktv.findViewById(R.id.ktv_tuning_bars).getWidth());
        assertTrue(line[0] + lyrics.getChildAt(0).getWidth() <= side[0]);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void inAChorusInMvTheLastLineReadsWholeWhileItIsSung() {
        KtvRecordActivity ktv = open(true);
        tap(ktv, R.id.play_mode_button);
        tap(ktv, R.id.ktv_sing_button);
        // In the chorus, the countdown plus 14.5 s reaches the song's last lyric line.
        ShadowLooper.idleMainLooper(KtvRecordActivity.COUNTDOWN_MS + 14500, TimeUnit.MILLISECONDS);
        KtvLyricView lyrics = ktv.findViewById(R.id.lyric_view);
        KtvLineView sung = (KtvLineView) lyrics.getChildAt(lyrics.getChildCount() - 1);
        assertTrue(sung.active);
        // the line keeps its text's height below the view's bottom and lies inside the view once scrolled to
        assertEquals(sung.getLayout().getHeight() + sung.getPaddingTop() + sung.getPaddingBottom(), sung.getHeight());
        // The line must start at or below the scroll position and end within the lyric view's
        // visible height.
        assertTrue(sung.getTop() >= lyrics.getScrollY() && sung.getBottom() - lyrics.getScrollY() <= lyrics.getHeight());
    }

    @Test
    public void theModeChoicesClipTabsAndTuningShapeTheSungPart() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        KtvRecordActivity ktv = open(false);
        // with the permissions held, the mode choices open over the option panel
        assertEquals(View.INVISIBLE, ktv.findViewById(R.id.ktv_option_panel).getVisibility());
        // Picking Full selects FULL, and the clip then spans the whole 20000 ms song.
        ktv.findViewById(R.id.fast_mv_full_layout).performClick();
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_option_panel).getVisibility());
        assertEquals(SelectionMode.FULL, ktv.ktvContext.selectionMode);
        assertEquals(20000, ktv.ktvContext.clip.duration);

        // free choice: the clip screen picks the second and third lines
        ((SlideSwitcher) ktv.findViewById(R.id.mode_slider)).getChildAt(0).performClick();
        assertEquals(SelectionMode.FREE, ktv.ktvContext.selectionMode);
        ktv.findViewById(R.id.clip_container).performClick();
        Intent clipIntent = shadowOf(ktv).getNextStartedActivityForResult().intent;
        KtvClipActivity clip = Robolectric.buildActivity(KtvClipActivity.class, clipIntent).setup().get();
        ListView lines = clip.findViewById(R.id.ktv_clip_lines);
        // its lines are light on its dark purple
        TextView line = (TextView) lines.getAdapter().getView(0, null, lines);
        // A luminance above 0.5 means the line text is drawn in a light colour.
        assertTrue(Color.luminance(line.getCurrentTextColor()) > 0.5f);
        // Picks positions 1 and 2 and presses Done. The clip screen's result is fed back to the
        // record page, which sets the clip to start at 2000 ms and last 8000 ms.
        lines.performItemClick(null, 1, 1);
        lines.performItemClick(null, 2, 2);
        clip.findViewById(R.id.ktv_clip_done).performClick();
        shadowOf(ktv).receiveResult(clipIntent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        assertEquals(2000, ktv.ktvContext.clip.start);
        assertEquals(8000, ktv.ktvContext.clip.duration);

        // the option panel's tabs: sound effects or MV effects, the choice kept
        ktv.findViewById(R.id.panel_button_mv).performClick();
        View songPanel = ktv.findViewById(R.id.ktv_option_panel).findViewById(R.id.root_content);
        assertEquals(View.GONE, songPanel.getVisibility());
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.mv_effect_fragment_content).getVisibility());
        ktv.findViewById(R.id.panel_button_effect).performClick();
        assertEquals(View.VISIBLE, songPanel.getVisibility());

        // tuning covers the page's bars while it is open
        ktv.findViewById(R.id.ktv_tuning_panel_tip_label).performClick();
        // Opening tuning makes the top bar INVISIBLE.
        assertEquals(View.INVISIBLE, ktv.findViewById(R.id.ktv_tuning_top_bar).getVisibility());
        // open, it leaves the Sing button free
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        View tuning = ktv.findViewById(R.id.ktv_tuning_panel);
        int[] panelAt = new int[2];
        int[] singAt = new int[2];
        tuning.getLocationInWindow(panelAt);
        ktv.findViewById(R.id.ktv_sing_button).getLocationInWindow(singAt);
        // The open panel's bottom must be at or above the Sing button's top.
        assertTrue(panelAt[1] + tuning.getHeight() <= singAt[1]);
        // Clicking the panel closes it, and the top bar shows again.
        ktv.findViewById(R.id.ktv_tuning_panel).performClick();
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.ktv_tuning_top_bar).getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theClipScreenMarksTheLinesAFingerPicksToSing() {
        KtvRecordActivity ktv = open(false);
        ((SlideSwitcher) ktv.findViewById(R.id.mode_slider)).getChildAt(0).performClick();
        ktv.findViewById(R.id.clip_container).performClick();
        Intent clipIntent = shadowOf(ktv).getNextStartedActivityForResult().intent;
        KtvClipActivity clip = Robolectric.buildActivity(KtvClipActivity.class, clipIntent).setup().get();
        ListView lines = clip.findViewById(R.id.ktv_clip_lines);
        // the first line picked, then the last: the lines between stand out, the others don't
        for (int picked : new int[] {2, 3}) {
            // Taps the children at positions 2 and 3 with real touches, idling 200 ms after each
            // so the marking can update.
            start.Finger.tap(lines.getChildAt(picked));
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertEquals("Sing 6s to 14s", ((TextView) clip.findViewById(R.id.ktv_clip_range)).getText().toString());
        for (int i = 0; i < lines.getChildCount(); i++) {
            android.graphics.drawable.Drawable background = lines.getChildAt(i).getBackground();
            // A line counts as marked only if its background is a ColorDrawable with non-zero
            // alpha. A transparent colour or any other drawable counts as unmarked.
            boolean marked = background instanceof android.graphics.drawable.ColorDrawable
                    && Color.alpha(((android.graphics.drawable.ColorDrawable) background).getColor()) > 0;
            assertEquals("line " + i, i == 2 || i == 3, marked);
        }
    }

    @Test
    public void theFrameShowsTheMvBackdropAndTheMagicSafeAreaFollowsTheRecording() {
        KtvRecordActivity ktv = open(false);
        View background = ktv.findViewById(R.id.ktv_frame_background);
        // In Song mode the mask is invisible and the frame has no backdrop.
        assertEquals(View.INVISIBLE, ktv.findViewById(R.id.frame_mask_view).getVisibility());
        assertTrue(background.getBackground() == null);

        // Setting UNSTART directly and idling 200 ms makes the magic safe area visible.
        ktv.setState(RecordState.UNSTART);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.magic_safe_ui_area).getVisibility());

        // Switching to MV, with 500 ms for the change to finish, shows the mask and the backdrop
        // and hides the safe area.
        ktv.findViewById(R.id.play_mode_button).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, ktv.findViewById(R.id.frame_mask_view).getVisibility());
        assertTrue(background.getBackground() != null);
        assertEquals(View.GONE, ktv.findViewById(R.id.magic_safe_ui_area).getVisibility());
    }

    @Test
    public void aRecordPagesControllerGivesTheWholeBoundViewAsTheMagicSafeArea() {
        KtvRecordActivity ktv = open(false);
        // Builds a presenter for the VIDEO record type on the page's frame fragment, and binds it
        // to that fragment's laid-out view after onCreate.
        app.main.feature.camera.effects.magic.safearea.BaseFragmentPresenter presenter =
                new app.main.feature.camera.effects.magic.safearea.BaseFragmentPresenter(
                        app.live.tab.icon.RecordType.VIDEO, ktv.frameFragment);
        presenter.onCreate(ktv.getIntent());
        View view = ktv.frameFragment.getView();
        presenter.bindView(view);
        // A non-empty view makes sure the rectangle compared below isn't trivially empty.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        // The safe area must be the whole bound view, measured from its own origin.
        assertEquals(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()),
                presenter.helper.getMagicSafeInfo().safeArea);
    }

    @Test
    public void theFramesTabPlaceholderShowsAgainAfterSongModeResetIt() {
        KtvRecordActivity ktv = open(false);
        app.core.feature.camera.record.frame.PlaceHolderTabHelper tabs =
                ktv.frameFragment.frameController.placeHolderTabHelper;
        // Shows the placeholder tab first, so it has a view to track.
        tabs.showPlaceHolderTab();
        View placeholder = tabs.placeHolderTab;
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        // Going to MV and back to Song, with 500 ms after each tap, hides the placeholder.
        ktv.findViewById(R.id.play_mode_button).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ktv.findViewById(R.id.play_mode_button).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Song", ((TextView) ktv.findViewById(R.id.ktv_mode_text)).getText().toString());
        assertEquals(View.GONE, placeholder.getVisibility());

        // Showing it again must reuse the same view and make it visible.
        tabs.showPlaceHolderTab();
        assertTrue(tabs.placeHolderTab == placeholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }

    @Test
    public void aPhotoTheServerDoesNotKnowClosesThePage() {
        // Photo id "404" is unknown to the data store, so the page finishes itself during setup.
        Intent intent = KtvRecordActivity.createIntent(RuntimeEnvironment.getApplication(), "404", false);
        assertTrue(Robolectric.buildActivity(KtvRecordActivity.class, intent).setup().get().isFinishing());
    }
}
