/*
 * Drives the download-management entry on a settings-like page. On bind, two background counts
 * decide whether the entry stays visible, and completed tasks feed a preview of up to three app
 * icons. Task-count changes, arriving either through DownloadStateChangedEvent or through notice
 * 1022 from NoticeManager, refresh the badge and compound icon. onCreate registers the bus
 * subscriber and the notice listener, and onDestroy removes both with the same references. The
 * views set in doBindView must exist before either stream delivers.
 */
package app.home.entry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.smile.gifmaker.R;

import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ShowEvent;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.post.EventBusHelper;
import app.post.PostUtils;
import app.home.permission.ViewInflater;
import app.util.CommonUtils;
import app.log.ServiceWarmup;
import app.apk.task.DownloadTaskStore;
import app.apk.task.DownloadTaskStore.DownloadTask2;
import app.apk.task.DownloadTaskStore.DownloadTask2.DownloadStatus;
import app.download.DownloadItem;
import app.download.DownloadRecordStore;
import app.download.DownloadStateChangedEvent;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.notice.NoticeListener;
import app.notice.NoticeManager;
import net.jaldazo.ThreadPools;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import com.google.common.collect.FluentIterable;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

@WholeView
public class DownloadEntryPresenter extends PresenterManager implements Injector {

    /**
     * Its host gates event-driven refreshes; refreshBadge raises NullPointerException when it is
     * null.
     */
    public final DownloadManagementEntry owner;
    public FrameLayout container;
    public TextView countBadge;
    public TextView countText;
    /**
     * Stays null until the first non-empty preview list arrives, then is reused.
     */
    public ViewGroup previewLayer;

    public DownloadEntryPresenter(DownloadManagementEntry owner) {
        this.owner = owner;
    }

    public static int compareByDownloadTime(DownloadItem left, DownloadItem right) {
        // Passes right's time before left's, reversing the pair, which is what makes the sorted
        // list come out newest first.
        return CommonUtils.compareLongs(right.task.mDownloadedTime, left.task.mDownloadedTime);
    }

    public static Boolean isCountPositive(Integer count, Integer delta) throws Exception {
        // Sums task and record counts; for example, 0 tasks and 2 records gives true and keeps the
        // entry, while 0 and 0 gives false and hides it.
        int target = count + delta;
        return target > 0;
    }

    public static boolean isCompleted(DownloadTask2 task) {
        return task.mCurrentStatus == DownloadStatus.COMPLETED;
    }

    @Override
    public void onBind() {
        DownloadTaskStore store = DownloadTaskStore.getInstance();
        // A missing store raises NullPointerException here before any stream is built.
        if (null == store) {
            throw null;
        }
        final DownloadTaskStore taskStore = store;
        // Each count is read lazily on its own store's scheduler, only when zip subscribes.
        Observable<Integer> taskCount = Observable.fromCallable(new Callable<Integer>() {
            public Integer call() throws Exception {
                return taskStore.getTaskCount();
            }
        }).subscribeOn(store.scheduler);
        final DownloadRecordStore recordStore = DownloadRecordStore.getInstance();
        if (null == recordStore) {
            throw null;
        }
        // the entry is shown when both counts together are positive
        disposables.add(Observable.zip(taskCount, Observable.fromCallable(new Callable<Integer>() {
            public Integer call() throws Exception {
                return recordStore.getRecordCount();
            }
        }).subscribeOn(recordStore.scheduler), DownloadEntryPresenter::isCountPositive).observeOn(ThreadPools.trivialScheduler).subscribe(this::onManagementChecked, Functions.emptyConsumer()));
        // Errors in either stream are dropped by the empty consumer, leaving the entry and preview
        // as they were.
        disposables.add(DownloadTaskStore.getInstance().loadTasks().subscribeOn(ThreadPools.computationScheduler).map(this::pickTopThree).observeOn(ThreadPools.trivialScheduler).subscribe(this::showPreview, Functions.emptyConsumer()));
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
        // Stored in a field so that onDestroy can remove exactly this listener instance for notice
        // 1022.
        this.downloadListener = this::updateCountVisibility;
        SingletonRegistry.get(NoticeManager.class).addListener(1022, this.downloadListener);
    }

    public void updateCountVisibility(int i, int i2) {
        // Only the second argument matters: any positive value turns the compound icon on, and
        // zero or less turns it off.
        PostUtils.setCompoundIcon(this.countText, i2 > 0);
    }

    /**
     * When false, the root view is hidden (GONE) and the badge is never
     * refreshed.
     */
    public void onManagementChecked(Boolean it) throws Exception {
        // The true path logs a show event built from the element package below, then fills the
        // badge.
        if (it.booleanValue()) {
            ElementPackage ep = new ElementPackage();
            ep.type = 15;
            ep.action = 30072;
            ep.name = "show_download_management";
            ShowEvent se = new ShowEvent();
            se.elementPackage = ep;
            SingletonRegistry.get(ServiceWarmup.class).logShowEvent(se);
            refreshBadge();
            return;
        }
        // The event is still reported before the whole entry is hidden.
        PostUtils.reportEvent(1022);
        holder.rootView.setVisibility(View.GONE);
    }

