package com.yxcorp.gifshow.autoplay.state;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Whether the home's side menu over a page is open or being slid; the menu tells it. */
public class MenuSlideState {
    public final Object host;
    private final BehaviorSubject<Boolean> opened = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> sliding = BehaviorSubject.createDefault(false);

    public MenuSlideState(Object host) {
        this.host = host;
    }

    /** The menu moved: where it now is, open or not, and whether a slide goes on. */
    public void onSlide(boolean isOpened, boolean isSliding) {
        opened.onNext(isOpened);
        sliding.onNext(isSliding);
    }

    public boolean isOpened() {
        return opened.getValue();
    }

    public boolean isMenuHidden() {
        return !isOpened() && !isSliding();
    }

    public boolean isSliding() {
        return sliding.getValue();
    }

    /** Emits whether the menu is open, each time it changes. */
    public Observable<Boolean> observeSlide() {
        return opened.distinctUntilChanged();
    }

    /** Emits whether the menu is shown or moving, each time it changes. */
    public Observable<Boolean> observeSlideState() {
        return Observable.combineLatest(opened, sliding, (isOpened, isSliding) -> isOpened || isSliding).distinctUntilChanged();
    }

    public void reset() {
        onSlide(false, false);
    }

    public void release() {
        reset();
    }
}
