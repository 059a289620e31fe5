package app.live.player;

import com.kuaishou.live.player.LiveAudienceQualityItemModel;

import java.util.TreeMap;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The picture qualities a live stream offers, by level, and the one it plays in. The level chosen
 * last is remembered for the players made after it.
 */
public class QualityManager {
    /** The level the viewer chose last; MIN_VALUE until one was chosen. */
    public static int lastSelectedLevel = Integer.MIN_VALUE;

    public final TreeMap<Integer, LiveAudienceQualityItemModel> qualityMap = new TreeMap<>();
    public final BehaviorSubject<LiveAudienceQualityItemModel> qualitySubject = BehaviorSubject.create();
    public LiveAudienceQualityItemModel currentQuality;

    /** Every quality with a type is supported. */
    public static boolean isSupported(LiveAudienceQualityItemModel model) {
        return model != null && model.mQualityType != null && !model.mQualityType.isEmpty();
    }

    public void setQuality(LiveAudienceQualityItemModel model) {
        currentQuality = model;
        qualitySubject.onNext(model);
    }

    public LiveAudienceQualityItemModel getCurrentQuality() {
        return currentQuality != null ? currentQuality : LiveAudienceQualityItemModel.StandardQuality();
    }

    public LiveAudienceQualityItemModel getLowestQuality() {
        for (LiveAudienceQualityItemModel model : qualityMap.values()) {
            if (!LiveAudienceQualityItemModel.TYPE_AUTO.equals(model.mQualityType)) {
                return model;
            }
        }
        return getCurrentQuality();
    }
}
