package j.base.app.security;

import com.kuaishou.android.security.ku.KSException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * How the security SDK's start went: its library loaded, its start succeeded and when, and the
 * errors met on the way.
 */
public final class SecurityStatus {
    public static volatile boolean soLoaded = true;
    public static volatile boolean initSuccess;
    public static volatile long initStartTime;
    public static volatile long successTime;
    public static final List<KSException> errors = new CopyOnWriteArrayList<>();

    private SecurityStatus() {
    }
}
