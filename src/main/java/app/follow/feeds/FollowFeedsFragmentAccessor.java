package app.follow.feeds;

import app.inject.FieldAccessor;

/**
 * Offers the follow feeds page's provider fields (its feeds env and what that provides) to its
 * presenters.
 */
public class FollowFeedsFragmentAccessor extends FieldAccessor {
}
