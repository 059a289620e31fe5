package app.core.travel.listener;

/**
 * The POI page, as its cards reach it: a folded card at a position opens into the photos it folds.
 */
public interface PoiPageListener {
    void removeItemAt(int position);
}
