package com.kit.sharing;

import app.platform.share.SharePlatformHandler;

/** A channel's share operation, as the share pipeline names it. */
public interface ShareOperation extends SharePlatformHandler {
}
