package app.core.gifshow.upload;

import java.io.File;

import app.core.gifshow.graphics.size.FrameSize;

/** What an upload sends: the file and its cover, who posts it with which caption, and how it uploads. */
public class UploadInfo {
    public String mSessionId;
    public String mUserId;
    public String mAuthorName;
    public File mCoverFile;
    public FrameSize mCroppedCoverSize;
    public boolean mIsEnablePipelineUpload;
    public int mUploadMode;
    public String mFilePath;
    public String mCaption;
}
