package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * A page of a group's members' tags.
 */
public class GroupMemberTagsResponse implements Serializable {
}
