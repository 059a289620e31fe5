package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * A group's management settings.
 */
public class GroupManageSettingResponse implements Serializable {
}
