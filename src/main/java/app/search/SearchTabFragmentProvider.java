package app.search;

import app.inject.FieldAccessor;
import app.inject.InjectContext;
import app.inject.ValueHolder;
import j.a.b.a.p1.SearchController;

/**
 * Offers the vertical search page's Provider fields; its controller is offered as a holder under
 * "SEARCH_CONTROLLER", so the presenter that makes the controller puts it into the page's field.
 */
public class SearchTabFragmentProvider extends FieldAccessor {
    @Override
    public void provide(Object source, InjectContext context) {
        super.provide(source, context);
        SearchTabFragment fragment = (SearchTabFragment) source;
        context.put("SEARCH_CONTROLLER", new ValueHolder<SearchController>() {
            @Override
            public SearchController get() {
                return fragment.controller;
            }

            @Override
            public void set(SearchController controller) {
                fragment.controller = controller;
            }
        });
    }
}
