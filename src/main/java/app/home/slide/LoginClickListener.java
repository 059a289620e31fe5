package app.home.slide;

import android.view.View;

/** A guest's tap on the slide home's logo asks them to log in. */
public class LoginClickListener implements View.OnClickListener {
    public final SlideHomeTabHostFragment host;

    public LoginClickListener(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.onLoginClick(view);
    }
}
