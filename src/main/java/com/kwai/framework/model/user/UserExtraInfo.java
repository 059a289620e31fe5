package com.kwai.framework.model.user;

import java.io.Serializable;

public class UserExtraInfo implements Serializable {
    /** The user's role in a live room, by the number the server gives it. */
    @com.google.gson.annotations.SerializedName("assistant_type")
    public int mAssistantType;
}
