package com.yxcorp.gifshow.camera.record.widget;

import com.yxcorp.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder;

/**
 * The media grid of the album that slides up over the record page.
 */
public class SlideUpAlbumAssetFragmentViewBinder extends AbsAlbumAssetFragmentViewBinder {
}
