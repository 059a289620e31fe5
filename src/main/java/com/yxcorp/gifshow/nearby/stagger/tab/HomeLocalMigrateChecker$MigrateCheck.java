package com.yxcorp.gifshow.nearby.stagger.tab;

import app.local.home.header.city.CityStore;
import app.shared.feature.city.model.CityInfo;

/**
 * Whether the user moved: without a located city a hint may be due as the triggers ask (the city
 * is located next); the first located city is only kept, here, as a home load's check applies no
 * result; a city other than the kept one brings both hints.
 */
public class HomeLocalMigrateChecker$MigrateCheck implements HomeLocalMigrateChecker {
    @Override
    public void check(HomeLocalMigrateChecker$CheckRequest request, HomeLocalMigrateChecker$CheckResult result) {
        if (request.city == null) {
            result.showRedDot = request.hasTrigger(HomeLocalMigrateChecker$CheckRequest.TRIGGER_RED_DOT);
            result.showTip = request.hasTrigger(HomeLocalMigrateChecker$CheckRequest.TRIGGER_TIP);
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
