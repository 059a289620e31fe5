package app.main.core.model;

import java.util.ArrayList;
import java.util.List;

/** A model that is a list of items. */
public class ListModel<T> {
    public final List<T> items = new ArrayList<>();
}
