package com.kwai.game.core.combus.download.db;

import android.text.TextUtils;

import java.io.Serializable;

import app.core.feed.gamecenter.download.model.GameCenterTransientInfo;
import app.gamecenter.download.DownloadParams;

/**
 * One game's download task as the game center keeps it (and stores it in its database): the game,
 * its package and URL, where the file goes, the bytes received and the task's status.
 * Status: 0 new, 1 waiting for a free slot, 2 started, 3 in progress, 4 paused, 5 complete,
 * 7 removed, 8 failed, 9 no network.
 */
public class ZtGameDownloadInfo implements Serializable {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_WAIT = 1;
    public static final int STATUS_START = 2;
    public static final int STATUS_PROGRESS = 3;
    public static final int STATUS_PAUSE = 4;
    public static final int STATUS_COMPLETE = 5;
    public static final int STATUS_REMOVED = 7;
    public static final int STATUS_FAIL = 8;
    public static final int STATUS_NO_NETWORK = 9;

    public String gameId;
    public String packageName;
    public String url;
    public long totalBytes;
    public long currentBytes;
    public String gameName;
    public String gameIcon;
    public String signature;
    public String md5;
    public String statsticData;
    public int allowNetworkType;
    public String traceId;
    public int downloadStatus;
    /**
     * Starts at -1, which isUnkownDownloaderType treats as unknown until 0 or 1 is set.
     */
    public int downloaderType = -1;
    public String fileDir;
    public String fileName;
    public String errorMessage;
    public int jsResultCode;
    public long startWaitingTime;
    public long endWaitingTime;
    public long createdTime;
    public long completedTime;
    public int downloadTaskId;
    public int speed;
    /**
     * Marked transient, so Java serialization skips it, and a deserialized task has it null until
     * setTransientInfo is called again.
     */
    public transient GameCenterTransientInfo transientInfo;

    /** The apk's file name: the game id, or the package name without one. */
    public static String createFileName(ZtGameDownloadInfo info) {
        // TextUtils.isEmpty treats null and "" alike, so an empty game id also falls back: gameId
        // "123" gives "123.apk", while gameId "" with package "com.example.game" gives
        // "com.example.game.apk".
        String name = !TextUtils.isEmpty(info.gameId) ? info.gameId : info.packageName;
        return name + ".apk";
    }

    public String getGameId() {
        return gameId;
    }

