package app.magic.event;

import java.util.List;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Posted when magic faces' resources have been downloaded (or removed): the faces concerned.
 */
public class MagicDownloadEvent {
    public final List<MagicEmoji.MagicFace> items;

    public MagicDownloadEvent(List<MagicEmoji.MagicFace> items) {
        this.items = items;
    }
}
