/*
 * Lists a game's friends in a RecyclerView, one plain TextView row per user that shows the user's
 * name. The rows come from the public userInfos field, which starts empty, so the list shows no
 * rows until a caller puts users in it.
 */
package app.gamecenter.relation.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.framework.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends who play a game, one name a row.
 */
public class GameRelationAdapter extends RecyclerView.Adapter<GameRelationAdapter.Holder> {
    public final Activity activity;
    public List<User> userInfos = new ArrayList<>();

    public GameRelationAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return userInfos.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code, with no layout file; each one spans the parent's width and is as
        // tall as its text.
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setText(userInfos.get(position).getName());
    }

    /** A friend's row. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView itemView) {
            super(itemView);
        }
    }
}
