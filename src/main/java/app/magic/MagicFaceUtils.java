/*
 * Turns a magic face into the log's tag package by copying its id and name.
 */
package app.magic;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.yxcorp.gifshow.model.MagicEmoji;

/** Magic faces as the logs name them. */
public final class MagicFaceUtils {
    private MagicFaceUtils() {
    }

    public static ClientContent.TagPackage toTagPackage(MagicEmoji.MagicFace magicFace) {
        ClientContent.TagPackage tagPackage = new ClientContent.TagPackage();
        // A null id or name becomes an empty string, so neither field of the package is left null.
        tagPackage.identity = magicFace.mId == null ? "" : magicFace.mId;
        tagPackage.name = magicFace.mName == null ? "" : magicFace.mName;
        return tagPackage;
    }
}
