/*
 * Runs a deferred Resources.getDrawable(id) for AspectJ around advice; run reads the constructor's
 * array, whose index 0 must be a ResourcesWrapper or the cast throws, with the Resources at 1 and
 * the id at 2.
 */
package app.plugin.resource;

import android.content.res.Resources;

import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MixGetDrawableClosure extends AroundClosure {
    public MixGetDrawableClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        ResourcesWrapper resourcesWrapper = (ResourcesWrapper) state2[0];
        Resources resources = (Resources) state2[1];
        int id = CommonUtils.toInt(state2[2]);
        JoinPoint joinPoint = (JoinPoint) state2[3];
        return resources.getDrawable(id);
    }
}
