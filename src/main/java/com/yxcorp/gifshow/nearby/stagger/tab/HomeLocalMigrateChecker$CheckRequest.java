package com.yxcorp.gifshow.nearby.stagger.tab;

import app.shared.feature.city.model.CityInfo;

/**
 * A check of the local tab's move hint: the city just located (null: none yet, only whether a
 * hint may be due), whether the tab is selected, what asked (reason) and which hints it may bring
 * (triggers: 1 the selected tab, 2 an unselected one, 16 the red dot, 32 the tip).
 */
public class HomeLocalMigrateChecker$CheckRequest {
    public static final int TRIGGER_SELECTED_TAB = 1;
    public static final int TRIGGER_UNSELECTED_TAB = 2;
    public static final int TRIGGER_RED_DOT = 16;
    public static final int TRIGGER_TIP = 32;

    public final CityInfo city;
    public final boolean selected;
    public String reason;
    public int triggers;

    public HomeLocalMigrateChecker$CheckRequest(CityInfo city, boolean selected) {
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
