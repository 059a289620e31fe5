package app.core.gifshow.util;

import app.core.gifshow.edit.post.bubble.BubbleInfo;

/** A sub-asset of an edit (by its id) and the bubble it shows. */
public class BubbleAsset {
    public final long assetId;
    public final BubbleInfo bubbleInfo;

    public BubbleAsset(long assetId, BubbleInfo bubbleInfo) {
        this.assetId = assetId;
        this.bubbleInfo = bubbleInfo;
    }
}
