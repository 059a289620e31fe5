package app.kit.data.store.db.event;

import java.util.List;
import java.util.Map;

/**
 * Rows of a user's game download records that changed, by kind (1 updated, 2 inserted,
 * 3 deleted).
 */
public class DbChangeEvent {
    public final String userId;
    public final String gameId;
    private final Map<Integer, List<?>> items;

    public DbChangeEvent(String userId, String gameId, Map<Integer, List<?>> items) {
        this.userId = userId;
        this.gameId = gameId;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getItems(int kind) {
        return (List<T>) items.get(kind);
    }
}
