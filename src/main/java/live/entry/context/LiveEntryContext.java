package live.entry.context;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kuaishou.live.entry.modifycover.ModifyCoverLayout;
import com.kuaishou.live.entry.statistics.LiveEntryLogger;

import java.io.File;

import app.live.config.CameraConfig;
import app.live.core.base.common.cover.cache.LiveEntryCache;
import app.live.core.entry.streamtype.StreamTypeSelector;
import app.pagelog.PageInfo;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import live.entry.game.GameCompanion;
import live.entry.voiceparty.VoicePartyEntry;

/**
 * What the live entry page's presenters share: its logger, the title and caption typed, the
 * clicks on its cover, the cover file chosen, the stream type and the start's options.
 */
public class LiveEntryContext {
    public LiveEntryLogger logger;
    public Object fragment;
    public PageInfo logPage;
    public String caption;
    public String liveTitle;
    public final PublishSubject<Boolean> coverClickEvents = PublishSubject.create();
    /** Result codes about the cover (80411: the chosen cover is cleared). */
    public final PublishSubject<Integer> coverStatusEvents = PublishSubject.create();
    public StreamTypeSelector streamTypeSelector;
    public final PopupController popupController = new PopupController();
    public GameCompanion.Helper gameCompanionHelper;
    public VoicePartyEntry.Controller voicePartyController;
    public Object liveStartInterceptor;
    /** The settings of the push the start ended with. */
    public live.push.config.LivePushConfig pushConfig;
    public boolean voicePartyReopen;
    public final PushOptions pushOptions = new PushOptions();
    public final ResolutionChecker pushResolutionChecker = new ResolutionChecker();
    /** The cover files the entry's cache takes in. */
    public final Observable<File> coverFileObservable = SingletonRegistry.get(LiveEntryCache.class).coverFiles;

    public boolean isVoicePartyReopen() {
        return voicePartyReopen;
    }

    /** Hears the page's title box and cover taps. */
    public void attach(View pageView, int coverLayoutId) {
        ModifyCoverLayout coverLayout = pageView == null ? null : pageView.findViewById(coverLayoutId);
        if (coverLayout == null) {
            return;
        }
        coverLayout.coverView.setOnClickListener(v -> coverClickEvents.onNext(true));
        coverLayout.titleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                liveTitle = s.toString();
            }
        });
    }

    /** The popups shown over the entry page. */
    public static class PopupController {
        public final java.util.List<android.app.Dialog> popups = new java.util.ArrayList<>();

        public void dismissAll() {
            for (android.app.Dialog popup : popups) {
                popup.dismiss();
            }
            popups.clear();
        }
    }

    /** The start's options: whether the anchor switched them on. */
    public static class PushOptions {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** Whether the device can push at the stream's resolution. */
    public static class ResolutionChecker {
        public Observable<Boolean> observeResolution() {
            return Observable.just(CameraConfig.isSupported());
        }
    }
}
