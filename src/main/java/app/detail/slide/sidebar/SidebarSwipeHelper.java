package app.detail.slide.sidebar;

import android.view.View;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;

/** A tap on the mask over the page closes the music station's sidebar: the mask fades back and lets touches through. */
public class SidebarSwipeHelper extends PresenterManager {
    public View mask;

    @Override
    public void doBindView(View view) {
        mask = view.findViewById(R.id.music_station_sidebar_mask);
    }

    @Override
    public void onBind() {
        mask.setOnClickListener(v -> {
            mask.setAlpha(0.25f);
            mask.setClickable(false);
        });
        mask.setClickable(false);
    }
}
