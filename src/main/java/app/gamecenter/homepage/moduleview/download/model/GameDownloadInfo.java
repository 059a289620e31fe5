/*
 * Plain mutable record of one game's download details, with public fields and no behavior.
 */
package app.gamecenter.homepage.moduleview.download.model;

public class GameDownloadInfo {
    public String iconUrl;
    public String packageName;
    public String title;
    public long size;
    public String version;
}
