package com.yxcorp.gifshow.nearby.stagger.tab;

import android.app.Activity;

import com.kwai.framework.activitycontext.ActivityContext;
import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

/** No tip while another popup shows on the page. */
public class HomeLocalMigrateChecker$PopupCheck implements HomeLocalMigrateChecker {
    @Override
    public void check(HomeLocalMigrateChecker$CheckRequest request, HomeLocalMigrateChecker$CheckResult result) {
        Activity activity = ActivityContext.instance.getCurrentActivity();
        if (activity != null && !PopupPriorityManager.primary.getShowingPopups(activity).isEmpty()) {
            result.showTip = false;
        }
    }
}
