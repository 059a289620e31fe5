package com.yxcorp.gifshow.nearby.stagger.tab;

import io.reactivex.functions.BooleanSupplier;

/** The red dot is for a tab the user is not on; a dot already shown stays while it is due. */
public class HomeLocalMigrateChecker$RedDotCheck implements HomeLocalMigrateChecker {
    public final BooleanSupplier shown;

    public HomeLocalMigrateChecker$RedDotCheck(BooleanSupplier shown) {
        this.shown = shown;
    }

    @Override
    public void check(HomeLocalMigrateChecker$CheckRequest request, HomeLocalMigrateChecker$CheckResult result) {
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
