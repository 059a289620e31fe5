package com.yxcorp.gifshow.nearby.stagger.tab;

/**
 * One rule of whether the local tab tells the user that they moved to another city: it reads the
 * request and narrows the result the earlier rules left.
 */
public interface HomeLocalMigrateChecker {
    void check(HomeLocalMigrateChecker$CheckRequest request, HomeLocalMigrateChecker$CheckResult result);
}
