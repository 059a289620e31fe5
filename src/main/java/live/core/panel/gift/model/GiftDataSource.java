package live.core.panel.gift.model;

/**
 * A gift panel's data: whether its gifts are loaded.
 */
public interface GiftDataSource {
    boolean isLoaded();

    void setLoaded(boolean loaded);
}
