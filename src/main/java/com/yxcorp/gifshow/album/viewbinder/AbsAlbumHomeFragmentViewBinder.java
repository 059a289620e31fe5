package com.yxcorp.gifshow.album.viewbinder;

/**
 * Binds the views of the album's home (its tabs and bars); an album opened by another page may
 * bring its own.
 */
public abstract class AbsAlbumHomeFragmentViewBinder {
}
