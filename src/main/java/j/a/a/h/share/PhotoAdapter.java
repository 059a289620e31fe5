/*
 * Adapter for the share photo page's grid. Each cell inflates tag_photo_item and binds one QPhoto
 * through a CellPresenter. That presenter shares the page's fragment, whose shown-photo
 * collections record a photo the first time a cell binds it.
 */
package j.a.a.h.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import org.greenrobot.eventbus.EventBus;

import app.detail.touch.ListRefreshEvent;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.photo.PhotoLogger;
import mvps.presenter.PresenterManager;

/** The share photo page's grid: each photo's cover and caption; a photo first shown is counted as shown
 * and the lists of the photos shown are told to redraw. */
public class PhotoAdapter extends RecyclerPageAdapter<QPhoto> {
    public final SharePhotoFragment fragment;

    public PhotoAdapter(SharePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, because the RecyclerView adds the cell itself.
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_photo_item, parent, false);
        return new PresenterViewHolder(cell, new CellPresenter(fragment));
    }

    /** A cell: the photo's cover and caption. */
    public static class CellPresenter extends PresenterManager implements InjectorProvider {
        public final SharePhotoFragment fragment;
        @Inject
        public QPhoto photo;

        public CellPresenter(SharePhotoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBind() {
            ((KwaiImageView) getRootView().findViewById(R.id.tag_photo_cover)).bindUrls(photo.getCoverThumbnailUrls());
            ((TextView) getRootView().findViewById(R.id.tag_photo_caption)).setText(photo.getCaption());
            // The show log, the feed record and the redraw event run only when add reports the
            // photo as new. So a photo that mShownPhotos already holds is not counted again when
            // its cell rebinds.
            if (fragment.mShownPhotos.add(photo)) {
                fragment.mShowedFeeds.add(photo.mEntity);
                PhotoLogger.INSTANCE.logShow(photo);
                EventBus.getDefault().post(new ListRefreshEvent());
            }
        }

        @Override
        public Object getObjectByTag(String tag) {
            // The tag must not be null, since equals is called on it. Any other tag gets null.
            return tag.equals("injector") ? new FieldInjector() : null;
        }
    }
}
