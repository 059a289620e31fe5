package app.base.share.token.config;

/**
 * Settings of the share token API: whether its flag is on, and its client config.
 */
public class TokenApiConfig {
    public static boolean flagEnabled;
    public static Object config;
}
