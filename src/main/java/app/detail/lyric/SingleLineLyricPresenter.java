/*
 * Shows a single lyric line over the detail view for KTV-song photos, and hides the shared lyric
 * stub for every other photo. onBind places the line with a top margin derived from the displayed
 * video height, or at four fifths of the display in slide play. When the video is taller than the
 * screen, it also starts a ScaleAdjuster subscription. It then registers one attach listener and
 * subscribes to progress, lyric and, in slide play, slide-visibility streams. onCreate registers
 * with EventBus, and onDestroy unregisters, disposes the ScaleAdjuster subscription and removes
 * the listener. The handlers gate on isKtv() while onBind gates on isKtvSong().
 */
package app.detail.lyric;

import com.smile.gifmaker.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.kwai.library.widget.specific.lyrics.SingleLineLyricView;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.presenter.ScaleHelpPresenter;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.post.PostUtils;
import app.post.ResourceHelper;
import app.model.Lyrics;
import app.detail.page.hint.CommentHintUtils;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;
import app.detail.touch.SlideScreenVisibility;
import app.utility.ScreenUtils;
import media.event.PlayProgressEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class SingleLineLyricPresenter extends PresenterManager implements InjectorProvider {

    /**
     * Zero means no baseline yet; the first nonzero offset becomes the baseline.
     */
    public int                               lyricOffset;
    /**
     * Kept outside disposables and passed back through PostUtils.recreate; it is disposed in
     * onDestroy.
     */
    public Disposable                     subscription;
    /**
     * A single instance made in the constructor, so remove-then-add in onBind and the remove in
     * onDestroy all act on the same object.
     */
    public final DetailAttachListener        attachListener;
    @Inject("DETAIL_LYRIC_VIEW_STUB_INFLATER")
    public ViewStubInflater2                 lyricViewStubInflater;
    public SingleLineLyricView               lyricView;
    @Inject
    public QPhoto                            photo;
    @Inject("SLIDE_PLAY_CLOSE_STATE")
    public ValueHolder<Boolean>              slideCloseState;
    @Inject("DETAIL_PROGRESS_BAR_BOTTOM")
    public Observable<Integer>                    progressBarBottom;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener>        attachListeners;
    @Inject("DETAIL_LYRIC")
    public Observable<Lyrics>            lyricSubject;
    @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    @Nullable
    public Observable<SlideScreenVisibility> slideScreenVisibilityEvent;
    @Inject("DETAIL_PROCESS_EVENT")
    public Observable<PlayProgressEvent>         processEvent;
    @Inject
    public PhotoDetailParam photoDetailParam;

    public SingleLineLyricPresenter() {
        lyricOffset = 0;
        attachListener = new AttachListenerImpl(this);
    }

    @Override
    public void onBind() {
        if (!photo.isKtvSong()) {
            lyricViewStubInflater.setVisible(false);
            return;
        }
        lyricView = (SingleLineLyricView) lyricViewStubInflater.getView(R.id.lyric_single_line_container);
        // Example: width 1080 and ratio 0.5 give 2160, which min caps at a 1920 screen height.
        float displayHeight = (float) ResourceHelper.getScreenWidth() /
                photo.getDetailDisplayAspectRatio();
        float min = Math.min(displayHeight, ResourceHelper.getScreenHeight());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lyricView.getLayoutParams();
        if (!photoDetailParam.getSlidePlan().enableSlidePlay()) {
            float factor = photo.getDetailDisplayAspectRatio() < 0.75f ? 0.85f : 0.77f;
            layoutParams.topMargin = (int) (min * factor);
            lyricView.setLayoutParams(layoutParams);
        } else {
            // Integer arithmetic on the display height, so 2000 gives 1600.
            layoutParams.topMargin = (ScreenUtils.getDisplayHeight(getActivity()) * 4) / 5;
            lyricView.setLayoutParams(layoutParams);
        }
        // Runs only when the displayed video is taller than the screen.
        if (displayHeight > ResourceHelper.getScreenHeight()) {
            subscription = PostUtils.recreate(subscription, new ScaleAdjuster(this));
        }
        lyricViewStubInflater.setVisible(true);
        lyricView.setVisibility(View.VISIBLE);
        // Removing first keeps exactly one registration when onBind runs again on the same
        // presenter.
        attachListeners.remove(attachListener);
        attachListeners.add(attachListener);
        Disposable processDisposable = processEvent.subscribe(new ProcessEventConsumer(this));
        disposables.add(processDisposable);
        Disposable lyricDisposable = lyricSubject.subscribe(new LyricConsumer(this));
        disposables.add(lyricDisposable);
        if (photoDetailParam.getSlidePlan().enableSlidePlay()) {
            Disposable slideDisposable = slideScreenVisibilityEvent.subscribe(new SlideScreenVisibilityConsumer(this));
            disposables.add(slideDisposable);
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    /**
     * The argument is ignored. The returned disposable is not added to disposables, so whoever
     * calls this owns it.
     */
    public Disposable resubscribeTick(Void ignored) {
        return progressBarBottom.subscribe(
                new ProgressBarConsumer(this));
    }


    public final void onLyricChanged(Lyrics lyrics) {
        if (!photo.isKtv()) {
            return;
        }
        SingleLineLyricView singleLineLyricView = lyricView;
        // Assumes lyricView was fetched in onBind; the lyrics are converted before being set.
        singleLineLyricView.setLyrics(CommentHintUtils.convert(lyrics));
    }

    public final void onSlideScreenVisibility(SlideScreenVisibility slideScreenVisibility) {
        if (!photoDetailParam.getSlidePlan().enableSlidePlay()) {
            return;
        }
        // Alpha always follows hidden. The stub's visibility changes only for reasons other than
        // SHOW_COMMENT, so opening comments just makes the line transparent.
        lyricView.setAlpha(slideScreenVisibility.hidden ? 0.0f : 1.0f);
        if (slideScreenVisibility.reason != ScreenChangeReason.SHOW_COMMENT) {
            lyricViewStubInflater.setVisible(!slideScreenVisibility.hidden);
        }
    }

    public final void onProcessEvent(PlayProgressEvent event) {
        if (!photo.isKtv()) {
            return;
        }
        // The progress position is forwarded only while the view is VISIBLE.
        if (lyricView.getVisibility() == View.VISIBLE) {
            lyricView.updateProgress(event.position);
        }
    }

    public final void updateLyricOffset(int offset) {
        // The first value received is kept as the baseline for later offsets.
        int previous = lyricOffset;
        // Example: a first value of 120 is stored, and a later -30 translates the view by -150.
        // Later positive offsets are ignored, and a first value of 0 leaves the baseline unset for
        // the next call.
        if (previous == 0) {
            lyricOffset = offset;
        } else if (offset < 0) {
            lyricView.setTranslationY((float) (offset - previous));
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // A null tag throws NullPointerException; unknown tags return null.
        if (tag.equals("injector")) {
            return new SingleLineLyricInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always one entry keyed by this class, whose value is null unless the tag is "injector".
        HashMap<Class, Object> hashMap = new HashMap<>();
        if (tag.equals("injector")) {
            hashMap.put(SingleLineLyricPresenter.class, new SingleLineLyricInjector());
        } else {
            hashMap.put(SingleLineLyricPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        PostUtils.dispose(subscription);
        // Guards against a null injected list before removing the listener added in onBind.
        if (attachListeners != null) {
            attachListeners.remove(attachListener);
        }
    }

    //region EVENTBUS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScaleHelpPresenter.PosterChangeByScalePhotoEvent posterChangeByScalePhotoEvent) {
        // lyricView is null when onBind returned early for a non-KTV-song photo, so the handler
        // stops there.
        if (!photo.isKtv() || lyricView == null) {
            return;
        }
        // Showing the poster makes the line opaque; hiding it makes the line transparent without
        // changing its visibility.
        if (posterChangeByScalePhotoEvent.mShowPoster) {
            SingleLineLyricView singleLineLyricView = lyricView;
            float alpha = 0.0f;
            if (posterChangeByScalePhotoEvent.mShowPoster) {
                alpha = 1.0f;
            }
            singleLineLyricView.setAlpha(alpha);
            return;
        }
        lyricView.setAlpha(0.0f);
    }
}
