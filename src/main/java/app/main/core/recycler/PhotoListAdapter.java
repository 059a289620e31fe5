/*
 * Holds a list of photos and binds each one to a cell inflated from the item layout. The cover
 * thumbnails go into the image view and the caption goes into the text view. A tap on a cell opens
 * that photo's detail page. setItems replaces the whole list and redraws every cell.
 */
package app.main.core.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.ArrayList;
import java.util.List;

/** A grid of photos: each cell the photo's cover and caption; a tap opens the photo's page. */
public class PhotoListAdapter extends PhotoAdapter<QPhoto> {
    public final List<QPhoto> items = new ArrayList<>();

    /**
     * Copies the photos in, so later changes to the caller's list do not reach the adapter. A null
     * list throws on addAll.
     */
    public void setItems(List<QPhoto> photos) {
        items.clear();
        items.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public QPhoto getItem(int position) {
        // An out-of-range position gives null. With 3 items, position 3 or -1 returns null,
        // whereas onBindViewHolder indexes the list directly.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_photo_item, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QPhoto photo = items.get(position);
        ((KwaiImageView) holder.itemView.findViewById(R.id.tag_photo_cover)).bindUrls(photo.getCoverThumbnailUrls());
        ((TextView) holder.itemView.findViewById(R.id.tag_photo_caption)).setText(photo.getCaption());
        holder.itemView.setOnClickListener(v -> {
            // Only a GifshowActivity context can start the detail page. Under any other context
            // the tap does nothing.
            if (v.getContext() instanceof GifshowActivity) {
                PhotoDetailActivity.start((GifshowActivity) v.getContext(), new PhotoDetailParam(photo));
            }
        });
    }
}
