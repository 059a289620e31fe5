package com.kuaishou.android.security.matrix;

import android.content.Context;

/**
 * Stand-in for the security library's core: holds the environment (the app context) that
 * KSecurity.Initialize sets.
 */
public final class MatrixCore {
    private static final MatrixCore INSTANCE = new MatrixCore();
    public final Environment environment = new Environment();

    public static MatrixCore getInstance() {
        return INSTANCE;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public static final class Environment {
        public volatile Context context;

        public Context context() {
            return context;
        }
    }
}
