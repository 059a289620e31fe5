package app.detail2;

import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

import app.feed.exposure.HomeFeedCardPresenter;
import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

/**
 * The similar photos' cards (a feed card each: cover, caption, author, likes; a tap opens the
 * photo), each card's view tagged with its photo for the page's show logs.
 */
public class SimilarPhotoAdapter extends RecyclerPageAdapter<QPhoto> {
    public final SimilarPhotoFragment fragment;
    public final QPhoto photo;

    public SimilarPhotoAdapter(SimilarPhotoFragment fragment, QPhoto photo) {
        this.fragment = fragment;
        this.photo = photo;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        PresenterManager presenter = new PresenterManager();
        presenter.add(new HomeFeedCardPresenter());
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.home_feed_card), presenter);
    }

    @Override
    public void onBindViewHolder(PresenterViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        holder.itemView.setTag(getItem(position));
    }
}
