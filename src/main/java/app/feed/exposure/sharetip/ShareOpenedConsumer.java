package app.feed.exposure.sharetip;

import com.yxcorp.gifshow.homepage.helper.HomeShareTipHelper;

import io.reactivex.functions.Consumer;

/**
 * Shows the server's tip about an opened share on the home page (the unwrapped answer).
 */
public class ShareOpenedConsumer implements Consumer<Object> {
    public final HomeShareTipHelper helper;

    public ShareOpenedConsumer(HomeShareTipHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(Object answer) {
        ShareOpenedResponse response = answer instanceof ShareOpenedResponse ? (ShareOpenedResponse) answer : null;
        if (response != null && response.mText != null) {
            helper.show(response.mText);
        }
    }
}
