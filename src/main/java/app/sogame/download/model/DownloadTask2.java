package app.sogame.download.model;

/**
 * The record of one mini-game download (a game, its engine or a sub-package) as the download
 * records keep it: what is fetched from where into which files, the downloader's id for it
 * (Integer.MIN_VALUE before it has one) and its status (4 paused, 8 completed, 16 failed).
 * The files of the first commit name some values twice: id and taskId, type and downloadType,
 * version and gameVersion, tempPath, tempFilePath and downloadingPath, targetPath and filePath,
 * paramsJson and extra.
 */
public class DownloadTask2 {
    public Long id;
    public Long taskId;
    public int type;
    public int downloadType;
    public String resourceId;
    public String url;
    public String version;
    public String gameVersion;
    public String tempPath;
    public String tempFilePath;
    public String downloadingPath;
    public String targetPath;
    public String filePath;
    public String paramsJson;
    public String extra;
    public int downloadId = Integer.MIN_VALUE;
    public int status;
    public String errorMessage;
    public long startTime;
    public long endTime;
}
