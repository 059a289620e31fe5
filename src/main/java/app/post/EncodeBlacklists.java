package app.post;

import java.util.HashSet;
import java.util.Set;

/**
 * Devices ("Maker(Model)") whose recordings must not use 720p or the hardware encoder; the
 * app's config fills them.
 */
public class EncodeBlacklists {
    public static final Set<String> no720pDevices = new HashSet<>();
    public static final Set<String> noHardwareEncodeDevices = new HashSet<>();
}
