/*
 * A Resources subclass that forwards every overridden lookup to a wrapped Resources instance,
 * except the four drawable getters, which go through BitmapAspect's around advice. Each drawable
 * getter builds a JoinPoint from a prebuilt static signature and packs this wrapper, the wrapped
 * Resources, the arguments and that join point into a closure's state array. It then links the
 * closure to a ProceedingJoinPoint and returns whatever the advice returns; when the advice
 * proceeds, the closure's run supplies the result. The superclass is seeded from the wrapped
 * instance, and configuration updates are pushed to both objects.
 */
package app.plugin.resource;

import android.annotation.TargetApi;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import kuaishou.perf.bitmap.BitmapAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.xmlpull.v1.XmlPullParserException;

public class ResourcesWrapper extends Resources {
    /**
     * One static join-point part per intercepted drawable overload, built once in the static block
     * and shared by every call.
     */
    public static final JoinPoint.StaticPart getDrawableSignature;

    public static final JoinPoint.StaticPart getDrawableThemeSignature;

    public static final JoinPoint.StaticPart getDrawableForDensitySignature;

    public static final JoinPoint.StaticPart getDrawableForDensityThemeSignature;

    static {
        // Each part describes a method-call to the named Resources method, with its parameter
        // types, parameter names, declared exception and Drawable return type, all colon-separated
        // where there are several.
        Factory factory = new Factory("ResourcesWrapper.java", ResourcesWrapper.class);
        getDrawableSignature = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int", "id", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 134);
        getDrawableThemeSignature = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawable", "android.content.res.Resources", "int:android.content.res.Resources$Theme", "id:theme", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 140);
        getDrawableForDensitySignature = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawableForDensity", "android.content.res.Resources", "int:int", "id:density", "android.content.res.Resources$NotFoundException", "android.graphics.drawable.Drawable"), 146);
        getDrawableForDensityThemeSignature = factory.makeSJP("method-call", factory.makeMethodSig("1", "getDrawableForDensity", "android.content.res.Resources", "int:int:android.content.res.Resources$Theme", "id:density:theme", "", "android.graphics.drawable.Drawable"), 155);
    }

    /**
     * Target of every forwarded call. It is public and mutable, so reassigning it redirects later
     * lookups but leaves the superclass state set up in the constructor unchanged.
     */
    public Resources originResources;

    /**
     * Seeds the superclass with the wrapped instance's assets, display metrics and configuration,
     * so inherited methods that are not overridden here see the same setup.
     */
    public ResourcesWrapper(Resources originResources) {
        super(originResources.getAssets(), originResources.getDisplayMetrics(),
                originResources.getConfiguration());

        this.originResources = originResources;
    }

    @Override
    public XmlResourceParser getAnimation(int id) throws Resources.NotFoundException {
        return this.originResources.getAnimation(id);
    }

    @Override
    public boolean getBoolean(int id) throws Resources.NotFoundException {
        return this.originResources.getBoolean(id);
    }

    @Override
    public int getColor(int id) throws Resources.NotFoundException {
        return this.originResources.getColor(id);
    }

