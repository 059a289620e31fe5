package app.util;

import java.util.LinkedHashMap;

/**
 * The parameters an interaction request is logged with.
 */
public class InteractionParams extends LinkedHashMap<String, String> {
}
