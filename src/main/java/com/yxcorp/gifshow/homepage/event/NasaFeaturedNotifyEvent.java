package com.yxcorp.gifshow.homepage.event;

/**
 * Tells the featured page that its content changed.
 */
public class NasaFeaturedNotifyEvent {
}
