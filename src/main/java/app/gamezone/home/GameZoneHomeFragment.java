/*
 * Screen listing the user's game-zone games. A long press on the header puts the shared
 * GameZoneManager into editing mode, items can be dragged, and a switch mirrors a stored setting
 * into the manager. onCreateView wires the recycler, adapter, drag helper and manager listener,
 * and registers for EventBus events. onDestroyView removes the listener and the EventBus
 * registration, so the two methods must stay paired. Game-click events open a game detail page and
 * flag the game as new when it is neither already added nor the first game passed in the
 * arguments.
 */
package app.gamezone.home;

import com.smile.gifmaker.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.gamezone.model.response.GzoneHomeNavigationGameResponse;
import com.kwai.library.widget.button.SlipSwitchButton;
import com.yxcorp.gifshow.gamezone.GameZonePlugin;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import app.home.permission.ViewInflater;
import app.page.tab.BaseFragment;
import app.post.ResourceHelper;
import app.availability.PluginManager;
import mvps.Injector;
import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.GameZoneConfig;
import app.plugin.gamezone.event.GameClickEvent;
import app.plugin.gamezone.game.DragCallback;
import app.plugin.gamezone.game.GameZoneManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.recyclerview.widget.ItemTouchHelper;
import org.greenrobot.eventbus.EventBus;

public class GameZoneHomeFragment extends BaseFragment implements Injector {

    /**
     * Computed once when the class is loaded, not on each layout pass.
     */
    public static final int ITEM_MARGIN = ResourceHelper.dpToPx(12.0F);

    public SlipSwitchButton switchButton;
    public RecyclerView recyclerView;
    @Nullable
    public HomeAdapter adapter;
    @Nullable
    public GameZoneManager manager = GameZoneManager.getInstance();
    @Nullable
    public GameZoneManager.Listener listener;
    public ItemTouchHelper itemTouchHelper;
    public DragCallback dragCallback;
    public View headerView;
    public TextView titleView;
    public View emptyView;
    /**
     * First game handed over in the GAME_TAB argument; it is null when the argument is absent or
     * holds null.
     */
    public GameZoneModels.GameInfo firstGameInfo;

    @Override
    public void doBindView(View view) {
        this.switchButton = view.findViewById(R.id.game_state_setting_container_1);
        this.recyclerView = view.findViewById(R.id.fans_top_list_recycler_view);
        this.headerView = view.findViewById(R.id.game_state_setting_switch_press_target);
        this.titleView = view.findViewById(R.id.gameid);
        this.emptyView = view.findViewById(R.id.game_state_setting_switch_button);
        HeaderLongClickListener longClickListener = new HeaderLongClickListener(this);
        View header = view.findViewById(R.id.game_state_setting_switch_press_target);
        if (header != null) {
            header.setOnLongClickListener(longClickListener);
        }

    }

    /**
     * Returns true only when it starts editing, so a long press made while already editing is left
     * unconsumed.
     */
    public boolean onHeaderLongClick(View view) {
        if (!manager.editing) {
            manager.startEditing();
            GameZoneRouter.reportEditMode(true);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = ViewInflater.inflate(inflater, R.layout.plugin_home_game_zone, container, false);
        doBindView(view);
        EventBus.getDefault().register(this);
        if (getArguments() != null && getArguments().containsKey("GAME_TAB")) {
            GzoneHomeNavigationGameResponse gameTab = (GzoneHomeNavigationGameResponse) getArguments().getSerializable("GAME_TAB");
            this.firstGameInfo = gameTab != null ? gameTab.mFirstGameInfo : null;
        }
        if (manager == null) {
            return view;
        } else {
            // The stored setting sets the switch first, and the manager is then given the switch's
            // state, so both start out in agreement.
            switchButton.setSwitch(GameZoneConfig.isSwitchEnabled());
            manager.setSwitchEnabled(switchButton.getSwitch());
            SwitchChangeListener switchChangeListener = new SwitchChangeListener(this);
            switchButton.setOnSwitchChangeListener(switchChangeListener);
            recyclerView.setLayoutManager(new HomeLayoutManager(this));
            recyclerView.addItemDecoration(new HomeItemDecoration(this));
            this.adapter = new HomeAdapter(this, null);
            recyclerView.setAdapter(adapter);
            // The drag callback is built on the same adapter instance that the recycler shows.
            this.dragCallback = new DragCallback(adapter);
            this.itemTouchHelper = new ItemTouchHelper(dragCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            this.listener = new ManagerListener(this);
            GameZoneManager mgr = manager;
            if (mgr != null) {
                // The listener is kept in this.listener so onDestroyView can remove exactly this
                // instance from the manager.
                mgr.listeners.add(this.listener);
                return view;
            } else {
                throw null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GameZoneManager mgr = manager;
        if (mgr != null) {
            if (listener != null) {
                mgr.listeners.remove(listener);
            }
        }
        // This matches the register call in onCreateView. Without it, the default bus would keep
        // holding this fragment as a subscriber after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(GameClickEvent event) {
        // For example, a game not in addedGames while firstGameInfo is null counts as new. The
        // same game counts as not new when it equals firstGameInfo.
        boolean isFirstGameInfoNewAdd = !manager.addedGames.contains(event.gameInfo)
                && (firstGameInfo == null || !firstGameInfo.equals(event.gameInfo));

        GameZoneRouter.reportGameClick(event.gameInfo, event.index);
        GameZonePlugin.GameDetailParams schema = new GameZonePlugin.GameDetailParams(event.source, event.gameInfo);
        schema.isNewGame = isFirstGameInfoNewAdd;
        Intent intent = PluginManager.get(GameZonePlugin.class).buildGameDetailPageIntent(getActivity(), schema);
        getActivity().startActivity(intent);
    }
}
