/*
 * Decides which live activity pendant is on screen, keeping one current pendant and queueing the
 * others by type. receivePendant drops expired messages, updates the current pendant in place when
 * the type matches, lets a higher-rank message take over, and otherwise queues it. showPendant and
 * updateViews put the current pendant into the view registry and start the auto-close timer.
 * dismissCurrent tears the current pendant down, and showNextPendant purges expired entries and
 * shows the highest-rank queued one. Expiry compares endShowTime with server time from
 * timeProvider; without a timeProvider, incoming pendants are ignored.
 */
package live.scorerank.pendant;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

import net.jaldazo.ExecutorProvider;
import app.log.LogParams;
import app.serial.FeedGsonConfig;
import app.util.CommonUtils;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import live.core.LiveBasicContext;
import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import live.notification.PendantItem;
import live.notification.PendantViewRegistry;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * 直播氛围活动挂件视图内容展示的控制者
 */
public class LivePendantController {
    /**
     * Posted by showPendant for pendants that can auto-close, and removed by dismissCurrent and by
     * a higher-rank takeover.
     */
    public final Runnable autoCloseRunnable = new AutoCloseTask(this);

    @Nullable
    public PendantViewRegistry pendantView;

    @Nullable
    public LiveBasicContext timeProvider;

    @Nullable
    public CloseCallback closeCallback;
    @Nullable
    public DisplayCallback displayCallback;

    /**
     * The pendant now shown, or null when nothing is shown.
     */
    @Nullable
    public LiveStreamMessages.SCLiveActivityPendant currentPendant;

    /**
     * Queued pendants keyed by type, so a later queued pendant of the same type replaces the
     * earlier one.
     */
    @Nonnull
    public SparseArray<LiveStreamMessages.SCLiveActivityPendant> pendingPendants = new SparseArray<>();

    @Nonnull
    public Context context;

    public LivePendantController(@Nullable LiveBasicContext timeProvider,
                                 @Nonnull Context context,
                                 @Nullable PendantViewRegistry pendantView,
                                 @Nullable DisplayCallback displayCallback,
                                 @Nullable CloseCallback closeCallback) {
        this.timeProvider = timeProvider;
        this.context = context;
        this.pendantView = pendantView;
        this.displayCallback = displayCallback;
        this.closeCallback = closeCallback;
    }

    /**
     * 清除过期的待展示挂件，展示rank最高的一个
     */
    public void showNextPendant() {
        if (pendingPendants.size() != 0 && timeProvider != null) {
            // Walking from the last index down keeps the remaining indexes valid while entries are
            // removed.
            for (int i = pendingPendants.size() - 1; i >= 0; i--) {
                int type = pendingPendants.keyAt(i);
                LiveStreamMessages.SCLiveActivityPendant item = pendingPendants.get(type);
                long currentTime = timeProvider.getServerTime();
                boolean expired = item.displayStyle.endShowTime < currentTime;
                if (expired) {
                    pendingPendants.remove(type);
                }
            }
        }
        // An empty queue, whether it was empty on entry or was emptied by the purge, closes the
        // current pendant as an auto close.
        if (pendingPendants.size() == 0) {
            dismissCurrent(true);
            return;
        }
        // Starting at -1, the scan picks the first highest rank in ascending type order, since a
        // tie does not replace the pick. For example, type 1 with rank 3 and type 4 with rank 5
        // show type 4; if every rank is below 0, nothing is picked and the current pendant is
        // dismissed.
        int weightMax = -1;
        LiveStreamMessages.SCLiveActivityPendant weightMaxItem = null;
        for (int i = 0; i < pendingPendants.size(); i++) {
            int type = pendingPendants.keyAt(i);
            LiveStreamMessages.SCLiveActivityPendant item = pendingPendants.get(type);
            if (item.rank > weightMax) {
                weightMax = item.rank;
                weightMaxItem = item;
            }
        }
        if (weightMaxItem != null) {
            int type = weightMaxItem.type;
            // The chosen pendant leaves the queue before it becomes current.
            remove(type);
            showPendant(weightMaxItem);
        } else {
            dismissCurrent(true);
        }
    }

    /**
     * 从pendingPendants删除
     */
    private void remove(int type) {
        if (pendingPendants.size() != 0) {
            pendingPendants.remove(type);
        }
    }

    public static void logReceived(LiveStreamMessages.SCLiveActivityPendant data) {
        FeedHelper.logEventParams(LiveLogTag.SCORE_RANK,
                "receive SCLiveActivityPendant",
                LogParams
                .of("SCLiveActivityPendant",
                        FeedGsonConfig.GSON.toJson(data)));
    }

