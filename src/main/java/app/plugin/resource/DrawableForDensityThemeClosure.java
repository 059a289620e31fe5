/*
 * Around closure for getDrawableForDensity with a theme. Its run method ignores the stateObject
 * passed in, unpacks id, density and theme from the state array captured at construction, and
 * performs the real lookup on the wrapped Resources.
 */
package app.plugin.resource;

import android.content.res.Resources;

import app.util.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DrawableForDensityThemeClosure extends AroundClosure {
    public DrawableForDensityThemeClosure(Object[] stateObject) {
        super(stateObject);
    }

    public Object run(Object[] stateObject) {
        Object[] arrayOfObject = this.state;
        ResourcesWrapper resourcesWrapper = (ResourcesWrapper)arrayOfObject[0];
        Resources resources = (Resources)arrayOfObject[1];
        int id = CommonUtils.toInt(arrayOfObject[2]);
        int density = CommonUtils.toInt(arrayOfObject[3]);
        Resources.Theme theme = (Resources.Theme)arrayOfObject[4];
        JoinPoint invocation = (JoinPoint)arrayOfObject[5];
        return resources.getDrawableForDensity(id, density, theme);
    }
}
