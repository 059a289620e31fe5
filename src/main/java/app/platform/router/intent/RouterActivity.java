package app.platform.router.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Turns the app's links into the intents of the screens that open them (none when no screen does). */
public class RouterActivity {
    public Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }
}
