package app.livecover.panel;

import android.view.View;

import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;

import app.live.core.entry.menu.event.MoreOptionsEvent;
import mvps.presenter.PresenterManager;

/** The live entry page's "more" button: a tap asks for the more options panel. */
public class LiveCoverPanelPresenter extends PresenterManager {
    public View moreButton;

    @Override
    public void doBindView(View view) {
        moreButton = view.findViewById(R.id.live_entry_more_button);
    }

    @Override
    public void onBind() {
        moreButton.setOnClickListener(v -> EventBus.getDefault().post(new MoreOptionsEvent()));
    }

    @Override
    public void onUnbind() {
        moreButton.setOnClickListener(null);
    }
}
