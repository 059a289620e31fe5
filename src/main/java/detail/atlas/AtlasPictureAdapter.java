/*
 * Shows a photo's atlas pictures in a RecyclerView. The constructor copies the photo's atlas list
 * into pictures once. Each item is a new KwaiImageView, and binding gives it the url at the item's
 * position. The item count is the list's size.
 */
package detail.atlas;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.ArrayList;
import java.util.List;

import photo.detail.page.DetailContext;

/**
 * The pictures of a long atlas, one under another at the list's width.
 */
public class AtlasPictureAdapter extends RecyclerView.Adapter<AtlasPictureAdapter.PictureHolder> {
    public final PhotoDetailParam detailParam;
    public final DetailContext detailContext;
    /**
     * Filled only in the constructor, so later changes to the photo's atlas list are not seen
     * here.
     */
    public final List<String> pictures = new ArrayList<>();

    public AtlasPictureAdapter(PhotoDetailParam detailParam, DetailContext detailContext) {
        this.detailParam = detailParam;
        this.detailContext = detailContext;
        QPhoto photo = detailParam.mPhoto;
        // A null photo or a null atlas list leaves pictures empty, so the adapter shows no items.
        if (photo != null && photo.getAtlasList() != null) {
            pictures.addAll(photo.getAtlasList());
        }
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KwaiImageView view = new KwaiImageView(parent.getContext());
        // The view matches the list's width, and its height wraps whatever the image view measures
        // for its picture.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureHolder holder, int position) {
        ((KwaiImageView) holder.itemView).bindUrl(pictures.get(position));
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public static class PictureHolder extends RecyclerView.ViewHolder {
        public PictureHolder(KwaiImageView view) {
            super(view);
        }
    }
}
