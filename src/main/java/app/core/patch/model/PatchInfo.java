package app.core.patch.model;

import com.google.gson.annotations.SerializedName;

/** A hot-fix patch the server offers: the build it is for, its md5 and where to download it. */
public class PatchInfo {
    @SerializedName("tinkerId")
    public String mTinkerId;
    @SerializedName("md5")
    public String mMd5;
    @SerializedName("url")
    public String mUrl;
}
