/*
 * Makes a tap on the share view send a plain-text intent, which the system chooser offers to the
 * apps able to take it.
 */
package app.main.client.gamecenter.photo.presenter.detail;

import android.content.Intent;
import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.gamecenter.model.PhotoModel;
import app.inject.FieldInjector;
import mvps.presenter.PresenterManager;

/**
 * The share button of a game video: shares the video's link.
 */
public class GameSharePresenter extends PresenterManager {
    @Inject
    public PhotoModel photo;
    public View shareButton;

    @Override
    public void doBindView(View view) {
        shareButton = view.findViewById(R.id.game_share);
    }

    @Override
    public void onBind() {
        shareButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The photo id is read when the view is tapped, not when it is bound, so the link uses
            // the photo injected at that moment.
            share.putExtra(Intent.EXTRA_TEXT, "kwai://work/" + photo.getId());
            // A null title leaves the chooser's heading to the system.
            v.getContext().startActivity(Intent.createChooser(share, null));
        });
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
