/*
 * A game center tab fragment with two layouts, chosen by tab id. On the video tab it loads the
 * tab's games and builds a GameDataFactory whose changes feed GamePhotoPagerAdapter. On each page
 * change it stops the old video, plays the new one and switches the shared GameDetailModel to that
 * video's game state. On tabs 6 and 7 it fills a GameSelectionRegistry, binds presenters to it and
 * shows one GameDisplayFragment per game. Only one of the two sets of fields is filled for a tab,
 * so the other set stays null.
 */
package app.core.main.gamecenter.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.core.utility.Logger;
import app.game.detail.GameSelectionRegistry;
import app.gamecenter.detail.presenter.GameTipPresenter;
import app.game.info.ui.GameDetailPopupPresenter;
import app.game.info.ui.GameDownloadDataPresenter;
import app.game.info.ui.GameInfoViewPresenter;
import app.game.info.ui.GameVideoMutePresenter;
import app.game.info.ui.LiveControlPresenter;
import app.game.task.GameTaskParams;
import app.gamecenter.api.GameApi;
import app.gamecenter.model.GameInfo;
import app.main.client.gamecenter.event.GamePageEvent;
import gamecenter.photo.GameDisplayFragment;
import j.a.a.v3.g0.attach.GameAttachListener;
import mvps.presenter.PresenterManager;
import app.gamecenter.api.GamePhotoSource;
import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.detail.model.GameDetailModel;
import app.home.permission.ViewInflater;
import app.page.tab.BaseFragment;
import gamecenter.photo.AbsGamePlayFragment;

/**
 * A game center video tab: tab 4's videos one by one in a vertical pager, the video on screen
 * playing; tabs 6 and 7 show the games that have videos side by side, each game's page its
 * videos (GameDisplayFragment).
 */
public class GamePhotoFragment extends BaseFragment {
    /**
     * Video-tab fields: null on tabs 6 and 7, and adapter and data stay null until the games
     * request returns.
     */
    public GamePhotoViewPager viewPager;
    public GamePhotoPagerAdapter adapter;
    public GameDataFactory data;
    public int tabId;
    /**
     * Index of the page last selected in whichever pager the tab uses. switchPage and the games
     * pager's listener read it as the page being left before they overwrite it.
     */
    public int currentPosition;
    /** Tabs 6 and 7: the games, each on its own page of the games pager with its videos. */
    public GameSelectionRegistry registry;
    public ViewPager gamesPager;
    public PresenterManager presenter;

