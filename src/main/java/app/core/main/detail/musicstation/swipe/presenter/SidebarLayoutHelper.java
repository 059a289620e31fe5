package app.core.main.detail.musicstation.swipe.presenter;

import android.view.View;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;

/** Shows the music station's sidebar (its entrance, sides and mask) on the station's page. */
public class SidebarLayoutHelper extends PresenterManager {
    public View container;

    @Override
    public void doBindView(View view) {
        container = view.findViewById(R.id.music_station_sidebar_container);
    }

    @Override
    public void onBind() {
        container.setVisibility(View.VISIBLE);
    }
}
