package com.yxcorp.download;

import android.text.TextUtils;

import app.core.download.DownloadListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's download library: one download of a URL into a file, with its status
 * (the library's status numbers: 1 pending, 6 started, 3 progress, -3 completed, -2 paused,
 * -1 error, -4 canceled) and the bytes received so far.
 */
public class DownloadTask {
    public static final int PENDING = 1;
    public static final int STARTED = 6;
    public static final int PROGRESS = 3;
    public static final int COMPLETED = -3;
    public static final int PAUSED = -2;
    public static final int ERROR = -1;
    public static final int CANCELED = -4;

    /** What to download and where to. */
    public static class DownloadRequest {
        public final String url;
        public String destinationDir;
        public String destinationFileName;
        public String bizType;
        public boolean notForceReDownload;
        public int notificationVisibility;
        public int allowedNetworkTypes;

        public DownloadRequest(String url) {
            this.url = url;
        }

        public DownloadRequest setDestinationDir(String dir) {
            this.destinationDir = dir;
            return this;
        }

        public DownloadRequest setDestinationFileName(String name) {
            this.destinationFileName = name;
            return this;
        }

        public DownloadRequest setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        /** With true, a file that has already been downloaded is not downloaded again. */
        public DownloadRequest setIsNotForceReDownload(boolean notForceReDownload) {
            this.notForceReDownload = notForceReDownload;
            return this;
        }

        public DownloadRequest setNotificationVisibility(int visibility) {
            this.notificationVisibility = visibility;
            return this;
        }

        public DownloadRequest setAllowedNetworkTypes(int types) {
            this.allowedNetworkTypes = types;
            return this;
        }

        public String getTargetFilePath() {
            String name = destinationFileName;
            if (TextUtils.isEmpty(name)) {
                String path = url.replaceAll("[?#].*$", "");
                name = path.substring(path.lastIndexOf('/') + 1);
                if (TextUtils.isEmpty(name)) {
                    name = Integer.toHexString(url.hashCode());
                }
            }
            String dir = TextUtils.isEmpty(destinationDir) ? System.getProperty("java.io.tmpdir") : destinationDir;
            return new File(dir, name).getPath();
        }
    }

    public final int mId;
    public final DownloadRequest request;
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    volatile int status = PENDING;
    volatile long soFarBytes;
    volatile long totalBytes = -1;
    volatile boolean stopRequested;
    /** A thread is downloading the task: until it stops, no other writes its file. */
    volatile boolean working;

    DownloadTask(int id, DownloadRequest request) {
        this.mId = id;
        this.request = request;
    }

    public int getId() {
        return mId;
    }

    public String getUrl() {
        return request.url;
    }

    public String getTargetFilePath() {
        return request.getTargetFilePath();
    }

    public int getStatus() {
        return status;
    }

    public long getLargeFileSoFarBytes() {
        return soFarBytes;
    }

    public long getLargeFileTotalBytes() {
        return totalBytes;
    }

    public boolean isRunning() {
        return status == PENDING || status == STARTED || status == PROGRESS;
    }
}
