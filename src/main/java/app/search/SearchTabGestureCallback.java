package app.search;

/** A swipe back on the vertical search page leaves it, as the back key does. */
public class SearchTabGestureCallback implements Runnable {
    public final SearchTabFragment fragment;

    public SearchTabGestureCallback(SearchTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
