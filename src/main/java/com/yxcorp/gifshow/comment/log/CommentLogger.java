/*
 * Sends the comment box and editor events to the client log as clicks, each tagged with the
 * photo's id, through one helper that builds the argument array. Only the hint-show event goes out
 * as a show event instead.
 */
package com.yxcorp.gifshow.comment.log;

import android.view.View;

import com.yxcorp.gifshow.entity.QPhoto;

import app.log.ClientLogger;

/** Logs what the viewer does with a photo's comment box and editor. */
public class CommentLogger {
    public final QPhoto photo;

    public CommentLogger(QPhoto photo) {
        this.photo = photo;
    }

    /**
     * Builds the array [action, photo id or null, args...] and logs it. For example,
     * logBarClick("top", 3, view) logs ["comment_bar", id, "top", 3], and a call with no args logs
     * just the action and the id.
     */
    private void log(String action, Object... args) {
        Object[] all = new Object[args.length + 2];
        all[0] = action;
        all[1] = photo != null ? photo.getPhotoId() : null;
        System.arraycopy(args, 0, all, 2, args.length);
        ClientLogger.logClick(all);
    }

    public void logBarClick(String position, int type, View view) {
        log("comment_bar", position, type);
    }

    public void logClick(String position, int type, View view) {
        log("comment_click", position, type);
    }

    public void logEditorClick(String position, int type, View view) {
        log("comment_editor", position, type);
    }

    public void logHint(String hint, int type) {
        log("comment_hint", hint, type);
    }

    public void logHintShow(String hint, int type) {
        ClientLogger.logShowEvent("comment_hint_show", photo != null ? photo.getPhotoId() : null, hint, type);
    }

    public void logInput(String input, int type) {
        log("comment_input", input, type);
    }

    public void logAtClick() {
        log("comment_at");
    }

    public void logEmojiClick() {
        log("comment_emoji");
    }

    public void logSendClick() {
        log("comment_send");
    }

    /**
     * Only the count is logged, so stickers must not be null.
     */
    public void logStickers(Object[] stickers) {
        log("comment_stickers", stickers.length);
    }
}
