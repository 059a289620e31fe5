package app.business.creation.upload;

/**
 * An upload's progress (0 to 100) and, once done, the key of the uploaded file.
 */
public class UploadProgress {
    public int progress;
    public String fileKey;

    public UploadProgress(int progress, String fileKey) {
        this.progress = progress;
        this.fileKey = fileKey;
    }
}
