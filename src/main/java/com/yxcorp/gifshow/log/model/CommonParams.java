package com.yxcorp.gifshow.log.model;

/**
 * Parameters a log record is sent with: the service that receives it.
 */
public class CommonParams {
    public String mServiceName;
}
