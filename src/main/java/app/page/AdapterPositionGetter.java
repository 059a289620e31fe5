package app.page;

/** Tells an item's presenters where the item stands in its adapter now. */
public interface AdapterPositionGetter {
    int getAdapterPosition();
}
