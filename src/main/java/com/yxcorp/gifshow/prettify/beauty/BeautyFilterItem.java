package com.yxcorp.gifshow.prettify.beauty;

/**
 * One item of the beauty panel (smoothing, whitening, ...).
 */
public class BeautyFilterItem {
}
