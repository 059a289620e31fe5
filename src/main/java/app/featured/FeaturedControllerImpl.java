package app.featured;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

/** The controller of a slide page's pager: a page on its own (no pager) has nothing to control. */
public class FeaturedControllerImpl implements FeaturedController {
    public final Delegate delegate;

    public FeaturedControllerImpl(@Nullable SlidePlayViewPager viewPager) {
        delegate = new Delegate(new SlideController(viewPager));
    }

    @Override
    public void setSlideEnabled(boolean enabled) {
        if (delegate.slideController.viewPager != null) {
            delegate.slideController.viewPager.setSlideEnabled(enabled);
        }
    }

    @Override
    public void setSlideVisible(boolean visible) {
        setSlideEnabled(visible);
    }

    /** What the controller works through. */
    public static class Delegate {
        public final SlideController slideController;

        public Delegate(SlideController slideController) {
            this.slideController = slideController;
        }
    }

    /** The pager's slide to the pages around, as it comes back after it was held. */
    public static class SlideController {
        @Nullable
        public final SlidePlayViewPager viewPager;

        public SlideController(@Nullable SlidePlayViewPager viewPager) {
            this.viewPager = viewPager;
        }

        /** The slide comes back: the pager slides again (shown: at once; the pager has no other way here). */
        public void setVisible(boolean shown) {
            if (viewPager != null) {
                viewPager.setSlideEnabled(true);
            }
        }
    }
}
