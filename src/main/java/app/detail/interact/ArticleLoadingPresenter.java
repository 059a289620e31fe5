/*
 * Shows a shimmering loading cover over the article until its web page reports that it has loaded,
 * and logs how long that took. doBindView finds the loading layout, and onBind adds a full-size
 * mask view to that layout's parent and starts the shimmer. onCreate records the open time and
 * registers on the EventBus. When an "h5_articleLoadComplete" WebEvent arrives, the elapsed time
 * is logged and LoadCompleteRunnable is posted. hideLoading hides both views and stops the
 * animation.
 */
package app.detail.interact;

import com.smile.gifmaker.R;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.ArticleModel;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;

import app.log.ClientLogger;
import app.utility.StringUtils2;
import app.view.util.AppUtils;
import app.web.event.WebEvent;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;

public class ArticleLoadingPresenter extends PresenterManager implements Injector ,InjectorProvider {
    /**
     * Set in onCreate; it is the start point of the time_cost logged when loading completes.
     */
    public long openTimeMillis;

    public View targetView;
    @Inject
    public QPhoto photo;
    @Inject
    public ArticleModel articleModel;
    public View maskView;

    @Override
    public void onBind() {
        // The mask is made once and reused across binds; targetView must already be set by
        // doBindView, and its parent must be a FrameLayout for the cast to succeed.
        if (maskView == null){
            FrameLayout layout = (FrameLayout) targetView.getParent();
            maskView = new View(getContext());
            maskView.setBackgroundResource(2131237918);
            layout.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // The shimmer starts only when the layout was not already showing, so rebinding while it
        // is visible does not restart it.
        if (targetView.getVisibility() != View.VISIBLE) {
            targetView.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
            AppUtils.startShimmerAnimation(getContext(), maskView);
        }
    }

    @Override
    public void onCreate() {
        openTimeMillis = System.currentTimeMillis();
        EventBus.getDefault().register(this);
    }

    /**
     * Needs the maskView that onBind creates; the GONE check makes repeat calls do nothing.
     */
    public void hideLoading() {
        if (targetView.getVisibility() != View.GONE) {
            targetView.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            maskView.clearAnimation();
        }
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        targetView = view.findViewById(R.id.article_loading_layout);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")){
            return new ArticleLoadingPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")){
            objects.put(ArticleLoadingPresenter.class, new ArticleLoadingPresenterInjector());
        }else{
            objects.put(ArticleLoadingPresenter.class, null);
        }
        return objects;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebEvent event) {
        if (StringUtils2.equals((CharSequence) "h5_articleLoadComplete", (CharSequence) event.mType)){
            // Measured from onCreate: created at 1,000 ms and loaded at 2,200 ms gives 1200, which
            // is logged as the JSON {"time_cost":1200} of a "preload" method-cost package.
            long costTime = System.currentTimeMillis() - openTimeMillis;
            ClientEvent.ElementPackage ep = new ClientEvent.ElementPackage();
            ep.action2 = "OPEN_ARTICLE_DETAIL_OPTIMIZE";

            ClientContent.ContentPackage cp = new ClientContent.ContentPackage();
            ClientContent.InitMethodCostPackage co = new ClientContent.InitMethodCostPackage();
            co.method = "preload";
            JsonObject jo = new JsonObject();
            jo.addProperty("time_cost", costTime);
            co.params = jo.toString();
            cp.initMethodCostPackage = co;

            ClientLogger.logEvent(1, ep, cp, null, null);
            // The runnable is posted through targetView's message queue and runs 50 ms later, not
            // right away.
            targetView.postDelayed(new LoadCompleteRunnable(this) , 50);
        }
    }
}
