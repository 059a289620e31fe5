package app.download.concurrency;

import android.content.Intent;

/**
 * An install intent whose apk is shared through the file provider: read permission on its URI
 * is kept whatever flags are set later.
 */
public class InstallIntent extends Intent {
    @Override
    public Intent setFlags(int flags) {
        return super.setFlags(flags | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
