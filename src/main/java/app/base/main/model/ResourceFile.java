package app.base.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * A file of a downloaded resource: its name in the resource's folder and its MD5.
 */
public class ResourceFile {
    @SerializedName("fileName")
    public String mFileName;
    @SerializedName("md5")
    public String mMd5;
}
