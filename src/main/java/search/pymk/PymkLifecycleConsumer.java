/*
 * Passes each fragment lifecycle event from an RxJava stream to the presenter's
 * onLifecycleChanged, unchanged and unfiltered.
 */
package search.pymk;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/** The result page's lifecycle, handed to the row. */
public class PymkLifecycleConsumer implements Consumer<FragmentEvent> {
    private final SearchPymkPresenter presenter;

    public PymkLifecycleConsumer(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FragmentEvent event) throws Exception {
        // accept is declared to throw, so anything the presenter throws goes back to RxJava rather
        // than being caught here.
        presenter.onLifecycleChanged(event);
    }
}
