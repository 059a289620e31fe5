package app.detail.slide.sidebar;

import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.core.main.detail.musicstation.swipe.movement.PhotoSwipeMovement;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * A tap on the mask over the page, like a back press, closes the music station's sidebar: the mask
 * fades back and lets touches through.
 */
public class SidebarSwipeHelper extends PresenterManager {
    @Inject("PHOTO_FEED_SIDE_BAR_SWIPE_MOVEMENT")
    public PhotoSwipeMovement movement;
    public View mask;

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public void doBindView(View view) {
        mask = view.findViewById(R.id.music_station_sidebar_mask);
    }

    @Override
    public void onBind() {
        mask.setOnClickListener(v -> movement.p.onBackPressed());
        movement.closer = () -> {
            mask.setAlpha(0.25f);
            mask.setClickable(false);
        };
        mask.setClickable(false);
    }
}
