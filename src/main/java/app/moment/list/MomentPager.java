package app.moment.list;

import app.moment.MomentLoadOptions;
import app.moment.list.source.MomentPageSource;
import app.moment.list.source.MomentResponse;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The paging of a moments page: its source, the page, how it loads, the loaders of the first page
 * and of the next ones, and where the moment the page was opened at stands in the source.
 */
public class MomentPager {
    public MomentPageSource source;
    public MomentListFragment owner;
    public MomentLoadOptions config;
    public Loader firstLoader;
    public Loader nextLoader;
    public final PublishSubject<Integer> resultObservable = PublishSubject.create();

    /** Loads the page of moments after the cursor ("" the first). */
    public interface Loader {
        Observable<MomentResponse> load(String cursor);
    }
}
