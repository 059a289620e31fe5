/*
 * Shows how many moments the injected PhotoParam's user has. It renders once on bind and again
 * each time the user observable emits, and that subscription goes into disposables.
 */
package app.moment.list;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.profile.PhotoParam;
import mvps.presenter.PresenterManager;

/** How many moments the profile's user has, as the user changes. */
public class CountPresenter extends PresenterManager {
    @Inject
    public PhotoParam photoParam;
    public TextView countView;

    @Override
    public void doBindView(View view) {
        countView = view.findViewById(R.id.moment_count);
    }

    @Override
    public void onBind() {
        render();
        disposables.add(photoParam.user.observable().subscribe(user -> render()));
    }

    public void render() {
        // A user with no owner count shows 0. For example, mMoment 3 picks the plural form for 3
        // and passes 3 as its format argument.
        int count = photoParam.user.mOwnerCount == null ? 0 : photoParam.user.mOwnerCount.mMoment;
        countView.setText(getResources().getQuantityString(R.plurals.moment_count, count, count));
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
