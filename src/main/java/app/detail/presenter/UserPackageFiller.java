/*
 * Feeds each log content package to PlayerControlPresenter's static fillUserPackage.
 */
package app.detail.presenter;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import io.reactivex.functions.Consumer;

/** Fills a log event's content with the signed-in user. */
public class UserPackageFiller implements Consumer<ClientContent.ContentPackage> {
    /**
     * A single shared instance, as the filler holds no state.
     */
    public static final UserPackageFiller INSTANCE = new UserPackageFiller();

    @Override
    public void accept(ClientContent.ContentPackage contentPackage) {
        PlayerControlPresenter.fillUserPackage(contentPackage);
    }
}
