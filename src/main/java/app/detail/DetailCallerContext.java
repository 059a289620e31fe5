package app.detail;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.detail.attach.DetailAttachListener;
import app.main.core.detail.page.presenter.DetailPageContext;

import java.util.ArrayList;
import java.util.List;

/** What a detail page's caller shares with its presenters: the listeners told when the page attaches. */
public class DetailCallerContext extends DetailPageContext {
    public List<DetailAttachListener> attachListeners = new ArrayList<>();

    @Provider("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> getAttachListeners() {
        return attachListeners;
    }
}
