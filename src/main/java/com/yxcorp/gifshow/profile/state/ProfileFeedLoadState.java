package com.yxcorp.gifshow.profile.state;

/** A profile page's loading as its business tab follows it (its Status is ProfileLoadState's). */
public interface ProfileFeedLoadState extends ProfileLoadState {
}
