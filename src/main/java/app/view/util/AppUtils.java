/*
 * Collects static helpers for the app's views and pages: colors and state-based drawables built
 * from shape attributes, animators and springs, status-bar styling, media-store inserts, zip and
 * gzip output, network, Wi-Fi and telephony queries, and click and show logging for tag and rank
 * pages. Shape attributes go from applyAttributes, which reads the typed arrays, into
 * applyStateAttrs. That method builds a state-list background, through buildSelectorDrawable when
 * no selector attributes are set, plus text colors, and applyLayerInset then sets the background.
 * Follow and unfollow post a START event on the default EventBus, call the tag API, and end with a
 * SUCCESS or FAIL event. Several static fields are lazily filled caches, and getUpgradePreferences
 * needs appHolder set before its first call.
 */
package app.view.util;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.annotation.WorkerThread;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.google.gson.JsonObject;
import com.kuaishou.ax2c.IAttrHost;
import com.kuaishou.ax2c.TypeArrayIAttrHostImpl;
import com.kuaishou.client.log.content.packages.nano.ClientContent.ContentPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.TagPackage;
import com.kuaishou.client.log.content.packages.nano.ClientContent.TagShowPackage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ClickEvent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ElementPackage;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ShareEvent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent.ShowEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.framework.preference.startup.KwaiBoardInfo;
import com.kwai.library.widget.button.SlipSwitchButton;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.FollowFeedsPlugin;
import com.yxcorp.gifshow.plugin.StoryPlugin;
import com.yxcorp.gifshow.plugin.impl.detail.FeedBeanPlugin;
import com.yxcorp.gifshow.widget.KwaiActionBar;
import com.yxcorp.plugin.tag.model.ContributionRankListResponse;
import com.yxcorp.plugin.tag.model.TagInfo;
import com.yxcorp.plugin.tag.model.TagRankInfo;
import com.yxcorp.plugin.tag.model.TagRankListResponse;
import com.yxcorp.retrofit.model.KwaiException;
import com.yxcorp.utility.singleton.SingletonConfig;

import app.api.response.ActionResponse;
import app.availability.PluginManager;
import app.compat.CompatUtils;
import app.drawable.BackgroundDrawableBuilder;
import app.drawable.ColorStateListBuilder;
import app.drawable.SelectorDrawableBuilder;
import app.reco.tag.follow.FollowEvent;
import app.reco.tag.follow.FollowEvent.FollowAction;
import app.reco.tag.follow.FollowEvent.FollowResult;
import app.reco.tag.follow.FollowEvent.FollowSource;
import app.forward.ForwardPanelConfigType;
import app.forward.panel.ForwardPanelConfig;
import app.forward.panel.ForwardPanelItemConfig;
import app.framework.log.DarkModeAwareLog;
import app.framework.network.NetworkUtils;
import app.framework.report.ErrorReporter;
import app.framework.theme.DarkModeManager;
import app.common.base.drawable.util.DrawableUtil;
import app.helper.CommonHelper;
import app.log.ClientLog;
import app.log.ClientLogHolder;
import app.log.ClientLogger;
import app.page.tab.TabPagerFragment;
import app.common.ui.widget.pager.tab.TabInfo;
import app.player.config.PlayerConfig;
import app.base.util.DigestUtils;
import app.post.ParamsBuilder;
import app.post.PostUtils;
import app.common.core.prefs.store.PreferenceHolder;
import app.reco.tag.RecoTag;
import app.reflect.ReflectUtils;
import app.service.config.Processor;
import app.service.config.ProcessorConfig;
import app.shape.ShapeStyleable;
import app.shape.ShapeUtils;
import app.share.builder.ShareRequest;
import app.share.log.ShareLogConverter;
import app.share.ShareModel;
import app.share.params.ShareLogParams;
import app.singleton.SingletonRegistry;
import app.tag.api.TagApiService;
import app.tag.api.TagApiServiceFactory;
import app.tag.board.rank.BoardTagRankFragment;
import app.tag.detail.param.TagPageParam;
import app.tag.entity.HistorySelectorItem;
import app.music.model.MusicianAuthorInfo;
import app.tag.entity.RelatedTag;
import app.tag.model.TagInfoResponse;
import app.tag.entity.UserContribution;
import app.tag.entity.VerifiedMusician;
import app.tag.rank.RankTabHostFragment;
import app.upgrade.UpgradeContext;
import app.upgrade.core.UpgradeChecker;
import app.upgrade.core.UpgradeHandler;
import app.follow.FollowStateChecker;
import app.util.CommonUtils;
import app.utility.BezierPointEvaluator;
import app.utility.CpuAbi;
import app.utility.DefaultValueTextProvider;
import app.utility.FlymeUtils;
import app.utility.GlobalContext;
import app.core.utility.Logger;
import app.utility.PreDrawAnimatorStarter;
import app.utility.PreDrawCallbackListener;
import app.utility.PreDrawTranslateListener;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.utility.TextValueAnimatorListener;
import app.utility.TextValueUpdateListener;
import app.utility.TouchDelegateRunnable;
import app.utility.ValueTextProvider;
import app.utility.ViewSpringListener;
import app.utility.ViewSpringTracker;
import app.utility.WifiScanInfo;
import app.utility.url.UrlParser;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Request;

public final class AppUtils {
    /**
     * Cache filled by getPanelConfigMap from stored JSON; it stays null while the preference is
     * empty, so each later call reads the preference again until a value appears.
     */
    public static Map<String, ForwardPanelItemConfig> panelConfigMap;
    /**
     * Cache filled by getForwardPanelConfig; like panelConfigMap, it is re-read from preferences
     * on every call while it is still null.
     */
    public static ForwardPanelConfig forwardPanelConfig;
    /**
     * Supplies the Application to getUpgradePreferences; it must be set before that method's first
     * call, or the call throws a NullPointerException.
     */
    public static UpgradeContext appHolder;
    public static UpgradeChecker upgradeChecker;
    public static UpgradeHandler upgradeHandler;
    /**
     * Created once under the class lock by getUpgradePreferences and returned on every later call.
     */
    public static SharedPreferences upgradePrefs;
    /**
     * Holds the result of getCpuAbi once a probe has run on Lollipop or later; UNKNOWN is cached
     * too, so later calls skip the reflection.
     */
    public static CpuAbi cpuAbiCache;

    /**
     * 十六进制字符对应的数值，非十六进制字符返回 -1
     */
    public static int hexDigitValue(char c) {
        // Decimal digits map straight to their value: '7' gives 7.
        if ('0' <= c && c <= '9') {
            return c - '0';
        }
        // Letters are checked against the lower-case range first and then the upper-case range;
        // anything outside both gives -1. Example: 'c' gives 'c' - 'a' + 10 = 12, 'F' gives 15,
        // 'g' gives -1.
        int base = 'a';
        if ('a' > c || c > 'f') {
            base = 'A';
            if ('A' > c || c > 'F') {
                return -1;
            }
        }
        return c - base + 10;
    }

    /**
     * 颜色混合算法
     *
     * @param color1 颜色1
     * @param color2 颜色2
     * @param ratio  向颜色2过渡的比例,0-1
     */
    @ColorInt
    public static int blendColor(@ColorInt int color1, @ColorInt int color2, float ratio) {
        // Each channel moves linearly from color1 toward color2 and the int cast truncates toward
        // zero. Example: red going from 0 to 255 with ratio 0.5 gives 127.5, stored as 127. Ratio
        // 0 returns color1 and ratio 1 returns color2.
        int a = Color.alpha(color1);
        int r = Color.red(color1);
        int g = Color.green(color1);
        int b = Color.blue(color1);
        return Color.argb((int) ((Color.alpha(color2) - a) * ratio + a),
                (int) ((Color.red(color2) - r) * ratio + r),
                (int) ((Color.green(color2) - g) * ratio + g),
                (int) ((Color.blue(color2) - b) * ratio + b));
    }

