package com.kit.sharing;

import app.platform.share.ShareDispatcher;

/** The share dispatcher under the pipeline's names: operations by channel. */
public class SharePipeline extends ShareDispatcher {
    public SharePipeline(Object config, Object listener) {
        super(config, listener);
    }

    public SharePipeline addOperation(String channel, ShareOperation operation) {
        addPlatform(channel, operation);
        return this;
    }
}
