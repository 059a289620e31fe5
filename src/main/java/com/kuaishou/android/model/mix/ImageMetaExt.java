/*
 * Null-tolerant wrappers for ImageMeta's atlas checks: a null meta is neither an atlas nor a long
 * photo.
 */
package com.kuaishou.android.model.mix;

public final class ImageMetaExt {
    private ImageMetaExt() {
    }

    public static boolean isAtlasPhotos(ImageMeta meta) {
        return meta != null && meta.isAtlasPhotos();
    }

    public static boolean isLongPhotos(ImageMeta meta) {
        return meta != null && meta.isLongPhotos();
    }
}
