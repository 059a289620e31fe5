/*
 * Shows a single-line karaoke lyric on the detail page, and only for photos where isKtvSong() is
 * true. onBind sets up lyricView, positions it and registers the attach listener, then subscribes
 * to the play-progress, lyric and slide-visibility streams. Those events feed onProcessEvent,
 * onLyricChanged and onSlideVisibilityChanged, which all use the lyricView assigned in onBind.
 * Scale events from EventBus toggle the lyric's alpha. onCreate registers with EventBus, and
 * onDestroy unregisters, releases lyricSubscription and takes the listener back out of the shared
 * list.
 */
package detail.ktvlyric;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewGroup;

import com.kwai.library.widget.specific.lyrics.SingleLineLyricView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.presenter.ScaleHelpPresenter;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;
import app.detail.touch.SlideScreenVisibilityEvent;
import app.model.Lyrics;
import app.post.PostUtils;
import app.post.ResourceHelper;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import feed.core.play.PlayProcessEvent;
import mvps.presenter.PresenterManager;
import app.detail.page.hint.CommentHintUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class KtvLyricPresenter extends PresenterManager implements InjectorProvider {
    public SingleLineLyricView lyricView;
    /**
     * Baseline for applyTranslation; 0 means no baseline yet, so a real baseline of 0 cannot be
     * kept.
     */
    public int lastTranslation = 0;

    @Inject
    public QPhoto photo;

    @Inject("DETAIL_LYRIC_VIEW_STUB_INFLATER")
    public ViewStubInflater2 lyricStubInflater;
    @Inject("DETAIL_PROCESS_EVENT")
    public Observable<PlayProcessEvent> processEvents;
    @Inject("DETAIL_LYRIC")
    public Observable<Lyrics> lyricEvents;
    @Inject("DETAIL_PROGRESS_BAR_BOTTOM")
    public Observable<Integer> progressBarEvents;
    @Inject
    public PhotoDetailParam photoDetailParam;
    @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    public Observable<SlideScreenVisibilityEvent> slideVisibilityEvents;
    @Inject("SLIDE_PLAY_CLOSE_STATE")
    public ValueHolder<Boolean> slidePlayCloseState;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    /**
     * Kept apart from the inherited disposables and released only in onDestroy.
     */
    public Disposable lyricSubscription;
    /**
     * One instance per presenter, so onBind and onDestroy add and remove the same object from the
     * shared list.
     */
    public final DetailAttachListener attachListener = new LyricAttachListener(this);

    @Override
    public void onBind() {
        // Other photos return here, so lyricView stays unassigned and no stream is subscribed.
        if (!photo.isKtvSong()) {
            this.lyricStubInflater.setVisible(false);
            return;
        }
        lyricView = (SingleLineLyricView) lyricStubInflater.getView(R.id.ktv_lyric_stub);
        // Example: screen width 1080 and ratio 0.5 give height 2160; with screen height 2000,
        // maxScale is 2000 and topMargin is 1400 minus 40dp. Ratio 0.5625 gives 1920, which equals
        // maxScale, so the margin stays 1344.
        float height = ResourceHelper.getScreenWidth() / (float) photo.getDetailRealAspectRatio();
        float maxScale = Math.min(height, ResourceHelper.getScreenHeight());
        // Only the non-slide layout moves the lyric by margin; in slide play the inflated layout
        // params stay as they are.
        if (!photoDetailParam.getSlidePlan().enableSlidePlay()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lyricView.getLayoutParams();
            lp.topMargin = (int) (maxScale * 0.7f);
            if (height != maxScale) {
                lp.topMargin -= ResourceHelper.dpToPx(40.0F);
            }
            lyricView.setLayoutParams(lp);
        }

        // The scale subscription is only made when the video is taller than the screen.
        if (height > ResourceHelper.getScreenHeight()) {
            this.lyricSubscription = PostUtils.disposeAndApply(this.lyricSubscription,
                                                                new LyricScaleUpdater(this));
        }

        this.lyricStubInflater.setVisible(true);
        this.lyricView.setVisibility(View.VISIBLE);
        // Removing before adding keeps a single entry when onBind runs again.
        this.attachListeners.remove(this.attachListener);
        this.attachListeners.add(this.attachListener);
        Disposable subscribe = processEvents.subscribe(new ProcessEventSubscriber(this));
        disposables.add(subscribe);
        subscribe = lyricEvents.subscribe(new LyricSubscriber(this));
        disposables.add(subscribe);
        subscribe = slideVisibilityEvents.subscribe(new SlideVisibilitySubscriber(this));
        disposables.add(subscribe);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * The subscription is returned, not stored, so the caller owns its disposal; the Void argument
     * is ignored.
     */
    public Disposable subscribeProgressBar(Void view) {
        return progressBarEvents.subscribe(new ProgressBarSubscriber(this));
    }

    public final void onLyricChanged(Lyrics lyrics) {
        if (!photo.isKtv()) {
            return;
        }
        lyricView.bindLyrics(CommentHintUtils.convert(lyrics));
    }

    public final void onSlideVisibilityChanged(SlideScreenVisibilityEvent event) {
        if (!photoDetailParam.getSlidePlan().enableSlidePlay()) {
            return;
        }

        // In slide play a hide event makes the lyric transparent, and it also hides the stub
        // unless the reason is SHOW_COMMENT.
        lyricView.setAlpha(event.hidden ? 0 : 1);
        if (event.reason != ScreenChangeReason.SHOW_COMMENT) {
            this.lyricStubInflater.setVisible(!event.hidden);
        }
    }

    public final void onProcessEvent(PlayProcessEvent processInfo) {
        // 卡拉OK做特殊处理
        if (!photo.isKtv()) {
            return;
        }

        // Progress is dropped while the lyric view is not VISIBLE.
        if (lyricView.getVisibility() == View.VISIBLE) {
            lyricView.updateProgress(processInfo.position);
        }
    }

    /**
     * Example: the first call with -100 sets the baseline, and a later -160 gives translationY
     * -60. Positive values after the baseline change nothing.
     */
    public final void applyTranslation(int translation) {
        // 首次回调只记录基准值
        if (lastTranslation == 0) {
            lastTranslation = translation;
        } else if (translation < 0) {
            lyricView.setTranslationY(translation - lastTranslation);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The tag must be non-null, because equals is called on it.
        if (tag.equals("injector")) {
            return new LyricInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always has this class as its key, with a fresh LyricInjector for "injector" and
        // null for any other tag.
        Map<Class, Object> objectByField = new HashMap<>();
        if (tag.equals("injector")) {
            objectByField.put(KtvLyricPresenter.class, new LyricInjector());
            return objectByField;
        }
        objectByField.put(KtvLyricPresenter.class, null);
        return objectByField;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        PostUtils.disposeQuietly(lyricSubscription);
        // Guards the case where the injected list was never set.
        if (attachListeners != null) {
            attachListeners.remove(attachListener);
        }
    }

    /**
     * Delivered on the main thread; the null check covers events that arrive while lyricView has
     * not been assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScaleHelpPresenter.PosterChangeByScalePhotoEvent event) {
        if (!photo.isKtv() || lyricView == null) {
            return;
        }
        if (event.mShowPoster) {
            lyricView.setAlpha(1);
        } else {
            lyricView.setAlpha(0);
        }
    }
}
