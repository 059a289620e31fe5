package app.detail.jalratra;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/** The page (if any) a slide-play list was opened from, held without keeping it alive. */
public class JalraTraFragmentRef {
    private final WeakReference<Fragment> fragment;

    private JalraTraFragmentRef(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    public static JalraTraFragmentRef of(@Nullable Fragment fragment) {
        return new JalraTraFragmentRef(fragment);
    }

    @Nullable
    public Fragment get() {
        return fragment.get();
    }
}
