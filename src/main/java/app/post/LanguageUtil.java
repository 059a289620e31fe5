package app.post;

import java.util.Locale;

/**
 * The language the app shows: its code and its kind.
 */
public final class LanguageUtil {
    public static final int LANGUAGE_SIMPLIFIED_CHINESE = 1;
    public static final int LANGUAGE_TRADITIONAL_CHINESE = 2;
    /** Languages that put spaces between words. */
    public static final int LANGUAGE_OTHER = 3;

    public static Locale locale = Locale.getDefault();

    private LanguageUtil() {
    }

    /** The language's code, with its country: "zh-CN", "en-US". */
    public static String getLanguage() {
        return locale.toLanguageTag();
    }

    public static int getLanguageType() {
        if (!"zh".equals(locale.getLanguage())) {
            return LANGUAGE_OTHER;
        }
        String country = locale.getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                ? LANGUAGE_TRADITIONAL_CHINESE : LANGUAGE_SIMPLIFIED_CHINESE;
    }

    /** Whether texts in the language run long (words, not characters). */
    public static boolean isLongTextLanguage() {
        String language = locale.getLanguage();
        return !"zh".equals(language) && !"ja".equals(language) && !"ko".equals(language);
    }
}
