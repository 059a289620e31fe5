package com.yxcorp.gifshow.detail.event;

/** Asks a slide page to put its open comments panel away. */
public class HideCommentEvent {
}
