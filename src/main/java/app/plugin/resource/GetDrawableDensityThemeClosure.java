/*
 * Runs a deferred Resources.getDrawableForDensity(id, density, theme) for AspectJ around advice:
 * run ignores its argument and reads the constructor's array, with the Resources at index 1, the
 * id at 2, the density at 3 and the Theme at 4; the join point sits at 5.
 */
package app.plugin.resource;

import android.content.res.Resources;
import android.content.res.Resources.Theme;

import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDrawableDensityThemeClosure extends AroundClosure {
    public GetDrawableDensityThemeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        MixResources mixResources = (MixResources) state2[0];
        Resources resources = (Resources) state2[1];
        int id = CommonUtils.toInt(state2[2]);
        int density = CommonUtils.toInt(state2[3]);
        Theme theme = (Theme) state2[4];
        JoinPoint joinPoint = (JoinPoint) state2[5];
        return resources.getDrawableForDensity(id, density, theme);
    }
}