    /**
     * 收到直播活动挂件消息
     */
    public void receivePendant(LiveStreamMessages.SCLiveActivityPendant data) {
        // Null data, or no time source for the expiry check, is dropped without logging.
        if (data == null || timeProvider == null) {
            return;
        }
        long currentTime = timeProvider.getServerTime();
        boolean expired = data.displayStyle.endShowTime < currentTime;
        if (expired) {
            FeedHelper.logEvent(LiveLogTag.SCORE_RANK,
                    "receive SCLiveActivityPendant expired",
                    "end_show_time",
                    data.displayStyle.endShowTime,
                    "currentServerTime",
                    currentTime);
            return;
        }
        // With nothing shown, the pendant is displayed right away regardless of its rank.
        if (currentPendant == null) {
            showPendant(data);
            FeedHelper.logEventParams(LiveLogTag.SCORE_RANK, "receive SCLiveActivityPendant " +
                            "mCurrentPendantData == null",
                    LogParams.of("SCLiveActivityPendant", FeedGsonConfig.GSON.toJson(data)));
            return;
        }
        // A pendant of the same type replaces the current one in place. The views are refreshed
        // without restarting the auto-close timer, and only the log message depends on whether
        // styleType changed.
        if (currentPendant.type == data.type) {
            LiveStreamMessages.SCLiveActivityPendant oldPendant = currentPendant;
            currentPendant = data;
            if (StringUtils2.isEqual(oldPendant.styleType, data.styleType)) {
                FeedHelper.logEvent(LiveLogTag.SCORE_RANK,
                        "receive SCLiveActivityPendant update",
                        "type",
                        data.type);
                updateViews(currentPendant);
            } else {
                FeedHelper.logEvent(LiveLogTag.SCORE_RANK,
                        "receive SCLiveActivityPendant update at dataChange",
                        "type",
                        data.type,
                        "oldStyle",
                        oldPendant.styleType,
                        "newStyle",
                        data.styleType);
                updateViews(data);
            }
            return;
        }
        int dataRank = data.rank;
        // A strictly higher rank takes over. An auto-closing current pendant is discarded along
        // with its timer and views, while one that cannot auto-close is queued so showNextPendant
        // can bring it back.
        if (currentPendant.rank < dataRank) {
            if (currentPendant.displayStyle.canAutoClose) {
                ThreadUtils.mainHandler.removeCallbacks(autoCloseRunnable);
                if (pendantView != null) {
                    pendantView.removeViewsFor(CommonUtils.getPendantId(currentPendant));
                }
            } else {
                pendingPendants.append(currentPendant.type, currentPendant);
            }
            showPendant(data);
            ExecutorProvider.execute(new ShowPendantTask(data));
        } else {
            FeedHelper.logEvent(LiveLogTag.SCORE_RANK,
                    "receive SCLiveActivityPendant reset value",
                    "type",
                    data.type);
            // An equal or lower rank waits in the queue, replacing any queued pendant of the same
            // type.
            pendingPendants.put(data.type, data);
        }
    }

    /**
     * 关闭挂件
     *
     * @param isAutoClose true代表自动关闭，false为业务逻辑关闭
     */
    public final void dismissCurrent(boolean isAutoClose) {
        // Calling with nothing shown does nothing, so repeated dismissals do not notify
        // closeCallback twice.
        if (currentPendant == null) {
            return;
        }
        // Cancelling the pending auto close first keeps it from firing for a pendant that is
        // already gone.
        ThreadUtils.mainHandler.removeCallbacks(autoCloseRunnable);
        if (closeCallback != null) {
            closeCallback.onClose(currentPendant, isAutoClose);
        }
        if (pendantView != null) {
            pendantView.removeViewsFor(CommonUtils.getPendantId(currentPendant));
        }
        currentPendant = null;
    }

    /**
     * 展示挂件
     */
    public final void showPendant(LiveStreamMessages.SCLiveActivityPendant pendant) {
        // currentPendant is set before updateViews, so it stays set even when pendantView is null
        // and updateViews returns early.
        this.currentPendant = pendant;
        updateViews(pendant);
        // durationTime is the delay passed to ThreadUtils.postDelayed; pendants that cannot
        // auto-close stay until they are dismissed or replaced.
        if (pendant.displayStyle.canAutoClose) {
            ThreadUtils.postDelayed(autoCloseRunnable, this, pendant.displayStyle.durationTime);
        }
    }

    /**
     * 更新view
     */
    public final void updateViews(LiveStreamMessages.SCLiveActivityPendant data) {
        if (pendantView == null) {
            return;
        }

        this.currentPendant = data;
        // Views are looked up by pendantId, with a null id treated as empty. No match creates one
        // LivePendantView; otherwise each LivePendantView found is given the new data.
        List<PendantItem> notificationItemList = pendantView.getViews(StringUtils2.nullToEmpty(data.pendantId));

        if (CommonUtils.isEmpty(notificationItemList)) {
            LivePendantView newView = new LivePendantView(context, timeProvider, currentPendant,
                    displayCallback);
            pendantView.addView(newView);
        } else {
            for (PendantItem viewItem : notificationItemList) {
                if (viewItem instanceof LivePendantView) {
                    LivePendantView view = (LivePendantView) viewItem;
                    view.updateData(currentPendant);
                    pendantView.removeView(view);
                }
            }
        }
    }
}
