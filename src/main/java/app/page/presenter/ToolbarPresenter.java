package app.page.presenter;

import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.page.tab.RecyclerFragment;
import mvps.presenter.PresenterManager;

/** A list page's title bar: a tap on it takes the list back to its top. */
public class ToolbarPresenter extends PresenterManager {
    @Inject("RECYCLER_FRAGMENT")
    public RecyclerFragment<?> fragment;
    public View toolbar;

    @Override
    public void doBindView(View view) {
        toolbar = view.findViewById(R.id.page_toolbar);
    }

    @Override
    public void onBind() {
        toolbar.setOnClickListener(v -> fragment.scrollToTop());
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
