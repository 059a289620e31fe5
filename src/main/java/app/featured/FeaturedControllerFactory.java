package app.featured;

import app.core.main.detail.fragment.BaseDetailFragment;
import app.page.tab.BaseFragment;

/** Makes the controller of the slide a detail page is paged in. */
public final class FeaturedControllerFactory {
    private FeaturedControllerFactory() {
    }

    public static FeaturedController create(BaseFragment detailFragment) {
        return new FeaturedControllerImpl(detailFragment instanceof BaseDetailFragment
                ? ((BaseDetailFragment) detailFragment).slidePlayViewPager : null);
    }
}
