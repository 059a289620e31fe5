package ad.detail.webpop;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.ad.detail.fragment.AdWebDialogRelativeLayout;

import app.utility.ThreadUtils;

/**
 * Once the video is prepared, the landing page is readied in its card (hidden under the video),
 * so it has loaded when the card slides in.
 */
class PlayerPreparedRunnable implements Runnable {
    final AdWebPopPresenter presenter;

    PlayerPreparedRunnable(AdWebPopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        preparePanel(presenter);
    }

    /** Inflates the card, puts the landing page in it and sets how high it peeks (heightPct of the page). */
    static void preparePanel(AdWebPopPresenter presenter) {
        if (presenter.dialogLayout != null || presenter.webViewStub == null || presenter.getActivity() == null) {
            return;
        }
        AdWebDialogRelativeLayout card = (AdWebDialogRelativeLayout) presenter.webViewStub.inflate();
        presenter.dialogLayout = card;
        card.setAlpha(0f);
        card.setVisibility(View.GONE);
        card.findViewById(R.id.ad_web_pop_bar).setOnClickListener(v -> ThreadUtils.uiHandler.post(presenter.showTask));
        ((FragmentActivity) presenter.getActivity()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.ad_web_pop_container, (Fragment) presenter.detailFragment).commitNowAllowingStateLoss();
        presenter.bottomMargin = (int) (presenter.viewHeight * presenter.heightPct)
                - (int) presenter.getResources().getDimension(2131165283);
    }
}
