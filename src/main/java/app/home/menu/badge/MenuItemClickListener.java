package app.home.menu.badge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.home.sidemenu.HomeMenuItem;
import app.live.tab.reddot.RedDotManager;
import app.platform.router.intent.RouterActivity;
import app.singleton.SingletonRegistry;

/**
 * A tap on a side menu item: unless intercepted, it is logged, its red dots are consumed, the menu
 * tells of the tap and closes, and the item's page opens.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final HomeMenuNewTagPresenter presenter;

    public MenuItemClickListener(HomeMenuNewTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        HomeMenuItem item = presenter.menuItem;
        if (presenter.menuClickInterceptor != null && presenter.menuClickInterceptor.intercept(item)) {
            return;
        }
        presenter.menuLogger.logClick(item);
        RedDotManager redDots = SingletonRegistry.get(RedDotManager.class);
        redDots.consume(1108);
        if (item.mRedDotType > 0) {
            redDots.consume(item.mRedDotType);
        }
        presenter.refreshRedDot();
        presenter.clickMenuSubject.onNext(true);
        presenter.menuCloseHelper.close();
        if (item.mLinkUrl != null && !item.mLinkUrl.isEmpty()) {
            Intent intent = SingletonRegistry.get(RouterActivity.class).buildIntent(view.getContext(), Uri.parse(item.mLinkUrl));
            if (intent != null) {
                view.getContext().startActivity(intent);
            }
        }
    }
}
