package app.feed.exposure;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.List;

import app.page.PresenterViewHolder;
import app.page.source.PageDataSource;

/**
 * A grid of photo cards that tells its listener of each card shown (by its position).
 */
public abstract class PhotoGridAdapter extends FeedPageAdapter {
    /** Hears a card come into the grid. */
    public interface OnItemShowListener {
        void onItemShow(int position);
    }

    public OnItemShowListener itemShowListener;

    public PhotoGridAdapter(PageDataSource<QPhoto> dataSource) {
        super(dataSource);
    }

    @Override
    public void onBindViewHolder(PresenterViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (itemShowListener != null) {
            itemShowListener.onItemShow(position);
        }
    }
}
