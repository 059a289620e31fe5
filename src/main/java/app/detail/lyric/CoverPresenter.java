/*
 * Shows a blurred cover behind the detail view for photos whose isKtvSong() is true, and hides it
 * for all others. onBind loads the cover into blurImage using the photo's color as a placeholder.
 * When the display and real aspect ratios differ, it also switches coverImage to fit-center, and
 * for video photos it subscribes to poster events. onCreate registers with the default EventBus
 * and onDestroy unregisters, so the scale-poster handler only runs between those calls. onBind and
 * the handlers dereference the views assigned in doBindView, so that binding has to happen first.
 */
package app.detail.lyric;

import com.smile.gifmaker.R;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.presenter.ScaleHelpPresenter;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import platform.image.log.ImageRequestMeta;
import platform.image.log.biz.ImageBizType;
import platform.cover.listener.CoverLoadListener;
import app.framework.image.request.loader.CoverImageLoader;
import media.image.CoverImageSize;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import feed.meta.ExtMetaFactory;
import app.detail.touch.PosterState;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class CoverPresenter extends PresenterManager implements Injector, InjectorProvider {

    /**
     * Assigned in doBindView; only its hierarchy's scale type is changed here.
     */
    public KwaiImageView coverImage;
    public KwaiImageView blurImage;
    /**
     * Subscribed only for video photos; the subscription is added to disposables.
     */
    @Inject("DETAIL_POSTER_EVENT")
    @Nullable
    public Observable<PosterState> posterEvent;
    @Inject
    public QPhoto photo;

    @Override
    public void onBind() {
        // Other photos hide the blur and return before loading or subscribing, so no cover request
        // is made for them.
        if (!isKtvSongPhoto()) {
            blurImage.setVisibility(View.GONE);
            return;
        }
        blurImage.setVisibility(View.VISIBLE);
        loadCoverImage(photo.getColor());
        // The hierarchy is checked because the scale type lives on it; a null hierarchy skips the
        // switch.
        if (isAspectRatioChanged() && coverImage.getHierarchy() != null) {
            coverImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        if (photo.isVideoType()) {
            disposables.add(posterEvent.subscribe(
                    new PosterEventConsumer(this)));
        }
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    public final void onPosterState(PosterState posterState) {
        // HIDE hides the blur and UPDATE reloads it, both only for KTV songs; any other state is
        // ignored.
        if (posterState == PosterState.HIDE) {
            if (!isKtvSongPhoto()) {
                return;
            }
            blurImage.setVisibility(View.GONE);
            return;
        }
        if (posterState == PosterState.UPDATE) {
            if (!isKtvSongPhoto()) {
                return;
            }
            // Reloads only when the state carries no poster, using the state's color as the new
            // placeholder.
            if (posterState.poster == null) {
                loadCoverImage(posterState.color);
            }
        }
    }

    public final boolean isKtvSongPhoto() {
        return photo != null && photo.isKtvSong();
    }

    public final boolean isAspectRatioChanged() {
        // Exact float comparison, so any difference counts: display 0.75 against real 0.5625 gives
        // true.
        return photo.getDetailDisplayAspectRatio() !=
                photo.getDetailRealAspectRatio();
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        coverImage = view.findViewById(R.id.cover_image);
        blurImage = view.findViewById(R.id.blur_image);
    }

    public final void loadCoverImage(int color) {
        // The request meta tags the load as a detail cover and carries the ad flag, photo id, list
        // sequence id and ext meta for image logging.
        ImageRequestMeta.Builder builder = new ImageRequestMeta.Builder();
        builder.bizType = ImageBizType.DETAIL_COVER_IMAGE;
        builder.isAd = photo.isAd();
        builder.photoId = photo.getPhotoId();
        builder.listLoadSequenceId = photo.getListLoadSequenceID();
        builder.extMeta = ExtMetaFactory.create(photo.mEntity);
        ImageRequestMeta imageMeta = builder.build();
        // The aspect ratio and solid-color placeholder are set before the load, so the view shows
        // the color at the display ratio until the image arrives.
        blurImage.setAspectRatio(photo.getDetailDisplayAspectRatio());
        blurImage.setPlaceHolderImage(new ColorDrawable(color));
        CoverLoadListener listener = new CoverLoadListener(photo.mEntity);
        CoverImageLoader.load(blurImage, photo.mEntity, CoverImageSize.DETAIL, null, imageMeta, listener);
    }

    //region INJECTOR
    @Override
    public Object getObjectByTag(String tag) {
        // A null tag throws NullPointerException here; any tag other than "injector" yields null.
        if (tag.equals("injector")) {
            return new CoverInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always returns a one-entry map keyed by this class, whose value is null for tags other
        // than "injector".
        Map<Class, Object> hashMap = new HashMap<>();
        if (tag.equals("injector")) {
            hashMap.put(CoverPresenter.class, new CoverInjector());
        } else {
            hashMap.put(CoverPresenter.class, null);
        }
        return hashMap;
    }
    //endregion

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    //region EVENTBUS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScaleHelpPresenter.PosterChangeByScalePhotoEvent posterChangeByScalePhotoEvent) {
        if (!isKtvSongPhoto()) {
            return;
        }
        if (posterChangeByScalePhotoEvent.mShowPoster) {
            blurImage.setVisibility(View.VISIBLE);
            return;
        }
        // When the poster is hidden, the blur is hidden only if the aspect ratios match; with
        // mismatched ratios it stays visible.
        if (!isAspectRatioChanged()) {
            blurImage.setVisibility(View.GONE);
        }
    }
}
