package com.video.app.detail.presenter.similar.list;

import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.android.model.feed.VideoFeed;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

import app.feed.exposure.HomeFeedCardPresenter;
import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;
import photo.detail.page.DetailContext;

/**
 * The similar photos strip's cards, side by side (a feed card each: cover, caption, author,
 * likes; a tap opens the photo). A placeholder shows as an empty card while the strip reloads.
 */
public class SimilarPhotoAdapter extends RecyclerPageAdapter<QPhoto> {
    /** Stands for a card still loading. */
    public static final QPhoto PLACEHOLDER_PHOTO = new QPhoto(new VideoFeed());

    public final DetailContext detailContext;
    public final QPhoto photo;
    public final boolean hasLocationPermission;
    /** The photos shown, as last set. */
    public List<QPhoto> list = items;

    public SimilarPhotoAdapter(DetailContext detailContext, QPhoto photo, boolean hasLocationPermission) {
        this.detailContext = detailContext;
        this.photo = photo;
        this.hasLocationPermission = hasLocationPermission;
    }

    @Override
    public void setList(List<QPhoto> list) {
        super.setList(list);
        this.list = items;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View card = ViewInflater.inflate(parent, R.layout.home_feed_card);
        card.getLayoutParams().width = parent.getResources().getDimensionPixelSize(R.dimen.similar_photo_card_width);
        PresenterManager presenter = new PresenterManager();
        presenter.add(new HomeFeedCardPresenter());
        return new PresenterViewHolder(card, presenter);
    }

    @Override
    public void onBindViewHolder(PresenterViewHolder holder, int position, List<Object> payloads) {
        if (getItem(position) == PLACEHOLDER_PHOTO) {
            holder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        super.onBindViewHolder(holder, position, payloads);
    }
}
