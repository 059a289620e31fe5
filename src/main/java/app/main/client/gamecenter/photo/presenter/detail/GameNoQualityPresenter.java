/*
 * Binds the download view of the game at the fixed position in the injected selection registry. It
 * first shows the game's current state. A tap then hands the game and the registry's fragment to
 * the follow helper, and the helper's result redraws the button.
 */
package app.main.client.gamecenter.photo.presenter.detail;

import android.view.View;

import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.lang.ref.WeakReference;

import app.game.detail.GameSelectionRegistry;
import app.gamecenter.follow.GameFollowHelper;
import app.gamecenter.model.GameInfo;
import app.gamecenter.relation.GameDownloadBinder;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * The download button on the page of a game that is not a quality-select game: it shows the
 * game's download state, and a tap follows, downloads or installs it.
 */
public class GameNoQualityPresenter extends PresenterManager {
    @Inject
    public GameSelectionRegistry registry;
    public final int position;
    public ZtGameDownloadView downloadButton;

    public GameNoQualityPresenter(int position) {
        this.position = position;
    }

    @Override
    public void doBindView(View rootView) {
        downloadButton = rootView.findViewById(R.id.game_card_download);
    }

    @Override
    public void onBind() {
        // Past the end of the games list the button is left untouched, neither shown nor bound.
        if (position >= registry.games.size()) {
            return;
        }
        GameInfo game = registry.games.get(position);
        downloadButton.setVisibility(View.VISIBLE);
        GameDownloadBinder.bind(downloadButton, game);
        // The fragment is held only weakly for the action. The callback rebinds the button with
        // the returned info whether or not the action succeeded.
        downloadButton.setOnClickListener(v -> GameFollowHelper.handleGameAction(game, new WeakReference<>(registry.fragment),
                (info, success) -> GameDownloadBinder.bind(downloadButton, info), new GameFollowHelper.FollowOptions()));
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Gives a new FieldInjector for "injector" and null otherwise.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
