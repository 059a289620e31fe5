/*
 * Shows one tab's video titles in a plain list and loads them from the game photo feed.
 * newInstance packs the tab's index and info into arguments. onViewCreated reads them back, takes
 * the game id from the parent fragment's arguments, sets up the list and makes the first load
 * through refreshPage. Each result replaces the whole list. The one kept subscription is disposed
 * before every new load and when the view goes away. getTabComponents hands out the listener that
 * reports the list's show when the tab is selected.
 */
package app.gamecenter.videopublish;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.game.page.PageSelectListener;
import app.game.pageinfo.GameStatsReporter;
import app.game.ui.GameBaseFragment;
import app.gamecenter.api.GameApi;
import app.gamecenter.model.PhotoModel;
import app.gamecenter.model.tab.VideoTabInfo;

/**
 * One tab of a game's video publish page: the videos of its kind (tab 1, the user's own, can be
 * refreshed after a post).
 */
public class GameVideoPublishListFragment extends GameBaseFragment implements TabPageFragment {
    public int index;
    public VideoTabInfo tabInfo;
    public String gameId;
    public final List<PhotoModel> photos = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Holds the latest feed request, so that a newer load or the end of the view can cancel it.
     */
    private Disposable feedDisposable;
    public final PageSelectListener pageSelectListener = new PageSelectListener() {
        @Override
        public void onPageSelect() {
            GameStatsReporter.reportElement("GC_GAME_VIDEO_PUBLISH", "VIDEO_LIST_SHOW", "{\"tab_id\":" + tabInfo.tabId + "}");
        }

        @Override
        public void onPageUnSelect() {
        }
    };

    public static GameVideoPublishListFragment newInstance(int index, VideoTabInfo tabInfo) {
        GameVideoPublishListFragment fragment = new GameVideoPublishListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        arguments.putSerializable("tab_info", tabInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.game_video_publish_list_fragment;
    }

    @Override
    public String getPageParams() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        index = getArguments().getInt("index");
        tabInfo = (VideoTabInfo) getArguments().getSerializable("tab_info");
        // gameId stays null when there is no parent fragment or it has no arguments, and the feed
        // is then asked for with a null game id.
        gameId = getParentFragment() != null && getParentFragment().getArguments() != null
                ? getParentFragment().getArguments().getString("key_game_id") : null;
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
                ((TextView) holder.itemView).setText(photos.get(position).mVideoTitle);
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        refreshPage();
    }

    @Override
    public List<?> getTabComponents() {
        return Collections.singletonList(pageSelectListener);
    }

    @Override
    public boolean isRefreshable() {
        // Only tab 1 is refreshable; a null tabInfo or any other id returns false.
        return tabInfo != null && tabInfo.tabId == 1;
    }

    @Override
    public void refreshPage() {
        // The old subscription is disposed first, so a slower earlier response cannot overwrite
        // the list after a newer one.
        if (feedDisposable != null) {
            feedDisposable.dispose();
        }
        // Results and errors are handled on the main thread, where the list and the adapter are
        // touched. A failure keeps the rows already shown and only reports the error's message.
        feedDisposable = GameApi.service().getGamePhotoFeed(tabInfo.tabId, gameId, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Clearing before adding makes each result replace the earlier one; a null
                    // photo list leaves the tab empty.
                    photos.clear();
                    if (result.data.photos != null) {
                        photos.addAll(result.data.photos);
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                }, error -> GameStatsReporter.reportElement("GC_GAME_VIDEO_PUBLISH", "VIDEO_LIST_ERROR", error.getMessage()));
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late result from touching recyclerView after the view is gone.
        if (feedDisposable != null) {
            feedDisposable.dispose();
        }
        super.onDestroyView();
    }
}
