package com.yxcorp.gifshow.edit.draft.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import app.edit.draft.core.DraftHolder;
import app.edit.draft.core.event.RecordStateEvent;
import app.runtime.AppConfig;
import io.reactivex.Observable;

/**
 * Where edit drafts keep their files: one folder per draft under the app's "drafts" folder,
 * with the draft's workspace, its cover and its frames.
 */
public class DraftFileManager {
    public static final DraftFileManager INSTANCE = new DraftFileManager();
    public static final DraftFileManager instance = INSTANCE;
    public static final DraftFileManager sInstance = INSTANCE;
    static final Gson GSON = new Gson();

    public File getRootDir() {
        return new File(AppConfig.getApplication().getFilesDir(), "drafts");
    }

    public File getDraftDir(DraftHolder<?> draft) {
        return new File(getRootDir(), draft.draftId);
    }

    public File getWorkspaceCoverFile(RecordStateEvent workspace) {
        return new File(getDraftDir(workspace), "cover.jpg");
    }

    /** The file a workspace is kept in, by its task. */
    public File getWorkspaceFile(com.kuaishou.edit.draft.Workspace workspace) {
        return new File(new File(new File(getRootDir(), "workspace"), workspace.getTaskId()), "workspace.json");
    }

    /** The folder a workspace's preview is rendered into, by its task. */
    public File getPreviewDir(com.kuaishou.edit.draft.Workspace workspace) {
        return new File(new File(getRootDir(), "preview"), workspace.getTaskId());
    }

    public File getCoverFile(DraftHolder<?> draft) {
        return new File(getDraftDir(draft), "cover.jpg");
    }

    /** A file of the draft's folder, by its name; null without a name. */
    public File getCoverFile(String fileName, DraftHolder<?> draft) {
        return fileName == null || fileName.isEmpty() ? null : new File(getDraftDir(draft), fileName);
    }

    public Bitmap loadBitmap(String fileName, DraftHolder<?> draft) {
        File file = getCoverFile(fileName, draft);
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /** Writes the draft's message into its folder's "workspace" file; emits the draft. */
    public Observable<DraftHolder<?>> save(DraftHolder<?> draft) {
        return Observable.fromCallable(() -> {
            File dir = getDraftDir(draft);
            dir.mkdirs();
            try (Writer writer = new FileWriter(new File(dir, "workspace"))) {
                GSON.toJson(draft.getMessage(), writer);
            }
            return draft;
        });
    }

    public Observable<DraftHolder<?>> saveDraft(DraftHolder<?> draft, boolean temporary) {
        return save(draft);
    }

    /** Deletes the draft's folder and everything in it. */
    public Observable<Boolean> delete(DraftHolder<?> draft) {
        return Observable.fromCallable(() -> deleteAll(getDraftDir(draft)));
    }

    static boolean deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
