/*
 * Tracks whether a detail page inside a paging container is prepared and whether it is started,
 * moving between those states through four guarded calls that set the flags and hand off to the
 * onPlayPrepare, onPlayStart, onPlayPause and onPlayStop hooks of subclasses. Every transition
 * first asks isReady, and prepare or start also needs the pager to allow a detail to start.
 * onCreateView finds the pager and reads the launch arguments; onActivityCreated copies page
 * parameters into the logging package; onDestroyView leaves both states, pause first.
 */
package gamezone.tube.slideplay.detail;

import com.smile.gifmaker.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.gamezone.tube.slideplay.pager.GzoneTubePlayViewPager;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.detail.GlobalPlayParams;
import app.detail.attach.DetailAttachListener;
import app.page.tab.BaseFragment;
import app.utility.StringUtils2;

public abstract class GameZoneTubeBaseFragment extends BaseFragment implements
        DetailAttachListener {

    public View rootView;
    public boolean created;
    public boolean started;
    public boolean prepared;
    public boolean slideMode;

    public int indexInPager;
    public String playId;

    @Nullable
    public GzoneTubePlayViewPager pager;

    public boolean profileFeedOn;

    /**
     * Subclasses override this to block all four transitions until their player and data exist;
     * this default allows them at once.
     */
    public boolean isReady() {
        return true;
    }

    @Override
    public String getPlayId() {
        // Generated lazily, so a page asked for its id before it ever started still gets one.
        if (StringUtils2.isEmpty((CharSequence) playId)) {
            generatePlayId();
        }
        return playId;
    }

    /**
     * 生成PlayId，由pager中的index与当前时间组成。
     */
    public final void generatePlayId() {
        // The index and the time in milliseconds are joined with a dash; index 2 gives "2-"
        // followed by the current millis, and an index of -1 gives a leading "-1-".
        playId = new StringBuilder().append(indexInPager).append("-")
                .append(System.currentTimeMillis()).toString();
    }

    /**
     * 进入准备状态并通知各监听者；pager 不允许开始时直接返回。
     */
    public void prepareToPlay() {
        // A missing pager counts as permission to go on, and the prepared flag makes a second call
        // a no-op, so the hook fires once per prepared period.
        if (isReady() && (pager == null || pager.canStartDetail)) {
            if (prepared) {
                return;
            }
            this.prepared = true;
            onPlayPrepare();
        }
    }

    /**
     * 进入播放（可见）状态，生成新的PlayId并通知各监听者；pager 不允许开始时直接返回。
     * 注意，startPlay没有考虑正在滚动的状态，所以对于滚动的判断还需要单独做
     */
    public void startPlay() {
        // The started flag makes repeat calls no-ops, and a fresh id is generated before the hook
        // so that each visible period logs under its own id.
        if (isReady() && (pager == null || pager.canStartDetail)) {
            if (started) {
                return;
            }
            this.started = true;
            generatePlayId();
            onPlayStart();
        }
    }

    /**
     * 退出播放状态，生成新的PlayId并通知各监听者。
     */
    public void pausePlay() {
        // Pausing skips the pager check, so a page can always leave the started state even when
        // the pager would not let it start.
        if (isReady() && started) {
            this.started = false;
            generatePlayId();
            onPlayPause();
        }
    }

    /**
     * 退出准备状态并通知各监听者。
     */
    public void stopPlay() {
        if (isReady() && this.prepared) {
            this.prepared = false;
            onPlayStop();
        }
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        // Slide mode skips this step; otherwise the hosting activity has to be a GifshowActivity,
        // because the cast is not checked.
        if (!slideMode) {
            ClientEvent.UrlPackage urlPackage = ((GifshowActivity) getActivity())
                    .getKwaiPageLogger().getCurrentUrlPackage();
            urlPackage.params = getPageParams();
            if (pager != null && pager.getGlobalParams() != null) {
                pager.getGlobalParams().logInfo.urlPackage = urlPackage;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager is searched for in a fixed order: the container first, then the activity's
        // view with id viewpager, and if neither is found the activity is finished.
        if (container instanceof GzoneTubePlayViewPager) {
            pager = (GzoneTubePlayViewPager) container;
        }
        if (pager == null) {
            pager = getActivity().findViewById(R.id.viewpager);
        }
        if (pager == null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
        if (getArguments() != null) {
            String createType = getArguments().getString("key_create_type");
            // Slide mode holds only when the create type argument matches exactly; when there are
            // no arguments, both flags keep their current values.
            slideMode = StringUtils2.equals(createType, "create_type_slide");
            profileFeedOn = getArguments().getBoolean("KEY_PROFILE_FEED_ON", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        created = false;
        // Order matters: the page leaves the started state before it leaves the prepared state.
        // Each call does nothing if the page is not in that state.
        pausePlay();
        stopPlay();
    }
}
