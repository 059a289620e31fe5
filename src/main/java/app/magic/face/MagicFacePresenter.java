/*
 * Drives the download progress display and auto-apply of one magic face list item. onBind picks a
 * state: pre-downloaded faces either play a short 0-to-100 animation or show the normal state,
 * faces mid-download get a fresh listener and their stored progress, downloaded faces clear the
 * progress look, and the rest show the normal state and may post an apply event. beginDownload
 * either completes at once for present files or starts a download through KmojiResourceManager
 * with a DownloadCallback2 on this presenter plus a logging task. State is shared with
 * MagicFaceSelection, MagicFaceDownloadState and MagicFaceFiles. downloadTask records the single
 * listener this item added, and cancelDownloadTask removes it before a new one is added and on
 * destroy.
 */
package app.magic.face;

import com.smile.gifmaker.R;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.magic.ui.magicemoji.MagicFaceAdapter;
import com.yxcorp.gifshow.model.MagicEmoji;

import app.log.ClientLogger;
import app.log.MagicEventLogger;
import app.magic.data.selection.MagicFaceCache;
import app.magic.data.selection.MagicFaceSelection;
import app.core.download.DownloadListener;
import app.magic.download.KmojiResourceManager;
import app.magic.download.MagicFaceDownloadState;
import app.magic.event.MagicDownloadEvent;
import app.magic.event.MagicFaceEvent;
import app.magic.resource.ResourceUsageRecorder;
import app.magic.util.MagicFaceFiles;
import app.magic.util.download.MagicFaceDownloadTask;
import app.page.LegacyPage;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.util.CommonUtils;
import app.helper.CommonHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagicFacePresenter extends LegacyPage<MagicEmoji.MagicFace> {

    /**
     * Supplies the selected face id, tab position, emoji index, selection listener and source used
     * below.
     */
    public MagicFaceAdapter adapter;

    /**
     * Last progress drawn; set to 100 by notifyDownloaded and to 0 by showNormalState.
     */
    public int progress;
    /**
     * Reset to true on each bind; applyIfSelected posts nothing while it is false, and
     * beginDownload logs index -1 when it is true.
     */
    public boolean autoApply;
    /**
     * Pairs the face with the listener added for it, so cancelDownloadTask can remove exactly that
     * listener.
     */
    public DownloadRecord downloadTask;

    public MagicFacePresenter(MagicFaceAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * One shared listener feeds each animated int into updateProgress.
     */
    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            updateProgress((Integer) animation.getAnimatedValue());
        }
    };


    // Animates the progress from 0 to 100, then runs the given callback.
    public final void startProgressAnimation(final MagicEmoji.MagicFace magicFace, final Runnable runnable) {
        // The mark must be cleared first: updateProgress returns early for pre-downloaded faces,
        // so the animation would otherwise draw nothing.
        MagicFaceDownloadState.instance.removePreDownloaded(magicFace);
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100).setDuration(200);
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.addListener(
                new AnimationEndListener(this, runnable));

        valueAnimator.start();
    }

    public void beginDownload(MagicEmoji.MagicFace magicFace, boolean autoApply) {
        // Record the current time for this face's resource path.
        ResourceUsageRecorder.lastUsedTimes.put(MagicFaceFiles.getMagicFaceFile(magicFace).getAbsolutePath(), System.currentTimeMillis());

        // True when the face had been marked pre-downloaded; it is logged and also allows a fresh
        // download even if the manager reports one running.
        boolean wasPreDownloaded = MagicFaceDownloadState.instance.removePreDownloaded(magicFace);
        this.autoApply = autoApply;
        // Three cases: files present complete at once (logged with code 7); no download running,
        // or the face was pre-downloaded, starts a new one; a download already running otherwise
        // leaves everything as is.
        if (!MagicFaceFiles.needDownload(magicFace)) {// 文件已经存在，可以直接使用了。
            Logger.info("MagicFacePresenter",
                    CommonHelper.newBuilderFromString("beginDownloadManually，已下载完成").append(model.mName).toString());
            notifyCompleted(true);
            ClientEvent.UrlPackage urlPackage = ClientLogger.getUrlPackage();
            MagicEventLogger.logDownloadResult(7, urlPackage, magicFace, 0, autoApply ? -1 : adapter.getMagicEmojiIndex(), wasPreDownloaded);
        } else if (!KmojiResourceManager.getInstance().isDownloading(magicFace) || wasPreDownloaded) {
            // Removes the listener from any earlier download, so this item keeps only one
            // registered callback.
            cancelDownloadTask();
            DownloadCallback2 downloadCallback = new DownloadCallback2(this);
            downloadTask = new DownloadRecord(magicFace, downloadCallback);
            ClientEvent.UrlPackage urlPackage = ClientLogger.getUrlPackage();
            int magicEmojiIndex = autoApply ? -1 : adapter.getMagicEmojiIndex();
            long start = System.currentTimeMillis();
            MagicEventLogger.logDownloadEvent(1, urlPackage, magicFace, 0,
                    magicEmojiIndex, true);
            MagicFaceDownloadTask magicFaceDownloadTask = new MagicFaceDownloadTask(magicFace, urlPackage, start,
                    magicEmojiIndex);
            // Both the UI callback and the logging task listen to the same download.
            KmojiResourceManager.DownloadManagerHolder.instance.download(magicFace, false, new DownloadListener[]{downloadCallback,
                    magicFaceDownloadTask});
            CommonHelper.logStringF(CommonHelper.newBuilderFromString("beginDownloadManually，真正开始下载"),
                    magicFace.mName,
                    "MagicFacePresenter");
            // Views are touched only when this item is still bound to the same face instance.
            // applyIfSelected may hide the bar, and updateProgress(0) then shows it again at zero.
            if (model == magicFace) {
                applyIfSelected();
                updateProgress(0);
            }
        }
    }


    /**
     * Returns early on no model or a skipped pre-download; otherwise clears the progress look and
     * records the face as downloaded. With applyOnCompleted it re-selects the face through the
     * adapter listener when it is still the last selected one.
     */
    public void notifyCompleted(boolean applyOnCompleted) {
        MagicEmoji.MagicFace magicFace = model;
        if (magicFace == null) {
            return;
        }
        if (shouldSkipDownload()) {
            CommonHelper.logStringF(CommonHelper.newBuilderFromString("notifyCompleted skip"), model.mName, "MagicFacePresenter");
            return;
        }
        notifyDownloaded();
        MagicFaceFiles.downloadStates.put(magicFace.mId, true);
        CommonHelper.logStringF(new StringBuilder().append("notifyCompleted "), magicFace.mName, "MagicFacePresenter");
        if (applyOnCompleted) {
            Logger.info("MagicFaceDownloadPresenter", "applyOnCompleted");
            if (MagicFaceDownloadState.instance.isPreDownloaded(model)) {
                Logger.info("MagicFaceDownloadPresenter", "isPreDownloaded abort");
                return;
            }
            //检查是否被选中魔法表情

            MagicEmoji.MagicFace selectedItem = model;
            MagicEmoji.MagicFace lastSelectedItem = MagicFaceSelection.lastSelected;
            int tabPosition = adapter.tabPosition;
            Integer tabSelectedPosition = MagicFaceSelection.tabSelectedPositions.get(tabPosition);
            // Example: tabPosition 2 with a stored position of 5 and lastSelected index 5 does not
            // re-select; index 3 does. tabPosition -1 or no stored position always passes.
            if (lastSelectedItem != null && lastSelectedItem.equals(selectedItem) &&
                    (tabPosition == -1 || tabSelectedPosition == null || tabSelectedPosition != lastSelectedItem.mMagicEmojiIndex)) {
                // With no listener set, control falls through to the log line.
                if (adapter.onMagicFaceSelectedListener != null) {
                    adapter.onMagicFaceSelectedListener.onMagicFaceSelected(context, lastSelectedItem);
                    return;
                }
            }
            Logger.info("MagicFaceDownloadPresenter", "don't select magic. lastSelectItem:" + lastSelectedItem + " selectedItem:" + selectedItem
                    + " tabPos:" + tabPosition + " lastSelectItem.mMagicEmojiIndex:" + (lastSelectedItem == null ? null : lastSelectedItem.mMagicEmojiIndex) + " tabSelectedPos:" + tabSelectedPosition);
        }
    }

    /**
     * Does nothing for pre-downloaded faces. The bar never moves backwards: with the bar at 40, a
     * call with 30 keeps 40 and logs the mismatch.
     */
    public void updateProgress(int progress) {
        boolean predownloaded = MagicFaceDownloadState.instance.isPreDownloaded(model);
        if (predownloaded) {
            return;
        }
        findView(R.id.progressImg).setVisibility(View.INVISIBLE);
        findView(R.id.textLayout).setAlpha(0.5f);
        final ProgressBar progressBar = findView(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        this.progress = progress;
        if (this.progress < progressBar.getProgress()) {
            this.progress = progressBar.getProgress();
            CommonHelper.logIntD(new StringBuilder().append(progress).append(" getProgressError:"), this.progress, "MagicFacePresenter");
        }
        progressBar.setProgress(this.progress);
        progressBar.invalidate();
    }

    @Override
    public void onBind() {
        // Each bind starts with auto-apply enabled, whatever an earlier face set.
        autoApply = true;
        ProgressBar progressBar = findView(R.id.progressBar);
        // Resetting the bar lowers the floor that updateProgress clamps against, so a recycled
        // item does not keep the previous face's progress.
        progressBar.setProgress(0);
        MagicEmoji.MagicFace magicFace = model;
        boolean isPreDownloaded = MagicFaceDownloadState.instance.isPreDownloaded(magicFace);
        if (isPreDownloaded) {
            // Only when matchesFaceId accepts the adapter's selected id and the files are present
            // does the short animation run; other pre-downloaded faces just show the normal state.
            if (MagicFacePresenter2.matchesFaceId(model, adapter.getSelectedFaceId())
                    && !MagicFaceFiles.needDownload(model)) {
                startProgressAnimation(model, new ApplyDownloadRunnable(this));
                return;
            }
            showNormalState();
            return;
        }
        if (KmojiResourceManager.getInstance().isDownloading(magicFace)) {
            String magicFaceId = magicFace.getUniqueIdentifier();
            Logger.debug("MagicFacePresenter", CommonHelper.newBuilderFromString("onBind downloading").append(magicFace.mName).toString());

            KmojiResourceManager manager = KmojiResourceManager.DownloadManagerHolder.instance;
            MagicEmoji.MagicFace selectedItem = model;

            // A download may still be running from an earlier bind, so any old listener is dropped
            // and a new one is attached to route its progress to this item.
            cancelDownloadTask();
            DownloadCallback2 downloadCallback = new DownloadCallback2(this);
            downloadTask = new DownloadRecord(magicFace, downloadCallback);
            manager.addListeners(selectedItem, new DownloadListener[]{downloadCallback});
            // Falls back to 0 when no progress has been stored for this id.
            int progress = KmojiResourceManager.progressMap.containsKey(magicFaceId) ? KmojiResourceManager.progressMap.get(magicFaceId) : 0;
            updateProgress(progress);
        } else if (!MagicFaceFiles.needDownload(magicFace)) {
            Logger.debug("MagicFacePresenter", CommonHelper.newBuilderFromString("onBind noNeedDownload").append(magicFace.mName).toString());
            notifyDownloaded();
        } else {
            Logger.debug("MagicFacePresenter", CommonHelper.newBuilderFromString("onBind downloadFailed").append(magicFace.mName).toString());
            // Not downloading and files missing: show the normal state and possibly post the apply
            // event.
            applyIfSelected();
        }
    }


    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }


    /**
     * Does nothing when the adapter has no selection listener.
     */
    public void notifySelected() {
        if (adapter.onMagicFaceSelectedListener != null) {
            adapter.onMagicFaceSelectedListener.onMagicFaceSelected(context, model);
        }
    }

    public void onDownloadComplete() {
        notifyDownloaded();
    }

    /**
     * Skipped for pre-downloaded faces. Otherwise it hides the bar and icon, restores full opacity
     * and resets the bar while recording progress as 100.
     */
    public void notifyDownloaded() {
        MagicEmoji.MagicFace magicFace = model;
        if (magicFace == null) {
            return;
        }
        CommonHelper.logStringD(CommonHelper.newBuilderFromString("notifyDownloaded"), model.mName, "MagicFacePresenter");
        boolean isPreDownloaded = MagicFaceDownloadState.instance.isPreDownloaded(model);
        if (isPreDownloaded) {
            CommonHelper.logStringD(CommonHelper.newBuilderFromString("notifyDownloaded skip"), model.mName, "MagicFacePresenter");
            return;
        }
        ScreenUtils.setVisibility(findView(R.id.progressBar), View.INVISIBLE, false);
        ScreenUtils.setVisibility(findView(R.id.progressImg), View.INVISIBLE, false);
        findView(R.id.textLayout).setAlpha(1f);
        ((ProgressBar) (findView(R.id.progressBar))).setProgress(0);
        progress = 100;
    }

    /**
     * Shows the normal state, then posts MagicFaceEvent only if every check passes: the last
     * selected id equals this face's id, its parent is a multi face, the first filtered child has
     * this face's id, and autoApply is true. Any failed check returns quietly.
     */
    public void applyIfSelected() {
        MagicEmoji.MagicFace originalMagicFace = model;
        if (originalMagicFace == null) {
            return;
        }
        if (shouldSkipDownload()) {
            return;
        }
        showNormalState();
        MagicEmoji.MagicFace selectedFace = MagicFaceSelection.lastSelected;
        if (selectedFace == null) {
            return;
        }
        if (!StringUtils2.isEqual(selectedFace.mId, originalMagicFace.mId)) {
            return;
        }
        MagicEmoji.MagicFace magicFace = MagicFaceFiles.getParentMagicFace(originalMagicFace);
        if (!MagicEmoji.MagicFace.isMultiMagicFace(magicFace)) {
            return;
        }
        List<MagicEmoji.MagicFace> faces = MagicFaceCache.filterMagicFaces(magicFace.mMagicFaceList);
        if (CommonUtils.isEmptyCollection(faces)) {
            return;
        }
        if (faces.get(0) == null) {
            return;
        }
        if (!StringUtils2.isEqual(faces.get(0).mId, originalMagicFace.mId)) {
            return;
        }
        if (!autoApply) {
            return;
        }
        EventBus.getDefault().post(new MagicFaceEvent(null, originalMagicFace.mId,
                adapter.source, true));
    }

    @Override
    public void onDestroy() {
        // The download listener is removed before the bus registration ends.
        cancelDownloadTask();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicDownloadEvent event) {
        MagicEmoji.MagicFace originMagicFace = model;
        // Events with no paths are ignored.
        if (originMagicFace == null || event.paths.isEmpty()) {
            return;
        }
        // Recorded as not downloaded for any non-empty event, even when this face's path is not
        // among the paths.
        MagicFaceFiles.downloadStates.put(originMagicFace.mId, false);
        File file = MagicFaceFiles.getMagicFaceFile(originMagicFace);
        if (event.paths.contains(file.getAbsolutePath())) {
            applyIfSelected();
        }
    }

    /**
     * Zeroes progress and hides the bar. The progress icon appears only for single faces, so multi
     * faces leave it as it was.
     */
    public void showNormalState() {
        MagicEmoji.MagicFace magicFace = model;
        progress = 0;
        findView(R.id.progressBar).setVisibility(View.INVISIBLE);
        findView(R.id.textLayout).setAlpha(1f);
        if (magicFace != null && !MagicEmoji.MagicFace.isMultiMagicFace(magicFace)) {
            findView(R.id.progressImg).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the listener from the face it was added for, then clears the record so later calls
     * do nothing.
     */
    public final void cancelDownloadTask() {
        if (downloadTask != null) {
            KmojiResourceManager.getInstance().removeListener(downloadTask.face, downloadTask.listener);
            downloadTask = null;
        }
    }

    /**
     * Pre-downloaded faces are skipped unless matchesFaceId accepts the adapter's selected id.
     */
    public final boolean shouldSkipDownload() {
        return MagicFaceDownloadState.instance.isPreDownloaded(model) && !MagicFacePresenter2.matchesFaceId(model,
                adapter.getSelectedFaceId());
    }

}
