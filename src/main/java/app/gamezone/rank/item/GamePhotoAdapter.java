/*
 * Shows a game's photos as feed cover cards, each presenter bound with its photo's feed, metas and
 * page fragment through FeedCoverItems. A tap looks up the tapped photo by adapter position and
 * starts a view intent for its id, held to this app's package.
 */
package app.gamezone.rank.item;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;

import app.home.permission.ViewInflater;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.source.PageDataSource;
import gamezone.feed.cover.FeedCoverPresenter;

/**
 * The cards of a game's videos, in a grid of the given columns; a tap opens the video's page.
 */
public class GamePhotoAdapter extends RecyclerPageAdapter<QPhoto> {
    public final int columns;
    public final int pageId;

    public GamePhotoAdapter(int columns, int pageId, PageDataSource<QPhoto> dataSource) {
        super(dataSource);
        this.columns = columns;
        this.pageId = pageId;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.gzone_feed_cover_item, false);
        PresenterViewHolder holder = new PresenterViewHolder(view, new FeedCoverPresenter());
        view.setOnClickListener(v -> {
            // The adapter position counts header rows, so the page host's header count is taken
            // off to get the item index: position 3 with 1 header gives item 2. Without a page
            // host, no headers are assumed.
            int position = holder.getAdapterPosition() - (pageHost == null ? 0 : pageHost.getPresenter().getHeaderCount());
            // A header or detached holder gives a position below 0 (getAdapterPosition returns -1
            // when detached), and a stale one can pass the item count; either way there is no
            // photo and the tap does nothing.
            QPhoto photo = position >= 0 && position < getItemCount() ? getItem(position) : null;
            if (photo != null) {
                // setPackage keeps the intent inside this app.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/" + photo.getPhotoId()))
                        .setPackage(v.getContext().getPackageName()));
            }
        });
        return holder;
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        QPhoto photo = getItem(position);
        // A missing photo gets null extras, not an empty list; without a page host the "FRAGMENT"
        // tag carries null.
        return photo == null ? null : FeedCoverItems.of(photo.mEntity,
                pageHost == null ? null : pageHost.asFragment());
    }
}
