package app.business.live.audience.core.feature.panel.detail.model;

import java.util.Map;

/**
 * A user as shown in a live room's panels, with the extra data the server attached.
 */
public class LiveUserModel {
    public Map<String, Object> extraData;
}
