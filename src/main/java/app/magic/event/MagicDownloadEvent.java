package app.magic.event;

import java.util.ArrayList;
import java.util.List;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.magic.util.MagicFaceFiles;

/**
 * Posted when magic faces' resources have been downloaded (or removed): the faces concerned.
 */
public class MagicDownloadEvent {
    public final List<MagicEmoji.MagicFace> items;
    /** The folders of the faces' resources. */
    public final List<String> paths = new ArrayList<>();

    public MagicDownloadEvent(List<MagicEmoji.MagicFace> items) {
        this.items = items;
        for (MagicEmoji.MagicFace face : items) {
            paths.add(MagicFaceFiles.getMagicFaceFile(face).getAbsolutePath());
        }
    }
}
