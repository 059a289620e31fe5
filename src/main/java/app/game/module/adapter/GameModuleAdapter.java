/*
 * Builds every module's item in code at bind time. Each holder is a bare vertical LinearLayout,
 * which onBindViewHolder empties and refills with a title, an anchor strip when there are anchors,
 * and one inflated row per game. setModules replaces the list with a copy and appendModules
 * extends it; both redraw the whole list. Each game row's button goes through the shared follow
 * helper. While attached, it is kept current by download cache events.
 */
package app.game.module.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;
import com.kwai.game.core.combus.model.ZtGameInfo;
import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;
import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;
import com.kwai.game.core.subbus.gamecenter.ui.moduleview.fake.ZtGameDetailAnchorModuleView;
import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.image.KwaiImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.game.module.style.ZtGameTabColorState;
import app.game.page.AnchorClickListener;
import app.game.page.PageSelectListener;
import app.game.viewmodel.InfiniteVideoViewModel;
import app.gamecenter.follow.GameFollowHelper;
import app.gamecenter.homepage.GameDetailFragment;
import app.gamecenter.homepage.PageListenerList;
import app.gamecenter.homepage.viewmodel.AnchorViewModel;
import app.gamecenter.relation.GameDownloadBinder;
import app.game.pageinfo.GameStatsReporter;
import app.post.EventBusHelper;

/**
 * The modules of a game center page, one item each: its title, then its games (a tap opens the
 * game's detail page, its button downloads or reserves it) or its streamers.
 */
public class GameModuleAdapter extends RecyclerView.Adapter<GameModuleAdapter.ModuleHolder> {
    public final RecyclerView recyclerView;
    public final String homePageId;
    public final String homePageParam;
    public final long tabId;
    public final String tabName;
    public final String from;
    public final String gameId;
    /**
     * Owned by the adapter: setModules stores a copy, so later edits to the caller's list show
     * only after another set.
     */
    public List<ZtGameModuleData> moduleList = new ArrayList<>();
    public List<PageSelectListener> pageSelectListeners;
    public PageListenerList<PageSelectListener> pageListeners;
    /**
     * Optional; while null, titles keep the TextView's default colour.
     */
    public ZtGameTabColorState tabColorState;
    public InfiniteVideoViewModel infiniteVideoViewModel;
    /**
     * Starts null until set from outside; each anchor strip gets whatever listener is held when
     * its item is bound.
     */
    public AnchorClickListener anchorClickListener;
    public AnchorViewModel anchorViewModel;
    /**
     * Set through attachFragment or bindFragment. Button taps hand it to the follow helper only as
     * a weak reference, which does not keep the page from being collected.
     */
    public Fragment fragment;

    public GameModuleAdapter(RecyclerView recyclerView, String homePageId, String homePageParam, long tabId,
            String tabName, String from) {
        this(recyclerView, homePageId, homePageParam, tabId, tabName, from, null);
    }

    public GameModuleAdapter(RecyclerView recyclerView, String homePageId, String homePageParam, long tabId,
            String tabName, String from, String gameId) {
        this.recyclerView = recyclerView;
        this.homePageId = homePageId;
        this.homePageParam = homePageParam;
        this.tabId = tabId;
        this.tabName = tabName;
        this.from = from;
        this.gameId = gameId;
        // Adds a vertical LinearLayoutManager only when none is set, so a caller's own layout
        // manager is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void bindFragment(Fragment fragment) {
        attachFragment(fragment);
    }

