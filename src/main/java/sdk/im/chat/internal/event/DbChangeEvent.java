package sdk.im.chat.internal.event;

import java.util.List;
import java.util.Map;

/**
 * Rows of a chat database table that changed, by kind of change (1 added or updated, 2 deleted).
 */
public class DbChangeEvent {
    public final String dbName;
    public final String tableName;
    public final String bizName;
    private final Map<Integer, List<?>> changes;

    public DbChangeEvent(String dbName, String tableName, String bizName, Map<Integer, List<?>> changes) {
        this.dbName = dbName;
        this.tableName = tableName;
        this.bizName = bizName;
        this.changes = changes;
    }

    public List<?> getChanges(int kind) {
        return changes.get(kind);
    }
}
