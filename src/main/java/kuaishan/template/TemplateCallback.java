/*
 * Receives a template task's progress, such as path and bitmap loads keyed by gid, state and item
 * changes, errors and the final result.
 */
package kuaishan.template;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import j.c.c.a.h.TemplateTaskError;
import j.c.c.a.h.TemplateTaskState;

public interface TemplateCallback {
    void onPathLoaded(int gid, String templateId, boolean success);

    @MainThread
    void onBitmapLoaded(int gid, Bitmap bitmap, boolean success);

    @MainThread
    void onTaskFinished(@NonNull TemplateTaskResult result, boolean success);

    @MainThread
    void onStateChanged(@NonNull TemplateTaskState state);

    @MainThread
    void onItemUpdated(int gid, @NonNull TemplateTaskState state);

    @MainThread
    void onErrorReceived(@NonNull TemplateTaskError error);
}
