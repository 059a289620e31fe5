package common.base.data.db.event;

import java.util.List;

/**
 * Rows of a table changed: the table, its database, the kind of change (1 inserted, 2 updated,
 * 3 deleted) and the rows.
 */
public class DatabaseChangeEvent {
    public final String table;
    public final String database;
    public int type;
    public List<?> rows;

    public DatabaseChangeEvent(String table, String database) {
        this.table = table;
        this.database = database;
    }

    public void setChanges(int type, List<?> rows) {
        this.type = type;
        this.rows = rows;
    }
}
