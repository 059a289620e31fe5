package com.video.app.share;

/** The share panel's default handling: the dispatcher's own, with nothing added. */
public class DefaultShareHandler {
}
