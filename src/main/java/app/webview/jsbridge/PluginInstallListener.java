package app.webview.jsbridge;

import com.kwai.plugin.dva.work.Task;

import io.reactivex.ObservableEmitter;

/** Tells the one waiting for a plugin whether it loaded. */
public class PluginInstallListener implements Task.Callback<String> {
    public final ObservableEmitter<Boolean> emitter;

    public PluginInstallListener(ObservableEmitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onComplete(Task<String> task) {
        emitter.onNext(task.isSuccess());
        emitter.onComplete();
    }
}
