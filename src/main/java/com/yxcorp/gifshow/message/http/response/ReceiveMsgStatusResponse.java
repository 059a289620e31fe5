package com.yxcorp.gifshow.message.http.response;

import java.io.Serializable;

/**
 * Whether the user receives another's messages.
 */
public class ReceiveMsgStatusResponse implements Serializable {
}
