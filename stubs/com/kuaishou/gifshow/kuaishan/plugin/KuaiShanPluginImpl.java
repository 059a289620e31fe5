package com.kuaishou.gifshow.kuaishan.plugin;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.platform.ui.kit.dialog.style.LoadingStyle;
import io.reactivex.Observable;

/**
 * Stand-in for the template (KuaiShan) engine, a Flutter process that can't be had here: the
 * engine is always ready (prepare answers at once), warm-ups are only counted in requests; the
 * loading dialog is a platform progress dialog that ends as it is told.
 */
public class KuaiShanPluginImpl implements KuaiShanPlugin {
    public static final List<String> requests = new ArrayList<>();

    /** The loading dialog: shown over an activity, it ends with success, a failure or dismiss. */
    public static class LoadingDialogImpl implements LoadingDialog {
        public final Dialog dialog = new Dialog();
    }

    public static class Dialog {
        public ProgressDialog progress;
        /** How it ended: "success", "failed" or "dismiss". */
        public String result;

        public void show(WeakReference<Activity> activity, LoadingStyle style) {
            Activity host = activity.get();
            if (host != null) {
                progress = new ProgressDialog(host);
                progress.show();
            }
        }

        public void success() {
            end("success");
        }

        public void failed(Throwable error) {
            end("failed");
        }

        public void dismiss() {
            end("dismiss");
        }

        void end(String how) {
            result = how;
            if (progress != null) {
                progress.dismiss();
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isKuaiShanSupport() {
        return true;
    }

    @Override
    public void prewarmSubprocess(Activity activity) {
        requests.add("prewarmSubprocess");
    }

    @Override
    public Observable<Boolean> prepareSubprocessWithoutLoading() {
        requests.add("prepareSubprocess");
        return Observable.just(true);
    }

    @Override
    public LoadingDialog createFlutterLoadingDialog() {
        return new LoadingDialogImpl();
    }

    @Override
    public void beforeActivityDestroy(Activity activity) {
        requests.add("beforeActivityDestroy");
    }
}
