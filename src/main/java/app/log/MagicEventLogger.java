package app.log;

import android.text.TextUtils;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

/**
 * Logs what happens to magic faces (shown, selected, downloaded) and builds the small log
 * packages that other events carry.
 */
public class MagicEventLogger {

    public static ClientContent.KsOrderInfoPackage buildKsOrderInfoPackage(String ksOrderId) {
        return new ClientContent.KsOrderInfoPackage();
    }

    /** A content package naming what an event is about by its identity, e.g. a pop-up's id. */
    public static ClientContent.ContentPackage buildContentPackage(String identity) {
        ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
        ClientContent.PhotoPackage photoPackage = new ClientContent.PhotoPackage();
        photoPackage.identity = identity == null ? "" : identity;
        contentPackage.photoPackage = photoPackage;
        return contentPackage;
    }

    /** The name a mentioned user is shown by: the name it was mentioned with, else its id. */
    public static String getDisplayName(Object target, String userId, String name) {
        return TextUtils.isEmpty(name) ? userId : name;
    }

    public static void reportMagicFace(Object magicFace) {
        ClientLogger.logEvent("MAGIC_FACE_COVER", magicFace);
    }

    public static void logSelect(Object magicFace, int index) {
        ClientLogger.logClickEvent("SELECT_MAGIC_FACE", magicFace, index);
    }

    public static void logEvent(Object... args) {
        ClientLogger.logEvent(args);
    }

    public static void logShowEvent(Object... args) {
        ClientLogger.logShowEvent(args);
    }

    public static void logClickEvent(Object... args) {
        ClientLogger.logClickEvent(args);
    }

    public static void logDownloadEvent(Object... args) {
        ClientLogger.logEvent(args);
    }

    public static void logDownloadResult(Object... args) {
        ClientLogger.logEvent(args);
    }

    /** The log params of a template card: its content type, inner feed type and exp tag. */
    public static String buildExtParams(app.feed.model.feeds.ListTypedFeed feed) {
        app.post.ParamsBuilder params = new app.post.ParamsBuilder();
        if (feed.mTemplateModel != null) {
            params.params.put("content_type", feed.mTemplateModel.mContentType);
            params.params.put("inner_feed_type", feed.mTemplateModel.mInnerFeedType);
            params.params.put("exp_tag", feed.mTemplateModel.mExpTag == null ? "" : feed.mTemplateModel.mExpTag);
        }
        return params.build();
    }
}
