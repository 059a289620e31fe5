package app.home.slide;

import android.view.View;

/** A tap on the slide home's avatar opens its side menu. */
public class AvatarClickListener implements View.OnClickListener {
    public final SlideHomeTabHostFragment host;

    public AvatarClickListener(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.slidingPane.openPane();
    }
}
