package app.livecover.status;

import mvps.presenter.PresenterManager;

/** Keeps the cover's binding target subscribed while the live entry page is bound. */
public class LiveEntryStatusBinder extends PresenterManager {
    public final LiveCoverBindingTarget bindingTarget;

    public LiveEntryStatusBinder(LiveCoverBindingTarget bindingTarget) {
        this.bindingTarget = bindingTarget;
    }

    @Override
    public void onBind() {
        disposables.add(bindingTarget.subscribe());
    }
}
