package com.yxcorp.patch.tinker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.kwai.hotfix.lib.service.PatchResult;

/**
 * Receives the result of applying a hot-fix patch in the main process.
 */
public class MainProcessResultService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The result of applying a patch, with the SDK's extra message. */
    public static class PatchResultEvent {
        public final PatchResult mResult;
        public final String mExtraException;

        public PatchResultEvent(PatchResult result, String extraException) {
            mResult = result;
            mExtraException = extraException;
        }
    }
}
