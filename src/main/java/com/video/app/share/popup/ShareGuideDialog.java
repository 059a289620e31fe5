package com.video.app.share.popup;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.core.main.share.panel.ShareDialog;
import app.share.builder.ShareBuilder;

/** The share guide panel, as the publish share guide makes it. */
public class ShareGuideDialog extends ShareDialog {
    public static ShareGuideDialog newInstance(GifshowActivity activity, ShareBuilder<?> shareBuilder, int source) {
        return init(new ShareGuideDialog(), activity, shareBuilder, source);
    }
}
