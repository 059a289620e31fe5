package app.main.core.share.task;

/** Reports a share to the page's task: a hook before it and one with its result. */
public class ShareTaskHandler {
    public final Runnable prepareCallback;
    public final Runnable resultCallback;
    public final ShareResultAdapter adapter;

    public ShareTaskHandler(Runnable prepareCallback, Runnable resultCallback, ShareResultAdapter adapter) {
        this.prepareCallback = prepareCallback;
        this.resultCallback = resultCallback;
        this.adapter = adapter;
    }
}
