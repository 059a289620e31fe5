package com.kuaishou.gifshow.network.degrade;

/**
 * When a request is made: the moment of the app's life it belongs to, which the server may use
 * to put off or drop it under load.
 */
public enum RequestTiming {
    DEFAULT,
    COLD_START,
    ON_HOME_PAGE_CREATED,
    ON_BACKGROUND,
    LOGIN
}
