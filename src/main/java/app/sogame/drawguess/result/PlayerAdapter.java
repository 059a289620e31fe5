/*
 * Builds one row per entry in the result fragment's players. It reads fragment.players and
 * fragment.userMap directly when binding, so changes to either show only after the fragment
 * notifies the adapter.
 */
package app.sogame.drawguess.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.gamecenter.R;

import app.sogame.common.user.UserHelper;
import app.sogame.drawguess.result.model.DrawPlayerInfo;

/**
 * The result page's players: each one's name and the votes the drawing got.
 */
public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerHolder> {
    public final DrawGameResultFragment fragment;

    public PlayerAdapter(DrawGameResultFragment fragment) {
        this.fragment = fragment;
    }

    /** One player's cell. */
    public static class PlayerHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView votes;

        public PlayerHolder(View view) {
            super(view);
            name = view.findViewById(R.id.player_name);
            votes = view.findViewById(R.id.player_votes);
        }
    }

    @NonNull
    @Override
    public PlayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.draw_result_player_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerHolder holder, int position) {
        DrawPlayerInfo player = fragment.players.get(position);
        // A missing userMap, or a player absent from it, falls back to the player's own userName.
        UserHelper user = fragment.userMap == null ? null : fragment.userMap.get(player.userId);
        // The map's name is used only when it is non-null. Otherwise the name stored on the player
        // is shown.
        holder.name.setText(user != null && user.userName != null ? user.userName : player.userName);
        // voteCount both picks the plural form and fills the format argument. In English, 1
        // selects the singular string and 3 selects the plural string showing 3.
        holder.votes.setText(holder.itemView.getResources().getQuantityString(R.plurals.sogame_draw_votes, player.voteCount, player.voteCount));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never runs against a null list.
        return fragment.players == null ? 0 : fragment.players.size();
    }
}
