/*
 * Tracks which live stream card should play. Each time the feed's selected state is emitted, it
 * picks the first live stream in the adapter's list, or none, and unbinding clears the choice. Its
 * params come by field injection, through the injector it returns for the "injector" tag.
 */
package com.kuaishou.gamezone.home.presenter;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.gamezone.model.GzoneHomeFeedItem;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import gamezone.feed.cover.LiveCardPresenterParams;

/**
 * Plays the hot feed's first live card while the feed is selected, and stops it when it is not.
 */
public class GzoneLiveCardAutoPlayPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public LiveCardPresenterParams params;
    /** The live stream whose card plays, null while none does. */
    public LiveStreamFeed playingFeed;

    @Override
    public void onBind() {
        disposables.add(params.selectedSubject.subscribe(selected -> {
            // Cleared first on every emission, so a deselection leaves null, and so does a
            // selected list with no live stream in it.
            playingFeed = null;
            if (selected) {
                // The list is read only at the moment of the emission; items added later are not
                // considered until the next one.
                for (GzoneHomeFeedItem item : params.feedAdapter.getList()) {
                    if (item.feed instanceof LiveStreamFeed) {
                        playingFeed = (LiveStreamFeed) item.feed;
                        break;
                    }
                }
            }
        }));
    }

    @Override
    public void onUnbind() {
        playingFeed = null;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GzoneLiveCardAutoPlayPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
