/*
 * A dialog fragment that takes part in page logging. Each resume calls logPageEnter, which, for a
 * loggable page, disables the GifshowActivity's page logger and enters this page through
 * ClientLogger. Dismissing enables that logger again and leaves the page. A page is loggable only
 * when a subclass returns a non-zero getCategory and a non-empty getPage2, because the defaults
 * here are 0 and empty. The content wrapper, page key, page name and exp tag come from
 * PageLogHelper.
 */
package app.page.tab;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.KwaiDialogFragment;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.log.ClientLogger;
import app.activity.GameCenterActivityCallback;
import app.pagelog.PageInfo;
import app.core.main.log.PageLogHelper;
import app.page.FragmentPage;
import app.core.main.stats.LogPage;

public abstract class BaseLogDialogFragment extends KwaiDialogFragment implements LogPage, PageInfo, GameCenterActivityCallback, FragmentPage<Fragment> {

    /**
     * The same check gates both logPageEnter and onDismiss.
     */
    public final boolean isPageLoggable() {
        return getCategory() != 0 && !TextUtils.isEmpty(getPage2());
    }

    @Override
    public ClientContentWrapper.ContentWrapper getContentWrapper() {
        return PageLogHelper.getContentWrapper(this);
    }

    @Override
    public String getLogPageKey() {
        return PageLogHelper.getLogPageKey(this);
    }

    @Override
    public String getLogPageName() {
        return PageLogHelper.getLogPageName(this);
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return null;
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return null;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public String getPage2() {
        return "";
    }

    @Override
    public int getPageId() {
        return 0;
    }

    @Override
    public String getPageParams() {
        return "";
    }

    @Override
    public String getSubPages() {
        return "";
    }

    @Override
    public void logPageEnter(int pageSelect) {
        if (isPageLoggable()) {
            // The activity's page logger stays disabled from here until onDismiss sets it back to
            // enabled.
            if (getActivity() instanceof GifshowActivity) {
                ((GifshowActivity) getActivity()).getKwaiPageLogger().enabled = false;
            }
            ClientLogger.enterPage(this);
        }
    }

    @Override
    @Nullable
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return PageLogHelper.getExpTagTrans(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (isPageLoggable()) {
            if (getActivity() instanceof GifshowActivity) {
                ((GifshowActivity) getActivity()).getKwaiPageLogger().enabled = true;
            }
            ClientLogger.leavePage();
        }
    }

    @Override
    public void onNewFragmentAttached(@NonNull Fragment fragment) {
        // Forwards the attach to the activity only when it also implements
        // GameCenterActivityCallback; otherwise the call does nothing.
        if (getActivity() instanceof GameCenterActivityCallback) {
            ((GameCenterActivityCallback) getActivity()).onNewFragmentAttached(fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes 1 as pageSelect, which this class's logPageEnter does not read, so every resume
        // of a loggable dialog enters the page again.
        logPageEnter(1);
    }
}
