/*
 * Lets a page expose the fragment behind it, an integer page id, and an observable of that
 * fragment's lifecycle events.
 */
package app.page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;

public interface FragmentPage<F extends Fragment> {
    @NonNull
    F asFragment();

    int getPageId();

    @NonNull
    Observable<FragmentEvent> lifecycle();
}
