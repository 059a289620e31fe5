/*
 * Shows a game's detail as a dialog built from the model's detail info: its name (mName, else
 * mGameName) and a download button bound to the game. Tapping the button hands the game to
 * GameFollowHelper together with a weak reference to this fragment, and the result rebinds the
 * button. Tapping anywhere else on the view dismisses the dialog only when showFoldButton is set.
 * detailModel is read without a null check, so it must be assigned before the view is created.
 */
package gamecenter.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kwai.game.core.subbus.gamecenter.ui.widget.ZtGameDownloadView;
import com.smile.gifmaker.R;

import java.lang.ref.WeakReference;

import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.follow.GameFollowHelper;
import app.gamecenter.model.GameInfo;
import app.gamecenter.relation.GameDownloadBinder;

/**
 * A game's detail over its video page: its name, description and button; the fold button
 * closes it.
 */
public class GameDetailDialogFragment extends DialogFragment {
    public GameDetailModel detailModel;
    public int sourceType;
    public boolean showFoldButton;
    public boolean autoExpand;

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, GameDetailDialogFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_module_game_item, container, false);
        GameInfo game = detailModel.state.detailInfo;
        ((TextView) view.findViewById(R.id.game_name)).setText(game.mName != null ? game.mName : game.mGameName);
        ZtGameDownloadView button = view.findViewById(R.id.game_download_button);
        GameDownloadBinder.bind(button, game);
        button.setOnClickListener(v -> {
            GameFollowHelper.FollowOptions options = new GameFollowHelper.FollowOptions();
            // The weak reference keeps the pending action from holding the dialog strongly. The
            // callback rebinds the button with the info it is given.
            GameFollowHelper.handleGameAction(game, new WeakReference<>(this), (info, success) ->
                    GameDownloadBinder.bind(button, info), options);
        });
        view.setOnClickListener(v -> {
            // With showFoldButton false, taps on the view do nothing.
            if (showFoldButton) {
                dismiss();
            }
        });
        return view;
    }
}
