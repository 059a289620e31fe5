package app.gamezone.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.plugin.gamezone.event.GameClickEvent;

/**
 * The games of the games page (the given list, else the manager's, fetched as the adapter is
 * made): a tap opens a game's page;
 * while the page is edited, a long press drags a game to another place.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final GameZoneHomeFragment fragment;
    public final List<GameZoneModels.GameInfo> games;

    public HomeAdapter(GameZoneHomeFragment fragment, List<GameZoneModels.GameInfo> games) {
        this.fragment = fragment;
        this.games = games;
        // a games page opens unedited, though the manager outlives a page left while it was edited
        fragment.manager.stopEditing();
        if (games == null) {
            fragment.manager.loadGames();
        }
    }

    List<GameZoneModels.GameInfo> items() {
        return games != null ? games : fragment.manager.games;
    }

    public boolean isEditing() {
        return fragment.manager != null && fragment.manager.editing;
    }

    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= items().size() || to >= items().size()) {
            return;
        }
        if (games != null) {
            games.add(to, games.remove(from));
        } else {
            fragment.manager.moveGame(from, to);
        }
        notifyItemMoved(from, to);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gzone_game_item, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < items().size() && !isEditing()) {
                EventBus.getDefault().post(new GameClickEvent("game_zone_home", items().get(position), position));
            }
        });
        view.setOnLongClickListener(v -> {
            if (!isEditing()) {
                return false;
            }
            fragment.itemTouchHelper.startDrag(holder);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.gzone_game_name)).setText(items().get(position).getDisplayGameName());
    }

    @Override
    public int getItemCount() {
        return items().size();
    }
}
