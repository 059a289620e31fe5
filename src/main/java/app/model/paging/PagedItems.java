/*
 * Declares one page of items of a given model type, with a flag saying whether more items follow.
 */
package app.model.paging;

import java.util.List;

public interface PagedItems<MODEL> {
    List<MODEL> getItems();

    boolean hasMore();
}
