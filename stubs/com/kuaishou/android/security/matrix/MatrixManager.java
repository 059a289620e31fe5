package com.kuaishou.android.security.matrix;

import com.kuaishou.android.security.ku.klog.KSecuritySdkILog;

import java.util.UUID;

/**
 * Stand-in for the security library's manager: the session it opened and the config (the app's
 * log callback) that KSecurity.Initialize set.
 */
public final class MatrixManager {
    private static final MatrixManager INSTANCE = new MatrixManager();
    public final SessionInfo sessionInfo = new SessionInfo();
    public final Config config = new Config();

    public static MatrixManager getInstance() {
        return INSTANCE;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public Config getConfig() {
        return config;
    }

    public static final class SessionInfo {
        public final String kgSessionId = UUID.randomUUID().toString();

        public String getKgSessionId() {
            return kgSessionId;
        }
    }

    public static final class Config {
        public volatile KSecuritySdkILog logCallback;

        public KSecuritySdkILog logCallback() {
            return logCallback;
        }
    }
}
