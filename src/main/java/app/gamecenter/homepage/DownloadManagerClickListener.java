package app.gamecenter.homepage;

import android.view.View;

import com.yxcorp.gifshow.gamecenter.downloadmanagement.GameDownloadManagementActivity;

/**
 * The download entry of a game detail page opens the download list.
 */
public class DownloadManagerClickListener implements View.OnClickListener {
    public final GameDetailFragment fragment;

    public DownloadManagerClickListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameDownloadManagementActivity.start(fragment.getActivity());
    }
}
