package app.live.recommend;

import android.view.View;

/** A tap on the saved clip's entry opens the album. */
public class SavedClipClickListener implements View.OnClickListener {
    public final LiveAudienceEndFragment fragment;

    public SavedClipClickListener(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onClipSaveClick(view);
    }
}
