/*
 * Shows the owner's header and wires it from the fragment's pageConfig. onBind sets the height and
 * both click listeners once. render fills the icon, title, title colour and bottom padding, and
 * runs again each time the profile user emits.
 */
package app.moment.list.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.function.Supplier;

import app.inject.FieldInjector;
import app.moment.list.OwnerMomentFragment;
import app.page.PhotoPageConfig;
import mvps.presenter.PresenterManager;

/**
 * The owner's header over their moments, as the page's config sets it: its icon, title (and its
 * colour once the count is known), height, the add button and a tap on the header.
 */
public class OwnerHeaderPresenter extends PresenterManager {
    @Inject
    public OwnerMomentFragment fragment;
    public View header;
    public ImageView iconView;
    public TextView titleView;
    public View addButton;

    @Override
    public void doBindView(View view) {
        header = view.findViewById(R.id.moment_owner_header);
        iconView = view.findViewById(R.id.moment_owner_icon);
        titleView = view.findViewById(R.id.moment_owner_title);
        addButton = view.findViewById(R.id.moment_add_button);
    }

    @Override
    public void onBind() {
        // The config must be a PhotoPageConfig whose heightProvider, callback, clickHandler and
        // supplier fields hold the types cast to below; any other object throws a
        // ClassCastException here.
        PhotoPageConfig config = (PhotoPageConfig) fragment.pageConfig;
        header.setVisibility(View.VISIBLE);
        // The height is written straight into the header's existing layout params.
        header.getLayoutParams().height = ((Supplier<Integer>) config.heightProvider).get();
        header.setOnClickListener((View.OnClickListener) config.callback);
        addButton.setOnClickListener((View.OnClickListener) config.clickHandler);
        render(config);
        disposables.add(fragment.photoParam.user.observable().subscribe(user -> render(config)));
    }

    @SuppressWarnings("unchecked")
    public void render(PhotoPageConfig config) {
        iconView.setImageResource(((Supplier<Integer>) config.emptyViewSupplier).get());
        titleView.setText(((Supplier<CharSequence>) config.countSupplier).get());
        // A colour of 0 means the count is not known yet. Skipping it keeps the title's current
        // colour instead of setting a fully transparent one.
        int color = ((Supplier<Integer>) config.loadingListener).get();
        if (color != 0) {
            titleView.setTextColor(color);
        }
        // Only the bottom padding comes from the config; left, top and right are reset to 0 on
        // every render.
        header.setPadding(0, 0, 0, config.bottomPadding);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
