package app.search.util;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.search.result.SearchResultFragment;

/** Lays the result items out in the page's two columns: photos in a grid (on grid pages), anything else across both. */
public class ItemLayoutHelper {
    public final boolean gridLayout;
    public final SearchResultFragment fragment;

    public ItemLayoutHelper(boolean gridLayout, SearchResultFragment fragment) {
        this.gridLayout = gridLayout;
        this.fragment = fragment;
    }

    public void apply(View itemView, SearchItem item) {
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(!(gridLayout && item.mItemType == SearchItem.ItemType.PHOTO));
        itemView.setLayoutParams(params);
    }
}
