/*
 * Builds tag packages and logs tag taps: the photo's content package gets the tag attached and is
 * sent with a CLICK_TAG element named by the caller.
 */
package app.tag;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.feed.util.FeedHelper;
import app.log.ClientLogger;

/** Logs taps on a photo's tags (its magic face, music, topic...). */
public class TagClickLogger {
    /** The tag package of a magic face tag. */
    public static ClientContent.TagPackage getMagicFaceTagInfo(MagicEmoji.MagicFace face) {
        // Only the face's id and name are copied; every other field keeps its default.
        ClientContent.TagPackage tag = new ClientContent.TagPackage();
        tag.identity = face.mId;
        tag.name = face.mName;
        return tag;
    }

    public static void logTagClick(QPhoto photo, String name, ClientContent.TagPackage tag) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.name = name;
        element.action2 = "CLICK_TAG";
        ClientContent.ContentPackage content = FeedHelper.buildContentPackage(photo.mEntity);
        // Overwrites any tag package the content package already held.
        content.tagPackage = tag;
        ClientLogger.logEvent(1, element, content);
    }
}
