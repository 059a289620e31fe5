package app.prefetch;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The pages inside a page whose feeds can be loaded ahead: its child fragments that are.
 */
public final class PrefetchableHelper {
    private PrefetchableHelper() {
    }

    public static Observable<List<Prefetchable>> childrenOf(Fragment fragment) {
        List<Prefetchable> children = new ArrayList<>();
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof Prefetchable) {
                    children.add((Prefetchable) child);
                }
            }
        }
        return Observable.just(children);
    }
}
