package app.live.audience.player.listener;

import java.util.Map;

/**
 * Adds its values to the live player's QoS report.
 */
public interface QosInfoProvider {
    void provideQosInfo(Map<String, Object> info);
}
