package com.yxcorp.gifshow.nearby.stagger.tab;

import app.shared.feature.city.model.CityInfo;

/** What a check of the local tab's move hint decided: the red dot, the tip, the city to keep. */
public class HomeLocalMigrateChecker$CheckResult {
    public boolean showRedDot;
    public boolean showTip;
    public boolean saveCity;
    public CityInfo city;
}
