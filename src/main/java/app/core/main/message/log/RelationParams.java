package app.core.main.message.log;

import app.log.ClientLogger;

/** The log parameters of a relation between users. */
public final class RelationParams {
    private RelationParams() {
    }

    /** The relation as a log parameter. */
    public static String of(Object relation) {
        return relation == null ? "" : "relation=" + relation;
    }

    public static void report(String params, String userId) {
        ClientLogger.logClick("relation", userId, params);
    }
}
