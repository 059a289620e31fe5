package kuaishan.edit.preview;

import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.gifshow.post.share.intent.ShareIntentHelper$ShareInfo;
import app.core.gifshow.post.share.model.ShareAssetRequest;

/**
 * The option button: the made video goes straight to a new post.
 */
public class EditPreviewPresenter$OptionButtonClickListener implements View.OnClickListener {
    public final EditPreviewPresenter presenter;

    public EditPreviewPresenter$OptionButtonClickListener(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.checkReadyForEdit() && presenter.getActivity() instanceof GifshowActivity) {
            try {
                presenter.buildWorkspace(new ShareIntentHelper$ShareInfo(new ShareAssetRequest()), (GifshowActivity) presenter.getActivity());
            } catch (Exception e) {
                presenter.logCrash(e);
            }
        }
    }
}
