package com.yxcorp.gifshow.http.response;

import java.io.Serializable;

/**
 * An answer that only says how the request went.
 */
public class ResultResponse implements Serializable {
}
