package app.detail.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import app.detail.clarity.ClarityUtils;
import app.detail.photo2.PhotoDetailPresenter;

/**
 * A list detail page's list: the photo's pictures one under another (its cover for a photo with
 * none); viewedCount counts the pictures shown so far. The page's comments (the presenter's
 * comments fragment over its comment list) are the page's comments for its presenters.
 */
public class PhotoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements app.detail.RecyclerContext {
    public static final int PICTURE_HEIGHT_DP = 320;

    public final PhotoDetailParam detailParam;
    public final PhotoDetailPresenter presenter;
    public final View rootView;
    public final String[] pictures;
    public int viewedCount;

    public PhotoDetailAdapter(PhotoDetailParam detailParam, PhotoDetailPresenter presenter, View rootView) {
        this.detailParam = detailParam;
        this.presenter = presenter;
        this.rootView = rootView;
        String[] atlas = ClarityUtils.getImageUrls(detailParam.mPhoto);
        this.pictures = atlas.length > 0 ? atlas : new String[]{detailParam.mPhoto.getPhotoId()};
        presenter.detailCommentsFragment = presenter.childFragment;
        presenter.commentManager = presenter.commentPageList;
    }

    @Override
    public int getItemCount() {
        return pictures.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView picture = new ImageView(parent.getContext());
        picture.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (PICTURE_HEIGHT_DP * parent.getResources().getDisplayMetrics().density)));
        picture.setBackgroundColor(0xFF5A6B7C);
        return new RecyclerView.ViewHolder(picture) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setContentDescription(pictures[position]);
        viewedCount = Math.max(viewedCount, position + 1);
    }
}
