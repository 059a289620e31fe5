package app.lib.base.collect;

import java.util.List;

/**
 * Adds its items to a list.
 */
public interface ListFiller {
    void fill(List list);
}
