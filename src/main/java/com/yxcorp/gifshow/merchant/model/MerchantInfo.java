package com.yxcorp.gifshow.merchant.model;

/** The anchor's shop on a live stream. */
public class MerchantInfo {
    public boolean mEnabled;
}
