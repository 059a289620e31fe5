/*
 * Binds one magic-face grid cell and handles its click, which deselects the face, downloads it,
 * expands a multi-face parent to its first child, or applies it. The constructors build three
 * child presenters and keep the download presenter in downloadPresenter, because onClick reads its
 * progress and drives its downloads and animations. A click writes the shared static selection in
 * MagicFaceSelection and posts a MagicFaceSelectEvent before the progress check, so listeners see
 * the selection even when a running download makes the click return early. From onCreate to
 * onDestroy the presenter is registered on the default EventBus, and a matching MagicFaceEvent
 * from the same adapter source clears this cell's selection.
 */
package app.magic.face;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.yxcorp.gifshow.magic.ui.magicemoji.MagicFaceAdapter;
import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;
import com.yxcorp.gifshow.plugin.magicemoji.MagicEmojiPlugin;

import app.availability.PluginManager;
import app.live.tab.lazy.MagicFaceControllerImpl;
import app.log.ClientLogger;
import app.log.MagicEventLogger;
import app.magic.download.KmojiResourceManager;
import app.magic.download.MagicFaceDownloadState;
import app.magic.data.selection.MagicFaceCache;
import app.magic.data.selection.MagicFaceSelection;
import app.magic.data.selection.SelectionHolder.EventDispatcher;
import app.magic.event.MagicFaceEvent;
import app.magic.event.MagicFaceSelectEvent;
import app.magic.panel.MagicPanelConfig.DownloadState;
import app.magic.util.MagicFaceFiles;
import app.page.LegacyPage;
import app.util.CommonUtils;
import app.core.utility.Logger;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagicFacePresenter2 extends LegacyPage<MagicFace> {
    public final OnClickListener clickListener = new MagicFaceClickListener(this);
    public boolean kmojiMode;
    public MagicFaceAdapter adapter;
    public boolean collectionMode;
    public MagicFacePresenter downloadPresenter;

    /**
     * Mode 9 turns on kmojiMode and mode 1 turns on collectionMode; any other value leaves both
     * false. Both flags are set before initPresenters, because it passes collectionMode to the
     * collection presenter.
     */
    public MagicFacePresenter2(MagicFaceAdapter adapter, int i) {
        this.adapter = adapter;
        this.kmojiMode = i == 9;
        this.collectionMode = i == 1;
        initPresenters(adapter);
    }

    /**
     * Leaves kmojiMode and collectionMode false, so the collection presenter gets false and clicks
     * skip the kmoji click log and the kmoji child filtering.
     */
    public MagicFacePresenter2(MagicFaceAdapter adapter) {
        this.adapter = adapter;
        initPresenters(adapter);
    }

    /**
     * True when the face has the given id or, for a multi-face parent, when any face in its
     * mMagicFaceList has it. Example: parent P with children A and B matches the ids of P, A and
     * B. A parent with an empty child list matches only its own id. A null face matches only a
     * null or empty id.
     */
    public static boolean matchesFaceId(MagicFace magicFace, String str) {
        if (magicFace == null) {
            return TextUtils.isEmpty(str);
        }
        if (TextUtils.equals(magicFace.mId, str)) {
            return true;
        }
        if (!MagicFace.isMultiMagicFace(magicFace) || CommonUtils.isEmpty((Collection) magicFace.mMagicFaceList)) {
            return false;
        }
        for (MagicFace magicFace2 : magicFace.mMagicFaceList) {
            if (TextUtils.equals(magicFace2.mId, str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The steps run in order, and each return ends the click. It records the touch and publishes
     * the selection, then stops if a download is in progress. It deselects if this face already
     * matches the adapter's selection, and downloads if the files are missing. Otherwise it
     * expands a multi-face parent and logs. Last, it either replays the progress animation for a
     * pre-downloaded face or hands the face to the adapter's selected listener.
     */
    public void onClick(View view) {
        if (this.kmojiMode) {
            ElementPackage elementPackage = new ElementPackage();
            elementPackage.action = 406;
            elementPackage.name = "select_magic_face";
            elementPackage.type = 1;
            ClientLogger.logClick(1, elementPackage, null);
        }
        MagicFace magicFace = (MagicFace) this.item;
        if (magicFace != null) {
            MagicFaceControllerImpl magicFaceController = (MagicFaceControllerImpl) PluginManager.get(MagicEmojiPlugin.class).getMagicFaceController();
            String str = magicFace.mId;
            if (magicFaceController != null) {
                MagicFaceCache.touch(str);
                MagicFaceSelection.currentFace = magicFace;
                EventBus.getDefault().post(new MagicFaceSelectEvent(magicFace));
                MagicFacePresenter magicFacePresenter = this.downloadPresenter;
                // A download is still running: ignore the click.
                if (magicFacePresenter.progress > 0 && magicFacePresenter.progress < 100) {
                    return;
                }
                // The id is committed only after the in-progress check. The face's entry in
                // MagicFaceFiles.stateCache is dropped before any of the needsDownload checks
                // below run.
                MagicFaceSelection.currentFaceId = magicFace.mId;
                MagicFaceFiles.stateCache.remove(magicFace.mId);
                // The face is already selected, either directly or through a child. The adapter's
                // selection is cleared only when resolve returns a face with the same id. The
                // click then ends without starting a download.
                if (magicFace.mId != null && matchesFaceId(magicFace, this.adapter.getSelectedId())) {
                    if (TextUtils.equals(magicFace.mId, MagicFaceFiles.resolve(magicFace).mId)) {
                        this.adapter.clearSelection();
                        if (MagicFaceFiles.needsDownload(magicFace)) {
                            magicFacePresenter.showNormalState();
                        }
                    }
                    StringBuilder stringBuilder7 = new StringBuilder();
                    stringBuilder7.append("点击，已经选中，反选 ");
                    stringBuilder7.append(magicFace.mName);
                    Logger.info("MagicFacePresenter", stringBuilder7.toString());
                    return;
                }
                if (MagicFaceFiles.needsDownload(magicFace)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("点击，需要下载 ");
                    stringBuilder.append(magicFace.mName);
                    Logger.info("MagicFacePresenter", stringBuilder.toString());
                    // Selection is logged only outside the LIVE download state and only for faces
                    // that KmojiResourceManager does not contain. The same guard repeats below for
                    // the first child and for the clicked face.
                    if (this.adapter.state != DownloadState.LIVE) {
                        if (!KmojiResourceManager.getInstance().contains(magicFace)) {
                            MagicEventLogger.logSelect(magicFace, this.adapter.getIndex());
                        }
                    }
                    // Passes false for the clicked face itself; the first-child download below
                    // passes true.
                    magicFacePresenter.beginDownload(magicFace, false);
                    return;
                }
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("点击，不需要下载 ");
                stringBuilder2.append(magicFace.mName);
                Logger.info("MagicFacePresenter", stringBuilder2.toString());
                if (MagicFace.isMultiMagicFace(magicFace)) {
                    StringBuilder stringBuilder5 = new StringBuilder();
                    stringBuilder5.append("点击，是多合一的父魔表 ");
                    stringBuilder5.append(magicFace.mName);
                    Logger.info("MagicFacePresenter", stringBuilder5.toString());
                    MagicFace magicFace3 = (MagicFace) this.item;
                    MagicFaceControllerImpl magicFaceController2 = (MagicFaceControllerImpl) PluginManager.get(MagicEmojiPlugin.class).getMagicFaceController();
                    String str2 = magicFace3.mId;
                    if (magicFaceController2 == null) {
                        throw null;
                    }
                    MagicFaceCache.touch(str2);
                    List<MagicFace> faceList;
                    // Kmoji mode filters the children through MagicFaceCache. Otherwise the
                    // adapter's optional listFilter applies, and with no filter the raw child list
                    // is used.
                    if (this.kmojiMode) {
                        faceList = MagicFaceCache.filterFaces(magicFace3.mMagicFaceList);
                    } else {
                        faceList = magicFace3.mMagicFaceList;
                        MagicFaceAdapter.FaceListFilter listFilter = this.adapter.listFilter;
                        if (listFilter != null) {
                            faceList = listFilter.filter(faceList);
                        }
                    }
                    // The parent face selects its first child.
                    MagicFace firstFace = null;
                    if (!CommonUtils.isEmpty((Collection) faceList)) {
                        firstFace = faceList.get(0);
                    }
                    // The child replaces the parent as currentFace and is logged at index 0. It is
                    // downloaded if its files are missing, but the method still goes on with the
                    // parent below.
                    if (firstFace != null) {
                        MagicFaceSelection.currentFace = firstFace;
                        if (this.adapter.state != DownloadState.LIVE) {
                            if (!KmojiResourceManager.getInstance().contains(firstFace)) {
                                MagicEventLogger.logSelect(firstFace, 0);
                            }
                        }
                        if (MagicFaceFiles.needsDownload(firstFace)) {
                            StringBuilder stringBuilder6 = new StringBuilder();
                            stringBuilder6.append("点击，是多合一的父魔表，下载第一个子魔表 ");
                            stringBuilder6.append(firstFace.mName);
                            Logger.info("MagicFacePresenter", stringBuilder6.toString());
                            magicFacePresenter.beginDownload(firstFace, true);
                        }
                    }
                }
                if (this.adapter.state != DownloadState.LIVE) {
                    if (!KmojiResourceManager.getInstance().contains(magicFace)) {
                        MagicEventLogger.logSelect(magicFace, this.adapter.getIndex());
                    }
                }
                // A pre-downloaded face never reaches the selected listener. The download state is
                // updated instead and, if the download presenter's own item needs no download, a
                // progress animation starts with an ApplyFaceRunnable.
                if (MagicFaceDownloadState.INSTANCE.isPreDownloaded(magicFace)) {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("点击，已经预下载，转一圈再应用 ");
                    stringBuilder3.append(magicFace.mName);
                    Logger.info("MagicFacePresenter", stringBuilder3.toString());
                    MagicFaceDownloadState.INSTANCE.update(MagicFaceSelection.currentFace);
                    MagicFace currentFace = MagicFaceSelection.currentFace;
                    if (!MagicFaceFiles.needsDownload((MagicFace) magicFacePresenter.item)) {
                        magicFacePresenter.startProgressAnimation(currentFace, new ApplyFaceRunnable(magicFacePresenter));
                    }
                    MagicEventLogger.logEvent(7, ClientLogger.currentPage(), magicFace, 0L, this.adapter.getIndex(), true);
                    return;
                }
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append("点击，真正下载 ");
                stringBuilder4.append(magicFace.mName);
                Logger.info("MagicFacePresenter", stringBuilder4.toString());
                // currentFace can be the first child chosen above rather than the clicked parent,
                // while the listener below receives the clicked face.
                MagicFaceDownloadState.INSTANCE.update(MagicFaceSelection.currentFace);
                MagicFaceAdapter.OnMagicFaceSelectedListener selectedListener = this.adapter.selectedListener;
                if (selectedListener != null) {
                    selectedListener.onSelected(this.itemView, magicFace);
                }
                return;
            } else {
                throw null;
            }
        }
    }

    /**
     * The download presenter is both added as a child and kept as a field, because onClick calls
     * it directly.
     */
    public final void initPresenters(MagicFaceAdapter magicFaceAdapter) {
        add(new MagicFaceCollectionPresenter(this.collectionMode));
        add(new ShowDownloadedPresenter());
        this.downloadPresenter = new MagicFacePresenter(magicFaceAdapter);
        add(this.downloadPresenter);
    }

    @Override
    public void onBind() {
        MagicFace magicFace = (MagicFace) this.item;
        TextView textView = (TextView) findView(2131304770);
        // The cell shows as selected when its face, or one of its children, matches the adapter's
        // selected id.
        boolean selected = matchesFaceId(magicFace, this.adapter.getSelectedId());
        if (textView != null) {
            textView.setText(magicFace.mName);
        }
        this.itemView.setSelected(selected);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onBind ");
        stringBuilder.append(magicFace != null ? magicFace.mName : null);
        stringBuilder.append(" selected:");
        stringBuilder.append(selected);
        Logger.debug("MagicFaceItemUpdate", stringBuilder.toString());
        this.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public void onCreate() {
        // Paired with the unregister in onDestroy, so the bus stops delivering events once the
        // presenter is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only when the event's face id matches this item or one of its children, and only when
     * the event came from the same adapter source. Other panels that show the same face keep their
     * state. A match unselects the cell and dispatches a null selection for that source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicFaceEvent magicFaceEvent) {
        if (this.item != null && matchesFaceId((MagicFace) this.item, magicFaceEvent.faceId)) {
            if (TextUtils.equals(magicFaceEvent.source, this.adapter.source)) {
                this.itemView.setSelected(false);
                EventDispatcher.INSTANCE.dispatch(this.adapter.source, null);
            }
        }
    }
}
