/*
 * Keeps the latest wealth grade and pushes each change to registered subscribers. On bind it
 * subscribes to the context's wealth-grade update stream and registers for messages, through the
 * message dispatcher in slide play and through the global event bus otherwise. Unbind undoes the
 * same branch and drops subscribers. A gift-sent event with gift info triggers a grade request for
 * the current stream, and onGradeInfoUpdate stores each new grade in a static and hands
 * subscribers the old and new values.
 */
package app.live.core.basic.feature.wealth;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.post.EventBusHelper;
import app.rx.ErrorConsumer;
import app.base.common.gift.response.GiftSentResponse;
import app.utility.StringUtils2;
import app.live.core.basic.feature.wealth.model.LiveWealthGradeInfo;
import app.live.core.basic.feature.wealth.model.LiveWealthGradeResponse;
import app.live.core.basic.feature.tab.item.gift.GiftSentMessage;
import live.base.api.LiveApi;
import app.live.core.client.base.context.LiveContext;
import app.live.core.basic.service.message.LiveMessageListener;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.kwai.async.AsyncSchedulers;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LiveWealthGradePresenter extends PresenterManager implements InjectorProvider {
    /**
     * Static, so it is shared by every instance and survives unbind; null until the first update.
     */
    public static LiveWealthGradeInfo lastWealthGrade;
    /**
     * HashSet: a subscriber added twice is notified once, in no fixed order. Cleared in onUnbind.
     */
    public Set<GradeSubscriber> gradeSubscribers = new HashSet();
    public BehaviorSubject<Boolean> gradeSubject = BehaviorSubject.create();

    @Inject
    public LiveContext liveContext;
    public LiveMessageListener gradeListener;
    @Provider
    public GradeProvider gradeProvider;

    /**
     * The listener is built once here, so onBind and onUnbind add and remove the same instance.
     */
    public LiveWealthGradePresenter() {
        this.gradeListener = new GradeListener(this);
        this.gradeProvider = new GradeProviderImpl(this);
    }

    @Override
    public void onBind() {
        // Tracked in disposables; values and errors are delivered on the async observe scheduler.
        Disposable subscription = this.liveContext.wealthGradeUpdates.observe()
                .observeOn(AsyncSchedulers.observeScheduler)
                .subscribe((Consumer) GradeUpdateConsumer.INSTANCE, (Consumer) GradeErrorConsumer.INSTANCE);
        disposables.add(subscription);

        LiveContext liveContext2 = this.liveContext;
        // onUnbind tests the same flag, so isSlidePlay must not change while bound or the
        // registration is never undone.
        if (liveContext2.isSlidePlay) {
            liveContext2.messageDispatcher.addListener(this.gradeListener);
        } else {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onUnbind() {
        LiveContext liveContext2 = this.liveContext;
        if (liveContext2.isSlidePlay) {
            liveContext2.messageDispatcher.removeListener(this.gradeListener);
        } else {
            EventBusHelper.unregister(this);
        }
        this.gradeSubscribers.clear();
    }

    /**
     * Reads the old grade before overwriting the static, so a change from grade A to B reaches
     * each subscriber as (A, info holding B); on the very first update the old grade is null.
     */
    public void onGradeInfoUpdate(LiveWealthGradeResponse info) throws Exception {
        LiveWealthGradeResponse.LiveWealthGradeInfoAndLevelUpInfo gradeAndLevelUp = info.mLiveWealthGradeInfoAndLevelUpInfo;
        LiveWealthGradeInfo previousGrade = lastWealthGrade;
        lastWealthGrade = gradeAndLevelUp.mLiveWealthGradeInfo;
        Iterator<GradeSubscriber> it = gradeSubscribers.iterator();
        while(it.hasNext()) {
            it.next().onGradeChanged(previousGrade, gradeAndLevelUp);
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map map = new HashMap();
        if (tag.equals("injector")) {
            map.put(LiveWealthGradePresenter.class, new LiveWealthGradeInjector());
        } else if (tag.equals("provider")) {
            map.put(LiveWealthGradePresenter.class, new LiveWealthGradeAccessor());
        } else {
            map.put(LiveWealthGradePresenter.class, null);
        }
        return map;
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LiveWealthGradeInjector();
        }
        if (tag.equals("provider")) {
            return new LiveWealthGradeAccessor();
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftSentMessage message) {
        if (message != null) {
            GiftSentResponse giftSentInfo = message.response;
            if (giftSentInfo != null) {
                String str = giftSentInfo.mGiftSentInfo;
                if (!StringUtils2.isEmpty((CharSequence) str))
                {
                    // Tracked in disposables; the response goes to GradeResponseConsumer and
                    // failures go to ErrorConsumer, both on the observe scheduler.
                    Disposable subscription = CommonHelper
                            .wrap((Observable) LiveApi.get().getWealthGrade(this.liveContext.liveInfo.getLiveStreamId(), str))
                            .observeOn(AsyncSchedulers.observeScheduler)
                            .subscribe((Consumer) new GradeResponseConsumer(this), (Consumer) new ErrorConsumer());
                    this.disposables.add(subscription);
                }
            }
        }
    }
}
