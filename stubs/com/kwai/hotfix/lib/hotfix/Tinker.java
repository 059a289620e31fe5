package com.kwai.hotfix.lib.hotfix;

import android.content.Context;
import android.content.Intent;

import com.kwai.hotfix.lib.listener.PatchListener;
import com.kwai.hotfix.lib.patch.UpgradePatch;
import com.kwai.hotfix.lib.reporter.LoadReporter;
import com.kwai.hotfix.lib.reporter.PatchReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the hot-fix SDK (it patches a device's installed app, and is not served here):
 * keeps the one instance created and its settings. It is enabled when its flags say so; this
 * host loads no patch, so there is never one to clean. Without the app's own listener, the
 * patches handed to it are kept (receivedPatches), to be applied at a next start that never loads them.
 */
public class Tinker {
    private static Tinker instance;

    public final Context context;
    public final int tinkerFlags;
    public final boolean tinkerLoadVerifyFlag;
    public final LoadReporter loadReporter;
    public final PatchReporter patchReporter;
    public final PatchListener listener;
    public boolean installed;
    public final List<String> receivedPatches = new CopyOnWriteArrayList<>();
    public Class<?> resultServiceClass;

    private Tinker(Builder builder) {
        context = builder.context;
        tinkerFlags = builder.tinkerFlags;
        tinkerLoadVerifyFlag = builder.tinkerLoadVerifyFlag;
        loadReporter = builder.loadReporter;
        patchReporter = builder.patchReporter;
        listener = builder.listener != null ? builder.listener : path -> {
            receivedPatches.add(path);
            return 0;
        };
    }

    public static synchronized boolean isTinkerInstalled() {
        return instance != null && instance.installed;
    }

    public static synchronized void create(Tinker tinker) {
        instance = tinker;
    }

    /**
     * The instance created; before one is, a disabled one.
     */
    public static synchronized Tinker with(Context context) {
        return instance != null ? instance : new Builder(context).build();
    }

    public void install(Intent resultIntent, Class<?> resultServiceClass, UpgradePatch upgradePatch) {
        this.resultServiceClass = resultServiceClass;
        installed = true;
    }

    public Context getContext() {
        return context;
    }

    public boolean isTinkerEnabled() {
        return tinkerFlags != 0;
    }

    public void cleanPatch() {
    }

    public static class Builder {
        private final Context context;
        private int tinkerFlags;
        private boolean tinkerLoadVerifyFlag;
        private LoadReporter loadReporter;
        private PatchReporter patchReporter;
        private PatchListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder tinkerFlags(int flags) {
            tinkerFlags = flags;
            return this;
        }

        public Builder tinkerLoadVerifyFlag(boolean verify) {
            tinkerLoadVerifyFlag = verify;
            return this;
        }

        public Builder loadReport(LoadReporter reporter) {
            loadReporter = reporter;
            return this;
        }

        public Builder patchReporter(PatchReporter reporter) {
            patchReporter = reporter;
            return this;
        }

        public Builder listener(PatchListener patchListener) {
            listener = patchListener;
            return this;
        }

        public Tinker build() {
            return new Tinker(this);
        }
    }
}
