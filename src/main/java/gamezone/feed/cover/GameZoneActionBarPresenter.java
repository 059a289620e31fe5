/*
 * Shows or hides the game zone home's action bar and back button from the injected page state, and
 * makes the back button finish the hosting activity. Both views are found in doBindView, which
 * must run before onBind uses them.
 */
package gamezone.feed.cover;

import android.view.View;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;

import app.gamezone.home2.PresenterState;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * The game zone home's action bar: hidden when the page says so; its back button closes the
 * screen, except inside the game center, which has its own.
 */
public class GameZoneActionBarPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public PresenterState state;
    public View actionBar;
    public View backButton;

    @Override
    public void doBindView(View rootView) {
        actionBar = rootView.findViewById(com.smile.gifmaker.R.id.gamezone_action_bar);
        backButton = rootView.findViewById(com.smile.gifmaker.R.id.gamezone_back);
    }

    @Override
    public void onBind() {
        // The flags are read once per bind, so a later change to the state shows only on the next
        // bind.
        actionBar.setVisibility(state.hideActionBar ? View.GONE : View.VISIBLE);
        backButton.setVisibility(state.insertInGameCenter ? View.GONE : View.VISIBLE);
        // Finishing the whole activity closes the screen rather than popping a fragment, even
        // while the button is hidden.
        backButton.setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        // The map always holds this class's key, and its value is null unless the tag is
        // "injector".
        map.put(GameZoneActionBarPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
