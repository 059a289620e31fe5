/*
 * Runs a deferred Resources.getDrawable(id, theme) for AspectJ around advice; run reads the
 * constructor's array, whose index 0 must be a ResourcesWrapper or the cast throws, with the
 * Resources at 1, the id at 2 and the Theme at 3.
 */
package app.plugin.resource;

import android.content.res.Resources;
import android.content.res.Resources.Theme;

import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MixGetDrawableThemeClosure extends AroundClosure {
    public MixGetDrawableThemeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] state2 = this.state;
        ResourcesWrapper resourcesWrapper = (ResourcesWrapper) state2[0];
        Resources resources = (Resources) state2[1];
        int id = CommonUtils.toInt(state2[2]);
        Theme theme = (Theme) state2[3];
        JoinPoint joinPoint = (JoinPoint) state2[4];
        return resources.getDrawable(id, theme);
    }
}