    /**
     * Decides the layout, which pager is built and which fields get set. Any other id, including
     * the default 4, is the video tab.
     */
    public boolean isGamesTab() {
        return tabId == 6 || tabId == 7;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tabId = getArguments() != null ? getArguments().getInt("key_tab_id", 4) : 4;
        return ViewInflater.inflate(inflater, isGamesTab() ? R.layout.game_photo_games_fragment : R.layout.game_photo_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The games tab returns early, so the video pager, its listener and data are never set up.
        if (isGamesTab()) {
            showGames(view);
            return;
        }
        viewPager = view.findViewById(R.id.game_photo_view_pager);
        viewPager.setIsAttached(true);
        GameDetailModel model = viewPager.getGlobalParams();
        model.pageType = tabId;
        model.pageId = tabId;
        model.tabId = tabId;
        // each video's page shows its game: the tab's games come first, a state for each on the tab's videos
        GameApi.service().getPhotoGames(tabId).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // A response that arrives after the view is gone is skipped, so no factory is created
            // once onDestroyView has run.
            if (getView() == null) {
                return;
            }
            // The factory calls onPhotosChanged each time its items change, and the first call
            // builds the adapter.
            data = GameDataFactory.create(new GamePhotoSource(), new GameTaskParams(null, 0, tabId), factory -> onPhotosChanged());
            GameDetailModel.GameDetailState state = new GameDetailModel.GameDetailState(null);
            state.dataKey = data.key;
            model.setState(state);
            for (GameInfo game : result.data.games) {
                GameDetailModel.GameDetailState gameState = new GameDetailModel.GameDetailState(game);
                gameState.dataKey = data.key;
                // States are keyed by game id, so if two games share an id, the later one is kept.
                model.stateCache.put(game.mGameId, gameState);
            }
        }, error -> Logger.error("GamePhotoFragment", error));
        // Added before any adapter exists. Until the adapter is built, switchPage only updates
        // currentPosition.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchPage(currentPosition, position);
            }
        });
    }

    /** The games pager: its top bar, download and mute presenters run on the games' shared state. */
    void showGames(View view) {
        registry = new GameSelectionRegistry();
        registry.fragment = this;
        registry.dataSource = new GamePhotoSource();
        registry.globalParams = new GameDetailModel();
        registry.globalParams.pageType = tabId;
        registry.globalParams.pageId = tabId;
        registry.globalParams.tabId = tabId;
        // the videos show their game's card at their bottom
        registry.globalParams.hasBottomPanel = true;
        // Tab 6 gets 30451 and any other games tab gets 30449. The value is also copied into
        // pageHolder.
        registry.page = tabId == 6 ? 30451 : 30449;
        registry.pageHolder.set(registry.page);
        // The game to open first. When it is not given it is null, and the pager stays on its
        // first page.
        registry.targetGameId = getArguments() != null ? getArguments().getString("bundle_key_sub_game_tab_id") : null;
        gamesPager = view.findViewById(R.id.game_display_pager);
        presenter = new PresenterManager();
        presenter.add(new GameInfoViewPresenter());
        presenter.add(new GameDownloadDataPresenter());
        presenter.add(new GameDetailPopupPresenter());
        presenter.add(new GameVideoMutePresenter());
        presenter.add(new LiveControlPresenter());
        presenter.add(new GameTipPresenter());
        presenter.create(view);
        presenter.bind(registry);
        GameApi.service().getPhotoGames(tabId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onGamesLoaded(result.data.games), error -> Logger.error("GamePhotoFragment", error));
    }

    void onGamesLoaded(List<GameInfo> games) {
        // Drops a response that arrives after the view is destroyed or that carries no game list.
        if (getView() == null || games == null) {
            return;
        }
        // The registry takes the games before the adapter is set, because getCount reads
        // registry.games.
        registry.setGames(games);
        gamesPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                GameDisplayFragment page = new GameDisplayFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("bundle_key_position", position);
                page.setArguments(arguments);
                // Each game page shares the registry, so all pages and the presenters see one
                // selection state.
                page.callerContext = registry;
                return page;
            }

            @Override
            public int getCount() {
                return registry.games.size();
            }
        });
        gamesPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Posted before currentPosition is updated, so the event carries both the page
                // left and the page entered, e.g. 0 then 2.
                EventBus.getDefault().post(new GamePageEvent(tabId, currentPosition, position));
                currentPosition = position;
            }
        });
        // Jumps to the page whose game id matches the target. If several match, the last one wins;
        // if none matches, the pager stays on the first page.
        for (int i = 0; i < games.size(); i++) {
            if (games.get(i).mGameId.equals(registry.targetGameId)) {
                gamesPager.setCurrentItem(i, false);
            }
        }
    }

    /** The games page is shown or left: the game on screen plays or stops. */
    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // registry is null on the video tab, so select and unselect do nothing there.
        if (registry != null) {
            // Iterates over a copy so that a listener can remove itself from the registry's list
            // while it is being called.
            for (GameAttachListener listener : new ArrayList<>(registry.photoAttachListeners)) {
                listener.onAttach();
            }
        }
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        if (registry != null) {
            registry.unselectPage(registry.selectedPosition, false);
            for (GameAttachListener listener : new ArrayList<>(registry.photoAttachListeners)) {
                listener.onDetached();
            }
        }
    }

    void onPhotosChanged() {
        // On the first change, the first video's game state is set and the adapter is built on the
        // factory's list. Later changes only refresh the adapter.
        if (adapter == null) {
            showGame(0);
            adapter = new GamePhotoPagerAdapter(getChildFragmentManager(), data.items);
            viewPager.setPhotos(data.items, adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void switchPage(int from, int to) {
        // Updated even when no adapter exists yet, so the next switch starts from the right page.
        currentPosition = to;
        if (adapter != null) {
            showGame(to);
            adapter.switchPage(from, to);
        }
    }

    /** The video at the position comes on screen: the page's presenters read its game's state. */
    void showGame(int position) {
        // Looks up the state cached for the video's game. If none is cached, the model keeps its
        // current state.
        GameDetailModel.GameDetailState state = viewPager.getGlobalParams().stateCache.get(data.items.get(position).mGameId);
        if (state != null) {
            viewPager.getGlobalParams().setState(state);
        }
    }

    @Override
    public void onDestroyView() {
        // Presenters exist only on the games tab, and data exists only once the video tab's games
        // request has returned.
        if (presenter != null) {
            presenter.destroy();
        }
        if (data != null) {
            GameDataFactory.release(data.key);
        }
        super.onDestroyView();
    }
}
