package com.yxcorp.gifshow.nearby.stagger.tab;

import java.util.concurrent.Callable;

import app.feed.exposure.HomeTab;
import app.feed.exposure.HostEnvInfo;

/** A home host without the local tab shows neither hint; without a host the others decide. */
public class HomeLocalMigrateChecker$HostEnvCheck implements HomeLocalMigrateChecker {
    public final Callable<HostEnvInfo> hostEnv;

    public HomeLocalMigrateChecker$HostEnvCheck(Callable<HostEnvInfo> hostEnv) {
        this.hostEnv = hostEnv;
    }

    @Override
    public void check(HomeLocalMigrateChecker$CheckRequest request, HomeLocalMigrateChecker$CheckResult result) {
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
