package com.yxcorp.gifshow.util.rating;

/**
 * The app-rating prompt's state: whether the current login was started from its tips.
 */
public class RatingHelper {
    public boolean fromTips;
}
