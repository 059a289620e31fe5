/*
 * Runs a deferred Resources.getDrawableForDensity(id, density) for AspectJ around advice: run
 * ignores its argument and reads the constructor's array, with the Resources at index 1, the id at
 * 2 and the density at 3.
 */
package app.plugin.resource;

import android.content.res.Resources;

import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDrawableDensityClosure extends AroundClosure {
    public GetDrawableDensityClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        MixResources mixResources = (MixResources) state2[0];
        Resources resources = (Resources) state2[1];
        int id = CommonUtils.toInt(state2[2]);
        int density = CommonUtils.toInt(state2[3]);
        JoinPoint joinPoint = (JoinPoint) state2[4];
        return resources.getDrawableForDensity(id, density);
    }
}
