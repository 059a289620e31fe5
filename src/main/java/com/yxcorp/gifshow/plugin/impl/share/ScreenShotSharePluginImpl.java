/*
 * Opens the share panel for a screenshot and wires four platforms to it. startScreenShotShare
 * fills share params with the feed, the image path and tracking extras. It then builds the panel
 * and its builder, and turns the builder into a ShareRequest. A ShareDispatcher gets one handler
 * per platform id offered in the panel and is started last, after all of them are registered.
 */
package com.yxcorp.gifshow.plugin.impl.share;

import com.google.common.collect.Lists;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.ScreenShotSharePlugin;

import app.core.main.share.handler.QqHandler;
import app.core.main.share.handler.WechatHandler;
import app.core.main.share.panel.ShareDialog;
import app.platform.share.ShareDispatcher;
import sdk.share.platform.qq.QQFriendPlatform;
import app.platform.share.platform.qq.QzoneShareProcessor;
import app.platform.share.platform.wechat.WechatMomentsShareProcessor;
import app.platform.share.platform.wechat.WechatShareProcessor;
import app.share.builder.ShareBuilder;
import app.share.builder.ShareRequest;
import com.video.app.share.ShareDialogBuilder;

/**
 * Shares a screenshot: the app's share panel (ShareDialog) opens over the page with the platforms, and the
 * platform tapped gets the picture (as the share's card) with the photo or live stream it was taken of.
 */
public class ScreenShotSharePluginImpl implements ScreenShotSharePlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startScreenShotShare(GifshowActivity activity, String imagePath, String id, int source, String userId,
            String expTagOrSession, String shareSource, BaseFeed feed) {
        // Without an activity or an image there is nothing to show or share, so the call does
        // nothing.
        if (activity == null || imagePath == null) {
            return;
        }
        ShareBuilder.ShareParams params = new ShareBuilder.ShareParams();
        params.feed = feed;
        params.shareObject = imagePath;
        // The user id, exp tag or session, and share source ride along in the share's extra
        // params.
        params.extraParams.put("user_id", userId);
        params.extraParams.put("exp_tag", expTagOrSession);
        params.extraParams.put("share_source", shareSource);
        // A null id becomes an empty string for the share data.
        ShareBuilder<?> shareData = new ShareBuilder.Default(activity, "SCREENSHOT", id == null ? "" : id, params);
        // 34 is the slide home's screenshot (a thanos slide page), any other source a page of its own.
        ShareDialog panel = ShareDialog.create(activity, shareData, source == 34 ? 1 : 2);
        ShareDialogBuilder shareDialogBuilder = new ShareDialogBuilder(activity, "SCREENSHOT", id, shareData, panel);
        // The same four ids are registered with the dispatcher below, one handler each.
        shareDialogBuilder.setPlatformIds(Lists.newArrayList("wechat", "wechatMoments", "qq", "qzone"));
        // The card's content is the screenshot's path, supplied by the lambda.
        shareDialogBuilder.addHandler(null, "CARD", () -> imagePath);
        ShareRequest request = shareDialogBuilder.build();
        // The request carries the image path again and the source as text, so 34 becomes "34".
        request.shareObject = imagePath;
        request.source = String.valueOf(source);
        // Without a feed, every handler gets a null photo.
        QPhoto photo = feed != null ? new QPhoto(feed) : null;
        ShareDispatcher shareDispatcher = new ShareDispatcher(request, null);
        // The two handlers built on WechatHandler differ in their boolean: true for "wechat",
        // false for "wechatMoments".
        shareDispatcher.addPlatform("wechat", new WechatHandler(photo, true, new WechatShareProcessor()));
        shareDispatcher.addPlatform("wechatMoments", new WechatHandler(photo, false, new WechatMomentsShareProcessor()));
        shareDispatcher.addPlatform("qq", new QqHandler(photo, false, new QQFriendPlatform()));
        shareDispatcher.addPlatform("qzone", new QqHandler(photo, false, new QzoneShareProcessor()));
        // Started only after all four platforms are added.
        shareDispatcher.start();
    }
}
