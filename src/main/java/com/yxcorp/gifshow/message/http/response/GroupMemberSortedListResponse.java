package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * A group's members in their display order.
 */
public class GroupMemberSortedListResponse implements Serializable {
}
