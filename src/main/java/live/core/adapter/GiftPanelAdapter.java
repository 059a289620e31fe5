package live.core.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import widget.recycler.RecyclerListAdapter;

/**
 * The gift panel's cells: each gift's name and price; a tap goes to the listener.
 */
public class GiftPanelAdapter extends RecyclerListAdapter<GiftPanelItem> {
    public final GiftPanelListener listener;
    /** The panel lays its grid out vertically. */
    public boolean verticalMode;

    public GiftPanelAdapter(GiftPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        GiftPanelItem item = getItem(position);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(0xFFFFFFFF);
        cell.setPadding(8, 16, 8, 16);
        cell.setText(item.mGift == null ? "" : item.mGift.mName + "\n" + item.mGift.mPrice);
        cell.setOnClickListener(v -> listener.onGiftItemClick(item, position));
        return cell;
    }
}
