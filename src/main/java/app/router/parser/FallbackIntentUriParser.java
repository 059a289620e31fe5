package app.router.parser;

import android.content.Intent;

import app.router.IntentUriParser;

/**
 * Any other launch names its source in the intent's "source" extra, when it does.
 */
public final class FallbackIntentUriParser implements IntentUriParser {
    public static final FallbackIntentUriParser INSTANCE = new FallbackIntentUriParser();

    private FallbackIntentUriParser() {
    }

    @Override
    public String parse(Intent intent) {
        try {
            return intent.getStringExtra("source");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
