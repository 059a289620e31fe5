package app.router;

import android.content.Intent;

/**
 * Tells where an activity was launched from, by its intent: a launch source, or null when the
 * intent says nothing this parser knows.
 */
public interface IntentUriParser {
    String parse(Intent intent);
}
