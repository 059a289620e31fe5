package app.core.patch.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a patch query: roll the loaded patch back, or a patch to download. */
public class PatchQueryResult {
    @SerializedName("rollback")
    public boolean mRollback;
    @SerializedName("patch")
    public PatchInfo mAvailablePatch;
}
