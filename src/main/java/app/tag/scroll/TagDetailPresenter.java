/*
 * Base presenter for the tag detail page that keeps subclasses informed of the head-picture theme.
 * On bind it subscribes to the injected theme subject through a ThemeConsumer given this
 * presenter, and adds its scroll listener to the shared detail context. The listener is removed
 * again on unbind. The empty hooks are overridden by subclasses to react to a new tag response, a
 * head-picture change or the detail being hidden. The tag lookups supply the injector for this
 * class.
 */
package app.tag.scroll;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.tag.share.TagDetailContext;
import app.tag.share.theme.ThemeEvent;
import app.tag.share.listener.ScrollListener;
import app.inject.InjectorProvider;
import app.tag.model.TagInfoResponse;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public abstract class TagDetailPresenter extends PresenterManager implements InjectorProvider {

    @Inject
    public TagDetailContext detailContext;
    @Inject("tag_detail_has_head_pic")
    public boolean hasHeadPic;
    @Inject("tag_detail_theme")
    public PublishSubject<ThemeEvent> themeSubject;

    public Disposable themeSubscription;
    public final ScrollListener scrollListener = new ThemeScrollListener(this);

    @Override
    public void onBind() {
        // The theme subscription is created only on the first bind and reused after that, but it
        // is added to the inherited disposables on every bind.
        if (themeSubscription == null) {
            themeSubscription = themeSubject.subscribe(new ThemeConsumer(this));
        }
        disposables.add(themeSubscription);
        detailContext.listeners.add(scrollListener);
    }

    @Override
    public void onUnbind() {
        detailContext.listeners.remove(scrollListener);
    }

    public void onTagInfoResponse(TagInfoResponse tagInfoResponse) {
    }

    public void onHeadPicChanged(boolean hasHeadPic) {
    }

    public void onDetailHidden() {
    }

    /**
     * Stores the event's head-picture flag in the injected field before calling the hook, so
     * subclasses that read hasHeadPic later see the new value.
     */
    public void onThemeChanged(ThemeEvent themeEvent) throws Exception {
        hasHeadPic = themeEvent.headPic;
        onHeadPicChanged(hasHeadPic);
    }

    @Override
    public Object getObjectByTag(String tag) {
        Object object = null;
        switch (tag) {
            case "injector":
                object = new TagDetailInjector();
                break;
        }
        return object;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        switch (tag) {
            case "injector":
                objectMap.put(TagDetailPresenter.class, new TagDetailInjector());
                break;
            default:
                objectMap.put(TagDetailPresenter.class, null);
                break;
        }
        return objectMap;
    }
}
