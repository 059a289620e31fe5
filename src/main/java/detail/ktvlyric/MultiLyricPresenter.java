/*
 * Shows a multi-line karaoke lyric panel with the song title for photos where isKtvSong() is true.
 * onBind takes the title and lyric views from the stub inflater, sets them up with the lyric view
 * INVISIBLE, and subscribes five streams into the inherited disposables. onLyricChanged stores
 * currentLyric and sizes the panel; layoutLyrics repeats that sizing without replacing the lyrics.
 * Both cap the line count from currentLyric, so the stored lyric drives later layouts. In slide
 * play only the line cap is set; otherwise margins are computed from screen width and the
 * fullscreen flag.
 */
package detail.ktvlyric;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.library.widget.specific.lyrics.LyricsView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.presenter.ScaleHelpPresenter;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.detail.touch.SlideScreenVisibilityEvent;
import app.model.Lyrics;
import app.post.ResourceHelper;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.utility.FontHelper;
import feed.core.play.PlayProcessEvent;
import mvps.presenter.PresenterManager;
import app.detail.page.hint.CommentHintUtils;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class MultiLyricPresenter extends PresenterManager implements InjectorProvider {
    public LyricsView lyricsView;
    public TextView titleView;
    /**
     * The last lyrics passed to onLyricChanged; both sizing paths read it for the line cap.
     */
    public Lyrics currentLyric;

    @Inject
    public QPhoto photo;

    @Inject("DETAIL_ADJUST_EVENT")
    public Subject<Boolean> adjustEvents;
    @Inject("DETAIL_LYRIC_VIEW_STUB_INFLATER")
    public ViewStubInflater2 lyricStubInflater;
    @Inject("DETAIL_PROCESS_EVENT")
    public Observable<PlayProcessEvent> processEvents;
    @Inject("DETAIL_LYRIC")
    public Observable<Lyrics> lyricEvents;
    @Inject("DETAIL_PROGRESS_BAR_BOTTOM")
    public Observable<Integer> progressBarEvents;
    @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    public Observable<SlideScreenVisibilityEvent> slideVisibilityEvents;
    @Inject("DETAIL_SCROLL_DISTANCE")
    public ValueHolder<Integer> scrollDistance;
    @Inject("DETAIL_FULLSCREEN")
    public ValueHolder<Boolean> fullscreenState;
    @Inject
    public PhotoDetailParam photoDetailParam;

    @Override
    public void onBind() {
        // Non-song photos return early, so the views stay unassigned and nothing is subscribed.
        if (!photo.isKtvSong()) {
            return;
        }
        titleView = (TextView) lyricStubInflater.getView(R.id.ktv_lyric_title_stub);
        lyricsView = (LyricsView) lyricStubInflater.getView(R.id.ktv_multi_lyric_view);
        // A missing music entry leaves the title empty.
        titleView.setText(photo.getMusic() == null ? "" : photo.getMusic().mName);
        lyricsView.setFont(FontHelper.getFont());
        lyricsView.setHighlightSameTimeLine(true);
        lyricsView.setTouchable(false);
        // Starts hidden; onProcessEvent ignores progress until something makes the view VISIBLE.
        lyricsView.setVisibility(View.INVISIBLE);
        // Every stream subscription is added to the inherited disposables.
        Disposable subscribe = adjustEvents.subscribe(new AdjustSubscriber(this));
        disposables.add(subscribe);
        subscribe = processEvents.subscribe(new LyricProcessSubscriber(this));
        disposables.add(subscribe);
        subscribe = lyricEvents.subscribe(new LyricUpdateSubscriber(this));
        disposables.add(subscribe);
        subscribe = progressBarEvents.subscribe(new ProgressLayoutSubscriber(this));
        disposables.add(subscribe);
        subscribe = slideVisibilityEvents.subscribe(new SlideVisibilityLayoutSubscriber(this));
        disposables.add(subscribe);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public void onLyricChanged(Lyrics lyrics) {
        if (!photo.isKtvSong()) {
            return;
        }
        // Stored before sizing because both branches below read it.
        currentLyric = lyrics;
        lyricsView.setLyrics(CommentHintUtils.convert(lyrics));
        // Slide play caps lines at the lyric count plus 3, at most 7: 2 lines give 5, 10 lines
        // give 7, and no lines give 7.
        if (photoDetailParam.getSlidePlan().enableSlidePlay()) {
            if (currentLyric != null && currentLyric.mLines != null) {
                lyricsView.setMaxLine(Math.min(7, currentLyric.mLines.size() + 3));
            } else {
                lyricsView.setMaxLine(7);
            }
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        // Fullscreen pushes the title 50dp lower and the lyric panel down by the same amount.
        lp.topMargin = ResourceHelper.dpToPx(fullscreenState.get() ? 80.0F : 30.0F);
        titleView.setLayoutParams(lp);
        lp = (ViewGroup.MarginLayoutParams) lyricsView.getLayoutParams();
        lp.topMargin = ResourceHelper.dpToPx(fullscreenState.get() ? 135.0F : 85.0F);
        lp.bottomMargin = ResourceHelper.dpToPx(85.0F);
        // Video height from screen width and display ratio, e.g. 1080 / 0.5625 = 1920.
        int height = (int) (ResourceHelper.getScreenWidth() / photo.getDetailDisplayAspectRatio());
        int containerHeight = height - lp.bottomMargin - lp.topMargin;
        // 获取一行的高度
        int lineHeight = lyricsView.getSingleLineHeight();
        // A non-positive line height would break the division below, so sizing stops before
        // setLayoutParams.
        if (lineHeight <= 0) {
            return;
        }

        // Example: container 60 and line height 100 add 20 to each margin and allow one line.
        if (containerHeight < lineHeight) {
            lp.topMargin += (lineHeight - containerHeight) / 2;
            lp.bottomMargin += (lineHeight - containerHeight) / 2;
            lyricsView.setMaxLine(1);
        } else {
            // Example: with 1920 height and 255px margins, the container is 1410; line height 100
            // gives 14 lines, a 2-line lyric caps it at 5, and the spare 910px adds 455 to each
            // margin.
            int lines = containerHeight / lineHeight;
            lines = currentLyric != null && currentLyric.mLines != null ? Math.min(lines, currentLyric.mLines.size() + 3) : lines;
            lines = Math.min(lines, 7);
            lyricsView.setMaxLine(lines);
            if (containerHeight - (lines * lineHeight) > 0) {
                lp.topMargin += (containerHeight - (lines * lineHeight)) / 2;
                lp.bottomMargin += (containerHeight - (lines * lineHeight)) / 2;
            }
        }
        lyricsView.setLayoutParams(lp);
    }

    public final void onSlideVisibilityChanged(SlideScreenVisibilityEvent event) {
        if (!photoDetailParam.getSlidePlan().enableSlidePlay()) {
            return;
        }
        lyricsView.setAlpha(event.hidden ? 0 : 1);
    }

    public final void onProcessEvent(PlayProcessEvent processInfo) {
        if (!photo.isKtvSong()) {
            return;
        }
        if (lyricsView.getVisibility() == View.VISIBLE) {
            lyricsView.updateProgress(processInfo.position, true);
        }
    }

    /**
     * Same sizing as onLyricChanged for the stored currentLyric; the animated flag is not read.
     */
    public final void layoutLyrics(boolean animated) {
        if (photoDetailParam.getSlidePlan().enableSlidePlay()) {
            if (currentLyric != null && currentLyric.mLines != null) {
                lyricsView.setMaxLine(Math.min(7, currentLyric.mLines.size() + 3));
            } else {
                lyricsView.setMaxLine(7);
            }
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        lp.topMargin = ResourceHelper.dpToPx(fullscreenState.get() ? 80.0F : 30.0F);
        titleView.setLayoutParams(lp);
        lp = (ViewGroup.MarginLayoutParams) lyricsView.getLayoutParams();
        lp.topMargin = ResourceHelper.dpToPx(fullscreenState.get() ? 135.0F : 85.0F);
        lp.bottomMargin = ResourceHelper.dpToPx(85.0F);
        int height = (int) (ResourceHelper.getScreenWidth() / photo.getDetailDisplayAspectRatio());
        int containerHeight = height - lp.bottomMargin - lp.topMargin;
        // 获取一行的高度
        int lineHeight = lyricsView.getSingleLineHeight();
        if (lineHeight <= 0) {
            return;
        }

        if (containerHeight < lineHeight) {
            lp.topMargin += (lineHeight - containerHeight) / 2;
            lp.bottomMargin += (lineHeight - containerHeight) / 2;
            lyricsView.setMaxLine(1);
        } else {
            int lines = containerHeight / lineHeight;
            lines = currentLyric != null && currentLyric.mLines != null ? Math.min(lines, currentLyric.mLines.size() + 3) : lines;
            lines = Math.min(lines, 7);
            lyricsView.setMaxLine(lines);
            if (containerHeight - (lines * lineHeight) > 0) {
                lp.topMargin += (containerHeight - (lines * lineHeight)) / 2;
                lp.bottomMargin += (containerHeight - (lines * lineHeight)) / 2;
            }
        }
        lyricsView.setLayoutParams(lp);
    }

    public final void applyScrollOffset(int offset) {
        // Integer division truncates toward zero, so an offset of -7 moves the view by -3.
        lyricsView.setTranslationY(offset / 2);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new MultiLyricInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectByField = new HashMap<>();
        if (tag.equals("injector")) {
            // The map always has this class as its key, with a new MultiLyricInjector for
            // "injector" and null otherwise.
            objectByField.put(MultiLyricPresenter.class, new MultiLyricInjector());
            return objectByField;
        }
        objectByField.put(MultiLyricPresenter.class, null);
        return objectByField;
    }

    @Override
    public void onDestroy() {
        // Only unregisters; the stream subscriptions are in the inherited disposables.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScaleHelpPresenter.PosterChangeByScalePhotoEvent event) {
        if (!photo.isKtvSong()) {
            return;
        }
        // The title and lyrics fade together, by alpha only, so layout and visibility stay as they
        // are.
        if (event.mShowPoster) {
            lyricsView.setAlpha(1);
            titleView.setAlpha(1);
        } else {
            lyricsView.setAlpha(0);
            titleView.setAlpha(0);
        }
    }
}
