package com.kuaishou.gifshow.kuaishan.plugin;

import android.app.Activity;

import app.availability.AvailabilityChecker;
import io.reactivex.Observable;

/**
 * The template videos (KuaiShan): their engine runs in its own process, warmed up ahead of use;
 * a loading dialog shows while it gets ready.
 */
public interface KuaiShanPlugin extends AvailabilityChecker {
    /** The dialog shown while the template engine gets ready. */
    interface LoadingDialog {
    }

    boolean isKuaiShanSupport();

    void prewarmSubprocess(Activity activity);

    /** Gets the engine ready; the answer comes once it is. */
    Observable<Boolean> prepareSubprocessWithoutLoading();

    LoadingDialog createFlutterLoadingDialog();

    void beforeActivityDestroy(Activity activity);
}
