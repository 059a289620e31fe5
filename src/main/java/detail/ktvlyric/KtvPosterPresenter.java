/*
 * Shows a cover poster for KTV song photos. doBindView must run before onBind, because it finds
 * posterView and scaleImageView, which everything else uses. onBind paints the cover with the
 * photo's color as placeholder, switches to FIT_CENTER when the display and real aspect ratios
 * differ, and stores a subscription built from PosterCoverUpdater, which onUnbind disposes. Poster
 * events and EventBus scale events then show or hide the poster. When the ratios differ, a scale
 * event never hides it.
 */
package detail.ktvlyric;

import com.smile.gifmaker.R;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.presenter.ScaleHelpPresenter;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiBindableImageView;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.widget.SmartScaleTypeImageView;

import app.detail.touch.PosterEvent;
import app.post.PostUtils;
import app.inject.InjectorProvider;
import feed.core.image.CoverImageOption;
import kwai.image.bind.PhotoImageBinder;
import kwai.image.param.PhotoImageLogParam;
import kwai.imagelog.ImageLogInfo;
import platform.image.log.biz.ImageBizType;
import feed.meta.ExtMetaFactory;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class KtvPosterPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Assigned in doBindView and dereferenced without null checks afterwards.
     */
    public KwaiImageView posterView;

    @Inject
    public QPhoto photo;
    @Inject("DETAIL_POSTER_EVENT")
    public Observable<PosterEvent> posterEvents;

    /**
     * Only made for KTV song photos in onBind, which is why onUnbind disposes it under the same
     * test.
     */
    public Disposable posterSubscription;
    public SmartScaleTypeImageView scaleImageView;

    @Override
    public void onBind() {
        // Non-song photos get a GONE poster and no subscription.
        if (isKtvSongPhoto()) {
            posterView.setVisibility(View.VISIBLE);
            setCoverPlaceholder(photo.getColor());
            // When the ratios differ, the image is fitted inside the view instead of scaled by its
            // default type; a null hierarchy skips this.
            if (hasAspectRatioChanged()) {
                if (scaleImageView.getHierarchy() != null) {
                    scaleImageView.getHierarchy()
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                }
            }

            // The returned disposable replaces the previous one, so repeated binds keep a single
            // stored subscription.
            this.posterSubscription = PostUtils.disposeAndApply(this.posterSubscription,
                                                                 new PosterCoverUpdater(this));
        } else {
            posterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        if (isKtvSongPhoto()) {
            PostUtils.disposeQuietly(this.posterSubscription);
        }
    }

    /**
     * The caller owns the returned subscription; the Void argument is ignored.
     */
    public Disposable subscribePosterEvents(Void view) {
        return this.posterEvents.subscribe(new PosterEventSubscriber(this));
    }

    /**
     * Both branches return early for non-song photos.
     */
    public void onPosterEvent(PosterEvent visibleEvent) throws Exception {
        if (visibleEvent == PosterEvent.HIDE) {
            if (!isKtvSongPhoto()) {
                return;
            }
            posterView.setVisibility(View.GONE);
        } else if (visibleEvent == PosterEvent.SHOW) {
            if (!isKtvSongPhoto()) {
                return;
            }
            posterView.setVisibility(View.VISIBLE);
            // SHOW without posterInfo also repaints the placeholder in the event's color. Event
            // values other than HIDE and SHOW do nothing.
            if (visibleEvent.posterInfo == null) {
                setCoverPlaceholder(visibleEvent.color);
            }
        }
    }

    /**
     * A null photo counts as not a song, so callers need no null check of their own.
     */
    public final boolean isKtvSongPhoto() {
        if (photo != null && photo.isKtvSong()) {
            return true;
        }
        return false;
    }

    /**
     * Exact comparison, so any difference counts, e.g. display 0.5625 against real 0.5 returns
     * true.
     */
    public boolean hasAspectRatioChanged() {
        return photo.getDetailDisplayAspectRatio() != photo.getDetailRealAspectRatio();
    }

    @Override
    public void doBindView(View view) {
        // The explicit lookups run after ButterKnife binding and set both view fields.
        ButterKnife.bind(this, view);
        this.posterView = view.findViewById(R.id.ktv_song_poster);
        this.scaleImageView = view.findViewById(R.id.ktv_song_poster_scaletype);
    }


    /**
     * Builds the image log info from the photo's entity, then sets the view's aspect ratio to the
     * display ratio and a solid coverColor placeholder before binding the DETAIL cover.
     */
    public void setCoverPlaceholder(int coverColor) {
        ImageLogInfo.Builder imagInfoBuilder = new ImageLogInfo.Builder();
        imagInfoBuilder.bizType = ImageBizType.DETAIL_COVER_IMAGE;
        imagInfoBuilder.isAd = photo.isAd();
        imagInfoBuilder.photoId = photo.getPhotoId();
        imagInfoBuilder.listLoadSequenceId = photo.getListLoadSequenceID();
        imagInfoBuilder.extMeta = ExtMetaFactory.fromEntity(photo.mEntity);

        ImageLogInfo coverImgInfo = imagInfoBuilder.build();
        // Uses the display ratio, not the real ratio used in hasAspectRatioChanged.
        posterView.setAspectRatio(photo.getDetailDisplayAspectRatio());
        ((KwaiBindableImageView)this.posterView).setPlaceHolderImage(new ColorDrawable(coverColor));
        PhotoImageLogParam logParam = new PhotoImageLogParam(photo.mEntity);
        PhotoImageBinder.bindCover(
            posterView, photo.mEntity, CoverImageOption.DETAIL, null, coverImgInfo, logParam);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new PosterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always has this class as its key, holding a new PosterInjector for "injector"
        // and null otherwise; a null tag throws.
        Map<Class, Object> objectByField = new HashMap<>();
        if (tag.equals("injector")) {
            objectByField.put(KtvPosterPresenter.class, new PosterInjector());
        } else {
            objectByField.put(KtvPosterPresenter.class, null);
        }
        return objectByField;
    }

    @Override
    public void onDestroy() {
        // Only unregisters; posterSubscription is released in onUnbind.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScaleHelpPresenter.PosterChangeByScalePhotoEvent event) {
        if (!isKtvSongPhoto()) {
            return;
        }
        if (event.mShowPoster) {
            posterView.setVisibility(View.VISIBLE);
        } else {
            // When the ratios differ, a hide request leaves the poster visible.
            if (!hasAspectRatioChanged()) {
                posterView.setVisibility(View.GONE);
            }
        }
    }
}
