package app.magic.edition;

import android.view.View;

import app.log.ClientLogger;

/**
 * A tap on the magic face's edition button.
 */
public final class EditionClickListener implements View.OnClickListener {
    public static final EditionClickListener INSTANCE = new EditionClickListener();

    private EditionClickListener() {
    }

    @Override
    public void onClick(View view) {
        ClientLogger.logCustomEvent("magicEditionClick");
    }
}
