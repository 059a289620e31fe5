package app.kit.widget.panel.log.params;

import java.util.HashMap;
import java.util.Map;

/** The log params of the panel shown now. */
public final class ClientParams {
    private ClientParams() {
    }

    public static Map<String, String> current() {
        return new HashMap<>();
    }
}
