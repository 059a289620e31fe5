package app.albumsdk;

import androidx.fragment.app.Fragment;

/**
 * An album page as its host sees it: the fragment, who hears the media picked, and its back key.
 */
public interface AlbumFragmentHolder {
    /** Told of the media picked in the album. */
    interface AlbumListener {
        void onSelected(java.util.List<String> paths);
    }

    void setAlbumListener(AlbumListener listener);

    Fragment getFragment();

    /** True when the album took the back key itself. */
    boolean onBackPressed();
}
