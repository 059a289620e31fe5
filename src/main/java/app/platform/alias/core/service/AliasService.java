/*
 * Keeps aliases in memory by user id. setAlias and getAlias lock on the instance, and
 * getAliasOrDefault goes through getAlias.
 */
package app.platform.alias.core.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The names the current user gave other users (aliases), by user id.
 */
public class AliasService {
    private final Map<String, String> aliases = new HashMap<>();

    public synchronized void setAlias(String userId, String alias) {
        aliases.put(userId, alias);
    }

    public synchronized String getAlias(String userId) {
        return aliases.get(userId);
    }

    public String getAliasOrDefault(String userId, String defaultValue) {
        String alias = getAlias(userId);
        // An empty alias counts as no alias: an alias of "" returns defaultValue.
        return alias == null || alias.isEmpty() ? defaultValue : alias;
    }
}
