package app.follow.feeds;

import app.inject.FieldAccessor;

/**
 * Offers the provider fields of FollowFeedsFragment.
 */
public class FollowFeedsFragmentAccessor extends FieldAccessor {
}
