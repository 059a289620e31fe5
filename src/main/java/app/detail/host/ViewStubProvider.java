/*
 * Supplies two view-stub inflaters, one for the top area and one for the bottom.
 */
package app.detail.host;

import com.yxcorp.gifshow.widget.ViewStubInflater2;

public interface ViewStubProvider {
    ViewStubInflater2 getTopInflater();
    ViewStubInflater2 getBottomInflater();
}
