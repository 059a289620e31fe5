/*
 * Shows a star's half-screen profile on a tag page, at most once per presenter. The trigger is
 * either a page-state event or a successful follow of this tag, whichever comes first. The star
 * data comes from the injected TagInfoResponse at bind time and is replaced whenever
 * onTagInfoResponse delivers a new response. Event-bus registration is tied to bind and unbind.
 */
package app.tag.scroll;

import androidx.fragment.app.Fragment;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.plugin.tag.model.TagInfo;
import com.yxcorp.plugin.tag.model.TagStarSettled;

import app.inject.InjectorProvider;
import app.main.base.event.PageStateEvent;
import app.reco.tag.follow.FollowEvent;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import app.tag.model.TagInfoResponse;
import app.utility.StringUtils2;
import app.availability.PluginManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagStarPresenter extends TagDetailPresenter implements InjectorProvider {

    @Inject("PageForLog")
    public BaseFragment pageLogger;

    @Inject("TagInfoResponse")
    public TagInfoResponse tagInfoResponse;

    @Inject("TagInfo")
    public TagInfo tagInfo;


    /**
     * Null means the tag has no star data, and neither event handler will show anything.
     */
    public TagStarSettled starSettled;

    /**
     * This one-shot flag is shared by both event handlers, so the profile is attempted at most
     * once for each instance of this presenter.
     */
    public AtomicBoolean firstShow = new AtomicBoolean(true);;

    public TagStarPresenter(){
    }

    @Override
    public void onBind() {
        super.onBind();
        EventBusHelper.register(this);
        // When the injected response is null, starSettled keeps whatever value it already had.
        if (tagInfoResponse != null) {
            starSettled = tagInfoResponse.mStarSettled;
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onTagInfoResponse(TagInfoResponse response) {
        // A null response or one without tag info is ignored. Otherwise all three fields are
        // replaced together, so the tag info and the star data come from the same response.
        if (response == null||response.mTagInfo==null)
            return;
        tagInfoResponse=response;
        tagInfo = response.mTagInfo;
        starSettled=  response.mStarSettled;

    }

    public final void showStarProfile() {
        if (starSettled != null) {
            // Does nothing when the message is empty, or when the page's activity is not a
            // GifshowActivity; pageLogger must be a Fragment for the cast.
            if (StringUtils2.isEmpty(starSettled.mMsg)) return;
            if (((Fragment) pageLogger).getActivity() instanceof GifshowActivity) {
                PluginManager.get(ProfilePlugin.class).
                        showProfileHalfScreen((GifshowActivity) ((Fragment) pageLogger).getActivity(),
                                "tag", starSettled.mUserId, 15, starSettled.mMsg);
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector"))
            return new TagStarPresenterInjector();
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Starts from the parent's map so its entries survive, then adds this class's entry.
        Map<Class, Object> map = super.getObjectsByTag(tag);
        if (tag.equals("injector")){

            TagStarPresenterInjector injector = new TagStarPresenterInjector();
            map.put(TagStarPresenter.class, injector);
            return map;
        }
        map.put(TagStarPresenter.class, null);
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PageStateEvent event) {
        if (event.state==1){
            // getAndSet runs only when starSettled is non-null, so the flag is not used up before
            // data arrives. It is used up even if showStarProfile then returns early because the
            // message is empty.
            if(starSettled!=null&&firstShow.getAndSet(false))
                showStarProfile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Ignores follow events for any tag other than this one, and only a successful FOLLOW
        // triggers the profile.
        if (!StringUtils2.equalsText(event.targetId, tagInfo.mTextInfo.mTagId))
            return;
        if (event.action == FollowEvent.FollowAction.FOLLOW
                && event.result == FollowEvent.FollowResult.SUCCESS)
            if(starSettled!=null&&firstShow.getAndSet(false))
                showStarProfile();
    }

}
