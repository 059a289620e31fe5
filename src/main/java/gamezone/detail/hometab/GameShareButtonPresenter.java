/*
 * Wires a game page's share button to open the system share chooser. The shared plain-text message
 * holds the game's display name and a game link built from its id.
 */
package gamezone.detail.hometab;

import android.content.Intent;
import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import gamezone.detail.videotab.HeaderParams;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

/**
 * A game page's share button: shares the game's name and link.
 */
public class GameShareButtonPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public HeaderParams params;
    public View shareButton;

    @Override
    public void doBindView(View rootView) {
        shareButton = rootView.findViewById(R.id.game_share);
    }

    @Override
    public void onBind() {
        // The listener reads params.gameInfo when tapped, not when bound, so it shares whatever
        // game info the params hold at that moment.
        shareButton.setOnClickListener(v -> {
            // A tap before game info exists does nothing.
            if (params.gameInfo == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, params.gameInfo.getDisplayGameName()
                            + " kwai://gamezone/game?gameId=" + params.gameInfo.mGameId);
            // The chooser asks for the target app on each tap and is titled with the game_share
            // string.
            getActivity().startActivity(Intent.createChooser(intent, getString(R.string.game_share)));
        });
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(GameShareButtonPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
