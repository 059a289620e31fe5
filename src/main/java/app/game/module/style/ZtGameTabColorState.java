package app.game.module.style;

/**
 * The colours a game home tab gives the pages around it: its own background and header, the
 * tab texts and indicator, and the colours the title bar, tab strip and tab pages blend to as
 * its list scrolls. A tab with a custom style is selected and draws its own background.
 */
public class ZtGameTabColorState {
    public boolean selected;
    public boolean useCustomStyle;
    public boolean customBackground;
    public int backgroundColor = 0xFFFFFFFF;
    public int headerColor = 0xFFFFFFFF;
    public int currentHeaderColor = 0xFFFFFFFF;
    public int textColor = 0xFF222222;
    public int selectedTextColor = 0xFF222222;
    public int normalTextColor = 0xFF999999;
    public int indicatorColor = 0xFFFE3666;
    public int titlePrimaryColor = 0xFF222222;
    public int titleSecondaryColor = 0xFFFFFFFF;
    public int stripPrimaryColor = 0xFFFFFFFF;
    public int stripSecondaryColor = 0xFFFE3666;
    public int pagePrimaryColor = 0xFF222222;
    public int pageSecondaryColor = 0xFF999999;
}
