package app.detail.slideplay;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/** The page (if any) a slide-play list was opened from, held without keeping it alive. */
public class SlidePlayFragmentRef {
    private final WeakReference<Fragment> fragment;

    private SlidePlayFragmentRef(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    public static SlidePlayFragmentRef of(@Nullable Fragment fragment) {
        return new SlidePlayFragmentRef(fragment);
    }

    @Nullable
    public Fragment get() {
        return fragment.get();
    }
}
