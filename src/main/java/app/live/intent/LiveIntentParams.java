package app.live.intent;

import android.content.Intent;
import android.os.Bundle;

/** What the intent that opened the live entry hands it: its extras and the link it came by. */
public class LiveIntentParams {
    public final Bundle extras;
    public final String url;

    public LiveIntentParams(Bundle extras, String url) {
        this.extras = extras;
        this.url = url;
    }

    public static LiveIntentParams fromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        return new LiveIntentParams(extras == null ? new Bundle() : extras,
                intent.getData() == null ? null : intent.getData().toString());
    }
}
