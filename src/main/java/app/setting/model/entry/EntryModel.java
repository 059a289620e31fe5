package app.setting.model.entry;

/** What a settings entry shows: its icon, title, the link it opens and the divider under it. */
public class EntryModel {
    public String iconUrl;
    public String title;
    public String schemeUrl;
    public int dividerBackgroundRes;
}
