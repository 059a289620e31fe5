package com.yxcorp.gifshow.plugin;

import com.kwai.framework.model.user.User;

import app.availability.AvailabilityChecker;

/**
 * Private messages and message groups.
 */
public interface MessagePlugin extends AvailabilityChecker {
    void startMessageActivity(User user);

    void startGroupMemberListActivity(String groupId);
}
