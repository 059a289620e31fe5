package com.yxcorp.gifshow.plugin;

import com.kwai.framework.model.user.User;

import app.availability.AvailabilityChecker;

/**
 * Forwarding (sharing to contacts).
 */
public interface ForwardPlugin extends AvailabilityChecker {
    /**
     * The users last picked with @, offered first when sharing.
     */
    void setLatestContactForAtUserShare(User[] users);
}
