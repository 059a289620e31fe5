package app.detail.slide;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the id under which a page hands its photo list to the slide detail page.
 */
public final class SlidePlayIdGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger();

    private SlidePlayIdGenerator() {
    }

    public static String generate(Fragment fragment) {
        return fragment.getClass().getSimpleName() + "_" + System.identityHashCode(fragment) + "_"
                + NEXT.incrementAndGet();
    }
}
