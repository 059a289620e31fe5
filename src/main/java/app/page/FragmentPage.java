package app.page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.lifecycle.core.fragment.FragmentLifecycleEvent;

import reactive.core.EventStream;

/**
 * A page backed by a fragment, exposing its page id and lifecycle events.
 */
public interface FragmentPage<F extends Fragment> {
    @NonNull
    F asFragment();

    int getPageId();

    @NonNull
    EventStream<FragmentLifecycleEvent> lifecycle();
}
