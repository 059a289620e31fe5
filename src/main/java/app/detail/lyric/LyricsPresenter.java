/*
 * Drives the multi-line lyrics page for KTV-song photos. onBind fetches the title and LyricsView
 * from the shared view stub and configures them, then subscribes to the adjust, progress, lyric
 * and progress-bar streams, plus slide visibility when slide play is enabled, collecting every
 * subscription in disposables. setLyrics and updateLayout size the view the same way. In slide
 * play the line count is the lyric line count plus three, capped at seven; otherwise it comes from
 * the margins and the displayed video height. Progress updates only reach a visible view, while
 * fades use alpha so progress keeps flowing. onCreate and onDestroy register and unregister the
 * EventBus handler that fades title and lyrics with the poster.
 */
package app.detail.lyric;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.library.widget.specific.lyrics.LyricsView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.presenter.ScaleHelpPresenter;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.post.ResourceHelper;
import app.model.Lyrics;
import app.detail.page.hint.CommentHintUtils;
import utility.TypefaceHelper;
import media.event.PlayProgressEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.detail.touch.SlideScreenVisibility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class LyricsPresenter extends PresenterManager implements InjectorProvider {

    /**
     * The last lyrics given to setLyrics; null until then, and read by both sizing paths to cap
     * the line count.
     */
    public Lyrics currentLyric;
    public LyricsView lyricsView;
    public TextView titleView;
    @Inject("DETAIL_ADJUST_EVENT")
    @Nullable
    public Subject<Boolean> adjustEvent;
    @Inject("DETAIL_PROCESS_EVENT")
    public Observable<PlayProgressEvent> processEvent;
    @Inject("DETAIL_LYRIC_VIEW_STUB_INFLATER")
    public ViewStubInflater2 lyricViewStubInflater;
    @Inject
    public PhotoDetailParam photoDetailParam;
    @Inject
    public QPhoto photo;
    @Inject("DETAIL_FULLSCREEN")
    public ValueHolder<Boolean> fullscreenState;
    @Inject("DETAIL_LYRIC")
    public Observable<Lyrics> lyricSubject;
    @Inject("DETAIL_PROGRESS_BAR_BOTTOM")
    public Observable<Integer> progressBarBottom;
    @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    @Nullable
    public Observable<SlideScreenVisibility> slideScreenVisibilityEvent;

    @Override
    public void onBind() {
        // For other photos, titleView and lyricsView are never fetched and stay null.
        if (!photo.isKtvSong()) {
            return;
        }
        titleView = (TextView) lyricViewStubInflater.getView(R.id.lyric_title);
        lyricsView = (LyricsView) lyricViewStubInflater.getView(R.id.lyric_lyrics_page_container);
        // A photo without music gets an empty title.
        titleView.setText(photo.getMusic() == null ? "" : photo.getMusic().mName);
        lyricsView.setFont(TypefaceHelper.getTypeface());
        lyricsView.setHighlightSameTimeLine(true);
        lyricsView.setTouchable(false);
        // Starts INVISIBLE, so onProcessEvent ignores progress until the view's visibility
        // changes.
        lyricsView.setVisibility(View.INVISIBLE);
        if (adjustEvent != null) {
            Disposable adjustDisposable = adjustEvent.subscribe(new AdjustEventConsumer(this));
            disposables.add(adjustDisposable);
        }
        disposables.add(processEvent.subscribe(new LyricsPageProcessEventConsumer(this)));
        disposables.add(lyricSubject.subscribe(new LyricsPageLyricConsumer(this)));
        disposables.add(progressBarBottom.subscribe(
                new LyricsPageProgressBarConsumer(this)));
        // The slide-visibility subscription exists only when the slide plan enables slide play.
        if (photoDetailParam.getSlidePlan().enableSlidePlay()) {
            Disposable slideDisposable = slideScreenVisibilityEvent.subscribe(new LyricsPageSlideScreenVisibilityConsumer(this));
            disposables.add(slideDisposable);
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public void setLyrics(Lyrics lyrics) {
        // Non-KTV photos neither store the lyrics nor touch the view.
        if (!photo.isKtvSong()) {
            return;
        }
        currentLyric = lyrics;
        lyricsView.setLyrics(CommentHintUtils.convert(lyrics));
        // In slide play, lines plus three capped at seven: 2 lines give 5, 10 lines give 7, and
        // missing lyrics or lines give 7.
        if (photoDetailParam.getSlidePlan().enableSlidePlay()) {
            Lyrics current = currentLyric;
            if (current != null) {
                List mLines = current.mLines;
                if (mLines != null) {
                    lyricsView.setMaxLine(Math.min(7, mLines.size() + 3));
                    return;
                }
            }
            lyricsView.setMaxLine(7);
            return;
        }
        // Outside slide play, the title sits 80dp down in fullscreen or 30dp otherwise; the lyrics
        // top is 135dp or 85dp, with an 85dp bottom.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.topMargin = ResourceHelper.dip2px(fullscreenState.get() ? 80.0f : 30.0f);
        titleView.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) lyricsView.getLayoutParams();
        layoutParams2.topMargin = ResourceHelper.dip2px(fullscreenState.get() ? 135.0f : 85.0f);
        layoutParams2.bottomMargin = ResourceHelper.dip2px(85.0f);
        // The displayed video height comes from screen width over aspect ratio: 1080 / 0.75 =
        // 1440. Available space is that height minus both lyric margins.
        int height = (int) ((float) ResourceHelper.getScreenWidth() /
                photo.getDetailDisplayAspectRatio());
        int available =
                (height - (layoutParams2.topMargin + layoutParams2.bottomMargin));
        int singleLineHeight = lyricsView.getSingleLineHeight();
        // A non-positive line height returns early, with the title margin already applied but
        // setLayoutParams never called on lyricsView.
        if (singleLineHeight <= 0) {
            return;
        }
        if (available < singleLineHeight) {
            // When less than one line fits, each margin grows by half the deficit and one line is
            // shown. For example, available 20 and line height 50 adds 15 to each margin.
            layoutParams2.topMargin +=
                    ((singleLineHeight - available) / 2);
            layoutParams2.bottomMargin +=
                    ((singleLineHeight - available) / 2);
            lyricsView.setMaxLine(1);
        } else {
            // Example: available 400 and line height 50 give 8. Three lyric lines cap that at 6,
            // the seven-line cap leaves 6, and the 100px leftover adds 50 to each margin,
            // centering the block.
            int lineCount = available / singleLineHeight;
            Lyrics current = currentLyric;
            if (current != null) {
                List mLines = current.mLines;
                if (mLines != null) {
                    lineCount = Math.min(lineCount, mLines.size() + 3);
                }
            }
            int min = Math.min(lineCount, 7);
            lyricsView.setMaxLine(min);
            // Integer halving drops an odd leftover pixel.
            if (available - (singleLineHeight * min) > 0) {
                layoutParams2.topMargin +=
                        ((available - (singleLineHeight * min)) / 2);
                layoutParams2.bottomMargin +=
                        ((available - (singleLineHeight * min)) / 2);
            }
        }
        lyricsView.setLayoutParams(layoutParams2);
    }

    public final void onSlideScreenVisibility(SlideScreenVisibility slideScreenVisibility) {
        // Alpha rather than visibility, so the view stays VISIBLE and onProcessEvent keeps
        // advancing while it is hidden.
        if (photoDetailParam.getSlidePlan().enableSlidePlay()) {
            lyricsView.setAlpha(slideScreenVisibility.hidden ? 0.0f : 1.0f);
        }
    }

    public final void onProcessEvent(PlayProgressEvent event) {
        if (!photo.isKtvSong()) {
            return;
        }
        // The progress position is forwarded only while the view is VISIBLE.
        if (lyricsView.getVisibility() == View.VISIBLE) {
            lyricsView.updateProgress(event.position, true);
        }
    }

    public final void updateLayout(boolean adjusted) {
        // Repeats setLyrics' sizing from the stored currentLyric, without the KTV check, so a
        // change to either copy must be mirrored in the other.
        if (photoDetailParam.getSlidePlan().enableSlidePlay()) {
            Lyrics lyrics = currentLyric;
            if (lyrics != null) {
                List mLines = lyrics.mLines;
                if (mLines != null) {
                    lyricsView.setMaxLine(Math.min(7, mLines.size() + 3));
                    return;
                }
            }
            lyricsView.setMaxLine(7);
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.topMargin = ResourceHelper.dip2px(fullscreenState.get() ? 80.0f : 30.0f);
        titleView.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) lyricsView.getLayoutParams();
        layoutParams2.topMargin = ResourceHelper.dip2px(fullscreenState.get() ? 135.0f : 85.0f);
        layoutParams2.bottomMargin = ResourceHelper.dip2px(85.0f);
        int height = (int) ((float) ResourceHelper.getScreenWidth() /
                photo.getDetailDisplayAspectRatio());
        int available =
                height - (layoutParams2.topMargin + layoutParams2.bottomMargin);
        int singleLineHeight = lyricsView.getSingleLineHeight();
        if (singleLineHeight <= 0) {
            return;
        }
        if (available < singleLineHeight) {
            layoutParams2.topMargin += ((singleLineHeight - available) / 2);
            layoutParams2.bottomMargin += ((singleLineHeight - available) / 2);
            lyricsView.setMaxLine(1);
        } else {
            int lineCount = available / singleLineHeight;
            Lyrics current = currentLyric;
            if (current != null) {
                List mLines = current.mLines;
                if (mLines != null) {
                    lineCount = Math.min(lineCount, mLines.size() + 3);
                }
            }
            int min = Math.min(lineCount, 7);
            lyricsView.setMaxLine(min);
            int remaining = available - (singleLineHeight * min);
            if (remaining > 0) {
                layoutParams2.topMargin += (remaining / 2);
                layoutParams2.bottomMargin += (remaining / 2);
            }
        }
        lyricsView.setLayoutParams(layoutParams2);
    }

    public final void updateLyricOffset(int offset) {
        // Integer division runs before the float conversion, so an offset of 101 gives a
        // translation of 50.0.
        lyricsView.setTranslationY((float) (offset / 2));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // A null tag throws NullPointerException; unknown tags return null.
        if (tag.equals("injector")) {
            return new LyricsInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always one entry keyed by this class, whose value is null unless the tag is "injector".
        HashMap<Class, Object> hashMap = new HashMap<>();
        if (tag.equals("injector")) {
            hashMap.put(LyricsPresenter.class, new LyricsInjector());
        } else {
            hashMap.put(LyricsPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    //region EVENTBUS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScaleHelpPresenter.PosterChangeByScalePhotoEvent posterChangeByScalePhotoEvent) {
        if (!photo.isKtvSong()) {
            return;
        }
        // Showing the poster restores full opacity on both views; hiding it makes both transparent
        // while leaving them laid out.
        if (posterChangeByScalePhotoEvent.mShowPoster) {
            lyricsView.setAlpha(1.0f);
            titleView.setAlpha(1.0f);
            return;
        }
        lyricsView.setAlpha(0.0f);
        titleView.setAlpha(0.0f);
    }
}
