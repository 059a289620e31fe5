package com.yxcorp.gifshow.camera.record.album;

import com.yxcorp.gifshow.album.viewbinder.AbsAlbumHomeFragmentViewBinder;

/**
 * The home of the album opened from the record page.
 */
public class RecordAlbumHomeFragmentViewBinder extends AbsAlbumHomeFragmentViewBinder {
}
