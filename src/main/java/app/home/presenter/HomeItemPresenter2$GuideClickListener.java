package app.home.presenter;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.home.guide.GuideShownEvent;
import app.home.guide.ImageGuideEvent;

/**
 * A tap on the "reduce similar photos" guide: the guide is done with (not shown again).
 */
public class HomeItemPresenter2$GuideClickListener implements View.OnClickListener {
    public final HomeItemPresenter2 presenter;
    public final ImageGuideEvent event;

    public HomeItemPresenter2$GuideClickListener(HomeItemPresenter2 presenter, ImageGuideEvent event) {
        this.presenter = presenter;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new GuideShownEvent(false, event.photo));
    }
}
