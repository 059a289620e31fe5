/*
 * Binds one row of the city list. A row with no city is drawn as a grey section header that cannot
 * be tapped. A city row is drawn white, and a tap logs the click, saves the city as recent and
 * finishes the host activity.
 */
package nearby.roam.list;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.nearby.roam.data.CityListItem;
import app.nearby.roam.log.RoamLogger;
import mvps.presenter.PresenterManager;
import nearby.roam.cache.RecentCityHelper;

/**
 * A row of the city list: a section title, or a city that a tap picks (it becomes the most recent
 * city visited, and the page closes).
 */
public class CityItemPresenter extends PresenterManager {
    @Inject
    public CityListItem item;
    public TextView nameView;

    @Override
    public Object getObjectByTag(String tag) {
        // Returning a FieldInjector for the "injector" tag lets the base bind fill item before
        // onBind runs.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public void doBindView(View view) {
        nameView = view.findViewById(R.id.roam_city_name);
    }

    @Override
    public void onBind() {
        if (item.city == null) {
            nameView.setText(item.title);
            nameView.setBackgroundColor(0xFFEEEEEE);
            // The listener is cleared here so that a view last bound as a city row does not keep
            // its tap action.
            getRootView().setOnClickListener(null);
            return;
        }
        nameView.setText(item.city.mCityName);
        nameView.setBackgroundColor(0xFFFFFFFF);
        getRootView().setOnClickListener(v -> pick());
    }

    public void pick() {
        RoamLogger.logCityClick(item.city, "城市列表");
        RecentCityHelper.saveRecentCity(item.city);
        // getActivity is null when the root view's context chain holds no Activity; finish is
        // skipped then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
