/*
 * Wraps a primary Resources and answers each overridden lookup from it, repeating the same call on
 * fallbackResources when the primary throws NotFoundException; if the fallback also misses, its
 * exception reaches the caller. Most getters call originResources directly. The getDrawable family
 * instead goes through the ResourcesWrapper implementation, and on a miss it builds an AspectJ
 * join point and a matching closure and passes them to BitmapAspect, so fallback drawable loads go
 * through that aspect. Lookups not overridden here are left to ResourcesWrapper.
 */
package app.plugin.resource;

import android.annotation.TargetApi;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.content.res.Resources.Theme;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.io.InputStream;

import kuaishou.perf.bitmap.BitmapAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Resources that fall back to another Resources instance when a lookup fails.
 */
public class MixResources extends ResourcesWrapper {
    /**
     * Static parts describing the four drawable call shapes, built once in the static block and
     * combined with runtime arguments by Factory.makeJP on every fallback.
     */
    public static final JoinPoint.StaticPart getDrawableDensityJoinPoint;
    public static final JoinPoint.StaticPart getDrawableDensityThemeJoinPoint;
    public static final JoinPoint.StaticPart getDrawableJoinPoint;
    public static final JoinPoint.StaticPart getDrawableThemeJoinPoint;
    /**
     * Read only after the primary misses, so a null here shows up as NullPointerException only for
     * ids the primary lacks.
     */
    public Resources fallbackResources;

