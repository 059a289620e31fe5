package app.detail.slideplay;

import java.util.List;

import app.core.main.feature.photo.detail.PhotoDetailCallerContext;
import app.detail.attach.DetailAttachListener;
import io.reactivex.subjects.PublishSubject;

/**
 * What a slide page (the music station's) hands its presenters: the detail page's caller context,
 * with the page's own listeners as the attach listeners, its screen state and reverse requests.
 */
public class PlayController extends PhotoDetailCallerContext {
    /** The page's attach listeners (the page hands its own list in). */
    public List<DetailAttachListener> fragmentListeners = attachListeners;
    public boolean pageVisible;
    public boolean hasUsedEarphone;
    /** The screen's state as it changes (ScreenUtils.getScreenState). */
    public final PublishSubject<Integer> screenStateSubject = PublishSubject.create();
    public final PublishSubject<Boolean> multiWindowModeSubject = multiWindowSubject;
    /** The page's presenters ask here for the station to play its list the other way. */
    public final PublishSubject<Object> reverseRequestObservable = PublishSubject.create();

    @Override
    public List<DetailAttachListener> getAttachListeners() {
        return fragmentListeners;
    }
}
