package app.push.service;

/* Stand-in for the push SDK: its server environment (1 production, 2 sandbox, 3 test). */

public final class PushEnv {
    public static int envType = 1;

    private PushEnv() {
    }
}
