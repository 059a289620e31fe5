package com.yxcorp.gifshow.commercial;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;

import app.availability.AvailabilityChecker;

/**
 * The ad plugin's ranking of the ads in a loaded feed page.
 */
public interface AdRankPlugin extends AvailabilityChecker {
    void filterAdByRank(ArrayList<QPhoto> photos, boolean refreshing);
}
