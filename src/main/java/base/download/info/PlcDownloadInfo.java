package base.download.info;

import app.download.DownloadInfo;

/**
 * The app that a photo's commerce entry offers to install: its download by id (the package name,
 * "" when there is none), the url it comes from and how it is shown.
 */
public class PlcDownloadInfo extends DownloadInfo {
}
