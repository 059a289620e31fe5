/*
 * Runs a deferred Resources.getDrawable(id) for AspectJ around advice: run ignores its argument
 * and reads the constructor's array, using index 1 as the Resources and index 2 as the id.
 */
package app.plugin.resource;

import android.content.res.Resources;

import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDrawableClosure extends AroundClosure {
    public GetDrawableClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        MixResources mixResources = (MixResources) state2[0];
        Resources resources = (Resources) state2[1];
        int id = CommonUtils.toInt(state2[2]);
        JoinPoint joinPoint = (JoinPoint) state2[3];
        return resources.getDrawable(id);
    }
}