    public void setModules(List<ZtGameModuleData> modules) {
        // A null list becomes empty, so getItemCount returns zero instead of failing.
        moduleList = modules != null ? new ArrayList<>(modules) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void appendModules(List<ZtGameModuleData> modules) {
        // A null or empty page triggers no redraw. Otherwise the whole list is notified, not only
        // the added range.
        if (modules != null && !modules.isEmpty()) {
            moduleList.addAll(modules);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return moduleList.size();
    }

    @NonNull
    @Override
    public ModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ModuleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleHolder holder, int position) {
        ZtGameModuleData module = moduleList.get(position);
        LinearLayout view = (LinearLayout) holder.itemView;
        // A recycled holder still carries the previous module's children, so they are cleared
        // before the new ones go in.
        view.removeAllViews();
        TextView title = new TextView(view.getContext());
        title.setId(R.id.module_title);
        title.setText(module.title);
        title.setTextSize(16);
        if (tabColorState != null) {
            title.setTextColor(tabColorState.selectedTextColor);
        }
        view.addView(title);
        // The anchor strip is added only for a non-empty anchor list, and always above the game
        // rows.
        if (module.anchors != null && !module.anchors.isEmpty()) {
            ZtGameDetailAnchorModuleView anchors = new ZtGameDetailAnchorModuleView(view.getContext());
            anchors.setOnZtGameDetailAnchorItemClickListener(anchorClickListener);
            anchors.bind(module.anchors);
            view.addView(anchors);
        }
        if (module.games != null) {
            for (Object game : module.games) {
                // Each entry is cast to ZtGameInfo, so an entry of another type throws
                // ClassCastException during binding.
                view.addView(createGameView(view, (ZtGameInfo) game));
            }
        }
    }

    /** A game's row: icon, name and description, and its download button. */
    View createGameView(ViewGroup parent, ZtGameInfo game) {
        View row = View.inflate(parent.getContext(), R.layout.game_module_game_item, null);
        ((KwaiImageView) row.findViewById(R.id.game_icon)).bindUrl(game.mIconUrl);
        ((TextView) row.findViewById(R.id.game_name)).setText(game.mGameName);
        ((TextView) row.findViewById(R.id.game_description)).setText(game.mDescription);
        ZtGameDownloadView button = row.findViewById(R.id.game_download_button);
        // Sets the button's first state from the game, before any download event arrives.
        GameDownloadBinder.bind(button, game);
        // The follower listens for download events only while the button is attached, so rows
        // scrolled off screen stop listening.
        button.addOnAttachStateChangeListener(new DownloadFollower(button, game));
        button.setOnClickListener(v -> {
            GameFollowHelper.FollowOptions options = new GameFollowHelper.FollowOptions();
            options.refer = from;
            // Rebinds the button from the info the helper passes back, whatever the success flag
            // says.
            GameFollowHelper.handleGameAction(game, new WeakReference<>(fragment), (info, success) ->
                    GameDownloadBinder.bind(button, info), options);
        });
        // A tap elsewhere on the row opens the detail page; taps on the button go to its own
        // listener.
        row.setOnClickListener(v -> openGameDetail(v, game));
        return row;
    }

    void openGameDetail(View view, ZtGameInfo game) {
        Bundle arguments = new Bundle();
        arguments.putString("key_gameId", game.mGameId);
        arguments.putString("key_title", game.mGameName);
        arguments.putString("key_refer", from);
        ZtGameBaseFragmentActivity.start(view.getContext(), GameDetailFragment.class, arguments);
        // Reported after the page is started; for game 42 on tab 7 the extra reads
        // gameid=42&tabid=7.
        GameStatsReporter.reportClick(homePageId, "GAME_ITEM", "gameid=" + game.mGameId + "&tabid=" + tabId);
    }

    /** While a game's button is on screen it follows the game's download task. */
    public static class DownloadFollower implements View.OnAttachStateChangeListener {
        final ZtGameDownloadView button;
        final ZtGameInfo game;

        DownloadFollower(ZtGameDownloadView button, ZtGameInfo game) {
            this.button = button;
            this.game = game;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            // Registering on attach and unregistering on detach keep the bus from holding rows
            // that are off screen.
            EventBusHelper.register(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            EventBusHelper.unregister(this);
        }

        /**
         * Delivered on the main thread, so the button can be rebound directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ZtGameDownloadCacheEvent event) {
            // Only events for this row's game count. The button is then rebound from the game held
            // here, not from the event's download info.
            if (event.downloadInfo != null && TextUtils.equals(event.downloadInfo.getGameId(), game.mGameId)) {
                GameDownloadBinder.bind(button, game);
            }
        }
    }

    /** A module's item. */
    public static class ModuleHolder extends RecyclerView.ViewHolder {
        public ModuleHolder(View itemView) {
            super(itemView);
        }
    }
}
