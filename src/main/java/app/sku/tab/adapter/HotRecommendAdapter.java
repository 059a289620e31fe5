/*
 * Binds a list of goods items to rows inflated from one layout, setting each row's title and price
 * text. The whole list is replaced through setList.
 */
package app.sku.tab.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

import app.home.permission.ViewInflater;
import app.sku.tab.model.SkuTab;

import java.util.ArrayList;
import java.util.List;

/** The goods of the selected goods tab, one row each: its name and price. */
public class HotRecommendAdapter extends RecyclerView.Adapter<HotRecommendAdapter.Holder> {
    /**
     * Starts empty, so getItemCount is zero before any list is set.
     */
    public List<SkuTab.Item> list = new ArrayList<>();

    /**
     * Keeps the given list itself, not a copy. The caller must notify the adapter for the rows to
     * refresh, and a null list would fail in getItemCount.
     */
    public void setList(List<SkuTab.Item> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ViewInflater.inflate(parent.getContext(), R.layout.business_sku_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Views are found by id on every bind, because the holder keeps no view references.
        SkuTab.Item item = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.business_sku_item_title)).setText(item.mTitle);
        ((TextView) holder.itemView.findViewById(R.id.business_sku_item_price)).setText(item.mPrice);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
