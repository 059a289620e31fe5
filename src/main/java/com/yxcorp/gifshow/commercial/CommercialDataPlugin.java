package com.yxcorp.gifshow.commercial;

import com.kwai.framework.model.feed.BaseFeed;

import app.availability.AvailabilityChecker;

/** The ad SDK's data of an ad feed: what its download and landing page are made from. */
public interface CommercialDataPlugin extends AvailabilityChecker {
    Object buildPhotoAdDataWrapper(BaseFeed feed, int source);
}
