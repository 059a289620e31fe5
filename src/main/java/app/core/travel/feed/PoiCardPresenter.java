/*
 * Binds one card of the POI grid from the injected photo item and the pager config. doBindView
 * finds the caption view first. onBind then picks a case by whether the item holds a photo: a
 * folded card gets a fixed caption, and its tap asks the page listener to remove the item at its
 * position. A photo card shows its caption and like count, and its tap opens the photo's detail
 * page.
 */
package app.core.travel.feed;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import app.core.base.model.PhotoItem;
import app.core.travel.listener.PoiPageListener;
import app.inject.FieldInjector;
import app.page.PresenterViewHolder;
import mvps.presenter.PresenterManager;

/**
 * A card of the POI page: a photo's caption and likes (a tap opens the photo), or a folded card
 * (a tap opens it into the photos it folds).
 */
public class PoiCardPresenter extends PresenterManager {
    public final PoiPageListener pageListener;
    @Inject
    public PhotoItem item;
    @Inject
    public PresenterViewHolder.PagerConfig config;
    public TextView captionView;

    public PoiCardPresenter(PoiPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Answers only the "injector" tag, with a new FieldInjector on each call; every other tag
        // gets null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public void doBindView(View view) {
        captionView = view.findViewById(R.id.poi_card_caption);
    }

    @Override
    public void onBind() {
        if (item.photo == null) {
            captionView.setText(R.string.poi_folded_photos);
            // config.position is read when the tap happens, not when the card is bound, so the
            // position in force at tap time is the one removed.
            getRootView().setOnClickListener(v -> pageListener.removeItemAt(config.position));
            return;
        }
        captionView.setText(getContext().getString(R.string.poi_photo_card, item.photo.getCaption(), item.photo.numberOfLike()));
        getRootView().setOnClickListener(v ->
                PhotoDetailActivity.start((GifshowActivity) getActivity(), new PhotoDetailParam(item.photo)));
    }
}
