package com.media.feed.meta.share;

import app.model.feed.meta.share.SharePlatform;

/**
 * The platform a photo's share guide offers under one key.
 */
public class ShareGuidePlatform extends SharePlatform {
}
