/*
 * Serves the magic face plugin from singletons kept elsewhere: the controller and the server's
 * per-page-type responses come from MagicEmojiLoader, and the collection manager and pre-download
 * state come from their INSTANCE fields. showMagicDownloadDialog is the only method here that does
 * work. It shows a progress dialog titled with the face's name, then starts the face's resource
 * download through KmojiResourceManager. When the download ends either way, it closes the dialog
 * and reports the outcome to the callback.
 */
package com.yxcorp.gifshow.plugin.magicemoji;

import android.content.Context;
import android.app.ProgressDialog;

import com.yxcorp.download.DownloadTask;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.capture.magic.MagicFaceController;
import app.core.download.DownloadListener;
import app.magic.download.KmojiResourceManager;
import app.magic.download.MagicFaceDownloadState;
import app.main.feature.model.magicemoji.MagicEmojiResponse;
import app.main.feature.util.magic.MagicEmojiLoader;

/**
 * Magic faces: the faces the server gave (MagicEmojiLoader), their downloads and pre-downloads.
 */
public class MagicEmojiPluginImpl implements MagicEmojiPlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public MagicFaceController getMagicFaceController() {
        return MagicEmojiLoader.CONTROLLER;
    }

    @Override
    public MagicEmojiResponse getMagicEmojiResponse(int pageType) {
        return MagicEmojiLoader.getResponse(pageType);
    }

    @Override
    public Object getMagicFaceCollectionManager() {
        return app.base.main.magic.face.collection.manager.MagicFaceCollectionManager.INSTANCE;
    }

    @Override
    public MagicFaceDownloadState getMagicFacePreDownloader() {
        return MagicFaceDownloadState.INSTANCE;
    }

    @Override
    public void showMagicDownloadDialog(Context activity, MagicEmoji.MagicFace face, DownloadCallback callback) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(face.mName);
        dialog.show();
        // The two listener outcomes mirror each other: completed reports true and error reports
        // false, dropping the throwable. In both, the dialog is dismissed before the callback
        // runs.
        KmojiResourceManager.getInstance().download(face, false, new DownloadListener() {
            @Override
            public void completed(DownloadTask task) {
                dialog.dismiss();
                callback.onDownloadFinished(face, true);
            }

            @Override
            public void error(DownloadTask task, Throwable error) {
                dialog.dismiss();
                callback.onDownloadFinished(face, false);
            }
        });
    }
}
