package app.detail.photo2;

import app.detail.photo.avatar.DetailPresenterFragment;

/** The comments fragment app.detail.photo2.PhotoDetailFragment's caller context offers. */
public class ItemCache extends DetailPresenterFragment {
    /** Where the page's content moves while its comment entry is hidden. */
    public static float panelTranslationY;
}
