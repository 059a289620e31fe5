package com.yxcorp.gifshow.nearby.stagger.tab;

import java.util.concurrent.TimeUnit;

import app.local.home.RoamingPrefs;

/** The tip is for the tab the user is on, at most once a day. */
public class HomeLocalMigrateChecker$TipCheck implements HomeLocalMigrateChecker {
    public static final long TIP_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);

    @Override
    public void check(HomeLocalMigrateChecker$CheckRequest request, HomeLocalMigrateChecker$CheckResult result) {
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
