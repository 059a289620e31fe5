package com.video.app.share;

/** Where a share guide's platform comes from: the photo's guide (PREFERRED), else the default one. */
public enum SharePlatformType {
    DEFAULT, PREFERRED, FALLBACK
}
