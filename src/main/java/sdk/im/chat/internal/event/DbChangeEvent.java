package sdk.im.chat.internal.event;

import java.util.List;
import java.util.Map;

/**
 * Rows of a chat database table that changed, by kind of change (1 added, 2 updated, 3 deleted).
 */
public class DbChangeEvent {
    public final String dbName;
    public final String tableName;
    public final String bizName;
    public final Map<Integer, List<?>> changeMap;

    public DbChangeEvent(String dbName, String tableName, String bizName, Map<Integer, List<?>> changes) {
        this.dbName = dbName;
        this.tableName = tableName;
        this.bizName = bizName;
        this.changeMap = changes;
    }

    public List<?> getChanges(int kind) {
        return changeMap.get(kind);
    }
}
