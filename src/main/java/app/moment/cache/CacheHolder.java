package app.moment.cache;

import android.util.Log;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The moments a profile user's page showed since it last told of them: release() logs them shown
 * and starts again.
 */
public class CacheHolder {
    public final String userId;
    public final List<QPhoto> items = new ArrayList<>();
    public final Set<String> ids = new LinkedHashSet<>();

    public CacheHolder(String userId) {
        this.userId = userId;
    }

    public void release() {
        if (!ids.isEmpty()) {
            Log.i("MomentShow", "user " + userId + " moments shown " + ids);
        }
        items.clear();
        ids.clear();
    }
}
