package app.middleware.framework.prefs;

/* Stand-in for the logging SDK (azeroth): the device's country. */

import java.util.Locale;

public final class LocaleConfig {
    private LocaleConfig() {
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
