package app.livecover.status;

import app.capture.CaptureBase;
import app.live.core.entry.guide.cover.model.PresenterModel;
import app.livecover.binding.BaseTarget;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Binds the camera's capture to the live entry page's cover: the target is the capture the cover
 * is taken from. Available once a target is made.
 */
public class LiveCoverBindingTarget extends BaseTarget implements PresenterModel {
    public CaptureBase captureUnit;
    public Object target;
    public final BehaviorSubject<Boolean> availability = BehaviorSubject.createDefault(false);
    public boolean available;

    @Override
    public Object createTarget() {
        Object made = source != null ? source : captureUnit;
        availability.onNext(made != null);
        return made;
    }

    @Override
    public Disposable subscribe() {
        return availability.subscribe(value -> available = value);
    }

    @Override
    public boolean isAvailable() {
        return available;
    }
}