    public final void bindAppIcon(List<DownloadItem> tasks, int idx, KwaiImageView v) {
        DownloadItem item = null;
        // An index past the end leaves item null, so the slot becomes INVISIBLE, which keeps its
        // layout space and does not shift the other icons.
        if (idx < tasks.size()) {
            item = tasks.get(idx);
        }
        if (item != null) {
            String appIcon = null;
            // items of the second type take their icon from the advertisement
            if (item.type.ordinal() != 1) {
                appIcon = item.task.getAppIcon();
            } else if (!StringUtils2.isEmpty(item.photo.getAdvertisement().mAppIconUrl)) {
                appIcon = item.photo.getAdvertisement().mAppIconUrl;
            }
            v.bindUrl(appIcon);
            v.setVisibility(View.VISIBLE);
            return;
        }
        v.setVisibility(View.INVISIBLE);
    }

    public final void refreshBadge() {
        // Read synchronously on the calling thread, unlike the scheduled count in onBind.
        int count = DownloadTaskStore.getInstance().getTaskCount();
        // For example, a count of 4 shows the badge text "4", while 0 removes the badge from
        // layout with GONE.
        if (count > 0) {
            this.countBadge.setVisibility(View.VISIBLE);
            this.countBadge.setText(String.valueOf(count));
        } else {
            this.countBadge.setVisibility(View.GONE);
        }
        if (null == this.owner) {
            throw null;
        }
        // The compound icon mirrors whether tab 1022 is enabled at this moment.
        if (PostUtils.isTabEnabled(1022)) {
            PostUtils.setCompoundIcon(this.countText, true);
        } else {
            PostUtils.setCompoundIcon(this.countText, false);
        }
        PostUtils.reportEvent(1022);
    }

    @Override
    public void doBindView(View rootView) {
        ButterKnife.bind(this, rootView);
        this.countBadge = (TextView) rootView.findViewById(R.id.count);
        this.countText = (TextView) rootView.findViewById(R.id.download_manage);
        this.container = (FrameLayout) rootView.findViewById(R.id.manage_container);
    }

    // completed tasks, newest first, at most three
    public final List<DownloadItem> pickTopThree(List<DownloadTask2> tasks) {
        List<DownloadItem> result = FluentIterable.from(tasks).filter(DownloadEntryPresenter::isCompleted).transform((DownloadTask2 task) -> new DownloadItem(task)).toSortedList(DownloadEntryPresenter::compareByDownloadTime);
        // Lists of three or fewer are returned whole; for example, five completed tasks yield a
        // subList view of the three newest.
        return (result == null || result.size() <= 3) ? result : result.subList(0, 3);
    }

    public final void showPreview(List<DownloadItem> tasks) {
        // A null or empty list returns without touching any view, so the container keeps whatever
        // visibility it had.
        if (tasks != null && tasks.size() != 0) {
            // Inflation, sizing and adding to the container happen only once; later calls just
            // rebind the existing layer.
            if (this.previewLayer == null) {
                this.previewLayer = (ViewGroup) ViewInflater.inflate(getContext(), 2131497661, (ViewGroup) null);
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                this.previewLayer.setLayoutParams(lp);
                this.container.addView(this.previewLayer);
                this.container.setVisibility(View.VISIBLE);
            }
            // The description appears only with exactly one item and is hidden otherwise.
            if (tasks.size() == 1) {
                this.previewLayer.findViewById(R.id.desc_preview).setVisibility(View.VISIBLE);
            } else {
                this.previewLayer.findViewById(R.id.desc_preview).setVisibility(View.GONE);
            }
            // There are three fixed slots; for example, two items bind icons 0 and 1, and slot 2
            // becomes invisible.
            bindAppIcon(tasks, 0, (KwaiImageView) this.previewLayer.findViewById(R.id.download_task_icon_0));
            bindAppIcon(tasks, 1, (KwaiImageView) this.previewLayer.findViewById(R.id.download_task_icon_1));
            bindAppIcon(tasks, 2, (KwaiImageView) this.previewLayer.findViewById(R.id.download_task_icon_2));
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        SingletonRegistry.get(NoticeManager.class).removeListener(1022, this.downloadListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadStateChangedEvent event) {
        // Events that arrive while the host is inactive are dropped, so the badge waits for the
        // next event or bind.
        if (event != null && this.owner.host.isActive()) {
            refreshBadge();
        }
    }

    /**
     * Assigned in onCreate and read in onDestroy; it stays null if onCreate never ran.
     */
    public NoticeListener downloadListener;
}
