/*
 * Answers the DRM info service from process-wide values: the user id comes from QCurrentUser.ME
 * and the device id from AppConfig; the held player is never read.
 */
package app.live.player;

import com.kuaishou.android.security.drm.AppDrmInfoService;
import com.kwai.framework.model.user.QCurrentUser;

import app.runtime.AppConfig;

/**
 * Tells the DRM client who watches and on which device.
 */
public class DrmService implements AppDrmInfoService {
    public final LivePlayer player;

    public DrmService(LivePlayer player) {
        this.player = player;
    }

    @Override
    public String getCurrentUserId() {
        return QCurrentUser.ME.getId();
    }

    @Override
    public String getDeviceId() {
        return AppConfig.sDeviceId;
    }
}
