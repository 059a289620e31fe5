/*
 * Fills one card from the injected selection registry's games list, at the fixed position given
 * when the presenter is built. doBindView finds the card's views first, then onBind reads the game
 * at that index and sets up the tap. A position past the end of the list hides the card instead.
 */
package app.main.client.gamecenter.photo.presenter.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.game.detail.GameSelectionRegistry;
import app.gamecenter.homepage.GameDetailFragment;
import app.gamecenter.model.GameInfo;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * The card of the game a page of the games pager is about: its icon and name; a tap opens the
 * game's page.
 */
public class GameInfoCardPresenter extends PresenterManager {
    /**
     * Read on every bind, so the list as it is at that moment decides which game this card shows.
     */
    @Inject
    public GameSelectionRegistry registry;
    public final int position;
    public View card;
    public KwaiImageView icon;
    public TextView name;

    public GameInfoCardPresenter(int position) {
        this.position = position;
    }

    @Override
    public void doBindView(View rootView) {
        card = rootView.findViewById(R.id.game_card);
        icon = rootView.findViewById(R.id.game_card_icon);
        name = rootView.findViewById(R.id.game_card_name);
    }

    @Override
    public void onBind() {
        // With 3 games, positions 0 to 2 show a card and position 3 or more hides it.
        if (position >= registry.games.size()) {
            card.setVisibility(View.GONE);
            return;
        }
        GameInfo game = registry.games.get(position);
        icon.bindUrl(game.mIconUrl);
        // When mName is null the card falls back to the game name, and the tap's title reuses this
        // text.
        name.setText(game.mName != null ? game.mName : game.mGameName);
        card.setOnClickListener(v -> {
            Bundle arguments = new Bundle();
            arguments.putString("key_gameId", game.mGameId);
            // Read from the view when tapped, so it is the name set during bind.
            arguments.putString("key_title", name.getText().toString());
            ZtGameBaseFragmentActivity.start(v.getContext(), GameDetailFragment.class, arguments);
        });
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Every call with the tag "injector" makes a new FieldInjector, and any other tag gets
        // null.
        return "injector".equals(tag) ? new FieldInjector() : null;
    }
}
