package com.yxcorp.gifshow.nearby.stagger.tab;

import java.util.ArrayList;
import java.util.List;

/** The rules of the local tab's move hint, run in order over one result. */
public class HomeLocalMigrateChecker$CheckerChain {
    public final List<HomeLocalMigrateChecker> checkers = new ArrayList<>();

    public HomeLocalMigrateChecker$CheckResult check(HomeLocalMigrateChecker$CheckRequest request) {
        HomeLocalMigrateChecker$CheckResult result = new HomeLocalMigrateChecker$CheckResult();
        result.city = request.city;
        for (HomeLocalMigrateChecker checker : new ArrayList<>(checkers)) {
            checker.check(request, result);
        }
        return result;
    }
}
