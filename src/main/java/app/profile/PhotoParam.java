package app.profile;

import com.kwai.framework.model.user.User;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.moment.scroll.event.ScrollSizeEvent;
import io.reactivex.subjects.PublishSubject;

/** What a profile's photo list is handed: whose profile it is, the profile page, and the page's shared objects. */
public class PhotoParam {
    public final User user;
    public final ProfilePageInfo profileInfo;
    public final Extra extra = new Extra();

    public PhotoParam(User user, ProfilePageInfo profileInfo) {
        this.user = user;
        this.profileInfo = profileInfo;
    }

    /** The objects the profile page shares with its lists' presenters. */
    public static class Extra {
        /** The visible bottom of a list, as its page measured it. */
        @Provider("PROFILE_SCROLL_SIZE_EVENT")
        public final PublishSubject<ScrollSizeEvent> scrollSizeEvents = PublishSubject.create();
    }
}
