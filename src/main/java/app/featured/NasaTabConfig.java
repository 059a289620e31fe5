package app.featured;

/**
 * How the nasa tab bar shows one tab: whether its bar is drawn dark, and the child tab its page
 * last showed.
 */
public class NasaTabConfig {
    public boolean useDarkColor;
    public Integer currentTab;
}