    public ZtGameDownloadInfo setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public ZtGameDownloadInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ZtGameDownloadInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public ZtGameDownloadInfo setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        return this;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public ZtGameDownloadInfo setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
        return this;
    }

    public String getGameName() {
        return gameName;
    }

    public ZtGameDownloadInfo setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public ZtGameDownloadInfo setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public ZtGameDownloadInfo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public ZtGameDownloadInfo setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public String getStatsticData() {
        return statsticData;
    }

    public ZtGameDownloadInfo setStatsticData(String statsticData) {
        this.statsticData = statsticData;
        return this;
    }

    public int getAllowNetworkType() {
        return allowNetworkType;
    }

    public ZtGameDownloadInfo setAllowNetworkType(int allowNetworkType) {
        this.allowNetworkType = allowNetworkType;
        return this;
    }

    public String getTraceId() {
        return traceId;
    }

    public ZtGameDownloadInfo setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public ZtGameDownloadInfo setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        return this;
    }

    public int getDownloaderType() {
        return downloaderType;
    }

    public ZtGameDownloadInfo setDownloaderType(int downloaderType) {
        this.downloaderType = downloaderType;
        return this;
    }

    public String getFileDir() {
        return fileDir;
    }

    public ZtGameDownloadInfo setFileDir(String fileDir) {
        this.fileDir = fileDir;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public ZtGameDownloadInfo setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ZtGameDownloadInfo setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public ZtGameDownloadInfo setJsResultCode(int jsResultCode) {
        this.jsResultCode = jsResultCode;
        return this;
    }

    public long getStartWaitingTime() {
        return startWaitingTime;
    }

    /** Stamps the moment the task started waiting for a free download slot. */
    public ZtGameDownloadInfo setStartWaitingTime() {
        // Each call overwrites the previous stamp, so only the latest wait start is kept.
        this.startWaitingTime = System.currentTimeMillis();
        return this;
    }

    public long getEndWaitingTime() {
        return endWaitingTime;
    }

    /** Stamps the moment the task left the waiting queue. */
    public ZtGameDownloadInfo setEndWaitingTime() {
        // When both stamps belong to the same wait, endWaitingTime minus startWaitingTime gives
        // that wait in milliseconds.
        this.endWaitingTime = System.currentTimeMillis();
        return this;
    }

    /** Stamps the task's creation, once. */
    public ZtGameDownloadInfo setCreatedTime() {
        // Zero marks an unstamped task, so later calls keep the first stamp, and a task restored
        // with a nonzero createdTime keeps it.
        if (createdTime == 0) {
            createdTime = System.currentTimeMillis();
        }
        return this;
    }

    public long getCompletedTime() {
        return completedTime;
    }

    public int getDownloadTaskId() {
        return downloadTaskId;
    }

    public int getSpeed() {
        return speed;
    }

    public GameCenterTransientInfo getTransientInfo() {
        return transientInfo;
    }

    public void setTransientInfo(GameCenterTransientInfo transientInfo) {
        this.transientInfo = transientInfo;
    }

    public boolean isValid() {
        // Both the game id and the URL must be non-empty; the package name is not checked.
        return !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(url);
    }

    public boolean isUnkownDownloaderType() {
        // Only 0 and 1 are known downloader types; the initial -1 and any other value count as
        // unknown.
        return downloaderType != 0 && downloaderType != 1;
    }

    public boolean isAllowAll() {
        // Only the value 1 allows any network; 0 and every other value do not.
        return allowNetworkType == 1;
    }

    public boolean isWaitStatusOnly() {
        return downloadStatus == STATUS_WAIT;
    }

    public boolean isToBDownloadInfoStatusStart() {
        return downloadStatus == STATUS_START;
    }

    public boolean isProgressStatus() {
        return downloadStatus == STATUS_PROGRESS;
    }

    public boolean isDownloadingStatus() {
        // Both the started and the in-progress statuses count as downloading.
        return downloadStatus == STATUS_START || downloadStatus == STATUS_PROGRESS;
    }

    public boolean isPauseStatus() {
        // A task stopped for lack of network counts as paused, the same as STATUS_PAUSE.
        return downloadStatus == STATUS_PAUSE || downloadStatus == STATUS_NO_NETWORK;
    }

    public boolean isCompleteStatus() {
        return downloadStatus == STATUS_COMPLETE;
    }

    public boolean isFailStatus() {
        return downloadStatus == STATUS_FAIL;
    }

    /** The stage the web bridge and download listeners see for the current status. */
    public String getStage() {
        // Status 0, status 2 and any unlisted value all fall to the default and read "start";
        // no-network reads as "pause" and removed as "cancel".
        switch (downloadStatus) {
            case STATUS_WAIT:
                return "wait";
            case STATUS_PROGRESS:
                return "progress";
            case STATUS_PAUSE:
            case STATUS_NO_NETWORK:
                return "pause";
            case STATUS_COMPLETE:
                return "complete";
            case STATUS_REMOVED:
                return "cancel";
            case STATUS_FAIL:
                return "error";
            default:
                return "start";
        }
    }

    public DownloadParams.ParamsDownloadInfo toDownloadParamsParamsDownloadInfo() {
        DownloadParams.ParamsDownloadInfo params = new DownloadParams.ParamsDownloadInfo();
        params.mGameId = gameId;
        // Only the failed status gives -1; every other status, paused and removed included, gives
        // 1.
        params.mResult = isFailStatus() ? -1 : 1;
        params.mStage = getStage();
        params.mNetSpeed = speed;
        params.mTotalBytes = totalBytes;
        params.mSoFarBytes = currentBytes;
        // Multiplying before dividing keeps the integer percent from truncating to zero: 512 of
        // 2048 bytes gives 51200 / 2048 = 25. A total of 0 or less gives 0 instead of dividing by
        // zero.
        params.mPercent = totalBytes <= 0 ? 0 : (int) (currentBytes * 100 / totalBytes);
        params.mMsg = errorMessage;
        return params;
    }

    /** Tasks are the same task when they are for the same game. */
    @Override
    public boolean equals(Object o) {
        // Only gameId is compared, through TextUtils.equals, so two tasks with null ids are equal,
        // and progress, status and URL are ignored.
        return o instanceof ZtGameDownloadInfo && TextUtils.equals(gameId, ((ZtGameDownloadInfo) o).gameId);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal game ids give equal hashes, and a null id hashes to 0.
        return gameId == null ? 0 : gameId.hashCode();
    }
}
