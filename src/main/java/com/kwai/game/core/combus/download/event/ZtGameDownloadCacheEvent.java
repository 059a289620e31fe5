package com.kwai.game.core.combus.download.event;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

/**
 * Posted when the game center's download cache changes: a task added (1), removed (2), updated (3)
 * or failed (4), with the task before and after the change.
 */
public class ZtGameDownloadCacheEvent {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DELETE = 2;
    public static final int TYPE_UPDATE = 3;
    public static final int TYPE_FAIL = 4;

    public final ZtGameDownloadInfo oldInfo;
    public final ZtGameDownloadInfo newInfo;
    /** The task as it is now, under the names its subscribers read. */
    public final ZtGameDownloadInfo downloadInfo;
    public final ZtGameDownloadInfo data;
    public final int type;

    public ZtGameDownloadCacheEvent(ZtGameDownloadInfo info, int type) {
        this(null, info, type);
    }

    public ZtGameDownloadCacheEvent(ZtGameDownloadInfo oldInfo, ZtGameDownloadInfo newInfo, int type) {
        this.oldInfo = oldInfo;
        this.newInfo = newInfo;
        this.downloadInfo = newInfo;
        this.data = newInfo;
        this.type = type;
    }

    public boolean isInsert() {
        return type == TYPE_ADD;
    }

    public boolean isAdded() {
        return type == TYPE_ADD;
    }

    public boolean isAddEvent() {
        return type == TYPE_ADD;
    }

    public boolean isDelete() {
        return type == TYPE_DELETE;
    }

    public boolean isRemoved() {
        return type == TYPE_DELETE;
    }

    public boolean isDeleteEvent() {
        return type == TYPE_DELETE;
    }

    public boolean isUpdateEvent() {
        return type == TYPE_UPDATE || type == TYPE_FAIL;
    }
}
