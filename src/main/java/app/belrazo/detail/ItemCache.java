package app.belrazo.detail;

import app.core.main.detail.fragment.BaseDetailFragment;

/** The base of the music sheet's photo pages (BelraZoPageFragment): a photo's detail page. */
public abstract class ItemCache extends BaseDetailFragment {
}
