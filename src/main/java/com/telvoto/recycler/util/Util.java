/*
 * Groups static helpers into nested classes: OS reads package data, UIUtil reads screen sizes,
 * converts units and works with theme colours, Validate checks strings and hashes them, DateUtil
 * formats times, and BitmapUtil decodes, scales, converts and tints images. Each of these helpers
 * first reads its class's $change hook into a local. When the hook is set, the helper forwards its
 * arguments to _access$dispatch under a key made of its name and signature, and returns that
 * result. Otherwise it runs the body that follows. The classes share no state beyond those hooks.
 * The calls between them are getBitmapFromPath to getBitmapFromFile to computeSampleSize to
 * computeInitialSampleSize, and getThemeDrawable relying on UIUtil's theme lookup.
 */
package com.telvoto.recycler.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.telvoto.recycler.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    // Instant Run hook: when set, calls are dispatched to the patched implementation.
    public static transient volatile IncrementalChange $change;

    /**
     * Runs init$0, which does nothing more when no hook is installed, so an ordinary construction
     * leaves the object as plain Object state.
     */
    public Util() {
        init$0();
    }

    /**
     * The second entry point: args[0] must hold a constructor name that init$1 recognises, and the
     * exception parameter is not read here.
     */
    Util(Object[] args, InstantReloadException reloadException) {
        init$1(args, reloadException);
    }

    /**
     * Lets outside code invoke this instance's inherited Object methods by name. The name picks
     * one of the private super$ helpers, and any return value comes back as an Object.
     */
    public static Object access$super(Util instance, String methodName, Object... args) {
        try {
            Object result;
            // The switch is keyed on the name's String hash, so a name must hash to one of the
            // listed cases exactly. Any other name goes to the default branch.
            switch (methodName.hashCode()) {
                case -2128160755:
                    result = instance.super$toString();
                    break;
                case -1600833221:
                    // Arguments arrive as boxed values in args, so they are read through Number,
                    // which accepts any numeric wrapper type.
                    instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    instance.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    instance.super$notify();
                    result = null;
                    break;
                case -1021472056:
                    instance.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    instance.super$notifyAll();
                    result = null;
                    break;
                case 201261558:
                    result = instance.super$getClass();
                    break;
                case 244142972:
                    instance.super$wait();
                    result = null;
                    break;
                case 1403628309: {
                    int hashCode = instance.super$hashCode();
                    // int and boolean results are boxed because the method returns Object. Void
                    // calls such as wait and notify report null.
                    result = new Integer(hashCode);
                    break;
                }
                case 1814730534: {
                    boolean equals = instance.super$equals(args[0]);
                    result = new Boolean(equals);
                    break;
                }
                case 2025021518:
                    result = instance.super$clone();
                    break;
                default:
                    // An unknown name fails with an InstantReloadException whose message carries
                    // the name, its hash and the class path, so the mismatch can be traced.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util"));
            }
            return result;
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves through rethrow$, so callers see the original
            // exception type rather than a wrapper.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Does nothing when the hook is null. When it is set, the hook first supplies the arguments
     * for init$1 and then runs the constructor body against this object.
     */
    private void init$0() {
        IncrementalChange incrementalChangeLocal = $change;
        if (incrementalChangeLocal != null) {
            Object[] args = new Object[1];
            // The one-element array holds a reference to itself as its only element, and that
            // array is what the hook receives for the argument step.
            args[0] = args;
            init$1((Object[]) incrementalChangeLocal._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
        }
        // This second dispatch runs after init$1 has returned, so the hook's body step sees an
        // object whose argument step has already finished.
        if (incrementalChangeLocal != null) {
            incrementalChangeLocal._access$dispatch("init$body.(Lcom/telvoto/recycler/util/Util;)V", this);
        }
    }

    /**
     * Reads args[0] as a name and acts on its hash. This throws a ClassCastException inside the
     * try if the element is not a String, and that exception leaves through rethrow$.
     */
    private void init$1(Object[] args, InstantReloadException reloadException) {
        try {
            String methodName = (String) args[0];
            switch (methodName.hashCode()) {
                // One recognised name leaves the object as it is. The other runs init$0 again, so
                // the hook is checked a second time.
                case -1968665286:
                    break;
                case -1382169514:
                    init$0();
                    break;
                default:
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util"));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at run time, so the throwable given is thrown unchanged. This lets
     * checked exceptions such as InterruptedException leave methods that do not declare them. The
     * RuntimeException return type only lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Package-level queries about this app and about other installed apps, all read through the
     * PackageManager of the given Context.
     */
    public static class OS {
        /**
         * OS's own hook, read first by isInstalled, getVersionName and getVersionCode and by
         * init$0.
         */
        public static transient volatile IncrementalChange $change;

        public OS() {
            init$0();
        }

        /**
         * Returns true when some installed package has exactly this name, and false when none has
         * or when the manager returns no list.
         */
        public static boolean isInstalled(Context ctx, String packageName) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Boolean) (incrementalChangeLocal._access$dispatch("isInstalled.(Landroid/content/Context;Ljava/lang/String;)Z", new Object[]{ctx, packageName}))).booleanValue();
            } else {
                PackageManager pm = ctx.getPackageManager();
                // A flags value of 0 asks only for the basic PackageInfo fields. The name is all
                // this scan needs.
                List<PackageInfo> pinfo = pm.getInstalledPackages(0);
                if (pinfo != null) {
                    for (int i = 0; i < pinfo.size(); i++) {
                        String pn = pinfo.get(i).packageName;
                        // The comparison is exact and case-sensitive, and the loop stops at the
                        // first match, so duplicates make no difference.
                        if (pn.equals(packageName)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }

        /**
         * Returns this app's own versionName, or the empty string when the lookup throws.
         */
        public static String getVersionName(Context context) {
            // The fallback returned from the catch block below.
            String versionName = "";
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (String) incrementalChangeLocal._access$dispatch("getVersionName.(Landroid/content/Context;)Ljava/lang/String;", new Object[]{context});
            }
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception ex) {
                ex.printStackTrace(System.err);
                return versionName;
            }
        }

        /**
         * Returns this app's versionCode, or -1 when the lookup throws. Callers can tell the
         * failure apart because a real code is not negative.
         */
        public static int getVersionCode(Context context) {
            int versionCode = -1;
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Number) incrementalChangeLocal._access$dispatch("getVersionCode.(Landroid/content/Context;)I", new Object[]{context})).intValue();
            }
            try {
                // The version data comes from the package matching context.getPackageName(), so
                // the result describes the app that owns the Context.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (Exception ex) {
                ex.printStackTrace(System.err);
                return versionCode;
            }
        }

        /**
         * Used only together with init$1, which takes the constructor name from args[0].
         */
        OS(Object[] args, InstantReloadException reloadException) {
            init$1(args, reloadException);
        }

        /**
         * Same name-to-helper dispatch as in Util, but reaching OS's own private super$ methods.
         * The class path in the error names Util$OS.
         */
        public static Object access$super(OS instance, String methodName, Object... args) {
            try {
                Object result;
                switch (methodName.hashCode()) {
                    case -2128160755:
                        result = instance.super$toString();
                        break;
                    case -1600833221:
                        instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                        result = null;
                        break;
                    case -1554832987:
                        instance.super$finalize();
                        result = null;
                        break;
                    case -1166127280:
                        instance.super$notify();
                        result = null;
                        break;
                    case -1021472056:
                        instance.super$wait(((Number) args[0]).longValue());
                        result = null;
                        break;
                    case -712101345:
                        instance.super$notifyAll();
                        result = null;
                        break;
                    case 201261558:
                        result = instance.super$getClass();
                        break;
                    case 244142972:
                        instance.super$wait();
                        result = null;
                        break;
                    case 1403628309: {
                        int hashCode = instance.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$OS"));
                }
                return result;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Same two-step hook sequence as Util's init$0, with OS in the body key.
         */
        private void init$0() {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                Object[] args = new Object[1];
                args[0] = args;
                init$1((Object[]) incrementalChangeLocal._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
            }
            if (incrementalChangeLocal != null) {
                incrementalChangeLocal._access$dispatch("init$body.(Lcom/telvoto/recycler/util/Util$OS;)V", this);
            }
        }

        /**
         * Differs from Util's init$1 only in the hash that re-runs init$0 and in the class path of
         * the error.
         */
        private void init$1(Object[] args, InstantReloadException reloadException) {
            try {
                String methodName = (String) args[0];
                switch (methodName.hashCode()) {
                    case -1968665286:
                        break;
                    case 508545888:
                        init$0();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$OS"));
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * A separate copy of the unchecked rethrow trick, so OS does not depend on the outer class
         * for it.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Each super$ helper exists so that access$super can reach the inherited Object method on
         * an OS instance.
         */
        private String super$toString() {
            return super.toString();
        }

        private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
            super.wait(timeoutMillis, nanos);
        }

        private void super$finalize() throws Throwable {
            super.finalize();
        }

        private void super$notify() {
            super.notify();
        }

        private void super$wait(long timeoutMillis) throws InterruptedException {
            super.wait(timeoutMillis);
        }

        private void super$notifyAll() {
            super.notifyAll();
        }

        private Class super$getClass() {
            return super.getClass();
        }

        private void super$wait() throws InterruptedException {
            super.wait();
        }

        private int super$hashCode() {
            return super.hashCode();
        }

        private boolean super$equals(Object other) {
            return super.equals(other);
        }

        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Screen, unit and colour helpers. Each result is computed fresh from the Context or values
     * passed in, and nothing is cached.
     */
    public static class UIUtil {
        /**
         * Hook for UIUtil, read at the start of each of its helpers.
         */
        public static transient volatile IncrementalChange $change;

        public UIUtil() {
            init$0();
        }

        /**
         * Returns {widthPixels, heightPixels} of the default display, as a new two-element array
         * on each call.
         */
        public static int[] getSCREEN(Context contenxt) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (int[]) incrementalChangeLocal._access$dispatch("getSCREEN.(Landroid/content/Context;)[I", new Object[]{contenxt});
            }
            // Starts at {0, 0}. Both slots are overwritten below, so the zeros only matter if the
            // lookup line throws.
            int[] screen = {0, 0};
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) contenxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            screen[0] = dm.widthPixels;
            screen[1] = dm.heightPixels;
            return screen;
        }

        /**
         * Returns the size of the Activity's content view, which excludes window decor such as the
         * status bar. The result is only meaningful after that view has been laid out, and before
         * that both values can be 0.
         */
        public static int[] getAppSCREEN(Activity contenxt) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (int[]) incrementalChangeLocal._access$dispatch("getAppSCREEN.(Landroid/app/Activity;)[I", new Object[]{contenxt});
            }
            int[] screen = {0, 0};
            Rect outRect = new Rect();
            // android.R.id.content is the framework id of the content view. The Activity's window
            // must already have one, or the call returns null and the next call fails.
            contenxt.getWindow().findViewById(android.R.id.content).getDrawingRect(outRect);
            // right and bottom are read as width and height. getDrawingRect offsets the rectangle
            // by the scroll position, so they match width and height only while the view is
            // unscrolled.
            screen[0] = outRect.right;
            screen[1] = outRect.bottom;
            return screen;
        }

        /**
         * Returns the width of the smallest rectangle around the string's glyphs as drawn by this
         * Paint. This tight box can be narrower than the advance width from measureText, because
         * side bearings are left out.
         */
        public static int getStrsWidth(Paint p, String str) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Number) incrementalChangeLocal._access$dispatch("getStrsWidth.(Landroid/graphics/Paint;Ljava/lang/String;)I", new Object[]{p, str})).intValue();
            }
            Rect rect = new Rect();
            // The whole string is measured, from index 0 to length(). An empty string gives a
            // zero-width rectangle.
            p.getTextBounds(str, 0, str.length(), rect);
            return rect.width();
        }

        /**
         * Converts dp to px by multiplying by the display density, then adds 0.5 and truncates to
         * round. For example, dp 16 at density 2.0 is 32.0 + 0.5 = 32.5, which becomes 32, and dp
         * 10.3 at 1.5 is 15.45 + 0.5 = 15.95, which becomes 15. The rounding is nearest only for
         * non-negative values, since the cast truncates toward zero.
         */
        public static int dip2px(Context context, float dp) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Number) incrementalChangeLocal._access$dispatch("dip2px.(Landroid/content/Context;F)I", new Object[]{context, new Float(dp)})).intValue();
            }
            return (int) (0.5f + (context.getResources().getDisplayMetrics().density * dp));
        }

        /**
         * The inverse of dip2px: px divided by density, then rounded the same way. For example, 45
         * px at density 3.0 gives 15.0 + 0.5 = 15.5, which becomes 15.
         */
        public static int px2dip(Context context, float px) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Number) incrementalChangeLocal._access$dispatch("px2dip.(Landroid/content/Context;F)I", new Object[]{context, new Float(px)})).intValue();
            }
            return (int) (0.5f + (px / context.getResources().getDisplayMetrics().density));
        }

        /**
         * Like dip2px but with scaledDensity, which also reflects the user's font-size setting, so
         * text sizes follow that preference. For example, 14 sp at scaledDensity 2.0 gives 28.5,
         * which becomes 28.
         */
        public static int sp2px(Context context, float sp) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Number) incrementalChangeLocal._access$dispatch("sp2px.(Landroid/content/Context;F)I", new Object[]{context, new Float(sp)})).intValue();
            }
            return (int) (0.5f + (context.getResources().getDisplayMetrics().scaledDensity * sp));
        }

        /**
         * Returns {colorPrimary, colorAccent} resolved from the Context's theme. The true argument
         * follows references, so data holds the final colour value.
         */
        public static int[] getTheme_ColorPrimaryAndcolorAccent(Context context) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (int[]) incrementalChangeLocal._access$dispatch("getTheme_ColorPrimaryAndcolorAccent.(Landroid/content/Context;)[I", new Object[]{context});
            }
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            // The primary colour is copied out here because the same TypedValue is reused and
            // overwritten by the accent lookup on the next line.
            int colorPrimary = typedValue.data;
            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            return new int[]{colorPrimary, typedValue.data};
        }

        /**
         * Darkens a colour by scaling red, green and blue to 90% and rounding each down. For
         * 0xFF336699, red 51 gives 45.9, which becomes 45, green 102 gives 91, and blue 153 gives
         * 137. Color.rgb builds a fully opaque result.
         */
        public static int colorBurn(int RGBValues) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Number) incrementalChangeLocal._access$dispatch("colorBurn.(I)I", new Object[]{new Integer(RGBValues)})).intValue();
            }
            int alpha = RGBValues >> 24;
            // Each channel is shifted down and masked with 255 to leave one 0 to 255 byte. The
            // blue channel needs no shift.
            int red = (RGBValues >> 16) & 255;
            int green = (RGBValues >> 8) & 255;
            int blue = RGBValues & 255;
            return Color.rgb((int) Math.floor(red * 0.9d), (int) Math.floor(green * 0.9d), (int) Math.floor(blue * 0.9d));
        }

        /**
         * The second entry point, used only with init$1.
         */
        UIUtil(Object[] args, InstantReloadException reloadException) {
            init$1(args, reloadException);
        }

        /**
         * UIUtil's own name-to-helper dispatch over its private super$ methods. Unknown names fail
         * with the Util$UIUtil path.
         */
        public static Object access$super(UIUtil instance, String methodName, Object... args) {
            try {
                Object result;
                switch (methodName.hashCode()) {
                    case -2128160755:
                        result = instance.super$toString();
                        break;
                    case -1600833221:
                        instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                        result = null;
                        break;
                    case -1554832987:
                        instance.super$finalize();
                        result = null;
                        break;
                    case -1166127280:
                        instance.super$notify();
                        result = null;
                        break;
                    case -1021472056:
                        instance.super$wait(((Number) args[0]).longValue());
                        result = null;
                        break;
                    case -712101345:
                        instance.super$notifyAll();
                        result = null;
                        break;
                    case 201261558:
                        result = instance.super$getClass();
                        break;
                    case 244142972:
                        instance.super$wait();
                        result = null;
                        break;
                    case 1403628309: {
                        int hashCode = instance.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$UIUtil"));
                }
                return result;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Runs the hook's argument step and then its body step, but only when a hook is installed.
         */
        private void init$0() {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                Object[] args = new Object[1];
                args[0] = args;
                init$1((Object[]) incrementalChangeLocal._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
            }
            if (incrementalChangeLocal != null) {
                incrementalChangeLocal._access$dispatch("init$body.(Lcom/telvoto/recycler/util/Util$UIUtil;)V", this);
            }
        }

        /**
         * Accepts two names by hash: one is a no-op and the other re-runs init$0. Anything else
         * throws.
         */
        private void init$1(Object[] args, InstantReloadException reloadException) {
            try {
                String methodName = (String) args[0];
                switch (methodName.hashCode()) {
                    case -1968665286:
                        break;
                    case 1978698418:
                        init$0();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$UIUtil"));
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Throws the given throwable as-is, with no wrapping.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * This and the other super$ helpers below are reached only through UIUtil's access$super.
         */
        private String super$toString() {
            return super.toString();
        }

        private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
            super.wait(timeoutMillis, nanos);
        }

        private void super$finalize() throws Throwable {
            super.finalize();
        }

        private void super$notify() {
            super.notify();
        }

        private void super$wait(long timeoutMillis) throws InterruptedException {
            super.wait(timeoutMillis);
        }

        private void super$notifyAll() {
            super.notifyAll();
        }

        private Class super$getClass() {
            return super.getClass();
        }

        private void super$wait() throws InterruptedException {
            super.wait();
        }

        private int super$hashCode() {
            return super.hashCode();
        }

        private boolean super$equals(Object other) {
            return super.equals(other);
        }

        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * String checks plus a hex MD5 digest. Each check is a pure function of its argument.
     */
    public static class Validate {
        /**
         * Hook for Validate, consulted first by each string helper.
         */
        public static transient volatile IncrementalChange $change;

        public Validate() {
            init$0();
        }

        /**
         * True only when the whole string is 11 digits: 13, 17 or 18 followed by any digit, or 15
         * followed by any digit except 4, then eight more digits. A string starting 138 with eight
         * more digits passes, while one starting 154 fails.
         */
        public static boolean isPhoneNum(String mobiles) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Boolean) incrementalChangeLocal._access$dispatch("isPhoneNum.(Ljava/lang/String;)Z", new Object[]{mobiles})).booleanValue();
            }
            // The pattern is compiled on every call, and the leading ^ and trailing $ repeat what
            // matches() already requires.
            Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
            Matcher m = p.matcher(mobiles);
            // matches() needs the entire input to fit the pattern, so leading or trailing spaces
            // make it false.
            return m.matches();
        }

        public static boolean isEmail(String email) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Boolean) incrementalChangeLocal._access$dispatch("isEmail.(Ljava/lang/String;)Z", new Object[]{email})).booleanValue();
            }
            Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            Matcher m = p.matcher(email);
            return m.find();
        }

        /**
         * True for null, for "" and for strings made only of spaces, tabs, carriage returns and
         * line feeds. So " \t\n" gives true and " a" gives false. Other whitespace, such as a form
         * feed or a non-breaking space, counts as content.
         */
        public static boolean isStrEmpty(String input) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Boolean) incrementalChangeLocal._access$dispatch("isStrEmpty.(Ljava/lang/String;)Z", new Object[]{input})).booleanValue();
            } else if (input == null || "".equals(input)) {
                return true;
            } else {
                for (int i = 0; i < input.length(); i++) {
                    char c = input.charAt(i);
                    // The first character outside the four blank ones ends the scan with false.
                    // The loop only finishes when every character was blank.
                    if (!(c == ' ' || c == '\t' || c == '\r' || c == '\n')) {
                        return false;
                    }
                }
                return true;
            }
        }

        /**
         * True when the char belongs to one of seven Unicode blocks. These cover CJK ideographs,
         * and also CJK symbols and punctuation, general punctuation and half- or full-width forms.
         * So characters such as full-width Latin letters or an em dash also return true.
         */
        public static boolean isCharChinese(char ch) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Boolean) incrementalChangeLocal._access$dispatch("isCharChinese.(C)Z", new Object[]{new Character(ch)})).booleanValue();
            }
            // The block is looked up for one UTF-16 char, so each half of a surrogate pair is
            // judged on its own.
            Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
            if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
                return true;
            }
            return false;
        }

        /**
         * True when every char is an ASCII letter A to Z or a to z, so digits, spaces and accented
         * letters give false. An empty string gives true, because the loop never runs.
         */
        public static boolean isCharEnglish(String word) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Boolean) incrementalChangeLocal._access$dispatch("isCharEnglish.(Ljava/lang/String;)Z", new Object[]{word})).booleanValue();
            }
            for (int i = 0; i < word.length(); i++) {
                // A character fails only when it lies outside both the upper-case range and the
                // lower-case range.
                if ((word.charAt(i) < 'A' || word.charAt(i) > 'Z') && (word.charAt(i) < 'a' || word.charAt(i) > 'z')) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Returns the MD5 digest of the string's UTF-8 bytes as 32 lower-case hex characters, two
         * per byte of the 16-byte hash.
         */
        public static String md5(String string) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (String) incrementalChangeLocal._access$dispatch("md5.(Ljava/lang/String;)Ljava/lang/String;", new Object[]{string});
            } else {
                try {
                    byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
                    // Sized for two hex digits per digest byte, so the builder does not need to
                    // grow.
                    StringBuilder hex = new StringBuilder(hash.length * 2);
                    for (byte b : hash) {
                        // b & 255 turns the signed byte into 0 to 255. Values under 16 print as
                        // one hex digit, so a 0 is prepended: byte 0x0A becomes "0a", and 0xF3
                        // prints directly as "f3".
                        if ((b & 255) < 16) {
                            hex.append("0");
                        }
                        hex.append(Integer.toHexString(b & 255));
                    }
                    return hex.toString();
                } catch (NoSuchAlgorithmException e) {
                    // Both checked exceptions are turned into unchecked RuntimeExceptions, so
                    // callers need no try block.
                    throw new RuntimeException("Huh, MD5 should be supported?", e);
                } catch (UnsupportedEncodingException e2) {
                    throw new RuntimeException("Huh, UTF-8 should be supported?", e2);
                }
            }
        }

        /**
         * Used only with init$1, which reads the constructor name.
         */
        Validate(Object[] args, InstantReloadException reloadException) {
            init$1(args, reloadException);
        }

        /**
         * Validate's name-to-helper dispatch. It works like the outer class's, but the error names
         * Util$Validate.
         */
        public static Object access$super(Validate instance, String methodName, Object... args) {
            try {
                Object result;
                switch (methodName.hashCode()) {
                    case -2128160755:
                        result = instance.super$toString();
                        break;
                    case -1600833221:
                        instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                        result = null;
                        break;
                    case -1554832987:
                        instance.super$finalize();
                        result = null;
                        break;
                    case -1166127280:
                        instance.super$notify();
                        result = null;
                        break;
                    case -1021472056:
                        instance.super$wait(((Number) args[0]).longValue());
                        result = null;
                        break;
                    case -712101345:
                        instance.super$notifyAll();
                        result = null;
                        break;
                    case 201261558:
                        result = instance.super$getClass();
                        break;
                    case 244142972:
                        instance.super$wait();
                        result = null;
                        break;
                    case 1403628309: {
                        int hashCode = instance.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$Validate"));
                }
                return result;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * The two-phase hook sequence, skipped entirely when $change is null.
         */
        private void init$0() {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                Object[] args = new Object[1];
                args[0] = args;
                init$1((Object[]) incrementalChangeLocal._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
            }
            if (incrementalChangeLocal != null) {
                incrementalChangeLocal._access$dispatch("init$body.(Lcom/telvoto/recycler/util/Util$Validate;)V", this);
            }
        }

        /**
         * Recognises a no-op name and a name that re-runs init$0, and throws for all others.
         */
        private void init$1(Object[] args, InstantReloadException reloadException) {
            try {
                String methodName = (String) args[0];
                switch (methodName.hashCode()) {
                    case -1968665286:
                        break;
                    case 2051635698:
                        init$0();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$Validate"));
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Rethrows without wrapping, so checked exceptions pass through undeclared.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Reached only from Validate's access$super, like the helpers that follow it.
         */
        private String super$toString() {
            return super.toString();
        }

        private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
            super.wait(timeoutMillis, nanos);
        }

        private void super$finalize() throws Throwable {
            super.finalize();
        }

        private void super$notify() {
            super.notify();
        }

        private void super$wait(long timeoutMillis) throws InterruptedException {
            super.wait(timeoutMillis);
        }

        private void super$notifyAll() {
            super.notifyAll();
        }

        private Class super$getClass() {
            return super.getClass();
        }

        private void super$wait() throws InterruptedException {
            super.wait();
        }

        private int super$hashCode() {
            return super.hashCode();
        }

        private boolean super$equals(Object other) {
            return super.equals(other);
        }

        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Date and duration formatting. Each formatting method funnels into getFormatDateTime, which
     * builds a SimpleDateFormat in the default locale and time zone.
     */
    public static class DateUtil {
        /**
         * Hook for DateUtil, read first by each formatting method.
         */
        public static transient volatile IncrementalChange $change;

        public DateUtil() {
            init$0();
        }

        /**
         * Formats an epoch-millisecond time as year-month-day in the device's default time zone,
         * so the same value can print as a different day on another device.
         */
        public static String getFormatDate(long pTimeMillis) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (String) incrementalChangeLocal._access$dispatch("getFormatDate.(J)Ljava/lang/String;", new Object[]{new Long(pTimeMillis)});
            }
            return getFormatDateTime(new Date(pTimeMillis), "yyyy-MM-dd");
        }

        /**
         * Like getFormatDate but with 24-hour hours, minutes and seconds added.
         */
        public static String getFormatTime(long time) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (String) incrementalChangeLocal._access$dispatch("getFormatTime.(J)Ljava/lang/String;", new Object[]{new Long(time)});
            }
            return getFormatDateTime(new Date(time), "yyyy-MM-dd HH:mm:ss");
        }

        /**
         * A new SimpleDateFormat is made per call because that class is not thread-safe. A shared
         * instance would garble output under concurrent use. An invalid pattern throws
         * IllegalArgumentException.
         */
        public static String getFormatDateTime(Date pDate, String format) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (String) incrementalChangeLocal._access$dispatch("getFormatDateTime.(Ljava/util/Date;Ljava/lang/String;)Ljava/lang/String;", new Object[]{pDate, format});
            }
            return new SimpleDateFormat(format).format(pDate);
        }

        /**
         * Today's date at the moment of the call, in the default time zone.
         */
        public static String getCurrentDate() {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (String) incrementalChangeLocal._access$dispatch("getCurrentDate.()Ljava/lang/String;", new Object[0]);
            }
            return getFormatDateTime(new Date(), "yyyy-MM-dd");
        }

        /**
         * The current date and time, down to the second.
         */
        public static String getCurrentDateTime() {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (String) incrementalChangeLocal._access$dispatch("getCurrentDateTime.()Ljava/lang/String;", new Object[0]);
            }
            return getFormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss");
        }

        /**
         * Turns a duration in milliseconds into HH:MM:SS. For example, 3,725,000 ms gives 3725 s,
         * which is 62 minutes and 1 hour, printed as "01:02:05". The hours are not wrapped at 24,
         * so 90,000,000 ms prints "25:00:00".
         */
        public static String Time_long2str(long times) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (String) incrementalChangeLocal._access$dispatch("Time_long2str.(J)Ljava/lang/String;", new Object[]{new Long(times)});
            }
            // Integer division drops the millisecond remainder, so 1,999 ms shows as one second.
            long totalSeconds = times / 1000L;
            long minutes = totalSeconds / 60L;
            long hours = minutes / 60L;
            long seconds = totalSeconds % 60L;
            // Only minutes and seconds are taken modulo 60. %02d pads single digits to two places,
            // and larger hour counts print at full width.
            return String.format("%02d:%02d:%02d", hours, minutes % 60L, seconds);
        }

        /**
         * Used only with init$1.
         */
        DateUtil(Object[] args, InstantReloadException reloadException) {
            init$1(args, reloadException);
        }

        /**
         * DateUtil's name-to-helper dispatch over its private super$ methods.
         */
        public static Object access$super(DateUtil instance, String methodName, Object... args) {
            try {
                Object result;
                switch (methodName.hashCode()) {
                    case -2128160755:
                        result = instance.super$toString();
                        break;
                    case -1600833221:
                        instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                        result = null;
                        break;
                    case -1554832987:
                        instance.super$finalize();
                        result = null;
                        break;
                    case -1166127280:
                        instance.super$notify();
                        result = null;
                        break;
                    case -1021472056:
                        instance.super$wait(((Number) args[0]).longValue());
                        result = null;
                        break;
                    case -712101345:
                        instance.super$notifyAll();
                        result = null;
                        break;
                    case 201261558:
                        result = instance.super$getClass();
                        break;
                    case 244142972:
                        instance.super$wait();
                        result = null;
                        break;
                    case 1403628309: {
                        int hashCode = instance.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$DateUtil"));
                }
                return result;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Runs the hook's argument and body steps only when $change is set.
         */
        private void init$0() {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                Object[] args = new Object[1];
                args[0] = args;
                init$1((Object[]) incrementalChangeLocal._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
            }
            if (incrementalChangeLocal != null) {
                incrementalChangeLocal._access$dispatch("init$body.(Lcom/telvoto/recycler/util/Util$DateUtil;)V", this);
            }
        }

        /**
         * Same two-way name check as the other init$1 methods, with DateUtil's own hash for the
         * re-run case.
         */
        private void init$1(Object[] args, InstantReloadException reloadException) {
            try {
                String methodName = (String) args[0];
                switch (methodName.hashCode()) {
                    case -1968665286:
                        break;
                    case 92782764:
                        init$0();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$DateUtil"));
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Rethrows the throwable unchanged, without declaring it.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Exposes Object's toString to DateUtil's access$super, as the helpers below do for the
         * other Object methods.
         */
        private String super$toString() {
            return super.toString();
        }

        private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
            super.wait(timeoutMillis, nanos);
        }

        private void super$finalize() throws Throwable {
            super.finalize();
        }

        private void super$notify() {
            super.notify();
        }

        private void super$wait(long timeoutMillis) throws InterruptedException {
            super.wait(timeoutMillis);
        }

        private void super$notifyAll() {
            super.notifyAll();
        }

        private Class super$getClass() {
            return super.getClass();
        }

        private void super$wait() throws InterruptedException {
            super.wait();
        }

        private int super$hashCode() {
            return super.hashCode();
        }

        private boolean super$equals(Object other) {
            return super.equals(other);
        }

        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Image helpers: decoding files into bitmaps at reduced size, converting between drawables,
     * bitmaps and views, and tinting drawables.
     */
    public static class BitmapUtil {
        /**
         * Hook for BitmapUtil, read first by each image helper, including the private sample-size
         * ones.
         */
        public static transient volatile IncrementalChange $change;

        public BitmapUtil() {
            init$0();
        }

        /**
         * Builds a frame thumbnail for a video file at the path and crops it to exactly width by
         * height around its centre. The kind value is passed through to createVideoThumbnail to
         * pick the frame size.
         */
        public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Bitmap) incrementalChangeLocal._access$dispatch("getVideoThumbnail.(Ljava/lang/String;III)Landroid/graphics/Bitmap;", new Object[]{videoPath, new Integer(width), new Integer(height), new Integer(kind)});
            }
            // OPTIONS_RECYCLE_INPUT: the full frame from
            // createVideoThumbnail is recycled once the centered width x height crop is made, so
            // only the returned bitmap is usable.
            return ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(videoPath, kind), width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }

        /**
         * Decodes the file at full size through its file descriptor. It returns null if opening,
         * reading or decoding throws, and the error is printed.
         */
        public static Bitmap getBitMapByPath(String path) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Bitmap) incrementalChangeLocal._access$dispatch("getBitMapByPath.(Ljava/lang/String;)Landroid/graphics/Bitmap;", new Object[]{path});
            }
            BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            // Dithering is off, and inPurgeable lets the pixel memory be reclaimed and decoded
            // again later.
            bfOptions.inDither = false;
            bfOptions.inPurgeable = true;
            // A 12 KB scratch buffer for the decoder, so it does not allocate its own for each
            // decode.
            bfOptions.inTempStorage = new byte[12288];
            // Pixels are decoded, not just the bounds.
            bfOptions.inJustDecodeBounds = false;
            File file = new File(path);
            try {
                FileInputStream fs = new FileInputStream(file);
                Bitmap bmp = null;
                if (fs != null) {
                    // The decode reads through the open stream's descriptor rather than the path.
                    bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, bfOptions);
                }
                fs.close();
                return bmp;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Opens the path as a File and defers to getBitmapFromFile, so the same null and size
         * rules apply.
         */
        public static Bitmap getBitmapFromPath(String path, int width, int height) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Bitmap) incrementalChangeLocal._access$dispatch("getBitmapFromPath.(Ljava/lang/String;II)Landroid/graphics/Bitmap;", new Object[]{path, new Integer(width), new Integer(height)});
            }
            return getBitmapFromFile(new File(path), width, height);
        }

        /**
         * Decodes the file scaled down by a power-of-two-style sample size so that its result is
         * near width by height. It returns null for a null or missing file and when decoding runs
         * out of memory. If width or height is not positive, the image is decoded at full size.
         */
        public static Bitmap getBitmapFromFile(File file, int width, int height) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Bitmap) incrementalChangeLocal._access$dispatch("getBitmapFromFile.(Ljava/io/File;II)Landroid/graphics/Bitmap;", new Object[]{file, new Integer(width), new Integer(height)});
            }
            // Stays null unless both target sizes are positive. A null options object makes
            // decodeFile use its defaults, which means full resolution.
            BitmapFactory.Options opts = null;
            if (file == null || !file.exists()) {
                return null;
            }
            if (width > 0 && height > 0) {
                opts = new BitmapFactory.Options();
                // The first pass, with inJustDecodeBounds set, reads only outWidth and outHeight
                // and allocates no pixels. The sample size below needs those values.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), opts);
                // The shorter requested side sets the minimum side length, and width times height
                // sets the pixel budget. For a 400 by 300 request that is 300 and 120,000.
                opts.inSampleSize = computeSampleSize(opts, Math.min(width, height), width * height);
                // This must be reset before the second decode, or decodeFile would again return no
                // bitmap.
                opts.inJustDecodeBounds = false;
                opts.inInputShareable = true;
                opts.inPurgeable = true;
            }
            try {
                return BitmapFactory.decodeFile(file.getPath(), opts);
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
                return null;
            }
        }

        /**
         * Turns the raw ratio into the sample size used. Values up to 8 are rounded up to a power
         * of two, giving 1, 2, 4 or 8, so 3 becomes 4 and 5 becomes 8. Larger values are rounded
         * up to a multiple of 8, so 10 becomes 16 and 17 becomes 24.
         */
        private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Number) incrementalChangeLocal._access$dispatch("computeSampleSize.(Landroid/graphics/BitmapFactory$Options;II)I", new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)})).intValue();
            }
            int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
            if (initialSize <= 8) {
                int roundedSize = 1;
                // Doubles from 1 until the value reaches initialSize. For an initialSize of 0 or
                // 1, the loop never runs and 1 is returned.
                while (roundedSize < initialSize) {
                    roundedSize <<= 1;
                }
                return roundedSize;
            }
            // (n + 7) / 8 * 8 rounds up in integer arithmetic. For example, 9 gives 16 / 8 * 8 =
            // 16.
            return ((initialSize + 7) / 8) * 8;
        }

        /**
         * Finds the reduction ratio from the bounds in options, where -1 for either limit means
         * that limit is unset. For a 4000 by 3000 image with limits 300 and 120,000, lowerBound is
         * ceil(sqrt(12,000,000 / 120,000)) = 10 and upperBound is min(13, 10) = 10, so 10 is
         * returned.
         */
        private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return ((Number) incrementalChangeLocal._access$dispatch("computeInitialSampleSize.(Landroid/graphics/BitmapFactory$Options;II)I", new Object[]{options, new Integer(minSideLength), new Integer(maxNumOfPixels)})).intValue();
            }
            double w = options.outWidth;
            double h = options.outHeight;
            // lowerBound is the smallest ratio that keeps the pixel count within budget, because
            // sampling by n cuts pixels by n squared.
            int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((w * h) / maxNumOfPixels));
            // upperBound is the largest ratio that still leaves the shorter side at least
            // minSideLength. With no side limit it is capped at 128.
            int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
            // If upperBound is under lowerBound, the pixel budget wins. With both limits unset,
            // the ratio is 1. With only the pixel limit set, lowerBound is used, and otherwise
            // upperBound.
            return upperBound >= lowerBound ? (maxNumOfPixels != -1 || minSideLength != -1) ? minSideLength == -1 ? lowerBound : upperBound : 1 : lowerBound;
        }

        /**
         * Draws the drawable onto a new bitmap at its intrinsic size. createBitmap rejects a size
         * that is not above zero, so the drawable needs a positive intrinsic width and height.
         */
        public static Bitmap drawableToBitmap(Drawable drawable) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Bitmap) incrementalChangeLocal._access$dispatch("drawableToBitmap.(Landroid/graphics/drawable/Drawable;)Landroid/graphics/Bitmap;", new Object[]{drawable});
            }
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Opaque drawables get RGB_565, which has no alpha and half
            // the memory; all others get ARGB_8888 so transparency is kept.
            Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // setBounds fills the whole bitmap, so the drawable is drawn at full size and is not
            // clipped or offset.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }

        /**
         * Wraps the bitmap in a BitmapDrawable. The constructor used takes no Resources, so no
         * target density is applied.
         */
        public static Drawable bitmapToDrawable(Bitmap bitmap) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Drawable) incrementalChangeLocal._access$dispatch("bitmapToDrawable.(Landroid/graphics/Bitmap;)Landroid/graphics/drawable/Drawable;", new Object[]{bitmap});
            }
            return new BitmapDrawable(bitmap);
        }

        public static Bitmap convertViewToBitmap(View view) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Bitmap) incrementalChangeLocal._access$dispatch("convertViewToBitmap.(Landroid/view/View;)Landroid/graphics/Bitmap;", new Object[]{view});
            }
            // Size 0 with mode UNSPECIFIED lets the view measure to
            // its own desired size. It is then laid out at the origin, which lets this work on a
            // view that has not been through a layout pass. The returned bitmap is the view's
            // drawing cache.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // The view has to be measured and laid out first, because buildDrawingCache renders
            // the view at its current size.
            view.buildDrawingCache();
            return view.getDrawingCache();
        }

        /**
         * Tints the drawable with one colour for every state. Callers must use the returned
         * wrapper, because the tint is set on the drawable that DrawableCompat.wrap returns.
         */
        public static Drawable tintDrawable(Drawable drawable, int color) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Drawable) incrementalChangeLocal._access$dispatch("tintDrawable.(Landroid/graphics/drawable/Drawable;I)Landroid/graphics/drawable/Drawable;", new Object[]{drawable, new Integer(color)});
            } else {
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                // ColorStateList.valueOf gives a list with a single colour, so pressed, focused
                // and other states all share it.
                DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color));
                return wrappedDrawable;
            }
        }

        /**
         * Loads the resource and tints it with the theme's colorPrimary, taken from index 0 of the
         * array that UIUtil returns.
         */
        public static Drawable getThemeDrawable(Context context, int drawableRes) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Drawable) incrementalChangeLocal._access$dispatch("getThemeDrawable.(Landroid/content/Context;I)Landroid/graphics/drawable/Drawable;", new Object[]{context, new Integer(drawableRes)});
            } else {
                Drawable drawable = context.getResources().getDrawable(drawableRes);
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(UIUtil.getTheme_ColorPrimaryAndcolorAccent(context)[0]));
                return wrappedDrawable;
            }
        }

        /**
         * Loads the resource and tints it with a colour state list resource, so the tint can
         * change with the drawable's state, unlike the single-colour overload.
         */
        public static Drawable tintDrawable(Context context, int drawableRes, int colorListRes) {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                return (Drawable) incrementalChangeLocal._access$dispatch("tintDrawable.(Landroid/content/Context;II)Landroid/graphics/drawable/Drawable;", new Object[]{context, new Integer(drawableRes), new Integer(colorListRes)});
            } else {
                Drawable drawable = context.getResources().getDrawable(drawableRes);
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTintList(wrappedDrawable, context.getResources().getColorStateList(colorListRes));
                return wrappedDrawable;
            }
        }

        /**
         * Used only with init$1.
         */
        BitmapUtil(Object[] args, InstantReloadException reloadException) {
            init$1(args, reloadException);
        }

        /**
         * BitmapUtil's name-to-helper dispatch, reaching its own private super$ methods.
         */
        public static Object access$super(BitmapUtil instance, String methodName, Object... args) {
            try {
                Object result;
                switch (methodName.hashCode()) {
                    case -2128160755:
                        result = instance.super$toString();
                        break;
                    case -1600833221:
                        instance.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                        result = null;
                        break;
                    case -1554832987:
                        instance.super$finalize();
                        result = null;
                        break;
                    case -1166127280:
                        instance.super$notify();
                        result = null;
                        break;
                    case -1021472056:
                        instance.super$wait(((Number) args[0]).longValue());
                        result = null;
                        break;
                    case -712101345:
                        instance.super$notifyAll();
                        result = null;
                        break;
                    case 201261558:
                        result = instance.super$getClass();
                        break;
                    case 244142972:
                        instance.super$wait();
                        result = null;
                        break;
                    case 1403628309: {
                        int hashCode = instance.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                    case 1814730534: {
                        boolean equals = instance.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                    case 2025021518:
                        result = instance.super$clone();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$BitmapUtil"));
                }
                return result;
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * The hook's argument step followed by its body step, run only when a hook is installed.
         */
        private void init$0() {
            IncrementalChange incrementalChangeLocal = $change;
            if (incrementalChangeLocal != null) {
                Object[] args = new Object[1];
                args[0] = args;
                init$1((Object[]) incrementalChangeLocal._access$dispatch("init$args.([Ljava/lang/Object;)Ljava/lang/Object;", args), null);
            }
            if (incrementalChangeLocal != null) {
                incrementalChangeLocal._access$dispatch("init$body.(Lcom/telvoto/recycler/util/Util$BitmapUtil;)V", this);
            }
        }

        /**
         * Recognises the same no-op name as the other classes and BitmapUtil's own re-run name,
         * and throws for anything else.
         */
        private void init$1(Object[] args, InstantReloadException reloadException) {
            try {
                String methodName = (String) args[0];
                switch (methodName.hashCode()) {
                    case -1968665286:
                        break;
                    case 780414957:
                        init$0();
                        break;
                    default:
                        throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                                methodName, Integer.valueOf(methodName.hashCode()), "com/telvoto/recycler/util/Util$BitmapUtil"));
                }
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        /**
         * Throws the throwable unchanged, so checked exceptions raised in access$super reach the
         * caller.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Like the helpers after it, lets BitmapUtil's access$super call the inherited Object
         * method.
         */
        private String super$toString() {
            return super.toString();
        }

        private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
            super.wait(timeoutMillis, nanos);
        }

        private void super$finalize() throws Throwable {
            super.finalize();
        }

        private void super$notify() {
            super.notify();
        }

        private void super$wait(long timeoutMillis) throws InterruptedException {
            super.wait(timeoutMillis);
        }

        private void super$notifyAll() {
            super.notifyAll();
        }

        private Class super$getClass() {
            return super.getClass();
        }

        private void super$wait() throws InterruptedException {
            super.wait();
        }

        private int super$hashCode() {
            return super.hashCode();
        }

        private boolean super$equals(Object other) {
            return super.equals(other);
        }

        private Object super$clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * The outer class's set of super$ helpers, called from Util.access$super by name.
     */
    private String super$toString() {
        return super.toString();
    }

    /**
     * Can throw InterruptedException. Because access$super sends it through rethrow$, the
     * exception reaches the caller undeclared.
     */
    private void super$wait(long timeoutMillis, int nanos) throws InterruptedException {
        super.wait(timeoutMillis, nanos);
    }

    /**
     * Calls Object.finalize directly, outside the garbage collector's normal call.
     */
    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$wait(long timeoutMillis) throws InterruptedException {
        super.wait(timeoutMillis);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    /**
     * Util does not implement Cloneable, so Object.clone throws CloneNotSupportedException here.
     * That exception passes through access$super unchanged.
     */
    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
