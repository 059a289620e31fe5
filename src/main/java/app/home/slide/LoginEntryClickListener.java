package app.home.slide;

import android.view.View;

/** A tap on the slide home's entry for a signed-in user (shown only signed in) opens its side menu. */
public class LoginEntryClickListener implements View.OnClickListener {
    public final SlideHomeTabHostFragment host;

    public LoginEntryClickListener(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.slidingPane.openPane();
    }
}
