/*
 * Builds a log content package from a photo by passing the photo's entity to FeedHelper.
 * buildContentPackage is a second name that delegates to fromPhoto with the same result.
 */
package app.detail.musicstation.helper;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.yxcorp.gifshow.entity.QPhoto;

import app.feed.util.FeedHelper;

/** The content package of a photo's log events. */
public class ContentPackageHelper {
    public static ClientContent.ContentPackage fromPhoto(QPhoto photo) {
        return FeedHelper.buildContentPackage(photo.mEntity);
    }

    public static ClientContent.ContentPackage buildContentPackage(QPhoto photo) {
        return fromPhoto(photo);
    }
}
