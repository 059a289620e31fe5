package app.main.client.gamecenter.photo.presenter.card;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

import mvps.presenter.PresenterManager;

/**
 * The label of a game the editors picked (a quality-select game) on its page of the games pager;
 * other games show none.
 */
public class GameQualityPresenter extends PresenterManager {
    public final int position;
    public final boolean qualityGame;
    public TextView label;

    public GameQualityPresenter(int position, boolean qualityGame) {
        this.position = position;
        this.qualityGame = qualityGame;
    }

    @Override
    public void doBindView(View rootView) {
        label = rootView.findViewById(R.id.game_quality_label);
    }

    @Override
    public void onBind() {
        label.setVisibility(qualityGame ? View.VISIBLE : View.GONE);
    }
}
