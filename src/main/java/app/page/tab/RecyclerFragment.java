package app.page.tab;

/**
 * A page that shows a paged list.
 */
public abstract class RecyclerFragment<MODEL> extends BaseFragment {
}
