/*
 * Feeds a horizontal row of promoted-game banners to a RecyclerView. Each cell is an image view
 * sized from itemWidth that loads the image URLs of the banner at its position. setList replaces
 * the whole list, and getItemCount reads its size.
 */
package app.live.gzone.banner;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.image.KwaiImageView;

import java.util.ArrayList;
import java.util.List;

import app.live.gzone.banner.model.PromotionGame;

/**
 * A promoted game's row of banners, each itemWidth wide and as high as the row.
 */
public class GameBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int itemWidth;
    public List<PromotionGame.Banner> banners = new ArrayList<>();

    public GameBannerAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setList(List<PromotionGame.Banner> banners) {
        // A null list becomes an empty one, so getItemCount gives 0 instead of failing; any other
        // list is stored by reference.
        this.banners = banners == null ? new ArrayList<>() : banners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        KwaiImageView view = new KwaiImageView(parent.getContext());
        // Every cell has the same width, itemWidth, and MATCH_PARENT height, so it fills the row's
        // height.
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(0xFF405080);
        // An empty anonymous holder is enough because binding casts itemView straight back to the
        // image view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((KwaiImageView) holder.itemView).bindUrls(banners.get(position).mImageUrls);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
