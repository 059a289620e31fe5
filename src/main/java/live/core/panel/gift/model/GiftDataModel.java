/*
 * The fans group panel's loaded flag; it starts false until setLoaded(true) sets it.
 */
package live.core.panel.gift.model;

/**
 * The fans group panel's data.
 */
public class GiftDataModel implements GiftDataSource {
    public boolean loaded;

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
