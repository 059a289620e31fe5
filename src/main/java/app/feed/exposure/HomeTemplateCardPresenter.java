/*
 * Binds a template card's title from its injected template meta, and hands out a new FieldInjector
 * for the "injector" tag, either on its own or in a map keyed by this presenter's class.
 */
package app.feed.exposure;

import android.widget.TextView;

import com.kuaishou.android.model.mix.AggregateTemplateMeta;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/** A home feed's template card: its title, the recommended user's name (else where it shows). */
public class HomeTemplateCardPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public AggregateTemplateMeta templateMeta;

    /**
     * The title is the recommended user's name when there is one, else the show location, else an
     * empty string, so a meta with neither shows a blank title.
     */
    @Override
    public void onBind() {
        ((TextView) getRootView().findViewById(R.id.home_template_title)).setText(templateMeta.mRecommendUser != null
                ? templateMeta.mRecommendUser.getName() : templateMeta.mShowLocation == null ? "" : templateMeta.mShowLocation);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        // The map always holds this one key, and its value is null for any other tag.
        map.put(HomeTemplateCardPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
