package app.home.slide;

import android.view.View;

/** A tap on the slide home's login entry asks the user to log in. */
public class LoginEntryClickListener implements View.OnClickListener {
    public final SlideHomeTabHostFragment host;

    public LoginEntryClickListener(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.onLoginClick(view);
    }
}
