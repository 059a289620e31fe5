/*
 * Shows grid picture items in a fixed three-column RecyclerView grid where every cell has the same
 * size. The constructor sets up the RecyclerView it is given: side padding, a three-column
 * GridLayoutManager and one LayoutParams object that every holder applies to its item view.
 * Binding reads straight from the public items list and hands each item view the shared click
 * listener.
 */
package app.gamecenter.homepage.moduleview.gridpic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.game.core.subbus.gamecenter.ui.moduleview.sogamegridpic.ZtGameSogameGridPicItemView;

import app.utility.ScreenUtils;
import biz.util.FileUtil;
import app.GameSdk;
import app.game.model.GridPicItem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class GridPicAdapter extends RecyclerView.Adapter<GridPicAdapter.GridPicHolder> {

    /**
     * These sizes are computed once, when the class loads, from the app context, so the screen
     * width is the one at that moment.
     */
    public static final int sidePadding = FileUtil.dpToPx(GameSdk.AppContextHolder, 15);
    public static final int itemGap = FileUtil.dpToPx(GameSdk.AppContextHolder, 4);
    public static final int bottomGap = FileUtil.dpToPx(GameSdk.AppContextHolder, 8);

    /**
     * Each of the three cells has itemGap margin on both sides, which gives six gaps per row. For
     * example, a 1080px screen at density 3 gives sidePadding 45 and itemGap 12, so the width is
     * (1080 - 90 - 72) / 3 = 306. Integer division drops any remainder.
     */
    public static final int itemWidth = (ScreenUtils.screenWidth(GameSdk.AppContextHolder) - sidePadding * 2 - itemGap * 2 * 3) / 3;
    public static final int itemHeight = itemWidth + FileUtil.dpToPx(GameSdk.AppContextHolder, 64);

    /**
     * Read directly by getItemCount and onBindViewHolder, so callers must call a notify method
     * after they change it.
     */
    public List<GridPicItem> items = new ArrayList<>();
    public RecyclerView.LayoutParams itemLayoutParams;

    public ItemClickListener itemClickListener = new ItemClickListener();

    public GridPicAdapter(@Nonnull RecyclerView recyclerView) {
        recyclerView.setPadding(sidePadding, 0, sidePadding, 0);
        // One LayoutParams instance, built here, is applied to every holder's view in
        // GridPicHolder.
        itemLayoutParams = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        itemLayoutParams.setMargins(itemGap, 0, itemGap, bottomGap);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
    }

    @Nonnull
    @Override
    public GridPicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridPicHolder(new ZtGameSogameGridPicItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull GridPicHolder holder, int position) {
        GridPicItem item = items.get(position);
        holder.itemView.bind(item, position, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class rather than a static one, so that it can reach the adapter's
     * itemLayoutParams.
     */
    public class GridPicHolder extends RecyclerView.ViewHolder {
        public ZtGameSogameGridPicItemView itemView;

        public GridPicHolder(ZtGameSogameGridPicItemView itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setLayoutParams(itemLayoutParams);
        }
    }
}
