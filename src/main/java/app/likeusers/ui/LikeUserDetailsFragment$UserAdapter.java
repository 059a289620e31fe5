package app.likeusers.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.user.base.chat.target.bean.UserSimpleInfo;
import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A like users tab's rows: each user's name, checked while they are among the fragment's
 * selected users; a tap checks or unchecks them.
 */
public class LikeUserDetailsFragment$UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LikeUserDetailsFragment fragment;
    /** The users of both tabs together, -1 when unknown. */
    public final int userCount;
    public final List<UserSimpleInfo> items = new ArrayList<>();

    public LikeUserDetailsFragment$UserAdapter(LikeUserDetailsFragment fragment, int userCount) {
        this.fragment = fragment;
        this.userCount = userCount;
    }

    public void setItems(List<UserSimpleInfo> users) {
        items.clear();
        items.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_user_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserSimpleInfo user = items.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(user.mName);
        row.setChecked(fragment.selectedUsers.contains(user));
        row.setOnClickListener(view -> {
            if (!fragment.selectedUsers.remove(user)) {
                fragment.selectedUsers.add(user);
            }
            row.setChecked(fragment.selectedUsers.contains(user));
        });
    }
}
