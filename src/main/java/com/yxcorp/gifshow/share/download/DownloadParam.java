/*
 * Download settings read once from a Builder: the constructor copies each builder field into a
 * final field, so later edits to the builder leave a built DownloadParam unchanged.
 */
package com.yxcorp.gifshow.share.download;

/** How to download a photo: progress and toast shown or not, to the gallery, watermarked. */
public class DownloadParam {
    /**
     * Called with the progress so far and its maximum.
     */
    public interface ProgressListener {
        void onProgress(int progress, int max);
    }

    public final boolean showProgressDialog;
    public final boolean showToast;
    public final int sessionId;
    public final int downloadType;
    public final String momentId;
    public final boolean saveToGallery;
    public final boolean addWatermark;
    public final ProgressListener listener;

    public DownloadParam(Builder builder, Object extra) {
        this.showProgressDialog = builder.mShowProgressDialog;
        this.showToast = builder.mShowToast;
        this.sessionId = builder.mSessionId;
        this.downloadType = builder.mDownloadType;
        this.momentId = builder.mMomentId;
        this.saveToGallery = builder.mSaveToGallery;
        this.addWatermark = builder.mAddWatermark;
        this.listener = builder.mListener;
    }

    /**
     * The progress dialog and toast default to shown; the other settings default to 0, false or
     * null, the listener included.
     */
    public static class Builder {
        public boolean mShowProgressDialog = true;
        public boolean mShowToast = true;
        public int mSessionId;
        public int mDownloadType;
        public String mMomentId;
        public boolean mSaveToGallery;
        public boolean mAddWatermark;
        public ProgressListener mListener;
    }
}