    @ColorInt
    public static int getColorCompat(Context context, int colorRes) {
        // Context.getColor exists from API 23 and resolves the color against the theme; older
        // releases fall back to the Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(colorRes);
        } else {
            return context.getResources().getColor(colorRes);
        }
    }

    public static int getStyledResourceId(Context context, @StyleableRes
            int[] styleableRes, @StyleableRes int styleableIndex) {
        // Reads from the context's theme, not from a view's attributes, and an unset index yields
        // 0. The array is recycled before returning because TypedArray instances are pooled.
        TypedArray array = context.getTheme().obtainStyledAttributes(styleableRes);
        int resourceId = array.getResourceId(styleableIndex, 0);
        array.recycle();
        return resourceId;
    }

    /**
     * Both scale axes share the same keyframes, so the view scales uniformly; the overshoot
     * tension sets how far past each target it swings.
     */
    public static Animator scaleBounce(View view, float tension, Animator.AnimatorListener listener,
                                       long duration, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, values),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, values));
        animator.setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator(tension));
        if (listener != null) {
            animator.addListener(listener);
        }
        // A positive measured width means layout has happened, so the animation starts now. The
        // same animator is returned in both branches so callers can cancel it.
        if (view.getMeasuredWidth() > 0) {
            animator.start();
            return animator;
        }
        // not measured yet, start on the next pre-draw
        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawAnimatorStarter(view, animator));
        return animator;
    }

    public static Animator animateTextValueDefault(final TextView tv, long startValue, long
            endValue) {
        // Runs animateTextValue with the default text provider.
        return animateTextValue(tv, startValue, endValue, new DefaultValueTextProvider());
    }

    public static Animator animateTextValue(final TextView tv, long startValue, long endValue,
                                            final ValueTextProvider textProvider) {

        // Clears any view Animation on the text first, so it does not run alongside this value
        // animator.
        tv.clearAnimation();
        final ValueAnimator animator = new ValueAnimator();
        // The long bounds are animated as floats, so each frame's number comes from float
        // interpolation, while the end listener gets the exact long endValue. The run lasts 500 ms
        // and starts at once.
        animator.setFloatValues(startValue, endValue);
        animator.setDuration(500);
        animator.addUpdateListener(new TextValueUpdateListener(tv, textProvider));
        animator.addListener(new TextValueAnimatorListener(tv, textProvider, endValue));
        animator.start();
        return animator;
    }

    public static AnimatorSet translateYAnimation(View view, float fromY, float toY, long
            duration, TimeInterpolator interpolator) {
        // Builds the set but does not start it; the caller starts it. The single animator sits in
        // a set so duration and interpolator are set on the set.
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator translateAnim =
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, toY);
        set.playTogether(translateAnim);
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        return set;
    }

    public static ValueAnimator animatePointTween(PointF startPoint,
                                                  PointF cp1,
                                                  PointF cp2,
                                                  PointF endPoint,
                                                  int duration,
                                                  ValueAnimator.AnimatorUpdateListener listener
                                                  ) {
        // BezierPointEvaluator gets the two control points, so the tweened point follows a curve
        // from startPoint to endPoint shaped by cp1 and cp2. The animator is returned unstarted,
        // with the listener attached.
        ValueAnimator pointAnimator = ValueAnimator.ofObject(new BezierPointEvaluator(cp1, cp2),
                new Object[]{startPoint, endPoint});
        pointAnimator.setDuration(duration);
        pointAnimator.addUpdateListener(listener);
        return pointAnimator;
    }

    public static ContentValues buildMediaValues(File file) {
        // One timestamp is taken, so the modified, added and taken columns all hold the same
        // value. The file name fills both title and display name, and the size is file.length(),
        // which is 0 for a missing file.
        long current = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, current);
        values.put(MediaStore.MediaColumns.DATE_ADDED, current);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, current);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }

    public static Drawable buildSelectorDrawable(IAttrHost attrs, IAttrHost styleAttrs, IAttrHost
            effectAttrs, boolean pressStateScale)
            throws Exception {
        // The builder reads the three attribute hosts. When it reports nothing state-dependent,
        // one plain drawable is returned and no state list is built.
        BackgroundDrawableBuilder bi = new BackgroundDrawableBuilder(attrs, styleAttrs, effectAttrs,
                pressStateScale);
        if (!bi.stateful) {
            return bi.createDrawable();
        }

        // This drawable is kept as the result if the state list ends up with at most one entry.
        // The counter is zeroed so that only the entries added below are counted.
        GradientDrawable defaultDrawable = bi.createDrawable();
        bi.stateCount = 0;

        StateListDrawable bgDrawable = new StateListDrawable();
        // With the automatic pressed state, the pressed look is the same shape with its solid
        // color and its stroke at half alpha; the stroke changes only when it has both a color and
        // a positive width. Otherwise the pressed drawable comes from the builder's own attribute
        // pair.
        if (bi.autoPressedState) {
            GradientDrawable bg = bi.createDrawable();

            if (bi.solidColor != 0) {
                bg.setColor(ShapeUtils.applyAlpha(bi.solidColor, 0.5f));
            }
            if (bi.strokeColor != 0 && bi.strokeWidth > 0) {
                bg.setStroke(bi.strokeWidth.intValue(), ShapeUtils.applyAlpha(bi.strokeColor, 0.5f),
                        bi.dashWidth, bi.dashGap);
            }

            bgDrawable.addState(new int[]{android.R.attr.state_pressed}, bg);
            bi.stateCount += 1;
        } else {
            bi.addState(bgDrawable, 21, 22, new int[]{android.R.attr.state_pressed});
        }

        // Each addState call passes a pair of attribute indices and the state set it applies to.
        // StateListDrawable picks the first entry whose states all match, so this order sets
        // priority: pressed, then selected, checkable, checked, enabled and focused. A negative
        // state id means that state must be absent.
        bi.addState(bgDrawable, 24, 25, new int[]{android.R.attr.state_selected, -android.R.attr
                .state_pressed});
        bi.addState(bgDrawable, 45, 46, new int[]{-android.R.attr.state_selected, -android.R.attr
                .state_pressed});

        bi.addState(bgDrawable, 0, 1, new int[]{android.R.attr.state_checkable});
        bi.addState(bgDrawable, 35, 36, new int[]{-android.R.attr.state_checkable});
        bi.addState(bgDrawable, 2, 3, new int[]{android.R.attr.state_checked});
        bi.addState(bgDrawable, 37, 38, new int[]{-android.R.attr.state_checked});
        bi.addState(bgDrawable, 4, 5, new int[]{android.R.attr.state_enabled});
        bi.addState(bgDrawable, 39, 40, new int[]{-android.R.attr.state_enabled});
        bi.addState(bgDrawable, 6, 7, new int[]{android.R.attr.state_focused});
        bi.addState(bgDrawable, 41, 42, new int[]{-android.R.attr.state_focused});

        boolean hasOtherState = false;
        if (bi.stateCount > 0) {
            hasOtherState = true;
        }
        // An empty state set matches every state, so this entry, added last, is the fallback. It
        // is added when there is a fill, a visible stroke, or any other state entry.
        if (bi.solidColor != 0 || (bi.strokeColor != 0 && bi.strokeWidth > 0) || hasOtherState) {
            GradientDrawable d = bi.createDrawable();
            bgDrawable.addState(new int[]{}, d);
            bi.stateCount += 1;
        }

        // Only a list with two or more entries is returned. Example: a pressed entry plus the
        // fallback makes 2, so the state list is used; a lone fallback makes 1 and the plain
        // drawable comes back.
        if (bi.stateCount > 1) {
            return bgDrawable;
        } else {
            return defaultDrawable;
        }
    }

    @Nullable
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Null comes back when no manager is available or the query throws, so callers treat null
        // as no network.
        ConnectivityManager cm = getConnectivityManagerSafe(context);
        if (cm == null) {
            return null;
        }
        try {
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        return null;
    }

    /** getActiveNetworkInfo under the name some callers use. */
    @Nullable
    public static NetworkInfo getNetworkInfo(Context context) {
        return getActiveNetworkInfo(context);
    }

    public static View applyAttributes(Context context, AttributeSet attrs, View view) {
        TypedArray ta =
                context.obtainStyledAttributes(attrs, ShapeStyleable.BACKGROUND);
        TypedArray effectTa =
                context.obtainStyledAttributes(attrs, ShapeStyleable.EFFECT);
        TypedArray selectorTa =
                context.obtainStyledAttributes(attrs, ShapeStyleable.SELECTOR);
        TypedArray textColorTa =
                context.obtainStyledAttributes(attrs, ShapeStyleable.TEXT_COLOR);
        TypedArray viewTa =
                context.obtainStyledAttributes(attrs, ShapeStyleable.VIEW);
        TypedArray childTa = null;
        // Index 23 of the background attributes may name a style resource. Only then is a further
        // array read with that style as its default; otherwise the style host wraps null.
        int childStyle = ta.getResourceId(23, 0);
        if (childStyle != 0) {
            childTa = context.obtainStyledAttributes(attrs, ShapeStyleable.STYLE, 0, childStyle);
        }
        // Failures while building are printed and swallowed, and the view is returned as it was.
        try {
            TypeArrayIAttrHostImpl backgroundHost = new TypeArrayIAttrHostImpl(ta);
            TypeArrayIAttrHostImpl effectHost = new TypeArrayIAttrHostImpl(effectTa);
            TypeArrayIAttrHostImpl selectorHost = new TypeArrayIAttrHostImpl(selectorTa);
            new TypeArrayIAttrHostImpl(viewTa);
            applyStateAttrs(view, backgroundHost, effectHost, selectorHost,
                    new TypeArrayIAttrHostImpl(textColorTa), new TypeArrayIAttrHostImpl(childTa));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Every TypedArray obtained above is recycled whether building succeeds or fails,
            // since they come from a shared pool.
            ta.recycle();
            effectTa.recycle();
            selectorTa.recycle();
            textColorTa.recycle();
            viewTa.recycle();
            if (childTa != null) {
                childTa.recycle();
            }
        }
        return view;
    }

    public static <T extends View> T findViewTyped(View parent, int id) {
        // The cast is unchecked, so a wrong type shows up as a ClassCastException at the caller's
        // assignment, not here.
        return (T) parent.findViewById(id);
    }

    public static View applyStateAttrs(View view, IAttrHost backgroundAttrs, IAttrHost
            effectAttrs, IAttrHost selectorAttrs, IAttrHost textColorAttrs, IAttrHost
            styleAttrs) throws Exception {
        // With no background, selector or text-color attributes, only the press-effect flag
        // (effect index 0) can act, and nothing else on the view changes.
        if (backgroundAttrs.getIndexCount() == 0 && selectorAttrs.getIndexCount() == 0
                && textColorAttrs.getIndexCount() == 0) {
            if (effectAttrs.getIndexCount() > 0 && effectAttrs.getBoolean(0, false)) {
                ShapeUtils.applyPressEffect(view);
            }
            return view;
        }
        // Selector attributes win over background attributes. When both are set, the background
        // comes from the selector entries and buildSelectorDrawable is not called.
        if (selectorAttrs.getIndexCount() > 0) {
            SelectorDrawableBuilder vs =
                    new SelectorDrawableBuilder(backgroundAttrs, selectorAttrs, styleAttrs, effectAttrs);
            StateListDrawable background = new StateListDrawable();
            // Each set selector index becomes one state-list entry, and the index decides which
            // view state it targets; a negative state id means not in that state. Entries are
            // added in the order the attributes appear, which is also their match priority.
            for (int i = 0; i < vs.selectorAttrs.getIndexCount(); i++) {
                int index = vs.selectorAttrs.getIndex(i);
                if (index == 10) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            -android.R.attr.state_enabled);
                } else if (index == 0) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            android.R.attr.state_checkable);
                } else if (index == 8) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            -android.R.attr.state_checkable);
                } else if (index == 1) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            android.R.attr.state_checked);
                } else if (index == 9) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            -android.R.attr.state_checked);
                } else if (index == 7) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            android.R.attr.state_selected);
                } else if (index == 15) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            -android.R.attr.state_selected);
                } else if (index == 6) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            android.R.attr.state_pressed);
                } else if (index == 14) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            -android.R.attr.state_pressed);
                } else if (index == 4) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            android.R.attr.state_focused);
                } else if (index == 12) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            -android.R.attr.state_focused);
                } else if (index == 5) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            android.R.attr.state_hovered);
                } else if (index == 13) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            -android.R.attr.state_hovered);
                } else if (index == 3) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            android.R.attr.state_activated);
                } else if (index == 11) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            -android.R.attr.state_activated);
                } else if (index == 2) {
                    vs.addState(vs.backgroundAttrs, vs.selectorAttrs, background, index,
                            android.R.attr.state_enabled);
                }
            }
            // applyLayerInset applies any configured inset and sets the result as the view's
            // background.
            applyLayerInset(background, view, backgroundAttrs);
        } else if (backgroundAttrs.getIndexCount() > 0) {
            // Passing true asks for the automatic half-alpha pressed state.
            Drawable drawable = buildSelectorDrawable(backgroundAttrs,
                    styleAttrs,
                    effectAttrs, true);
            applyLayerInset(drawable, view, backgroundAttrs);
        }

        // Text colors apply only to a TextView or subclass. The states and colors arrays get one
        // row per set attribute, and the builder fills them in order.
        if (view instanceof TextView && textColorAttrs.getIndexCount() > 0) {
            ColorStateListBuilder colorBuilder =
                    new ColorStateListBuilder(textColorAttrs);
            colorBuilder.states = new int[colorBuilder.attrs.getIndexCount()][];
            colorBuilder.colors = new int[colorBuilder.attrs.getIndexCount()];
            // Each attribute index maps to one view state or its negation; the ColorStateList
            // built from these rows also matches the first row that fits, so order matters here
            // too.
            for (int i = 0; i < colorBuilder.attrs.getIndexCount(); i++) {
                int attr = colorBuilder.attrs.getIndex(i);
                if (attr == 2) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_checkable);
                } else if (attr == 11) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_checkable);
                } else if (attr == 3) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_checked);
                } else if (attr == 12) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_checked);
                } else if (attr == 4) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_enabled);
                } else if (attr == 13) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_enabled);
                } else if (attr == 8) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_selected);
                } else if (attr == 17) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_selected);
                } else if (attr == 7) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_pressed);
                } else if (attr == 16) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_pressed);
                } else if (attr == 6) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_focused);
                } else if (attr == 15) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_focused);
                } else if (attr == 0) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_activated);
                } else if (attr == 9) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_active);
                } else if (attr == 1) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_active);
                } else if (attr == 10) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_activated);
                } else if (attr == 5) {
                    colorBuilder.addState(colorBuilder.attrs, attr, android.R.attr.state_expanded);
                } else if (attr == 14) {
                    colorBuilder.addState(colorBuilder.attrs, attr, -android.R.attr.state_expanded);
                }
            }

            ((TextView) view).setTextColor(new ColorStateList(colorBuilder.states, colorBuilder
                    .colors));
        }
        // The press effect is applied after the background, in both the selector and the
        // background path.
        if (effectAttrs.getBoolean(0, false)) {
            ShapeUtils.applyPressEffect(view);
        }

        return view;
    }

    public static View inflateDefaultView(@NonNull ViewGroup viewGroup) {
        // Inflates one fixed layout resource through inflateView, not attached.
        return inflateView(viewGroup, 2131493537);
    }

    public static <T extends View> T inflateView(ViewGroup viewGroup, int resId) {
        // attachToRoot false lets the parent supply the right LayoutParams type for the root
        // element without adding the view to the parent.
        return (T) LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);
    }

    public static <T extends View> T inflateViewAttach(ViewGroup viewGroup, int resId, boolean
            attach) {
        // With attach true, LayoutInflater adds the view to viewGroup and returns viewGroup itself
        // rather than the inflated root, so the cast must match the parent's type.
        return (T) LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, attach);
    }

    @Nullable
    public static TagInfoResponse getTagInfoResponse(Fragment fragment) {
        // Null when the fragment has no arguments or nothing is stored under that key.
        if (fragment.getArguments() == null) {
            return null;
        }
        return (TagInfoResponse) fragment.getArguments().getSerializable("tag_info_response");
    }

    public static Spring createMarkerOptions(float scaleX, float scaleY, double tension, double
            friction, SpringListener listener) {
        // Each call creates a new SpringSystem. The spring starts at the first float and moves
        // toward the second under the given tension and friction, so the listener sees values
        // going from scaleX to scaleY.
        Spring options = SpringSystem.create().createSpring();
        options.setSpringConfig(new SpringConfig(tension, friction));
        options.addListener(listener);
        options.setCurrentValue(scaleX);
        options.setEndValue(scaleY);
        return options;
    }

    public static Spring createMarkerOptionsForView(View view, float scaleX, float scaleY, double
            tension, double friction) {
        // Same setup as createMarkerOptions, but the listener is a ViewSpringListener bound to the
        // view.
        Spring options = SpringSystem.create().createSpring();
        options.setSpringConfig(new SpringConfig(tension, friction));
        options.addListener(new ViewSpringListener(view));
        options.setCurrentValue(scaleX);
        options.setEndValue(scaleY);
        return options;
    }

    public static <T> T getRequestTag(Request request, String key) {
        // Only a Map tag is searched; any other tag, or none, gives null. The cast to T is
        // unchecked.
        Object tag = request.tag();
        if (tag instanceof Map) {
            return (T) ((Map) tag).get(key);
        } else {
            return null;
        }
    }

    public static String getQueryParameter(Uri uri, String key) {
        return safeQueryParam(uri, key);
    }

    public static String safeQueryParam(Uri uri, String key) {
        try {
            // Uri.getQueryParameter throws for opaque URIs such as mailto ones. Any throwable is
            // logged and turned into null.
            return uri.getQueryParameter(key);
        } catch (Throwable ex) {
            Logger.error("SafetyUriUtil", "getQueryParameterFromUri", ex);
            return null;
        }
    }

    public static String getVerifiedMusicianUserId(@NonNull TagInfo tagInfo) {
        // The first author of the verified musician supplies the id. A missing musician, an empty
        // author list, a null first entry or a null user gives an empty string, never null.
        VerifiedMusician verifiedMusician = tagInfo.mVerifiedMusician;
        if (verifiedMusician != null
                && !CommonUtils.isEmpty((Collection) verifiedMusician.mAuthorInfos)
                && tagInfo.mVerifiedMusician.mAuthorInfos.get(0) != null
                && tagInfo.mVerifiedMusician.mAuthorInfos.get(0).mUser != null) {
            return tagInfo.mVerifiedMusician.mAuthorInfos.get(0).mUser.mId;
        }

        return "";
    }

    public static String urlDecode(String s) {
        // A '+' decodes to a space and percent sequences are read as UTF-8 bytes. Example:
        // 'a%20b+c' gives 'a b c'. The checked encoding exception is rethrown unchecked.
        try {
            return URLDecoder.decode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error decoding url", e);
        }
    }

    /**
     * Runs the command and returns at most maxResults lines of its standard output, failing with
     * IOException on a non-zero exit, an interrupt, or no output when lines were asked for.
     */
    public static List<String> runCommand(String[] command, int maxResults) throws IOException {
        ArrayList<String> results = new ArrayList<>(20);

        Process proc = null;
        InputStream procIn = null;
        OutputStream procOut = null;
        InputStream procErr = null;
        BufferedReader reader = null;
        try {
            // exec runs the command without a shell, so the array is taken as the program and its
            // arguments exactly as given.
            proc = Runtime.getRuntime().exec(command);
            procIn = proc.getInputStream();
            procOut = proc.getOutputStream();
            procErr = proc.getErrorStream();
            // The error stream is read to its end aside, so a command that writes much to it does
            // not block on a full pipe.
            InputStream errIn = procErr;
            new Thread(() -> {
                try {
                    com.google.common.io.ByteStreams.exhaust(errIn);
                } catch (IOException e) {
                }
            }).start();
            reader = new BufferedReader(new InputStreamReader(procIn));
            String line = reader.readLine();
            // Collection stops once maxResults lines are kept; with maxResults 0, nothing is kept.
            while (line != null && results.size() < maxResults) {
                results.add(line);
                line = reader.readLine();
            }
            // The lines past maxResults are read and dropped, for the same reason.
            reader.skip(Long.MAX_VALUE);
            // The exit code is read only after the process ends. A non-zero code becomes an
            // IOException carrying the code and the command.
            proc.waitFor();
            if (proc.exitValue() != 0) {
                throw new IOException("Command line returned OS error code \'"
                        + proc.exitValue() + "\' for command " + Arrays.asList(command));
            }
            // An empty result counts as failure only when lines were asked for; with maxResults 0
            // an empty list is returned.
            if (maxResults > 0 && results.isEmpty()) {
                throw new IOException("Command line did not return any info for command "
                        + Arrays.asList(command));
            }
            return results;
        } catch (InterruptedException e) {
            // An interrupted wait is reported as an IOException, with the interrupt as its cause.
            throw new IOException("Command line threw an InterruptedException for command "
                    + Arrays.asList(command), e);
        } finally {
            // Each stream and the reader is closed quietly and the process destroyed, on success
            // and on every exception.
            if (procIn != null) {
                try {
                    procIn.close();
                } catch (IOException e) {
                }
            }
            if (procOut != null) {
                try {
                    procOut.close();
                } catch (IOException e) {
                }
            }
            if (procErr != null) {
                try {
                    procErr.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (proc != null) {
                proc.destroy();
            }
        }
    }

    public static Request withRequestTag(Request request, String key, Object value) {
        // When the request already carries a Map tag, that same map object is updated and reused,
        // so the new key is also visible through the old request. Any other tag is replaced by a
        // fresh map, and a new Request is built with the map as its tag.
        Object tagObj = request.tag();
        Map<String, Object> tagMap;
        if (tagObj instanceof Map) {
            tagMap = (Map<String, Object>) tagObj;
        } else {
            tagMap = new HashMap<>();
        }

        tagMap.put(key, value);
        Request.Builder builder = request.newBuilder();
        request = builder.tag(tagMap).build();
        return request;
    }

    public static void cancelAnimator(@Nullable Animator animator) {
        // Null animators and animators that are not running are left alone.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // Below Lollipop nothing happens. On Marshmallow or later the decor visibility is replaced
        // by the light-status-bar flag alone, which drops any system UI flags set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // Translucent status must be cleared and system-bar backgrounds drawn, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Systems detected by CompatUtils.isMiui and isFlyme get their own vendor calls for
            // dark icons, in addition to the standard flag.
            if (CompatUtils.isMiui()) {
                setMiuiDarkStatusBar(activity, true);
            } else if (CompatUtils.isFlyme()) {
                FlymeUtils.setStatusBarDarkIcon(activity, true);
            }
            window.setStatusBarColor(color);
        }
    }

    /** applyStatusBarStyle under the name some pages call. */
    public static void setStatusBarStyle(@NonNull Activity activity, @ColorInt int statusBarColor, boolean isDarkMode) {
        applyStatusBarStyle(activity, statusBarColor, isDarkMode);
    }

    public static void applyStatusBarStyle(@NonNull Activity activity,
                                           @ColorInt int statusBarColor,
                                           boolean isDarkMode) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both branches lay the content out behind the status bar, using the stable and
            // fullscreen layout flags.
            int visibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // isDarkMode, as given, adds the light-status-bar flag (which draws dark icons), and
            // only on Marshmallow or later. The window flags and vendor calls follow the same
            // pattern as setStatusBarColor.
            if (isDarkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (CompatUtils.isMiui()) {
                    setMiuiDarkStatusBar(activity, true);
                } else if (CompatUtils.isFlyme()) {
                    FlymeUtils.setStatusBarDarkIcon(activity, true);
                }
            }
            // The whole visibility value is replaced, not merged with flags set earlier.
            window.getDecorView().setSystemUiVisibility(visibility);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(window.getNavigationBarColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat only the layout flags can be set; no bar color is applied.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void applyStatusPadding(@NonNull Activity activity,
                                          @ColorInt int statusBarColor,
                                          boolean isDarkMode,
                                          boolean isTransparent) {
        // Does nothing below Marshmallow, so older devices keep their default bar and layout.
        if (!isMarshmallowOrLater()) {
            return;
        }
        applyStatusBarStyle(activity, statusBarColor, isDarkMode);

        // An opaque bar pads the content root by the status-bar height so content starts below it;
        // a transparent bar leaves the content under it.
        if (!isTransparent) {
            activity.findViewById(android.R.id.content).setPadding(0,
                    ScreenUtils.getStatusBarHeight(activity), 0, 0);
        }
    }

    public static void applyTopInset(@NonNull Activity activity, @NonNull View view, boolean
            isDarkMode) {
        // Makes the bar transparent without padding, then moves only the given view down by the
        // status-bar height through translation, which leaves layout untouched.
        if (!isMarshmallowOrLater()) {
            return;
        }
        applyStatusPadding(activity, Color.TRANSPARENT, isDarkMode, true);
        view.setTranslationY(ScreenUtils.getStatusBarHeight(activity));
    }

    public static void applyTopPadding(@NonNull Context context, @NonNull View view) {
        // Sets the top padding to the status-bar height and keeps the other three sides, so
        // calling it twice does not add the height twice.
        view.setPadding(view.getPaddingLeft(), ScreenUtils.getStatusBarHeight(context), view
                .getPaddingRight(), view.getPaddingBottom());
    }

    public static final void initActionBar(@Nullable Context context, @Nullable KwaiActionBar
            actionBar) {
        // Sets a tinted left button from fixed drawable and color resources; a null action bar is
        // skipped.
        if (actionBar != null) {
            actionBar.setLeftButton(DrawableUtil.getTintedDrawable(context, 2131237979, 2131099919), true);
        }
    }

    public static void insertImageToMediaStore(Context context, File file) {
        // A missing file is skipped, with no database row and no scan.
        if (!file.exists()) {
            return;
        }
        ContentValues values = buildMediaValues(file);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        try {
            // The MIME type follows the ending of the lower-cased canonical path: jpg, jpeg and
            // any unknown ending keep image/jpeg, while png and gif get their own types. If the
            // canonical path cannot be read, no MIME column is set and the insert still happens.
            String fileLowerCasePath = file.getCanonicalPath().toLowerCase();
            String mimeType = "image/jpeg";
            if (fileLowerCasePath.endsWith("jpg")) {
                //上面已默认设置了
            } else if (fileLowerCasePath.endsWith("jpeg")) {
                //上面已默认设置了
            } else if (fileLowerCasePath.endsWith("png")) {
                mimeType = "image/png";
            } else if (fileLowerCasePath.endsWith("gif")) {
                mimeType = "image/gif";
            }
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The row is inserted first and the file scanned afterwards; unlike the video path, an
        // insert failure here is not caught.
        context.getContentResolver().insert(MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI, values);

        scanMediaFile(context, file);
    }

    public static void insertVideoToMediaStore(Context context, File file, long duration) {
        if (!file.exists()) {
            return;
        }
        ContentValues values = buildMediaValues(file);
        // Only a path ending in 3gp gets video/3gp; mp4, mpeg4 and any other ending get video/mp4.
        String fileLowerCasePath = file.getAbsolutePath().toLowerCase();
        String mime = "video/mp4";
        if (fileLowerCasePath.endsWith("mp4")) {
            mime = "video/mp4";
        } else if (fileLowerCasePath.endsWith("mpeg4")) {
            mime = "video/mp4";
        } else if (fileLowerCasePath.endsWith("3gp")) {
            mime = "video/3gp";
        }
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, mime);
        // Duration is stored only when positive, so 0 or a negative value leaves the column unset.
        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }
        // Insert failures are swallowed, and the scan runs either way.
        try {
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values);
        } catch (Exception e) {
        }

        scanMediaFile(context, file);
    }

    public static void applyLayerInset(Drawable drawable, View view, IAttrHost backgroundAttrs) {
        Drawable bgDrawable = drawable;
        // attr 34 holds the inset dimension, attr 33 the flags of the edges it applies to
        if (backgroundAttrs != null && backgroundAttrs.hasValue(34)
                && backgroundAttrs.hasValue(33)) {
            float inset = backgroundAttrs.getDimension(34, 0f);
            int position = backgroundAttrs.getInt(33, 0);
            // Edges whose flag bit is set get a positive inset and are drawn inside the bounds;
            // the rest get the negative inset and are drawn past them. Example: inset 4.7 with
            // position 2|8 gives left 4, top -4, right 4 and bottom -4 after the int casts.
            float insetLeft = hasFlag(position, 2) ? inset : -inset;
            float insetTop = hasFlag(position, 4) ? inset : -inset;
            float insetRight = hasFlag(position, 8) ? inset : -inset;
            float insetBottom = hasFlag(position, 16) ? inset : -inset;
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
            layerDrawable.setLayerInset(0, (int) insetLeft, (int)
                    insetTop, (int) insetRight, (int) insetBottom);
            bgDrawable = layerDrawable;
        }
        // Without both attributes, the drawable is set as it is.
        view.setBackground(bgDrawable);
    }

    public static void registerLooper(Looper looper) {
        // Stores the looper in the ProcessorConfig singleton.
        ProcessorConfig.getInstance().setLooper(looper);
    }

    public static void runAfterLayout(View view) {
        // Hands the work to the next pre-draw pass, after layout is done.
        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawCallbackListener(view, 300, null));
    }

    public static void postBoundsUpdate(View view, int left, int top, int right, int bottom) {
        ((View) view.getParent()).post(new TouchDelegateRunnable(view, left, top, right, bottom));
    }

    /** The view's tap area grown by the margins given (as postBoundsUpdate does). */
    public static void expandTouchArea(View view, int left, int top, int right, int bottom) {
        postBoundsUpdate(view, left, top, right, bottom);
    }

    public static void setClickListenerById(View view, View.OnClickListener listener, int id) {
        final View btn = view.findViewById(id);
        // A missing id is ignored.
        if (btn != null) {
            btn.setOnClickListener(listener);
        }
    }

    public static void addPreDrawAnimation(View animatedView, View backgroundView, float distance,
                                           boolean endIsVisible, int duration,
                                           final Animator.AnimatorListener listener) {
        // The translate listener acts on the next pre-draw, once sizes are known. It moves
        // animatedView by distance over duration, and it is given backgroundView, endIsVisible and
        // the listener.
        animatedView.getViewTreeObserver().addOnPreDrawListener(new PreDrawTranslateListener(animatedView,
                distance, duration, backgroundView, listener, endIsVisible));
    }

    public static void removePreDrawListener(View animatedView, ViewTreeObserver.OnPreDrawListener
            listener) {
        ViewTreeObserver observer = animatedView.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws, so removal happens
        // only while it is alive.
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(listener);
        }
    }

    public static void onDarkModeSwitchChanged(SlipSwitchButton s, boolean fromUser) {
        // The stored flag is flipped from its own current value; the switch's state is not read.
        // The event report comes first, then the new flag and switch time are saved, the client
        // log learns the mode when it supports it, the click is logged with the new value as
        // is_dark_on, and the dark-mode manager refreshes last.
        boolean beforeChecked = NetworkUtils.isDarkModeOn();
        PostUtils.reportEvent(1027);
        NetworkUtils.setDarkModeOn(!beforeChecked);
        NetworkUtils.setDarkModeSwitchTime(System.currentTimeMillis());
        ClientLog clientLog = ClientLogHolder.clientLog;
        if ((Object) clientLog instanceof DarkModeAwareLog) {
            ((DarkModeAwareLog) (Object) clientLog).setDarkMode(NetworkUtils.isDarkModeOn());
        }
        boolean changed = NetworkUtils.isDarkModeOn();
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.params = CommonHelper.addPropertyAndBuild(new JsonObject(),
                String.valueOf(changed), "is_dark_on");
        elementPackage.action2 = "DARK_MODE";
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.elementPackage = elementPackage;
        ClientLogger.logEvent(1, elementPackage, null);
        DarkModeManager.getInstance().refresh();
    }

    public static void putTabNameParams(@NonNull PagerSlidingTabStrip.Tab tabInfo, int index,
                                        @NonNull ParamsBuilder builder) {
        // tab_rank is the 1-based position, so index 0 is reported as 1.
        String name = tabInfo.title.toString();
        builder.params.put("tab_name", StringUtils2.toParamValue(name));
        builder.params.put("tab_rank", index + 1);
    }

    public static void openStoryAggregation(GifshowActivity activity, View view) {
        // Opens the story aggregation page through the plugin, then logs the entrance click.
        StoryPlugin storyPlugin = PluginManager.get(StoryPlugin.class);
        storyPlugin.startAggregationActivity(activity);
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "CLICK_STORY_ENTRANCE";
        ClientLogger.logEvent(1, elementPackage, null);
    }

    public static void openBlockKeywords(GifshowActivity activity, boolean hasRedPoint) {
        // The click is logged before navigating.
        reportBlockSettingClick(hasRedPoint);
        FeedBeanPlugin feedBeanPlugin = PluginManager.get(FeedBeanPlugin
                .class);
        feedBeanPlugin.navigateBlockKeywordsActivity(activity);
    }

    public static void reportContributionRank(
            @NonNull ContributionRankListResponse response,
            @NonNull ParamsBuilder paramsBuilder) {
        // Without the user's own contribution info, nothing is added.
        if (response.mMyContributionInfo == null) {
            return;
        }
        String userId = QCurrentUser.me().getId();
        paramsBuilder.params.put("user_id", StringUtils2
                .toParamValue(userId));
        int contribution = response.mMyContributionInfo.mContribution;
        paramsBuilder.params.put("user_contribution", contribution);
        // ranks outside 1..mTotalRankNum are reported as "mTotalRankNum+"
        int rank = response.mMyContributionInfo.mRank;
        // Example: with mTotalRankNum 100, rank 5 is put as the number 5, while rank 0 or rank 150
        // is put as the text '100+'.
        if (1 <= rank && rank <= response.mTotalRankNum) {
            paramsBuilder.params.put("user_contribution_rank", rank);
            return;
        }
        String rankText = CommonHelper.appendAndBuild(new StringBuilder(), response.mTotalRankNum, "+");
        paramsBuilder.params.put("user_contribution_rank", StringUtils2.toParamValue(rankText));
    }

    public static void reportTagRankInfo(
            @NonNull TagRankInfo tagRankInfo,
            @NonNull ParamsBuilder paramsBuilder) {
        // tag info
        paramsBuilder.params.put("tag_id", StringUtils2.toParamValue(tagRankInfo
                .mTagId));
        paramsBuilder.params.put("tag_name", StringUtils2.toParamValue(tagRankInfo
                .mTagName));
    }

    public static void putRedPointParam(@NonNull ParamsBuilder builder, boolean hasRedPoint) {
        //value:
        //{"has_red_point": "TRUE"}
        //{"has_red_point": "FALSE"}
        String boolValue = String.valueOf(hasRedPoint).toUpperCase();
        builder.params.put("has_red_point", StringUtils2.toParamValue(boolValue));
    }

    /**
     * Logs a single tag in the show package, with its display name, tagId as identity and rank as
     * index; the action and type codes are fixed.
     */
    public static void reportTagShow(RecoTag tag, String tagId, int rank) {
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action = 30828;
        elementPackage.type = 6;

        TagShowPackage tagShowPackage = new TagShowPackage();
        tagShowPackage.tagPackage = new TagPackage[1];
        tagShowPackage.tagPackage[0] = new TagPackage();
        tagShowPackage.tagPackage[0].name = StringUtils2.toParamValue(tag
                .getDisplayName());
        tagShowPackage.tagPackage[0].identity = StringUtils2.toParamValue(tagId);
        tagShowPackage.tagPackage[0].index = rank;

        ContentPackage contentPackage = new ContentPackage();
        contentPackage.tagShowPackage = tagShowPackage;

        ClientLogger.logEvent(1, elementPackage, contentPackage);
    }

    public static void onFollowSuccess(FollowSource source, String tagId, ActionResponse res)
            throws Exception {
        // Posts on the default EventBus so subscribers learn the result; the response itself is
        // not inspected.
        EventBus.getDefault().post(new FollowEvent(FollowAction.FOLLOW, FollowResult.SUCCESS,
                source, tagId));
    }

    public static void onFollowFailure(FollowSource source, String tagId, Throwable res) throws
            Exception {
        // The FAIL event is posted before the error toast appears.
        EventBus.getDefault().post(new FollowEvent(FollowAction.FOLLOW, FollowResult.FAIL,
                source, tagId));
        showRequestError(res);
    }

    public static void reportHorizontalTabs(@NonNull TabPagerFragment tabPagerFragment,
                                            @NonNull ParamsBuilder params) {
        // Nothing is added while the tab strip is hidden.
        if (((HorizontalScrollView) tabPagerFragment
                .getTabStrip()).getVisibility() != View
                .VISIBLE) {
            return;
        }
        int pos = tabPagerFragment.getCurrentPosition();
        // The current position must fall inside the tab list: with 3 tabs, positions 0 to 2 are
        // reported and position 3 is skipped.
        if (tabPagerFragment.createTabInfos() != null) {
            if (!(tabPagerFragment.createTabInfos().size() < pos + 1)) {
                AppUtils.putTabNameParams(
                        ((TabInfo) tabPagerFragment.createTabInfos().get
                                (pos)).getTab(),
                        pos, params
                                   );
            }
        }
    }

    public static void reportUserContribution(@NonNull UserContribution userContribution,
                                              @NonNull ParamsBuilder params) {
        // Id and contribution are always added. Follow status is added only for other users:
        // FOLLOWED when following, UNFOLLOWED for any other status.
        String userId = userContribution.mUser.getId();
        params.params.put("user_id", StringUtils2.toParamValue(userId));
        int contribution = userContribution.mContribution;
        params.params.put("user_contribution", contribution);
        if (FollowStateChecker.isSelf(userContribution.mUser)) {
            return;
        }
        if (userContribution.mUser.mFollowStatus != User.FollowStatus.FOLLOWING) {
            //value: FOLLOWED/UNFOLLOWED
            params.params.put("user_follow_status", StringUtils2.toParamValue("UNFOLLOWED"));
        } else {
            //value: FOLLOWED/UNFOLLOWED
            params.params.put("user_follow_status", StringUtils2.toParamValue("FOLLOWED"));
        }
    }

    public static void reportTopBannerShow(@NonNull RankTabHostFragment rankFragmentHost) {
        // Gathers the current tab's name and rank, the current board's id and name, and the rank
        // time range when present, then logs the banner show for the host page.
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "TOP_BANNER";
        ParamsBuilder params = new ParamsBuilder();
        reportHorizontalTabs((TabPagerFragment) rankFragmentHost
                , params);
        putRankParams(rankFragmentHost, params);
        elementPackage.params = params.build();
        ClientLogger.logPageShow("2064279", rankFragmentHost, 3,
                elementPackage, null,
                null
               );
    }

    public static void putBoardRankInfo(@NonNull RankTabHostFragment rankHost, int pos,
                                        @NonNull ParamsBuilder params) {
        List<KwaiBoardInfo> boardInfos = rankHost.boardInfos;

        // pos indexes boardInfos; a null or empty list, or a position past its end, adds nothing.
        if (boardInfos == null || CommonUtils.isEmpty((Collection) boardInfos)) {
            return;
        }
        if (pos >= boardInfos.size()) {
            return;
        }
        long id = boardInfos.get(pos).mBoardId;
        params.params.put("rank_id", id);
        String name = boardInfos.get(pos).mBoardName;
        params.params.put("rank_name", StringUtils2.toParamValue(name));
    }

    public static void reportRankTabClick(@NonNull RankTabHostFragment rankHost,
                                          @NonNull PagerSlidingTabStrip.Tab tabInfo, int index,
                                          int page) {
        // The same tab index selects both the tab-name params and the board info.
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "RANK_TAB";
        ParamsBuilder params = new ParamsBuilder();
        putTabNameParams(tabInfo, index, params);
        putBoardRankInfo(rankHost, index, params);
        elementPackage.params = params.build();
        ClientLogger.logPageEvent("2064282", rankHost, page, elementPackage, null, null);
    }

    public static void putRankParams(@NonNull RankTabHostFragment rankFragmentHost,
                                     @NonNull ParamsBuilder paramsBuilder) {

        List<KwaiBoardInfo> boardInfos = rankFragmentHost.boardInfos;

        // Board id and name come from the host's current tab position when the list reaches it.
        // The time range is added separately whenever the current child is a BoardTagRankFragment,
        // even if no board info was found.
        if (boardInfos != null && !CommonUtils.isEmpty((Collection) boardInfos)
                && boardInfos.size() > ((TabPagerFragment) rankFragmentHost)
                .getCurrentPosition()) {
            KwaiBoardInfo boardInfo = boardInfos.get
                    (((TabPagerFragment) rankFragmentHost).getCurrentPosition());
            long id = boardInfo.mBoardId;
            paramsBuilder.params.put("rank_id", id);
            String name = boardInfo.mBoardName;
            paramsBuilder.params.put("rank_name", StringUtils2.toParamValue(name));
        }
        if (((TabPagerFragment) rankFragmentHost).getCurrentFragment() instanceof BoardTagRankFragment) {
            putRankTimeRange((BoardTagRankFragment) ((TabPagerFragment) rankFragmentHost)
                    .getCurrentFragment(), paramsBuilder);
        }
    }

    public static void putRankParamsFromHolder(@NonNull BoardTagRankFragment boardTagRankFragmentHost,
                                               @NonNull ParamsBuilder paramsBuilder) {
        // Reads the board held by the rank fragment itself; null adds nothing.
        KwaiBoardInfo boardInfo = boardTagRankFragmentHost.boardInfo;

        if (boardInfo == null) {
            return;
        }
        long id = boardInfo.mBoardId;
        paramsBuilder.params.put("rank_id", id);
        String name = boardInfo.mBoardName;
        paramsBuilder.params.put("rank_name", StringUtils2.toParamValue(name));
    }

    public static void fillShareLogParams(@NonNull ShareLogParams logParams,
                                          @NonNull ShareRequest shareRequest,
                                          @NonNull com.kuaishou.proto.ds.nano.TagInfo tagInfo,
                                          @NonNull TagPageParam pageParam) {
        // Content and source type codes are fixed, and the exp tag, sub-business and share id are
        // stored as empty strings when null. shareUrl is set only when the model, its any-data and
        // its share object all exist; otherwise the field keeps whatever it had.
        logParams.contentType = 7;
        logParams.sourceType = 5;
        logParams.expTag = StringUtils2.emptyIfNull(pageParam.mPhotoExpTag);
        String subBiz = shareRequest.subBiz;
        if (subBiz == null) {
            subBiz = "";
        }
        logParams.subBiz = subBiz;
        String shareId = shareRequest.shareId;
        if (shareId == null) {
            shareId = "";
        }
        logParams.shareId = shareId;
        logParams.tagInfo = tagInfo;
        ShareModel.PicCallback shareObject = null;
        ShareModel shareModel = shareRequest.shareModel;
        if (shareModel != null) {
            ShareModel.ShareAnyData shareAnyData = shareModel.mShareAnyData;
            if (shareAnyData != null) {
                shareObject = shareAnyData.mShareObject;
            }
        }
        if (shareObject != null) {
            logParams.shareUrl = shareObject.mShareUrl;
        }
    }

    public static void reportShareEvent(@NonNull ShareRequest shareRequest, int status, @Nullable
            Throwable throwable) {
        // Nothing is logged when the request disables logging.
        if (!shareRequest.logEnabled) {
            return;
        }

        ShareModel shareModel = shareRequest.shareModel;
        int shareChannel = 0;
        int shareMethod = 0;
        String shareUrl = null;
        // Channel, method and URL stay 0, 0 and null when any link in the share model chain is
        // missing.
        if (shareModel != null) {
            ShareModel.ShareAnyData shareAnyData = shareModel.mShareAnyData;
            if (shareAnyData != null) {
                shareChannel = ShareLogConverter.toPlatform(shareAnyData.mShareChannel);
                shareMethod = ShareLogConverter.toShareType(shareAnyData.mShareMethod);
                ShareModel.PicCallback picCallback = shareAnyData.mShareObject;
                if (picCallback != null) {
                    shareUrl = picCallback.mShareUrl;
                }
            }
        }
        String reason = null;
        if (throwable != null) {
            reason = Logger.getStackTraceString(throwable);
        }
        // For channel code 23, only status 2 is logged; other channels log every status. This
        // check runs after the stack trace text is built.
        if (status != 2 && shareChannel == 23) {
            return;
        }
        ShareEvent shareEvent = new ShareEvent();
        shareEvent.status = status;
        shareEvent.contentType = 9;
        shareEvent.platform = shareChannel;
        shareEvent.type = shareMethod;
        shareEvent.url = StringUtils2.emptyIfNull(shareUrl);
        shareEvent.urlParams = "";
        shareEvent.failureReason = reason != null ? reason : "";
        ClientLogger.logShareEvent(shareEvent, null);
    }

    public static void zipFileOrDirectory(@NonNull File fileOrDirectory, File zipOutFile, int
            pathStartPoint) {
        // A file is zipped alone. A directory is walked recursively and all its regular files go
        // into one archive. Anything else, such as a missing path, produces no archive.
        if (fileOrDirectory.isFile()) {
            String zipPath = zipOutFile.getAbsolutePath();
            zipFiles(new File[]{fileOrDirectory}, zipPath, pathStartPoint);
        } else if (fileOrDirectory.isDirectory()) {
            ArrayList<File> files = new ArrayList<>();
            collectFiles(fileOrDirectory, files);
            zipFiles(files.toArray(new File[0]), zipOutFile.getAbsolutePath(), pathStartPoint);
        }
    }

    public static void collectFiles(@NonNull File dir, List<File> fileList) {
        // Depth-first: subdirectories are entered in listing order and only regular files are
        // added, so empty directories leave no entries.
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, fileList);
            } else if (file.isFile()) {
                fileList.add(file);
            }
        }
    }

    @NonNull
    @SuppressLint("CheckResult")
    public static void startFollow(@NonNull String tagId, @NonNull FollowSource followSource) {
        // START is posted before the API call so listeners can react at once. A tag id that is not
        // a number is reported and replaced by 0, and the request still goes out; followTag gets
        // false here and true in startUnfollow.
        EventBus.getDefault().post(new FollowEvent(FollowAction.FOLLOW, FollowResult.START,
                followSource, tagId));
        TagApiService tagApiService = SingletonRegistry.get(TagApiService.class);
        long mLongTagId;
        try {
            mLongTagId = Long.parseLong(tagId);
        } catch (Exception e) {
            ErrorReporter.onErrorEvent("TagId_error", e, new Object[0]);
            mLongTagId = 0L;
        }
        // The returned subscription is not stored; results go to onFollowSuccess or
        // onFollowFailure, which post the final event.
        CommonHelper.mapObservable(tagApiService.followTag(mLongTagId, false))
                .subscribe(response -> onFollowSuccess(followSource, tagId, response),
                        throwable -> onFollowFailure(followSource, tagId, throwable));
    }

    public static void showRequestError(@NonNull Throwable throwable) {
        // Two specific KwaiException error codes each get their own message; any other code, and
        // any other throwable, shows the general one.
        if (throwable instanceof KwaiException) {
            KwaiException kwaiException = (KwaiException) throwable;
            if (kwaiException.errorCode == 146001) {
                CommonUtils.showToast(2131697692);
            } else if (kwaiException.errorCode == 146002) {
                CommonUtils.showToast(2131697693);
            } else {
                CommonUtils.showToast(2131695936);
            }
        } else {
            CommonUtils.showToast(2131695936);
        }
    }

    public static void reportTagShowList(List<RelatedTag> tags, String tagId) {
        // An empty list logs nothing.
        if (CommonUtils.isEmpty((Collection) tags)) {
            return;
        }
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action = 30827;

        TagShowPackage tagShowPackage = new TagShowPackage();
        tagShowPackage.tagPackage = new TagPackage[tags.size()];
        // Each related tag gets its text as name, the same tagId as identity, and its 1-based
        // position as index.
        for (int i = 0; i < tags.size(); i++) {
            tagShowPackage.tagPackage[i] = new TagPackage();
            tagShowPackage.tagPackage[i].name = StringUtils2.toParamValue(tags.get(i).mText);
            tagShowPackage.tagPackage[i].identity = StringUtils2.toParamValue(tagId);
            tagShowPackage.tagPackage[i].index = i + 1;
        }

        ContentPackage contentPackage = new ContentPackage();
        contentPackage.tagShowPackage = tagShowPackage;

        ShowEvent showEvent = new ShowEvent();
        showEvent.elementPackage = elementPackage;
        showEvent.contentPackage = contentPackage;

        ClientLogger.logShowEvent(showEvent);
    }

    public static void reportBlockKeywordsShow(boolean hasRedPoint) {
        // Logs a show of the block-keywords button with the red-point flag.
        ElementPackage elementPackage = new ElementPackage();
        ParamsBuilder params = new ParamsBuilder();
        putRedPointParam(params, hasRedPoint);
        elementPackage.params = params.build();
        elementPackage.action2 = "BLOCK_KEYWORDS_BUTTON";
        ClientLogger.logElementEvent(3, elementPackage, null, null, null);
    }

    //compress more files to single zip file
    public static void zipFiles(File[] files, String zipPath, int pathStartPoint) {
        InputStream is = null;
        OutputStream os = null;
        ZipOutputStream zos = null;

        try {
            os = new FileOutputStream(zipPath);
            zos = new ZipOutputStream(new BufferedOutputStream(os));

            // One 4096-byte buffer is reused for every file.
            byte[] buf = new byte[4096];

            for (int i = 0; i < files.length; i++) {
                is = new BufferedInputStream(new FileInputStream(files[i]), 4096);
                String absoluePath = files[i].getAbsolutePath();
                ZipEntry ze;
                // pathStartPoint sets each entry name: -1 keeps only the text after the last '/',
                // 0 keeps the whole absolute path, and any other value drops that many leading
                // characters. Example: /sdcard/logs/a.txt with 8 gives logs/a.txt.
                if (pathStartPoint != -1) {
                    if (pathStartPoint != 0) {
                        ze = new ZipEntry(absoluePath.substring(pathStartPoint));
                    } else {
                        ze = new ZipEntry(absoluePath);
                    }
                } else {
                    int index = absoluePath.lastIndexOf("/");
                    ze = new ZipEntry(absoluePath.substring(index + 1));
                }

                zos.putNextEntry(ze);

                int count = 0;
                while ((count = is.read(buf, 0, 4096)) != -1) {
                    zos.write(buf, 0, count);
                }
                // Each input is closed once its entry is copied, so the finally block only needs
                // to handle the one still open when an error stops the loop.
                is.close();
            }
        } catch (Exception e1) {
            // Any error is printed and the method returns normally; the archive holds whatever was
            // written before the error.
            e1.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                }
            }
            // Closing the zip stream writes its central directory, and the raw file stream is
            // closed after it.
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e2) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    /** Whether the app draws under a transparent status bar. */
    public static boolean isImmersiveEnabled() {
        return ImmersiveUtils.isImmersiveMode();
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 如果 flag 中包含了 option 则返回 true
     */
    public static boolean hasFlag(int value, int flag) {
        // Every bit of flag must be set. Example: value 6 with flag 2 is true, with flag 3 is
        // false; flag 0 is always true.
        return (value & flag) == flag;
    }

    public static boolean isStatusBarImmersive(@NonNull Activity activity) {
        // True only on Marshmallow or later, when both the stable and fullscreen layout flags are
        // set on the decor view and the activity is not in multi-window mode.
        if (!isMarshmallowOrLater()) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int statusBarVisibility = decorView.getSystemUiVisibility();
        int immersiveFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if ((statusBarVisibility & immersiveFlags) == immersiveFlags
                && !ScreenUtils.isInMultiWindowMode(activity)) {
            return true;
        }
        return false;
    }

    public static boolean setMiuiDarkStatusBar(@NonNull Activity activity, boolean dark) {
        // Looks up a vendor LayoutParams flag and the window's setExtraFlags method by reflection;
        // where they do not exist, the lookup throws and false is returned. The flag serves as
        // both mask and value, so dark sets the bit and light clears it.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams =
                    Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field =
                    layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField =
                    clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasValidSignature(Context context, String packageName) {
        // An empty name or a package that is not installed gives false. Otherwise each signing
        // certificate's MD5 hex is compared with one fixed digest, and the first match gives true.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo info = null;
        try {
            info =
                    context.getPackageManager().getPackageInfo(packageName,
                            PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            //包未安装;
        }
        if (info != null && info.signatures != null) {
            for (Signature sig : info.signatures) {
                String md5Str = DigestUtils.toMd5Hex(sig.toByteArray());
                if ("18da2bf10352443a00a5e046d9fca6bd".equals(md5Str)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean onTouchAlpha(View view, float alpha, View touchView, MotionEvent
            event) {
        // Dims the view on press and restores full opacity on up or cancel. Returning false leaves
        // the touch unconsumed, so other handlers still receive it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(alpha);
                break;
            case MotionEvent.ACTION_UP:
                // no break
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }

    public static boolean findTouchedView(View view, int direction, int x, int y) {
        // Asks whether the view under the point, or any descendant under it, can scroll
        // horizontally in direction; a null view gives false.
        if (view == null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            // Children are visited from the last drawn, so the topmost child under the point is
            // asked first. Each child's box includes its translation, and the point is shifted
            // into that child's coordinates before recursing. Example: x 150 over a child with
            // left 100 and translation 20 becomes 30.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                int left = child.getLeft() + (int) ViewCompat.getTranslationX(child);
                int right = child.getRight() + (int) child.getTranslationX();
                int top = child.getTop() + (int) (child).getTranslationY();
                int bottom = child.getBottom() + (int) child.getTranslationY();
                if (x >= left && x < right && y >= top && y < bottom) {
                    if (findTouchedView(child, direction, x - left, y - top)) {
                        return true;
                    }
                }
            }
        }
        // A ViewPager counts as scrollable when it is past its first page or the direction is
        // positive, without asking the pager itself.
        if (view instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) view;
            return viewPager.getCurrentItem() != 0 || direction > 0;
        }
        // A negative direction checks scrolling toward the left, a positive one toward the right.
        return ViewCompat.canScrollHorizontally(view, direction);
    }

    public static boolean equalsSafe(Object a, Object b) {
        // Two nulls are equal; a null and a non-null value are not.
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    @Nullable
    public static byte[] gzipCompress(@Nullable byte[] data) {
        byte[] output = null;
        // Null input and an I/O failure both give null.
        if (data != null) {
            try {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream(data.length);
                try {
                    GZIPOutputStream gzip = new GZIPOutputStream(byteStream);

                    try {
                        gzip.write(data);
                        gzip.flush();
                    } finally {
                        // The GZIP stream is closed before the bytes are read, because closing
                        // writes the trailer; reading earlier would give an incomplete stream.
                        gzip.close();
                    }

                    byteStream.flush();
                } finally {
                    byteStream.close();
                }

                output = byteStream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    public static int withAlpha(int alpha, int color) {
        // Replaces the top byte with alpha and keeps the RGB bits. Example: alpha 0x80 on
        // 0xFF112233 gives 0x80112233. Only the low 8 bits of alpha survive the shift, so 256 acts
        // like 0.
        return alpha << 24 | color & 0xFFFFFF;
    }

    public static <T extends View> T inflateViewNoParent(Context context, int resId) {
        // With a null root, LayoutInflater ignores the layout_ attributes of the XML root, so the
        // caller must supply layout params.
        return (T) LayoutInflater.from(context).inflate(resId, null);
    }

    public static Animation startRotateAnimation(
            final View view
                                                ) {
        // Spins the view around its own center once every 800 ms at constant speed, repeating
        // forever until the caller cancels or clears the returned animation.
        final RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotateAnimation);
        return rotateAnimation;
    }

    public static Processor buildProcessor() {
        // Each call builds a new Processor from the singleton config's resolved source and its
        // callback.
        ProcessorConfig config = ProcessorConfig.getInstance();
        return new Processor(config
                .resolve(config
                        .source), config.callback);
    }

    public static Spring createMarkerOptionsForMap(View view, float scaleX, float scaleY, double
            tension, double friction) {
        // Same setup as createMarkerOptionsForView, but the listener is a ViewSpringTracker.
        Spring options = SpringSystem.create().createSpring();
        options.setSpringConfig(new SpringConfig(tension, friction));
        options.addListener(new ViewSpringTracker(view));
        options.setCurrentValue(scaleX);
        options.setEndValue(scaleY);
        return options;
    }

    public static String getNetworkTypeName(Context context) {
        // A mobile connection reports its subtype name, or the type name when that is empty; Wi-Fi
        // reports the type name; no connection, or any other type, gives 'unknown'.
        final NetworkInfo active = getActiveNetworkInfo(context);
        if (active != null) {
            int type = active.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = active.getSubtypeName();
                return TextUtils.isEmpty(subtypeName) ? active.getTypeName() : subtypeName;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                return active.getTypeName();
            }
        }
        return "unknown";
    }

    public static String getVerifiedMusicianName(@NonNull TagInfo tagInfo) {
        // Same lookup as getVerifiedMusicianUserId, but returns the user's name; the empty string
        // stands for any missing link.
        VerifiedMusician verifiedMusician = tagInfo.mVerifiedMusician;
        if (verifiedMusician != null
                && !CommonUtils.isEmpty((Collection) verifiedMusician.mAuthorInfos)
                && tagInfo.mVerifiedMusician.mAuthorInfos.get(0) != null
                && tagInfo.mVerifiedMusician.mAuthorInfos.get(0).mUser != null) {
            return tagInfo.mVerifiedMusician.mAuthorInfos.get(0).mUser.mName;
        }

        return "";
    }

    public static void setTransparentStatusBar(@NonNull Activity activity) {
        // Below KitKat nothing changes. Lollipop and later lay content out behind a transparent
        // bar, while KitKat can only request a translucent one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void startShimmerAnimation(Context context, View itemView) {
        //setup animation
        int screenWidth = ScreenUtils.getScreenWidth(context);
        final TranslateAnimation translateAnim = new TranslateAnimation(-screenWidth, screenWidth,
                0, 0);
        translateAnim.setDuration(1300);
        translateAnim.setRepeatCount(Animation.INFINITE);
        translateAnim.setInterpolator(new LinearInterpolator());
        itemView.startAnimation(translateAnim);
    }

    public static void scanMediaFile(Context context, File file) {
        // Older releases use the scan broadcast; KitKat and later ask MediaScannerConnection. Any
        // failure is swallowed.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        .setData(Uri.fromFile(file)));
            } else {
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                        null, null);
            }
        } catch (Exception e) {
        }
    }

    public static void onAutoPlaySwitchChanged(SlipSwitchButton s, boolean isChecked) {
        // Saves the choice on the current user, then logs the new state and the distribution
        // model: 'feed' when the follow-feeds plugin is available, 'falls' otherwise.
        QCurrentUser.ME.setEnableFollowAutoPlay(isChecked);
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "FOLLOW_PAGE_AUTOPLAY";
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        String value = isChecked ? "CHECKED" : "UNCHECKED";
        paramsBuilder.params.put("switch_state", StringUtils2.toParamValue(value));
        String distributionModel = PluginManager.get(FollowFeedsPlugin.class).isAvailable() ? "feed" : "falls";
        paramsBuilder.params.put("distribution_model", StringUtils2.toParamValue(distributionModel));
        elementPackage.params = paramsBuilder.build();
        ClientLogger.logEvent(1, elementPackage, null);
    }

    public static void reportTagRankDetail(
            @NonNull TagRankInfo tagRankInfo,
            @NonNull ParamsBuilder paramsBuilder) {

        // Adds the same id and name as reportTagRankInfo, plus the score as tag_influence and the
        // rank.
        paramsBuilder.params.put("tag_id", StringUtils2.toParamValue(tagRankInfo
                .mTagId));
        paramsBuilder.params.put("tag_name", StringUtils2.toParamValue(tagRankInfo
                .mTagName));
        int score = tagRankInfo.mScore;
        paramsBuilder.params.put("tag_influence", score);
        int rank = tagRankInfo.mRank;
        paramsBuilder.params.put("tag_rank", rank);
    }

    public static void onUnfollowSuccess(FollowSource source, String tagId,
                                         ActionResponse actionResponse)
            throws Exception {
        EventBus.getDefault().post(new FollowEvent(FollowAction.UNFOLLOW,
                FollowResult.SUCCESS, source,
                tagId));
    }

    public static void onUnfollowFailure(FollowSource source, String tagId, Throwable throwable)
            throws Exception {
        // Mirrors onFollowFailure for UNFOLLOW: the FAIL event comes first, then the error toast.
        EventBus.getDefault().post(new FollowEvent(FollowAction.UNFOLLOW,
                FollowResult.FAIL, source,
                tagId));
        showRequestError(throwable);
    }

    public static void putRankTimeRange(@NonNull BoardTagRankFragment boardRankFragment,
                                        @NonNull ParamsBuilder paramsBuilder) {
        // Reads the current page of the fragment's page list. Nothing is added when there is no
        // page or no selector list, or when the selected index is past the end of the list.
        TagRankListResponse rankListResponse =
                (TagRankListResponse) boardRankFragment.pageList.getCurrentPage();
        if (rankListResponse == null) {
            return;
        }
        if (rankListResponse.mHistorySelector == null
                || rankListResponse.mHistorySelector.size() <=
                rankListResponse.mCurrentSelectorIndex) {
            return;
        }
        long startTime =
                rankListResponse.mHistorySelector
                        .get(rankListResponse.mCurrentSelectorIndex).mStartTime;
        paramsBuilder.params.put("rank_start_time", startTime);
        long endTime = rankListResponse.mHistorySelector
                .get(rankListResponse.mCurrentSelectorIndex).mEndTime;
        paramsBuilder.params.put("rank_end_time", endTime);
    }

    public static void setApiHost(String apiHost) {
        // Stores the host in the ProcessorConfig singleton.
        ProcessorConfig.getInstance().apiHost = apiHost;
    }

    @NonNull
    @SuppressLint("CheckResult")
    public static void startUnfollow(@NonNull String tagId, @NonNull FollowSource followSource) {
        // Follows the same flow as startFollow, with UNFOLLOW events and true passed to followTag.
        EventBus.getDefault().post(new FollowEvent(FollowAction.UNFOLLOW,
                FollowResult.START,
                followSource,
                tagId));

        TagApiService tagApiService = SingletonRegistry.get(TagApiService.class);
        long mLongTagId;
        try {
            mLongTagId = Long.parseLong(tagId);
        } catch (Exception e) {
            ErrorReporter.onErrorEvent("TagId_error", e, new Object[0]);
            mLongTagId = 0L;
        }
        CommonHelper.mapObservable(tagApiService.followTag(mLongTagId, true))
                .subscribe(response -> onUnfollowSuccess(followSource, tagId, response),
                        throwable -> onUnfollowFailure(followSource, tagId, throwable));
    }

    public static void reportBlockSettingShow(boolean hasRedPoint) {
        // Same action and red-point param as reportBlockSettingClick, but sent through
        // logElementEvent instead of logEvent.
        ElementPackage elementPackage = new ElementPackage();
        ParamsBuilder params = new ParamsBuilder();
        putRedPointParam(params, hasRedPoint);
        elementPackage.params = params.build();
        elementPackage.action2 = "BLOCK_SETTING_BUTTON";
        ClientLogger.logElementEvent(3, elementPackage, null, null, null);
    }

    public static Animator bounceScale(View view) {
        // Through scaleBounce, shrinks to 0.9 and returns to 1 over 300 ms with overshoot tension
        // 2, with no listener.
        return scaleBounce(view, 2f, null, 300, 1, 0.9f, 1);
    }

    public static CellLocation getCellInfo(Context context) {
        // Null unless mobile data is connected. A missing permission prints the SecurityException
        // and gives null, and class-loading errors are swallowed.
        if (!isMobileConnected(context)) {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context
                .TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getCellLocation();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
        }
        return null;
    }

    public static CpuAbi getCpuAbi() {
        // Below Lollipop the answer is ARMEABI_V7A, and it is not cached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return CpuAbi.ARMEABI_V7A;
        }
        CpuAbi cached = cpuAbiCache;
        if (cached != null) {
            return cached;
        }
        try {
            CpuAbi abi;
            // First probe: the runtime's is64Bit, reached by reflection.
            if ((Boolean) ReflectUtils.invokeMethod(
                    ReflectUtils.invokeStaticMethod("dalvik.system.VMRuntime", "getRuntime", new Object[0]),
                    "is64Bit", new Object[0])) {
                abi = CpuAbi.ARM64_V8A;
            } else {
                abi = CpuAbi.ARMEABI_V7A;
            }
            cpuAbiCache = abi;
            return abi;
        } catch (Throwable e) {
            try {
                CpuAbi abi;
                // Second probe: an address size of 8 bytes means a 64-bit process.
                if (((Integer) ReflectUtils.invokeMethod(
                        ReflectUtils.invokeStaticMethod("sun.misc.Unsafe", "getUnsafe", new Object[0]),
                        "addressSize", new Object[0])).intValue() == 8) {
                    abi = CpuAbi.ARM64_V8A;
                } else {
                    abi = CpuAbi.ARMEABI_V7A;
                }
                cpuAbiCache = abi;
                return abi;
            } catch (Throwable e2) {
                try {
                    // Last probe: a native library directory containing arm64. If it fails too,
                    // UNKNOWN is cached so later calls skip every probe.
                    if (GlobalContext.context.getApplicationInfo().nativeLibraryDir.contains("arm64")) {
                        cpuAbiCache = CpuAbi.ARM64_V8A;
                        return CpuAbi.ARM64_V8A;
                    }
                } catch (Throwable e3) {
                }
                cpuAbiCache = CpuAbi.UNKNOWN;
                return CpuAbi.UNKNOWN;
            }
        }
    }

    public static String normalizeUrlHost(String url) {
        try {
            // Lower-cases with Locale.US so the result does not depend on the device language. A
            // URL that cannot be parsed throws a RuntimeException with the URL in its message.
            return UrlParser.parse(url).getHost().toLowerCase(Locale.US);
        } catch (Exception e) {
            throw new RuntimeException(CommonHelper.concat("Illegal url:", url), e);
        }
    }

    public static void onLocalTopicSwitchChanged(SlipSwitchButton s, boolean isChecked) {
        // Logs exactly as onAutoPlaySwitchChanged does, same action name included, but saves the
        // local-topic setting instead.
        QCurrentUser.ME.setEnableLocalTopicAutoPlay(isChecked);
        ElementPackage elementPackage = new ElementPackage();
        elementPackage.action2 = "FOLLOW_PAGE_AUTOPLAY";
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        String value = isChecked ? "CHECKED" : "UNCHECKED";
        paramsBuilder.params.put("switch_state", StringUtils2.toParamValue(value));
        String distributionModel = PluginManager.get(FollowFeedsPlugin.class).isAvailable() ? "feed" : "falls";
        paramsBuilder.params.put("distribution_model", StringUtils2.toParamValue(distributionModel));
        elementPackage.params = paramsBuilder.build();
        ClientLogger.logEvent(1, elementPackage, null);
    }

    public static void putRankParamsFromFragment(@NonNull BoardTagRankFragment boardTagRankFragmentHost,
                                                 @NonNull ParamsBuilder paramsBuilder) {
        // Adds tab params only when the fragment's direct parent is a TabPagerFragment.
        if (((Fragment) boardTagRankFragmentHost).getParentFragment()
                instanceof TabPagerFragment) {
            reportHorizontalTabs((TabPagerFragment) ((Fragment) boardTagRankFragmentHost)
                    .getParentFragment(), paramsBuilder);
        }
    }

    public static void reportBlockSettingClick(boolean hasRedPoint) {
        ElementPackage elementPackage = new ElementPackage();
        ParamsBuilder params = new ParamsBuilder();
        putRedPointParam(params, hasRedPoint);
        elementPackage.params = params.build();
        elementPackage.action2 = "BLOCK_SETTING_BUTTON";
        ClientLogger.logEvent(1, elementPackage, null);
    }

    @Nullable
    public static ForwardPanelConfig getForwardPanelConfig() {
        // Parses the stored JSON once and caches it. An empty preference leaves the cache null, so
        // the next call reads it again.
        if (forwardPanelConfig == null) {
            String msg = PreferenceHolder.preferences.getString("forwardPanelConfig", "");
            ForwardPanelConfig config;
            if (msg != null && msg != "") {
                config = (ForwardPanelConfig) CompatUtils.fromJson(msg, ForwardPanelConfig.class);
            } else {
                config = null;
            }
            forwardPanelConfig = config;
        }
        return forwardPanelConfig;
    }

    public static WifiScanInfo getWifiScanInfo(Context context) {
        // Looks for the scan result of the connected network: BSSID and SSID must both match once
        // quote characters are removed, since the connected SSID may be quoted. With several
        // matches the last one wins; with none, an empty WifiScanInfo is returned.
        WifiScanInfo scanInfo = new WifiScanInfo();
        final WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return scanInfo;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return scanInfo;
        }
        final List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                if (info.getBSSID() != null && result.BSSID != null
                        && TextUtils.equals(info.getBSSID().replace("\"", ""),
                        result.BSSID.replace("\"", ""))
                        && info.getSSID() != null && result.SSID != null
                        && TextUtils.equals(info.getSSID().replace("\"", ""),
                        result.SSID.replace("\"", ""))) {
                    scanInfo.mSsid = result.SSID;
                    scanInfo.mBssid = result.BSSID;
                    scanInfo.mCapabilities = result.capabilities;
                    scanInfo.mLevel = result.level;
                    scanInfo.mFrequency = result.frequency;
                    scanInfo.mTimestamp = result.timestamp;
                }
            }
        }
        return scanInfo;
    }

    @WorkerThread
    public static String resolveHostAddress(String urlString) {
        // The DNS lookup blocks, so this belongs on a worker thread. Empty input or any failure
        // gives an empty string.
        if (TextUtils.isEmpty(urlString)) {
            return "";
        }
        try {
            InetAddress a = InetAddress.getByName(normalizeUrlHost(urlString));
            return a.getHostAddress();
        } catch (Throwable ex) {
            return "";
        }
    }

    @Nullable
    public static ConnectivityManager getConnectivityManagerSafe(@NonNull Context context) {
        // The application context is preferred so the system service is not tied to an activity;
        // any exception gives null.
        Context app = context.getApplicationContext();
        if (app != null) {
            context = app;
        }
        try {
            return (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

    public static Uri parseUri(String uriString) {
        // Any throwable is logged and null returned.
        try {
            return Uri.parse(uriString);
        } catch (Throwable ex) {
            Logger.error("SafetyUriUtil", "parseUriFromString", ex);
            return null;
        }
    }

    @Nullable
    public static Map<String, ForwardPanelItemConfig> getPanelConfigMap() {
        // Same lazy caching as getForwardPanelConfig, but reads a newer key and parses a map of
        // item configs using the reflected generic type.
        if (panelConfigMap == null) {
            Type type = new ForwardPanelConfigType().getType();
            String msg = PreferenceHolder.preferences.getString("ForwardPanelConfigV2", "");
            Map map;
            if (msg != null && msg != "") {
                map = (Map) CompatUtils.fromJson(msg, type);
            } else {
                map = null;
            }
            panelConfigMap = map;
        }
        return panelConfigMap;
    }

    public static PlayerConfig getPlayerConfig() {
        return ProcessorConfig.getInstance().getPlayerConfig();
    }

    @NonNull
    public static String getWifiBssid(Context context) {
        // Empty string, never null, when there is no Wi-Fi info or no BSSID.
        WifiInfo wifiInfo = getWifiInfo(context);
        if (wifiInfo == null || TextUtils.isEmpty(wifiInfo.getBSSID())) {
            return "";
        }
        return wifiInfo.getBSSID();
    }

    /**
     * 获得边缘滑动的阈值。
     *
     * @return 以像素(pixel)为单位
     */
    public static float getEdgeSlopThreshold(Context context) {

        // Starts from the system edge slop and raises it to a share of the screen width when it is
        // smaller: 15% on screens 480 dp wide or more, 7% below that. Example: 1080 px at density
        // 3 is 360 dp; a 36 px slop is 3.3% of that width, under 7%, so 1080 × 0.07 = 75.6 px is
        // returned.
        float result = ViewConfiguration.get(context).getScaledEdgeSlop();
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the plain system slop is returned.
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            float density = context.getResources().getDisplayMetrics().density;
            int dpWidth = (int) Math.floor(width / density);
            float ratio = (result * 1.0f) / (width * 1.0f);
            if (dpWidth >= 480) {
                float baseRatio = 0.15f;
                if (ratio < baseRatio) {
                    return width * baseRatio;
                }
            } else {
                float baseRatio = 0.07f;
                if (ratio < baseRatio) {
                    return width * baseRatio;
                }
            }
        }
        return result;

    }

    public static boolean isFlagEnabled() {
        return ProcessorConfig.getInstance().flagEnabled;
    }

    public static SharedPreferences getUpgradePreferences() {
        // Lazily opens the upgrade preference file named after the package, under the class lock,
        // so only one instance is ever created.
        synchronized (AppUtils.class) {
            if (upgradePrefs == null) {
                Application application = appHolder.getApplication();
                upgradePrefs = application.getSharedPreferences(
                        application.getPackageName() + "." + "UPGRADE_PREFERENCE_FILE",
                        Context.MODE_PRIVATE
                                                           );
            }
            return upgradePrefs;
        }
    }

    @Deprecated
    public static String getCarrierNameLegacy(Context context) {
        // Prefers the SIM's operator name. Only when that is empty are known operator codes mapped
        // to fixed carrier names, and unknown codes are returned as they are; any exception gives
        // an empty string.
        try {
            TelephonyManager iPhoneManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = iPhoneManager.getSimOperator();
            String phoneName = iPhoneManager.getSimOperatorName();
            if (!TextUtils.isEmpty(phoneName)) {
                return phoneName;
            }
            if (IMSI == null) {
                return "";
            }
            if (IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007")) {
                return "中国移动";
            } else if (IMSI.equals("46001") || IMSI.equals("46009")) {
                return "中国联通";
            } else if (IMSI.equals("46003")) {
                return "中国电信";
            } else {
                return IMSI;
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getCarrierName(Context context) {
        // Checks known operator codes first, with more codes in the last group than the legacy
        // version, and uses the SIM operator name only for other codes; any exception gives an
        // empty string.
        try {
            TelephonyManager iPhoneManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = iPhoneManager.getSimOperator();
            if (IMSI == null) {
                return "";
            }
            if (IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007")) {
                return "中国移动";
            } else if (IMSI.equals("46001") || IMSI.equals("46009")) {
                return "中国联通";
            } else if (IMSI.equals("46003") || IMSI.equals("46005") || IMSI.equals("46011")) {
                return "中国电信";
            } else {
                return iPhoneManager.getSimOperatorName();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static void registerSingletonConfig() {
        SingletonConfig.register(TagApiService.class,
                new TagApiServiceFactory());
    }

    public static int getMobileMcc(Context context) {
        // The first three digits of the network operator code, or -1 when mobile is not connected
        // or the code is empty or not numeric. Example: '46001' gives 460.
        if (!isMobileConnected(context)) {
            return -1;
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(operator)) {
            try {
                return Integer.parseInt(operator.substring(0, 3));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public static boolean isArm64Device() {
        // Based on what the running process reports through getCpuAbi, unlike isArm64Supported,
        // which reads the device's ABI list.
        return getCpuAbi() == CpuAbi.ARM64_V8A;
    }

    public static int getMobileMnc(Context context) {
        // Everything after the first three digits, parsed as a number, so leading zeros drop:
        // '46001' gives 1; -1 covers the same failure cases as getMobileMcc.
        if (!isMobileConnected(context)) {
            return -1;
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(operator)) {
            try {
                return Integer.parseInt(operator.substring(3));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 判断当前设备是否支持arm64
     *
     * @return true：支持arm64 false：不支持arm64
     */
    public static boolean isArm64Supported() {
        // Before Lollipop the answer is false without reading any ABI field.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        String[] supportedABIs = null;
        // From Lollipop on, SUPPORTED_ABIS is used when it is non-empty, otherwise the older one
        // or two ABI fields; a match must be exactly arm64-v8a.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.SUPPORTED_ABIS.length > 0) {
            supportedABIs = Build.SUPPORTED_ABIS;
        } else if (!StringUtils2.isEmpty(Build.CPU_ABI2)) {
            supportedABIs = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        } else {
            supportedABIs = new String[]{Build.CPU_ABI};
        }
        if (supportedABIs.length < 1) {
            return false;
        }

        for (String abiString : supportedABIs) {
            if ("arm64-v8a".equals(abiString)) {
                return true;
            }
        }

        return false;
    }

    public static void clearProcessor() {
        // Builds a fresh Processor from the singleton config, as resetProcessor does, and runs
        // process with null.
        ProcessorConfig config = ProcessorConfig.getInstance();
        new Processor(
                config.
                        resolve(config
                                .source), config.callback).process(null);
    }

    public static boolean isMobileDataEnabled(Context context) {
        // Before Oreo the hidden getMobileDataEnabled method of ConnectivityManager is called by
        // reflection; from Oreo TelephonyManager.isDataEnabled is used. Any exception gives false.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return (Boolean) ReflectUtils.invokeMethod(getConnectivityManagerSafe(context),
                        "getMobileDataEnabled", new Object[0]);
            }
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.isDataEnabled();
        } catch (Exception e) {
        }

        return false;
    }

    @Nullable
    public static String getLocalIpAddress() {
        // Returns the first non-loopback IPv4 address in interface order; IPv6 addresses are
        // skipped, and no match or an error gives null.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    String ip = inetAddress.getHostAddress();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return ip;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    public static String getNetworkGeneration(Context context) {
        // Starts from TelephonyManager's network type, may replace it with a finer value, then
        // groups the type codes into 2g, 3g, 4g and 5g; unknown codes give 'Notfound'.
        TelephonyManager teleManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (teleManager == null) {
            return "Notfound";
        }
        int type = teleManager.getNetworkType();
        // The finer check needs Oreo and the phone-state permission; without them the plain
        // network type is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                final TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    final int subId;
                    // Before Nougat there is no default data subscription, so -1 (the invalid id)
                    // sends the code down the plain getServiceState path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        subId = SubscriptionManager.getDefaultDataSubscriptionId();
                    } else {
                        subId = -1;
                    }
                    ServiceState serviceState;
                    if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                        serviceState = telephonyManager.getServiceState();
                    } else {
                        // For a valid subscription the hidden per-subscriber method is tried by
                        // reflection, falling back to the plain service state on any failure.
                        try {
                            Method method = TelephonyManager.class
                                    .getDeclaredMethod("getServiceStateForSubscriber", int.class);
                            method.setAccessible(true);
                            serviceState = (ServiceState) method.invoke(telephonyManager, subId);
                        } catch (Throwable e) {
                            serviceState = telephonyManager.getServiceState();
                        }
                    }
                    if (serviceState != null) {
                        // Where CompatUtils.isHuawei holds, a vendor class supplies the configured
                        // radio technology. Elsewhere the service state's text is searched for an
                        // NR state, and a match sets type 20, the 5g case below.
                        if (CompatUtils.isHuawei()) {
                            Integer mConfigRadioTechnology =
                                    (Integer) ReflectUtils.invokeStaticMethod(
                                            "com.huawei.android.telephony.ServiceStateEx",
                                            "getConfigRadioTechnology", new Object[]{serviceState});
                            if (mConfigRadioTechnology != null) {
                                type = mConfigRadioTechnology;
                            }
                        } else {
                            String serviceStateStr = serviceState.toString();
                            boolean isNrConnected =
                                    serviceStateStr.contains("nrState=NOT_RESTRICTED") ||
                                            serviceStateStr.contains("nrState=CONNECTED");

                            if (isNrConnected) {
                                // 5G
                                type = 20;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        // Each listed network-type code maps to one generation; 20 is the value set above for NR.
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return "2g";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return "3g";
            case 13:
            case 18:
            case 19:
                return "4g";
            case 20:
                return "5g";
            default:
                return "Notfound";
        }
    }

    public static WifiInfo getWifiInfo(Context context) {
        // Before Nougat the manager comes from the application context; from Nougat the given
        // context is used. A null context, a missing manager or a throwing query gives null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            context = context.getApplicationContext();
        }
        if (context == null) {
            return null;
        }
        final WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        try {
            return wifiManager.getConnectionInfo();
        } catch (Exception e) {
        }
        return null;
    }

    public static void resetProcessor() {
        ProcessorConfig config = ProcessorConfig.getInstance();
        new Processor(config.
                resolve(config
                        .source), config.callback).process(null);
    }

    public static List<WifiScanInfo> getWifiScanList(Context context) {
        // One entry per scan result, in the manager's order; no manager or no results gives an
        // empty list.
        final List<WifiScanInfo> scanInfoList = new ArrayList<>();
        final WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return scanInfoList;
        }
        final List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                final WifiScanInfo scanInfo = new WifiScanInfo();
                scanInfo.mSsid = result.SSID;
                scanInfo.mBssid = result.BSSID;
                scanInfo.mCapabilities = result.capabilities;
                scanInfo.mLevel = result.level;
                scanInfo.mFrequency = result.frequency;
                scanInfo.mTimestamp = result.timestamp;
                scanInfoList.add(scanInfo);
            }
        }
        return scanInfoList;
    }

    public static boolean isMobileConnected(Context context) {
        // True only when a mobile network exists and is connected; a missing manager or a failing
        // query counts as not connected.
        ConnectivityManager cm = getConnectivityManagerSafe(context);
        NetworkInfo netInfo = null;
        try {
            netInfo = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
        } catch (Exception e) {
        }
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * 是否有网
     *
     * @param context
     * @return true：有网
     */
    public static boolean isNetworkConnected(Context context) {
        // No active network, or one that is not connected, gives false.
        NetworkInfo active = getActiveNetworkInfo(context);
        if (active != null && active.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        // Same check as isMobileConnected, for the Wi-Fi network type.
        ConnectivityManager cm = getConnectivityManagerSafe(context);
        NetworkInfo netInfo = null;
        try {
            netInfo = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        } catch (Exception e) {
        }
        return netInfo != null && netInfo.isConnected();
    }

    /** The URL-decoded text (UTF-8). */
    public static String decode(String text) throws java.io.UnsupportedEncodingException {
        // Decodes like urlDecode but passes the checked encoding exception on to the caller.
        return java.net.URLDecoder.decode(text, "UTF-8");
    }

    /** A card's empty view for a list item, as wide as the list (CommonUtils.createCardPresenter). */
    public static android.view.View createView(android.view.ViewGroup parent) {
        // The frame has no children; its width matches the parent and its height wraps its
        // content.
        android.widget.FrameLayout view = new android.widget.FrameLayout(parent.getContext());
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Whether the activity's window hides the status bar. */
    public static boolean isFullScreen(Activity activity) {
        // Reads the FLAG_FULLSCREEN bit of the window's attributes; a null activity gives false.
        return activity != null && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Whether the app's current activity hides the status bar. */
    public static boolean isFullScreen() {
        // Asks about the activity that ActivityContext reports as current.
        return isFullScreen(com.kwai.framework.activitycontext.ActivityContext.instance.getCurrentActivity());
    }
}
