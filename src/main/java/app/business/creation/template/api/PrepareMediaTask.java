package app.business.creation.template.api;

import app.business.creation.template.response.PrepareTokenResponse;

/**
 * The state of preparing a template's media on the server: upload, render, then download of
 * the generated file.
 */
public class PrepareMediaTask {
    public String mFileKey;
    public String mRenderId;
    public boolean mRenderFinished;
    public int mRetryCount;
    public String mGenerationFilePath;
    public PrepareTokenResponse mPrepareResponse;
}
