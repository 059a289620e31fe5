package app.core.main.gamecenter.sogame.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.game.core.combus.model.ZtGameInfo;
import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.game.ui.GameBaseFragment;
import app.gamecenter.api.GameApi;

/**
 * The game center's mini games tab: the mini games, one a row; a tap launches the game.
 */
public class SoGameListFragment extends GameBaseFragment {
    public final List<ZtGameInfo> games = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public int getLayoutResId() {
        return R.layout.game_video_publish_list_fragment;
    }

    @Override
    public String getPageParams() {
        return getArguments() == null ? null : "from=" + getArguments().getString("extra_from_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ZtGameInfo game = games.get(position);
                ((TextView) holder.itemView).setText(game.mGameName);
                holder.itemView.setOnClickListener(v -> launch(game));
            }

            @Override
            public int getItemCount() {
                return games.size();
            }
        });
        GameApi.service().getMiniGames()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    games.clear();
                    if (result.data.games != null) {
                        games.addAll(result.data.games);
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                }, error -> games.clear());
    }

    void launch(ZtGameInfo game) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tellefen/launch?gameid=" + game.mGameId + "&from=game_center"));
        intent.setPackage(getContext().getPackageName());
        startActivity(intent);
    }
}
