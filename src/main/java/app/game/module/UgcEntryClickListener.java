package app.game.module;

import android.view.View;

/**
 * A tap on the post button opens the video publish page.
 */
public class UgcEntryClickListener implements View.OnClickListener {
    public final GameModuleFragment fragment;

    public UgcEntryClickListener(GameModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPublishClick(v);
    }
}
