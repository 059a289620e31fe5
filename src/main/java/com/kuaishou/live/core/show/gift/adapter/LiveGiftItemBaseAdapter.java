package com.kuaishou.live.core.show.gift.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import app.kwai.library.widget.adapter.MutableListAdapter;

/**
 * A gift tab's cells: each gift's name, price and, for a gift that expires, its expiry tip. A tap
 * selects the cell, then goes to onItemClick.
 */
public abstract class LiveGiftItemBaseAdapter extends MutableListAdapter<GiftPanelItem> {
    public View selectedView;
    public GiftPanelItem selectedItem;

    public abstract void onItemClick(GiftPanelItem item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        GiftPanelItem item = getItem(position);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(0xFFFFFFFF);
        cell.setPadding(8, 16, 8, 16);
        // small enough that a name, price and a dated expiry tip fit in the grid's cell
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        String text = item.mGift == null ? "" : item.mGift.mName + "\n" + item.mGift.mPrice;
        if (item.mGift != null && item.mGift.mExpireTip != null) {
            text += "\n" + item.mGift.mExpireTip;
        }
        cell.setText(text);
        cell.setOnClickListener(v -> {
            selectedView = v;
            selectedItem = item;
            onItemClick(item, position);
        });
        return cell;
    }
}
