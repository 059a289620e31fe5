package com.yxcorp.gifshow.album.util;

/**
 * The album's tabs, by type: 0 shows every item, 1 the videos, 2 the photos.
 */
public class AlbumConstants {
    public static final int[] DEFAULT_TABS = {0, 1, 2};
    public static final int[] DEFAULT_TAB_TYPES = {0, 1, 2};
}
