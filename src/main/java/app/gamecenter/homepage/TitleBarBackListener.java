package app.gamecenter.homepage;

import android.view.View;

/**
 * The title bar's back icon closes the game detail page.
 */
public class TitleBarBackListener implements View.OnClickListener {
    public final GameDetailFragment fragment;

    public TitleBarBackListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
