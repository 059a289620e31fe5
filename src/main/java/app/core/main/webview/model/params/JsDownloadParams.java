/*
 * Gson maps the JSON of a page's download call onto these fields by their SerializedName keys. The
 * two enums turn lowercase strings into constants, and Result is the state sent back to the page.
 */
package app.core.main.webview.model.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A page's download call: what to download, what to do with it, and where to answer. */
public class JsDownloadParams implements Serializable {
    /**
     * With SerializedName on each constant, the JSON carries "start", "pause", "resume" or "stop",
     * not the constant names.
     */
    public enum Action {
        @SerializedName("start")
        START,
        @SerializedName("pause")
        PAUSE,
        @SerializedName("resume")
        RESUME,
        @SerializedName("stop")
        STOP
    }

    public enum FileType {
        @SerializedName("image")
        IMAGE,
        @SerializedName("video")
        VIDEO,
        @SerializedName("apk")
        APK
    }

    @SerializedName("callback")
    public String mCallback;
    @SerializedName("url")
    public String mUrl;
    /**
     * Gson builds this class through its no-argument constructor, so field initializers run. A
     * call with no "action" therefore stays START, while an action string matching no constant is
     * read as null.
     */
    @SerializedName("action")
    public Action mAction = Action.START;
    /**
     * This field has no default, so a call without "fileType" leaves it null.
     */
    @SerializedName("fileType")
    public FileType mFileType;
    /**
     * The JSON key is fixed by the annotation, so renaming this Java field does not change the key
     * the page sends.
     */
    @SerializedName("notificationHidden")
    public boolean mNotificaitonHidden;
    @SerializedName("photoId")
    public String mPhotoId;
    @SerializedName("clickType")
    public int mClickType;
    @SerializedName("extraInfo")
    public String mExtraInfo;
    @SerializedName("downloadId")
    public String mDownloadId;
    @SerializedName("downloadName")
    public String mDownloadName;
    @SerializedName("gameIconUrl")
    public String mGameIconUrl;
    @SerializedName("gameName")
    public String mGameName;

    /** A download's state as the page is told it: its stage, percent, message and result code. */
    public static class Result implements Serializable {
        @SerializedName("result")
        public int mResult;
        @SerializedName("stage")
        public String mStage;
        @SerializedName("percent")
        public int mPercent;
        @SerializedName("msg")
        public String mMsg;
    }
}
