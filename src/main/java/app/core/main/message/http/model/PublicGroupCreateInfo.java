package app.core.main.message.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a user needs to create a public group: how many public groups they are in, and whether they
 * may create one.
 */
public class PublicGroupCreateInfo implements Serializable {
    @SerializedName("publicGroupSessionNum")
    public int mPublicGroupSessionNum;
    @SerializedName("canCreate")
    public boolean mCanCreate;
}
