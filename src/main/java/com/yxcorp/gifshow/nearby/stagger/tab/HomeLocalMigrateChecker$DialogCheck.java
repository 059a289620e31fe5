package com.yxcorp.gifshow.nearby.stagger.tab;

import android.app.Activity;

import com.kwai.framework.activitycontext.ActivityContext;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** No tip over a dialog the page shows. */
public class HomeLocalMigrateChecker$DialogCheck implements HomeLocalMigrateChecker {
    @Override
    public void check(HomeLocalMigrateChecker$CheckRequest request, HomeLocalMigrateChecker$CheckResult result) {
        Activity activity = ActivityContext.instance.getCurrentActivity();
        if (activity instanceof GifshowActivity && ((GifshowActivity) activity).hasDialogShowing()) {
            result.showTip = false;
        }
    }
}
