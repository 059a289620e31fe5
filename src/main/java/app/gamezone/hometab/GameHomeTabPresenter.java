/*
 * Presenter for one game home tab that binds the tab's refresh view, top view and loading bar, and
 * reacts to EventBus events while it lives. onCreate registers with EventBus and records the top
 * view's starting top margin so that restoreTopMargin can put it back later. A GameRefreshEvent
 * for this tab shows loading and resets the injected fragment. A ShowLoadingEvent toggles the
 * loading bar, or shows the refresh view pulled when there is no bar, and then posts a delayed
 * runnable. onDestroy unregisters, so events stop reaching a destroyed presenter.
 */
package app.gamezone.hometab;

import com.smile.gifmaker.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kwai.library.widget.refresh.KwaiRefreshView;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.feature.gamezone.event.GameRefreshEvent;
import app.feature.gamezone.event.ShowLoadingEvent;
import gamezone.detail.videotab.GameZoneGameFragment;

import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 游戏首页各tab页面Presenter
 */
public class GameHomeTabPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Matched against GameRefreshEvent.tabName, so only the tab whose name equals the event's tab
     * reacts to a refresh.
     */
    @Inject("GAME_HOME_TAB_NAME")
    public String homeTabName;
    @Inject
    public GameZoneGameFragment dataLoader;
    // 原始top view顶部边距
    public int originalTopMargin;
    @Nullable
    public KwaiRefreshView refreshView;
    @Nullable
    public View topView;
    @Nullable
    public ProgressBar loadingBar;

    @Override
    public void onCreate() {
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice, for example if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (topView != null) {
            // This cast assumes the top view sits inside a LinearLayout, and the margin is only
            // captured when topView is already bound.
            LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
            originalTopMargin = viewLayoutParams.topMargin;
        }
    }

    // 恢复top view顶部边距
    public void restoreTopMargin() {
        // Requires topView and refreshView to be bound; unlike onCreate, there is no null check
        // here.
        LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        viewLayoutParams.topMargin = originalTopMargin;
        topView.requestLayout();
        refreshView.reset();
    }

    // 隐藏加载
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    public void startRefresh() {
        refreshView.startRefreshing();
        // The refresh animation starts at once, and StartRefreshRunnable runs 500 ms later on the
        // main handler.
        StartRefreshRunnable runnable = new StartRefreshRunnable(this);
        ThreadUtils.mainHandler.postDelayed(runnable, 500);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        refreshView = (KwaiRefreshView) rootView.findViewById(R.id.gamezone_home_tab_refresh_view);
        topView = rootView.findViewById(R.id.gamezone_home_tab_refresh_top_view);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.gamezone_home_tab_loading_bar);
    }

    @Override
    public Object getObjectByTag(String key) {
        // Only the "injector" key yields an injector, and a new instance is created on every call.
        return key.equals("injector") ? new GameHomeTabPresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        Map<Class, Object> map = new HashMap<>();
        if (key.equals("injector")) {
            map.put(GameHomeTabPresenter.class, new GameHomeTabPresenterInjector());
            return map;
        }
        // Other keys still return a map with the class mapped to null, not an empty map.
        map.put(GameHomeTabPresenter.class, null);
        return map;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //接收切换游戏后刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGame(GameRefreshEvent event) {
        // All three conditions must hold: the event asks for a refresh, a loader is injected, and
        // the tab names match.
        if (event.refresh && dataLoader != null
                && StringUtils2.isEqual((CharSequence)homeTabName,(CharSequence)event.tabName)) {
            //接收游戏切换事件，显示加载框
            onShowLoading(new ShowLoadingEvent(true));
            dataLoader.reset();
        }
    }

    //接收显示loading动画事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoading(ShowLoadingEvent event) {
        if (loadingBar != null) {
            loadingBar.setVisibility(event.show ? View.VISIBLE : View.GONE);
            // The delayed runnable is posted after 300 ms even when show is false.
            loadingBar.postDelayed(new LoadingDelayRunnable(this), 300);
        } else if (refreshView != null) {
            refreshView.showPulled();
            refreshView.postDelayed(new RefreshDelayRunnable(this),300);
        }
    }
}
