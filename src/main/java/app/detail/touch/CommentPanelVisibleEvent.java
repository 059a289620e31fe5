/*
 * Carries a comment panel's new visibility with the page's detail and nasa parameters, in final
 * fields, so receivers can tell which page's panel changed.
 */
package app.detail.touch;

import com.yxcorp.gifshow.detail.slideplay.nasa.NasaBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

/** A photo page's comment panel showed or hid. */
public class CommentPanelVisibleEvent {
    public final boolean visible;
    public final PhotoDetailParam detailParam;
    public final NasaBizParam bizParam;

    public CommentPanelVisibleEvent(boolean visible, PhotoDetailParam detailParam, NasaBizParam bizParam) {
        this.visible = visible;
        this.detailParam = detailParam;
        this.bizParam = bizParam;
    }
}
