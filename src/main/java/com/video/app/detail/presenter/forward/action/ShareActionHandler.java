package com.video.app.detail.presenter.forward.action;

import android.app.Activity;

import app.core.main.detail.presenter.toolbar.guide.ShareGuideHelper;
import app.share.builder.ShareBuilder;

/** The share guide's maker of share objects, under the publish guide's name. */
public class ShareActionHandler extends ShareGuideHelper {
    public ShareActionHandler(Activity activity, ShareBuilder<?> shareBuilder) {
        super(activity, shareBuilder);
    }
}
