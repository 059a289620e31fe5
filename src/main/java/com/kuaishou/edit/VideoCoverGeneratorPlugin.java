package com.kuaishou.edit;

import com.yxcorp.gifshow.widget.adv.VideoSDKPlayerView;

import app.availability.AvailabilityChecker;
import app.edit.draft.core.event.RecordStateEvent;
import io.reactivex.Observable;

/**
 * Makes a draft's cover from the frame its player shows.
 */
public interface VideoCoverGeneratorPlugin extends AvailabilityChecker {
    Observable<RecordStateEvent> generateCover(RecordStateEvent draft, VideoSDKPlayerView player, float quality);
}
