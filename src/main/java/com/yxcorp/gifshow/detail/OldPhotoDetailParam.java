/*
 * A PhotoDetailParam with extra comment, source and tap-position fields; the previous user and
 * photo ids are read from the common param, not stored here.
 */
package com.yxcorp.gifshow.detail;

import com.kuaishou.android.model.mix.QComment;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

/** The older form of a detail page's param, with its source and origin fields flat on it. */
public class OldPhotoDetailParam extends PhotoDetailParam {
    public QComment mComment;
    public String mGameZoneSourceUrl;
    public String mFromH5Page;
    public String mFromUtmSource;
    /**
     * Both coordinates start at -1 rather than 0 until something assigns them.
     */
    public float mPhotoCoorX = -1;
    public float mPhotoCoorY = -1;

    public OldPhotoDetailParam() {
    }

    public OldPhotoDetailParam(QPhoto photo) {
        super(photo);
    }

    public String getPreUserId() {
        return getDetailCommonParam().getPreUserId();
    }

    public String getPrePhotoId() {
        return getDetailCommonParam().getPrePhotoId();
    }

    public String getH5Page() {
        return mFromH5Page;
    }

    public String getUtmSource() {
        return mFromUtmSource;
    }
}
