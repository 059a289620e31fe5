/*
 * Handles taps on a clue entrance view. With more than one clue it shows a list dialog whose
 * selection listener is built around this presenter, and with exactly one it opens that clue
 * directly; either way it then logs a click event. Opening a clue hands type-2 URLs to
 * FileUtil.openLink and shows any other type in a web dialog kept in clueDialog, which
 * onDialogDismissed clears. While bound, the presenter stays registered on the event bus so
 * CountUpdateEvent counts reach the open dialog.
 */
package app.business.clue.entrance;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.AdBusinessInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.business.KtvMusicUtil;
import app.business.photo.ClueListDialog;
import app.log.ServiceWarmup;
import app.post.EventBusHelper;
import app.singleton.SingletonRegistry;
import app.widget.BusinessWebDialog;
import biz.event.CountUpdateEvent;
import biz.util.FileUtil;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class ClueEntrancePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public AdBusinessInfo.ClueInfo clueInfo;
    @Inject("DATA_USER_PROFILE")
    public String userProfileId;

    // 当前打开的线索表单弹窗，关闭后置空
    public BusinessWebDialog clueDialog;

    @Override
    public void onBind() {
        viewHolder.rootView.setOnClickListener(new ClueEntranceClickListener(this));
        // Paired with the unregister in onUnbind, so count events stop reaching the presenter once
        // it is detached.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    public void onDialogDismissed(DialogInterface dialog) {
        clueDialog = null;
    }

    /**
     * An instanceof test on null is false, so a missing activity also returns without opening
     * anything.
     */
    public final void openClue(AdBusinessInfo.Clue clue) {
        Activity activity = getActivity();
        if (!(activity instanceof GifshowActivity)) {
            return;
        }
        GifshowActivity gifshowActivity = (GifshowActivity) activity;

        // 类型 2 直接打开链接，其余类型以弹窗形式打开
        if (clue.mType == 2) {
            FileUtil.openLink(gifshowActivity, clue.mUrl);
            return;
        }
        // The returned dialog is cast to KwaiDialogFragment so a dismiss listener built around
        // this presenter can be attached. The reference lives in clueDialog until
        // onDialogDismissed sets it back to null.
        clueDialog = KtvMusicUtil.showWebDialog(gifshowActivity, clue.mUrl, false);
        ((KwaiDialogFragment) clueDialog).onDismissListener = new ClueDialogDismissListener(this);
    }

    /**
     * The list dialog is closed before the chosen clue opens, so the link or web dialog does not
     * appear on top of the list.
     */
    public void onClueSelected(ClueListDialog dialog, AdBusinessInfo.Clue clue) {
        dialog.dismiss(false);
        openClue(clue);
    }

    public void onClueEntranceClick(View view) {
        // A null activity passes the cast, so the null check still guards the rest of the method.
        GifshowActivity activity = (GifshowActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The clue list must be non-empty, because the single-clue branch and the id lookup both
        // call get(0).
        boolean multipleClue = clueInfo.mClueList.size() > 1;
        if (multipleClue) {
            ClueListDialog dialog = ClueListDialog.newInstance(clueInfo, userProfileId);
            dialog.clueSelectListener = new ClueSelectListener(this, dialog);
            dialog.show(activity.getSupportFragmentManager(), "BusinessClueEntranceClickPresenter");
        } else {
            openClue(clueInfo.mClueList.get(0));
        }

        // With several clues no single clue is chosen yet, so the id is null. For example, three
        // clues give multipleClue true, a list dialog and a null clueId in the content package.
        String clueId = multipleClue ? null : clueInfo.mClueList.get(0).mId;
        ClientEvent.ClickEvent clickEvent = new ClientEvent.ClickEvent();
        clickEvent.elementPackage =
            KtvMusicUtil.buildElementPackage("CLICK_BUSINESS_PROFILE_RESERVATION", multipleClue);
        clickEvent.contentPackage = KtvMusicUtil.buildContentPackage(userProfileId, clueId, -1);
        SingletonRegistry.get(ServiceWarmup.class).logClickEvent(clickEvent);
    }

    @Override // InjectorProvider
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new ClueEntranceInjector();
        }
        return null;
    }

    @Override // InjectorProvider
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectHashMap = new HashMap<>();
        if (tag.equals("injector")) {
            ClueEntranceInjector injector = new ClueEntranceInjector();
            objectHashMap.put(ClueEntrancePresenter.class, injector);
            return objectHashMap;
        }
        objectHashMap.put(ClueEntrancePresenter.class, null);
        return objectHashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CountUpdateEvent event) {
        // Counts of zero or less are ignored, and nothing happens while no clue dialog is open.
        if (clueDialog != null && event.count > 0) {
            clueDialog.updateCount(event.count);
        }
    }
}
