/*
 * Binds each link kind of the dialog config into a row. A row is marked selected when its sub type
 * matches the selected link's sub type. A tap opens that kind's scheme through
 * EmptyStateBinder.openLink, and only the matching row passes on the selected link's ids and data.
 */
package app.share.businesslink;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

import app.link.event.SelectedLinkInfo;
import app.share.businesslink.model.ShareBusinessLinkConfig.DialogConfig;
import app.share.businesslink.model.ShareBusinessLinkConfig.LinkItem;
import app.tips.EmptyStateBinder;
import app.utility.StringUtils2;

/**
 * The dialog's kinds of links: a tap opens the kind's page, with the ids of the link picked before
 * when it is of that kind; the kind of the picked link is marked selected.
 */
public class LinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final DialogConfig dialogInfo;
    public final SelectedLinkInfo selected;

    public LinkAdapter(Activity activity, DialogConfig dialogInfo, SelectedLinkInfo selected) {
        this.activity = activity;
        this.dialogInfo = dialogInfo;
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row's
        // views are looked up by id at bind time instead of being held.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_business_link_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinkItem item = dialogInfo.mItems.get(position);
        // A null selection marks no row as picked.
        boolean picked = selected != null && StringUtils2.equals(selected.mSubtype, item.mSubType);
        TextView title = holder.itemView.findViewById(R.id.link_item_title);
        title.setText(item.mTitle);
        holder.itemView.setSelected(picked);
        // Rows other than the picked one pass null ids and a task id of 0, so opening another kind
        // starts without the earlier link's data.
        holder.itemView.setOnClickListener(v -> EmptyStateBinder.openLink(activity, item.mScheme, item.mSubType,
                picked ? selected.mServiceId : null, picked ? selected.mExtData : null,
                picked ? selected.mConversionTaskId : 0, picked ? selected.mItemInfo : null, picked ? selected.mItemName : null));
    }

    @Override
    public int getItemCount() {
        // A config with no items list yields zero rows, so onBindViewHolder never reads the null
        // list.
        return dialogInfo.mItems == null ? 0 : dialogInfo.mItems.size();
    }
}
