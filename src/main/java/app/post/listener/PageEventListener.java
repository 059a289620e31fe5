package app.post.listener;

import androidx.fragment.app.Fragment;

/**
 * Hears the events of the page (fragment) it was made for; a page hands it to its detail context.
 */
public class PageEventListener {
    public final Fragment fragment;

    public PageEventListener() {
        this(null);
    }

    public PageEventListener(Fragment fragment) {
        this.fragment = fragment;
    }
}