    /**
     * TargetApi only quiets the lint check; it adds no runtime guard, so callers must already be
     * on API 23 or above.
     */
    @Override
    @TargetApi(value=23)
    public int getColor(int id, Resources.Theme theme) throws Resources.NotFoundException {
        return this.originResources.getColor(id, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws Resources.NotFoundException {
        return this.originResources.getColorStateList(id);
    }

    @Override
    @TargetApi(value=23)
    public ColorStateList getColorStateList(int id, Resources.Theme theme) throws Resources.NotFoundException {
        return this.originResources.getColorStateList(id, theme);
    }

    @Override
    public Configuration getConfiguration() {
        // Answers from the wrapped instance, which updateConfiguration keeps in step with this
        // object.
        return this.originResources.getConfiguration();
    }

    @Override
    public float getDimension(int id) throws Resources.NotFoundException {
        return this.originResources.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws Resources.NotFoundException {
        return this.originResources.getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws Resources.NotFoundException {
        return this.originResources.getDimensionPixelSize(id);
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        // Read from the wrapped instance rather than the copy handed to the super constructor.
        return this.originResources.getDisplayMetrics();
    }

    @Override
    public Drawable getDrawable(int id) throws Resources.NotFoundException {
        Resources resources = this.originResources;
        // The join point records this wrapper as this, the wrapped Resources as target and the
        // boxed id as the sole argument, which is what the advice sees through getThis, getTarget
        // and getArgs.
        JoinPoint invocation = Factory.makeJP(getDrawableSignature, this, resources, new Integer(id));
        // The closure reads this array by index, so the order of wrapper, resources, id and join
        // point must match what its run method expects.
        Object[] stateArray = new Object[] { this, resources, new Integer(id), invocation};
        MixGetDrawableClosure mixGetDrawableClosure = new MixGetDrawableClosure(stateArray);
        // After linking, calling proceed on the returned join point runs this closure.
        ProceedingJoinPoint joinPoint = mixGetDrawableClosure.linkClosureAndJoinPoint(4112);

        // The result is whatever the advice returns, cast to Drawable, so a NotFoundException from
        // the real lookup reaches the caller only if the advice lets it through.
        return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(joinPoint);
    }

    @Override
    @TargetApi(value=21)
    public Drawable getDrawable(int id, Resources.Theme theme) throws Resources.NotFoundException {
        Resources resources = this.originResources;
        // Same pattern as the single-argument getter, with the theme appended both to the
        // join-point arguments and to the closure state.
        JoinPoint invocation = Factory.makeJP(getDrawableThemeSignature, this, resources, new Integer(id), theme);
        MixGetDrawableThemeClosure mixGetDrawableThemeClosure = new MixGetDrawableThemeClosure(new Object[]{this, resources, new Integer(id), theme, invocation});
        ProceedingJoinPoint joinPoint = mixGetDrawableThemeClosure.linkClosureAndJoinPoint(4112);

        return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(joinPoint);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) throws Resources.NotFoundException {
        Resources resources = this.originResources;
        // Same pattern again, with density as the second boxed argument and fourth state entry.
        JoinPoint invocation = Factory.makeJP(getDrawableForDensitySignature, this, resources, new Integer(id), new Integer(density));
        MixGetDrawableDensityClosure mixGetDrawableDensityClosure = new MixGetDrawableDensityClosure(new Object[]{this, resources, new Integer(id), new Integer(density), invocation});
        ProceedingJoinPoint joinPoint = mixGetDrawableDensityClosure.linkClosureAndJoinPoint(4112);

        return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(joinPoint);
    }

    @Override
    @TargetApi(value=21)
    public Drawable getDrawableForDensity(int id, int density, Resources.Theme theme) {
        Resources resources = this.originResources;
        // Here the arguments go in as one Object array. The six state entries follow the order
        // that DrawableForDensityThemeClosure unpacks them: wrapper, resources, id, density,
        // theme, join point.
        JoinPoint invocation = Factory.makeJP(getDrawableForDensityThemeSignature, this, resources, new Object[]{new Integer(id), new Integer(density), theme});

        DrawableForDensityThemeClosure drawableForDensityThemeClosure = new DrawableForDensityThemeClosure(new Object[]{this, resources, new Integer(id), new Integer(density), theme, invocation});
        ProceedingJoinPoint joinPoint = drawableForDensityThemeClosure.linkClosureAndJoinPoint(4112);

        return (Drawable) BitmapAspect.aspectOf().onBitmapFactoryDecodeMethodCall(joinPoint);
    }

    /**
     * Requires API 26 at runtime; the annotation does not check it.
     */
    @Override
    @TargetApi(value=26)
    public Typeface getFont(int id) throws Resources.NotFoundException {
        return this.originResources.getFont(id);
    }

    @Override
    public float getFraction(int id, int base, int pbase) {
        return this.originResources.getFraction(id, base, pbase);
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        // Name lookups resolve against the wrapped instance's resource tables, so a result of 0
        // means the wrapped instance has no such name.
        return this.originResources.getIdentifier(name, defType, defPackage);
    }

    @Override
    public int[] getIntArray(int id) throws Resources.NotFoundException {
        return this.originResources.getIntArray(id);
    }

    @Override
    public int getInteger(int id) throws Resources.NotFoundException {
        return this.originResources.getInteger(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) throws Resources.NotFoundException {
        return this.originResources.getLayout(id);
    }

    @Override
    public Movie getMovie(int id) throws Resources.NotFoundException {
        return this.originResources.getMovie(id);
    }

    @Override
    public String getQuantityString(int id, int quantity) throws Resources.NotFoundException {
        return this.originResources.getQuantityString(id, quantity);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object ... formatArgs) throws Resources.NotFoundException {
        return this.originResources.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws Resources.NotFoundException {
        return this.originResources.getQuantityText(id, quantity);
    }

    @Override
    public String getResourceEntryName(int resid) throws Resources.NotFoundException {
        return this.originResources.getResourceEntryName(resid);
    }

    @Override
    public String getResourceName(int resid) throws Resources.NotFoundException {
        return this.originResources.getResourceName(resid);
    }

    @Override
    public String getResourcePackageName(int resid) throws Resources.NotFoundException {
        return this.originResources.getResourcePackageName(resid);
    }

    @Override
    public String getResourceTypeName(int resid) throws Resources.NotFoundException {
        return this.originResources.getResourceTypeName(resid);
    }

    @Override
    public String getString(int id) throws Resources.NotFoundException {
        return this.originResources.getString(id);
    }

    @Override
    public String getString(int id, Object ... formatArgs) throws Resources.NotFoundException {
        return this.originResources.getString(id, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) throws Resources.NotFoundException {
        return this.originResources.getStringArray(id);
    }

    @Override
    public CharSequence getText(int id) throws Resources.NotFoundException {
        return this.originResources.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        // Per the platform contract, def is returned when the wrapped instance has no such
        // resource instead of throwing.
        return this.originResources.getText(id, def);
    }

    @Override
    public CharSequence[] getTextArray(int id) throws Resources.NotFoundException {
        return this.originResources.getTextArray(id);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws Resources.NotFoundException {
        // Fills the caller's outValue in place, and nothing is returned.
        this.originResources.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws Resources.NotFoundException {
        this.originResources.getValue(name, outValue, resolveRefs);
    }

    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs) throws Resources.NotFoundException {
        this.originResources.getValueForDensity(id, density, outValue, resolveRefs);
    }

    @Override
    public XmlResourceParser getXml(int id) throws Resources.NotFoundException {
        return this.originResources.getXml(id);
    }

    @Override
    public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
        // The TypedArray comes from the wrapped instance, and the caller still recycles it as
        // usual.
        return this.originResources.obtainAttributes(set, attrs);
    }

    @Override
    public TypedArray obtainTypedArray(int id) throws Resources.NotFoundException {
        return this.originResources.obtainTypedArray(id);
    }

    @Override
    public InputStream openRawResource(int id) throws Resources.NotFoundException {
        // The caller owns the returned stream and must close it.
        return this.originResources.openRawResource(id);
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) throws Resources.NotFoundException {
        return this.originResources.openRawResource(id, value);
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) throws Resources.NotFoundException {
        // The caller owns the returned descriptor and must close it.
        return this.originResources.openRawResourceFd(id);
    }

    @Override
    public void parseBundleExtra(String tagName, AttributeSet attrs, Bundle outBundle) throws XmlPullParserException {
        // Fills outBundle in place from the parsed attributes.
        this.originResources.parseBundleExtra(tagName, attrs, outBundle);
    }

    @Override
    public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle) throws XmlPullParserException, IOException {
        this.originResources.parseBundleExtras(parser, outBundle);
    }

    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        // Updating super first keeps this object's own configuration and metrics current. The
        // wrapped instance is then updated so that lookups forwarded to it resolve against the
        // same configuration.
        super.updateConfiguration(config, metrics);
        // The field is still null while the super constructor calls this method
        Resources resources = this.originResources;
        if (resources != null) {
            resources.updateConfiguration(config, metrics);
        }
    }
}
