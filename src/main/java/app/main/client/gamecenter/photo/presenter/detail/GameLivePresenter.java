/*
 * Shows or hides one view on each bind, based on a flag of the injected pager. doBindView finds
 * the entry before onBind reads it.
 */
package app.main.client.gamecenter.photo.presenter.detail;

import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;

import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * Shows the live entry of a game video page whose pager has live enabled.
 */
public class GameLivePresenter extends PresenterManager {
    @Inject
    public GamePhotoViewPager viewPager;
    public View liveEntry;

    @Override
    public void doBindView(View view) {
        liveEntry = view.findViewById(R.id.game_live_entry);
    }

    @Override
    public void onBind() {
        // A missing pager counts as live disabled, so the entry is hidden rather than left as it
        // was.
        liveEntry.setVisibility(viewPager != null && viewPager.liveEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Gives a new FieldInjector for the tag "injector" and null for any other tag.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
