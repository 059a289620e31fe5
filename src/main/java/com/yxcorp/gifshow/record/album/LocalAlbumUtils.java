/*
 * Turns a reviewed album item into an editor project. A media file becomes a one-track project
 * built here, and any other wrapper is treated as a draft workspace loaded by WorkspaceLoader,
 * whose error is rethrown.
 */
package com.yxcorp.gifshow.record.album;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.FileNotFoundException;

import app.core.gifshow.draft.helper.loader.WorkspaceLoader;
import app.core.gifshow.draft.model.wrapper.workspace.WorkspaceDraft;
import app.project.viewer.wrapper.MediaProjectWrapper;
import app.project.viewer.wrapper.ProjectWrapper;
import app.project.viewer.wrapper.WorkspaceProjectWrapper;
import base.util.AppEnv;

/** The album's helpers: the editor's project of a reviewed media or draft. */
public final class LocalAlbumUtils {
    private LocalAlbumUtils() {
    }

    /** A media's project, failing for a missing file; a draft's, as its workspace loader makes it. */
    public static WorkspaceLoader.Result loadProject(ProjectWrapper wrapper) throws Exception {
        if (wrapper instanceof MediaProjectWrapper) {
            String path = ((MediaProjectWrapper) wrapper).media.getPath();
            // isFile is false both for a missing path and for a directory, so either one fails
            // here before the editor sees it.
            if (!new File(path).isFile()) {
                throw new FileNotFoundException(path);
            }
            WorkspaceLoader.Result result = new WorkspaceLoader.Result();
            EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
            EditorSdk2.TrackAsset asset = new EditorSdk2.TrackAsset();
            asset.assetPath = path;
            project.trackAssets = new EditorSdk2.TrackAsset[] {asset};
            result.project = EditorSdk2Utils.loadProject(project);
            return result;
        }
        // Any wrapper that is not a MediaProjectWrapper is cast to a workspace wrapper, so any
        // other type fails with a ClassCastException.
        WorkspaceDraft draft = (WorkspaceDraft) ((WorkspaceProjectWrapper) wrapper).workspace;
        WorkspaceLoader.Result result = new WorkspaceLoader(AppEnv.application, draft, null).load();
        // A load error comes back inside the result, and throwing it here makes both branches
        // report failure by exception.
        if (result.error != null) {
            throw result.error;
        }
        return result;
    }
}
