package com.yxcorp.gifshow.album.viewbinder;

/**
 * Binds the views of the album's media grid; an album opened by another page may bring its own.
 */
public abstract class AbsAlbumAssetFragmentViewBinder {
}
