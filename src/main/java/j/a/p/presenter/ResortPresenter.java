/*
 * Rebuilds the resort_list container on every bind from the injected ResortPlaceList, inflating
 * one resort_list_item TextView per resort.
 */
package j.a.p.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import j.a.p.location.ResortPlace;
import j.a.p.location.ResortPlaceList;
import mvps.presenter.PresenterManager;

/** Lists the page's resorts by name, one row each. */
public class ResortPresenter extends PresenterManager {
    @Inject
    public ResortPlaceList resortPlaceList;
    public ViewGroup listView;

    @Override
    public void doBindView(View view) {
        listView = view.findViewById(R.id.resort_list);
    }

    @Override
    public void onBind() {
        // Clearing first keeps a rebind from appending duplicate rows.
        listView.removeAllViews();
        for (ResortPlace place : resortPlaceList.places) {
            // Inflated with no parent, so the row takes default layout params from addView rather
            // than those of its XML root.
            TextView row = (TextView) View.inflate(getContext(), R.layout.resort_list_item, null);
            row.setText(place.mName);
            listView.addView(row);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