    static {
        Factory factory = new Factory("MixResources.java", MixResources.class);
        getDrawableJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 102);
        getDrawableThemeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int:android.content.res.Resources$Theme", "id:theme", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 112);
        getDrawableDensityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawableForDensity", "android.content.res.Resources", "int:int", "id:density", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 122);
        getDrawableDensityThemeJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawableForDensity", "android.content.res.Resources", "int:int:android.content.res.Resources$Theme", "id:density:theme", "", "android.graphics.drawable.Drawable"), 135);
    }

    /**
     * The fallback comes first in the argument list, then the primary, which is passed to
     * ResourcesWrapper.
     */
    public MixResources(Resources fallback, Resources realResources) {
        super(realResources);
        this.fallbackResources = fallback;
    }

    @Override
    public XmlResourceParser getAnimation(int id) throws NotFoundException {
        try {
            // Pattern for the non-drawable getters: for an id present only in the fallback, the
            // primary throws NotFoundException and the identical call on fallbackResources
            // supplies the value; other exception types are not caught.
            return super.originResources.getAnimation(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getAnimation(id);
        }
    }

    @Override
    public boolean getBoolean(int id) throws NotFoundException {
        try {
            return super.originResources.getBoolean(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getBoolean(id);
        }
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        // Both color overloads follow the same pattern; the themed one relies on the API 23 method
        // existing on both Resources objects.
        try {
            return super.originResources.getColor(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getColor(id);
        }
    }

    @Override
    @TargetApi(23)
    public int getColor(int id, Theme theme) throws NotFoundException {
        try {
            return super.originResources.getColor(id, theme);
        } catch (NotFoundException e) {
            return this.fallbackResources.getColor(id, theme);
        }
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        try {
            return super.originResources.getColorStateList(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getColorStateList(id);
        }
    }

    @Override
    @TargetApi(23)
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        try {
            return super.originResources.getColorStateList(id, theme);
        } catch (NotFoundException e) {
            return this.fallbackResources.getColorStateList(id, theme);
        }
    }

    @Override
    public float getDimension(int id) throws NotFoundException {
        try {
            return super.originResources.getDimension(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getDimension(id);
        }
    }

    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        try {
            return super.originResources.getDimensionPixelOffset(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getDimensionPixelOffset(id);
        }
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        try {
            return super.originResources.getDimensionPixelSize(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getDimensionPixelSize(id);
        }
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        try {
            // Uses the ResourcesWrapper override rather than calling originResources directly.
            return super.getDrawable(id);
        } catch (NotFoundException e) {
            Resources fallback = this.fallbackResources;
            // On a miss, the join point records this, the fallback as target and the boxed id. The
            // closure array repeats them in the order GetDrawableClosure.run unpacks them, and
            // BitmapAspect's advice receives that closure, whose run performs
            // fallback.getDrawable(id).
            JoinPoint joinPoint = Factory.makeJP(getDrawableJoinPoint, this, fallback, new Integer(id));
            return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new GetDrawableClosure(new Object[]{this, fallback, new Integer(id), joinPoint}).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    @TargetApi(21)
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        try {
            return super.getDrawable(id, theme);
        } catch (NotFoundException e) {
            Resources fallback = this.fallbackResources;
            // Same as getDrawable(int), with the theme appended to both the join point arguments
            // and the closure array, matching GetDrawableThemeClosure's index layout.
            JoinPoint joinPoint = Factory.makeJP(getDrawableThemeJoinPoint, this, fallback, new Integer(id), theme);
            return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new GetDrawableThemeClosure(new Object[]{this, fallback, new Integer(id), theme, joinPoint}).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) throws NotFoundException {
        try {
            return super.getDrawableForDensity(id, density);
        } catch (NotFoundException e) {
            Resources fallback = this.fallbackResources;
            // The density follows the id in both arrays, as GetDrawableDensityClosure expects.
            JoinPoint joinPoint = Factory.makeJP(getDrawableDensityJoinPoint, this, fallback, new Integer(id), new Integer(density));
            return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new GetDrawableDensityClosure(new Object[]{this, fallback, new Integer(id), new Integer(density), joinPoint}).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    @TargetApi(21)
    public Drawable getDrawableForDensity(int id, int density, Theme theme) {
        try {
            return super.getDrawableForDensity(id, density, theme);
        } catch (Exception e) {
            Resources fallback = this.fallbackResources;
            // The arguments go in as one array, unlike the Factory.makeJP calls in the other
            // overloads.
            JoinPoint joinPoint = Factory.makeJP(getDrawableDensityThemeJoinPoint, this, fallback, new Object[]{new Integer(id), new Integer(density), theme});
            return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(new GetDrawableDensityThemeClosure(new Object[]{this, fallback, new Integer(id), new Integer(density), theme, joinPoint}).linkClosureAndJoinPoint(4112));
        }
    }

    @Override
    @TargetApi(26)
    public Typeface getFont(int id) throws NotFoundException {
        try {
            // getFont exists only from API 26; a font the primary lacks is loaded from the
            // fallback in the same way.
            return super.originResources.getFont(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getFont(id);
        }
    }

    @Override
    public int getInteger(int id) throws NotFoundException {
        try {
            return super.originResources.getInteger(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getInteger(id);
        }
    }

    @Override
    public XmlResourceParser getLayout(int id) throws NotFoundException {
        try {
            // The returned parser reads from whichever Resources resolved the id, and the caller
            // is responsible for closing it.
            return super.originResources.getLayout(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getLayout(id);
        }
    }

    @Override
    public Movie getMovie(int id) throws NotFoundException {
        try {
            return super.originResources.getMovie(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getMovie(id);
        }
    }

    @Override
    public String getResourceName(int resid) throws NotFoundException {
        try {
            // For an id only the fallback defines, the name comes from the fallback's resource
            // tables.
            return super.originResources.getResourceName(resid);
        } catch (NotFoundException e) {
            return this.fallbackResources.getResourceName(resid);
        }
    }

    @Override
    public String getString(int id) throws NotFoundException {
        try {
            return super.originResources.getString(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getString(id);
        }
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        try {
            // Formatting happens in whichever Resources resolves the id, using the same
            // formatArgs.
            return super.originResources.getString(id, formatArgs);
        } catch (NotFoundException e) {
            return this.fallbackResources.getString(id, formatArgs);
        }
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        try {
            return super.originResources.getText(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getText(id);
        }
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        try {
            // The primary is queried without def, so a missing id throws and reaches the fallback,
            // and def is applied only there. Example: for an id absent from both, the result is
            // def.
            return super.originResources.getText(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getText(id, def);
        }
    }

    @Override
    public XmlResourceParser getXml(int id) throws NotFoundException {
        try {
            return super.originResources.getXml(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.getXml(id);
        }
    }

    @Override
    public InputStream openRawResource(int id) throws NotFoundException {
        try {
            // The caller owns the returned stream and must close it, whichever Resources opened
            // it.
            return super.originResources.openRawResource(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.openRawResource(id);
        }
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) throws NotFoundException {
        try {
            return super.originResources.openRawResource(id, value);
        } catch (NotFoundException e) {
            return this.fallbackResources.openRawResource(id, value);
        }
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
        try {
            return super.originResources.openRawResourceFd(id);
        } catch (NotFoundException e) {
            return this.fallbackResources.openRawResourceFd(id);
        }
    }
}
