package app.base.main.camera.ktv.record.audio.earreturn.vendor;

import app.base.main.camera.ktv.record.audio.earreturn.EmptyEarReturn;

/**
 * Stand-in for the ear return through a phone maker's audio SDK (not served here): it is not
 * available.
 */
public class VendorEarReturn extends EmptyEarReturn {
}
