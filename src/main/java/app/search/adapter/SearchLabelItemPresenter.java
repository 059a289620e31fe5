/*
 * Binds a result's section title into its label row, or empty text when the item has no section
 * info. The item is injected through the FieldInjector handed out for the "injector" tag.
 */
package app.search.adapter;

import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** A section's label above its results. */
public class SearchLabelItemPresenter extends PresenterManager {
    @Inject
    public SearchItem item;

    @Override
    public void onBind() {
        ((TextView) getRootView().findViewById(R.id.search_label_text))
                .setText(item.mSectionInfo == null ? "" : item.mSectionInfo.mTitle);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
