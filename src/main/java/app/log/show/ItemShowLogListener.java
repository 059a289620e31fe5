package app.log.show;

import java.util.List;

/** Told of the items of a list that were shown. */
public interface ItemShowLogListener<T> {
    void onItemsShown(List<T> items);
}
