package com.yxcorp.gifshow.homepage.hotchannel;

import io.reactivex.subjects.PublishSubject;

/** The scroll states of the hot channels' lists (2 dragged, 1 settling, 3 at rest), as their pages tell them. */
public class HotChannelScrollHelper {
    public final PublishSubject<Integer> scrollEvents = PublishSubject.create();
}
