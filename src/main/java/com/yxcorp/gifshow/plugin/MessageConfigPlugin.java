package com.yxcorp.gifshow.plugin;

import app.availability.AvailabilityChecker;

/**
 * The message part's pages that other parts open by their class: the page where friends are
 * picked to mention.
 */
public interface MessageConfigPlugin extends AvailabilityChecker {
    Class getSelectFriendsActivity();
}
