/*
 * Opens the guide's link in whichever activity handles ACTION_VIEW for it, and then removes the
 * guide.
 */
package magicguide;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

import app.log.ClientLogger;

/**
 * The guide's "look more" opens its link, and the guide goes.
 */
public class LinkClickListener implements View.OnClickListener {
    public final MagicGuidePresenter presenter;
    public final String linkUrl;
    public final MagicFace magicFace;

    public LinkClickListener(MagicGuidePresenter presenter, String linkUrl, MagicFace magicFace) {
        this.presenter = presenter;
        this.linkUrl = linkUrl;
        this.magicFace = magicFace;
    }

    @Override
    public void onClick(View view) {
        // The link is logged against the face id before the activity starts.
        ClientLogger.logCustomEvent("magicGuideLink", magicFace.mId, linkUrl);
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
        // Releasing comes after startActivity, so the guide is removed only if launching did not
        // throw.
        presenter.releasePlayer();
    }
}
