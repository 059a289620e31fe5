package com.yxcorp.gifshow.homepage.presenter;

import android.view.View;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifmaker.R;

import app.core.main.home.TabRegistry;
import app.home.presenter.HomeTopBarPresenter;

/**
 * The classic home page's action bar over its top tabs: a signed-in user's left button opens the
 * side menu; signed out, the login text stands in its place.
 */
public class HomeTabHostActionBarPresenter extends HomeTopBarPresenter {
    public final TabRegistry tabRegistry;

    public HomeTabHostActionBarPresenter(TabRegistry tabRegistry) {
        this.tabRegistry = tabRegistry;
    }

    @Override
    public void refreshTopBar() {
        // the left button's game/profile icon goes with the button, and shows once HomeLeftButtonPresenter gave it one
        actionBar.findViewById(R.id.left_button).setVisibility(QCurrentUser.ME.isLogined() && leftButtonUpdateEvent.get() != null ? View.VISIBLE : View.GONE);
        // the bar's own (menu) picture comes back only signed in without a home icon (showLeftButton) or the game icon in its place
        actionBar.setLeftButton(null, true);
        if (QCurrentUser.ME.isLogined()) {
            showLeftButton(null, R.drawable.home_menu_icon);
            if (leftButtonUpdateEvent.get() != null) {
                actionBar.setLeftButton(null, true);
            }
        } else {
            showAvatarMode();
        }
    }

    @Override
    public void refreshAvatar() {
        // the avatar's updater, when one is set, redraws the left icon
        if (avatarUpdateEvent.get() != null) {
            avatarUpdateEvent.get().onUpdate();
        }
    }
}
