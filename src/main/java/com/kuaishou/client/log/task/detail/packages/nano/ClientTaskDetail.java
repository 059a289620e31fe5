/*
 * Holds plain records for the hot-fix patch steps the client log reports: a query of the current
 * patch, its download, the composite step and a rollback. TaskDetailPackage carries one optional
 * record per step, each null until assigned, while strings inside the records default to empty and
 * numbers to zero.
 */
package com.kuaishou.client.log.task.detail.packages.nano;

/**
 * The client log's task detail messages: the hot-fix patch's query, download, composite and
 * rollback outcomes.
 */
public final class ClientTaskDetail {
    private ClientTaskDetail() {
    }

    public static final class AndroidPatchQueryPackage {
        public boolean success;
        public String currentPatchMd5 = "";
        public String currentTinkerId = "";
        public String errorMessage = "";
    }

    public static final class AndroidPatchDownloadPackage {
        public boolean success;
        public String url = "";
        public long totalSize;
        public long downloadedSize;
        public long cost;
        public String errorMessage = "";
    }

    public static final class AndroidPatchCompositePackage {
        public boolean success;
        public String patchMd5 = "";
        public String patchVersion = "";
        public long cost;
        public String currentTinkerId = "";
        public String errorMessage = "";
    }

    public static final class AndroidPatchRollbackPackage {
        public String currentPatchMd5 = "";
        public String currentTinkerId = "";
    }

    /**
     * A caller may fill any number of these four; nothing here requires that only one is set.
     */
    public static final class TaskDetailPackage {
        public AndroidPatchQueryPackage androidPatchQueryPackage;
        public AndroidPatchDownloadPackage androidPatchDownloadPackage;
        public AndroidPatchCompositePackage androidPatchCompositePackage;
        public AndroidPatchRollbackPackage androidPatchRollbackPackage;
    }
}
