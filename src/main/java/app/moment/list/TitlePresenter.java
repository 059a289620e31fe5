/*
 * Puts the injected fragment's titleText into the moment_title view on each bind. Nothing watches
 * titleText, so a later change shows only after the presenter binds again.
 */
package app.moment.list;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/** The moments page's title, its highlighted words and like icon. */
public class TitlePresenter extends PresenterManager {
    @Inject
    public MomentListFragment fragment;
    public TextView titleView;

    @Override
    public void doBindView(View view) {
        titleView = view.findViewById(R.id.moment_title);
    }

    @Override
    public void onBind() {
        titleView.setText(fragment.titleText);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
