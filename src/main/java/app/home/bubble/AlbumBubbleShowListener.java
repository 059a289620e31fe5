package app.home.bubble;

import com.yxcorp.gifshow.camera.record.album.INewVideoBubble;

/** The album bubble's popup showed (a post bubble shows now) or went (the album bubble is over). */
public class AlbumBubbleShowListener implements INewVideoBubble.ShowListener {
    public final HomePostAlbumBubble bubble;

    public AlbumBubbleShowListener(HomePostAlbumBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onShow() {
        HomePostBubble.sBubbleShowing = true;
    }

    @Override
    public void onDismiss() {
        bubble.release();
    }
}
