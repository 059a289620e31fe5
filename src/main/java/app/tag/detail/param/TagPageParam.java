package app.tag.detail.param;

import java.io.Serializable;

/**
 * What a tag page was opened with: the experiment tag of the photo it was opened from.
 */
public class TagPageParam implements Serializable {
    public String mPhotoExpTag;
}
