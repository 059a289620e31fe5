package com.yxcorp.gifshow.nearby.stagger.tab;

import app.shared.feature.city.model.CityInfo;
import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import com.kwai.framework.activitycontext.ActivityContext;
import com.yxcorp.gifshow.activity.GifshowActivity;
import java.util.concurrent.Callable;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HostEnvInfo;
import app.local.home.header.city.CityStore;
import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;
import io.reactivex.functions.BooleanSupplier;
import java.util.concurrent.TimeUnit;
import app.local.home.RoamingPrefs;

/**
 * One rule of whether the local tab tells the user that they moved to another city: it reads the
 * request and narrows the result the earlier rules left.
 */
public interface HomeLocalMigrateChecker {
    void check(CheckRequest request, CheckResult result);

    /**
     * A check of the local tab's move hint: the city just located (null: none yet, only whether a
     * hint may be due), whether the tab is selected, what asked (reason) and which hints it may bring
     * (triggers: 1 the selected tab, 2 an unselected one, 16 the red dot, 32 the tip).
     */
    public static class CheckRequest {
        public static final int TRIGGER_SELECTED_TAB = 1;
        public static final int TRIGGER_UNSELECTED_TAB = 2;
        public static final int TRIGGER_RED_DOT = 16;
        public static final int TRIGGER_TIP = 32;

        public final CityInfo city;
        public final boolean selected;
        public String reason;
        public int triggers;

        public CheckRequest(CityInfo city, boolean selected) {
            this.city = city;
            this.selected = selected;
        }

        public void addTabTrigger() {
            addTrigger(selected ? TRIGGER_SELECTED_TAB : TRIGGER_UNSELECTED_TAB);
        }

        public void addTrigger(int trigger) {
            triggers |= trigger;
        }

        public boolean hasTrigger(int trigger) {
            return (triggers & trigger) != 0;
        }
    }

    /** What a check of the local tab's move hint decided: the red dot, the tip, the city to keep. */
    public static class CheckResult {
        public boolean showRedDot;
        public boolean showTip;
        public boolean saveCity;
        public CityInfo city;
    }

    /** The rules of the local tab's move hint, run in order over one result. */
    public static class CheckerChain {
        public final List<HomeLocalMigrateChecker> checkers = new ArrayList<>();

        public CheckResult check(CheckRequest request) {
            CheckResult result = new CheckResult();
            result.city = request.city;
            for (HomeLocalMigrateChecker checker : new ArrayList<>(checkers)) {
                checker.check(request, result);
            }
            return result;
        }
    }

    /** No tip over a dialog the page shows. */
    public static class DialogCheck implements HomeLocalMigrateChecker {
        @Override
        public void check(CheckRequest request, CheckResult result) {
            Activity activity = ActivityContext.instance.getCurrentActivity();
            if (activity instanceof GifshowActivity && ((GifshowActivity) activity).hasDialogShowing()) {
                result.showTip = false;
            }
        }
    }

    /** A home host without the local tab shows neither hint; without a host the others decide. */
    public static class HostEnvCheck implements HomeLocalMigrateChecker {
        public final Callable<HostEnvInfo> hostEnv;

        public HostEnvCheck(Callable<HostEnvInfo> hostEnv) {
            this.hostEnv = hostEnv;
        }

        @Override
        public void check(CheckRequest request, CheckResult result) {
            HostEnvInfo host;
            try {
                host = hostEnv.call();
            } catch (Exception e) {
                host = null;
            }
            if (host != null && host.indexOf(HomeTab.LOCAL) < 0) {
                result.showRedDot = false;
                result.showTip = false;
            }
        }
    }

    /**
     * Whether the user moved: without a located city a hint may be due as the triggers ask (the city
     * is located next); the first located city is only kept, here, as a home load's check applies no
     * result; a city other than the kept one brings both hints.
     */
    public static class MigrateCheck implements HomeLocalMigrateChecker {
        @Override
        public void check(CheckRequest request, CheckResult result) {
            if (request.city == null) {
                result.showRedDot = request.hasTrigger(CheckRequest.TRIGGER_RED_DOT);
                result.showTip = request.hasTrigger(CheckRequest.TRIGGER_TIP);
                return;
            }
            CityInfo kept = CityStore.get();
            if (kept == null) {
                if (request.city.mCityName != null) {
                    CityStore.save(request.city);
                }
                result.saveCity = true;
                return;
            }
            boolean moved = !CityStore.isSame(kept, request.city);
            result.showRedDot = moved;
            result.showTip = moved;
        }
    }

    /** No tip while another popup shows on the page. */
    public static class PopupCheck implements HomeLocalMigrateChecker {
        @Override
        public void check(CheckRequest request, CheckResult result) {
            Activity activity = ActivityContext.instance.getCurrentActivity();
            if (activity != null && !PopupPriorityManager.primary.getShowingPopups(activity).isEmpty()) {
                result.showTip = false;
            }
        }
    }

    /** The red dot is for a tab the user is not on; a dot already shown stays while it is due. */
    public static class RedDotCheck implements HomeLocalMigrateChecker {
        public final BooleanSupplier shown;

        public RedDotCheck(BooleanSupplier shown) {
            this.shown = shown;
        }

        @Override
        public void check(CheckRequest request, CheckResult result) {
            if (request.selected) {
                result.showRedDot = false;
                return;
            }
            try {
                if (request.city == null && shown.getAsBoolean()) {
                    result.showRedDot = true;
                }
            } catch (Exception e) {
                result.showRedDot = false;
            }
        }
    }

    /** The tip is for the tab the user is on, at most once a day. */
    public static class TipCheck implements HomeLocalMigrateChecker {
        public static final long TIP_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);

        @Override
        public void check(CheckRequest request, CheckResult result) {
            if (!request.selected) {
                result.showTip = false;
                return;
            }
            long last = RoamingPrefs.preferences.getLong("last_migrate_tip_timestamp", 0L);
            if (System.currentTimeMillis() - last < TIP_INTERVAL_MS) {
                result.showTip = false;
            }
        }
    }
}
