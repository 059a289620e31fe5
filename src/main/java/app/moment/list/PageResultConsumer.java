package app.moment.list;

import io.reactivex.functions.Consumer;

/** Hands the page where the moment it was opened at stands in its source. */
public class PageResultConsumer implements Consumer<Integer> {
    public final MomentListFragment fragment;

    public PageResultConsumer(MomentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Integer point) throws Exception {
        fragment.onPageResult(point);
    }
}
