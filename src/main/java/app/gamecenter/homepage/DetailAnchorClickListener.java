/*
 * Opens a tapped streamer's profile through a deep link built from anchorId, after reporting the
 * tap.
 */
package app.gamecenter.homepage;

import android.content.Intent;
import android.net.Uri;

import app.game.page.AnchorClickListener;
import app.gamecenter.data.anchor.AnchorItem;

/**
 * A tap on a streamer of a game opens the streamer's profile, and is reported.
 */
public class DetailAnchorClickListener implements AnchorClickListener {
    public final GameDetailFragment fragment;

    public DetailAnchorClickListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnchorClick(AnchorItem item) {
        // The report comes before the checks, so it is made even for a null item or a detached
        // fragment.
        fragment.reportAnchorClick(item);
        if (fragment.getActivity() != null && item != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/" + item.anchorId));
            // The intent is bound to this app's package, and resolveActivity is checked so nothing
            // starts when no activity handles the link.
            intent.setPackage(fragment.getActivity().getPackageName());
            if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                fragment.getActivity().startActivity(intent);
            }
        }
    }
}
