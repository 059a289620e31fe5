/*
 * Contract for adding and removing detail listeners, turning detail on or off, and supplying the
 * detail view-stub inflater.
 */
package app.detail.host;

import com.yxcorp.gifshow.widget.ViewStubInflater2;

public interface DetailListenerHolder {
    void addDetailListener(DetailListener listener);

    void removeDetailListener(DetailListener listener);

    void setDetailEnabled(boolean enabled);

    ViewStubInflater2 getDetailInflater();
}
