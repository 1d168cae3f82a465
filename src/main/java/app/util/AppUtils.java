package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.common.base.Preconditions;
import com.google.common.base.Verify;
import com.google.common.base.VerifyException;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import com.vungle.warren.utility.ViewUtility;

import io.grpc.Status;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.LongCounter;
import io.grpc.internal.ServiceConfigUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.LongAdder;

/**
 * Static helpers used across the app; the class keeps no state of its own.
 */
public final class AppUtils {

    /** Says whether a service provider is available and how it ranks (gRPC's own accessor is not public). */
    public interface PriorityAccessor<T> {
        boolean isAvailable(T provider);
        int getPriority(T provider);
    }

    /**
     * Leaves the view INVISIBLE, so whoever loads content into it must make it visible. JavaScript
     * and file access are turned on; zoom controls and wide viewport are turned off.
     */
    public static void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns a LongCounter over a LongAdder where LongAdder exists (API 24), else over an AtomicLong,
     * as gRPC's own counter factory does (its factory and counters are not public).
     */
    public static LongCounter createBackend() {
        final LongCounter backend;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LongAdder adder = new LongAdder();
            backend = new LongCounter() {
                @Override public void add(long delta) { adder.add(delta); }
                @Override public long value() { return adder.sum(); }
            };
        } else {
            final AtomicLong counter = new AtomicLong();
            backend = new LongCounter() {
                @Override public void add(long delta) { counter.getAndAdd(delta); }
                @Override public long value() { return counter.get(); }
            };
        }
        return backend;
    }

    /**
     * Converts density-independent pixels to device pixels.
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp      A value to convert
     * @return The rounded pixel value for the device density
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest for non-negative input: 10 dp at density
        // 2.625 is 26.25, plus 0.5 is 26.75, which casts to 26.
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }

    /**
     * defaultValue is returned whenever hasJsonObject fails: elem is not a JsonObject, key is absent, or
     * the value is null or JsonNull.
     */
    public static boolean getBooleanOrDefault(JsonElement elem, String key, boolean defaultValue) {
        if (hasJsonObject(elem, key)) {
            return elem.getAsJsonObject().get(key).getAsBoolean();
        }
        return defaultValue;
    }

    /**
     * Returns the field {@code key} of {@code elem} as a {@link JsonObject}, or null if it is absent.
     *
     * @param elem A {@link JsonElement} holding the field.
     * @param key  Name of the field to read from {@code elem}.
     * @return A {@link JsonObject}, or null.
     */
    public static JsonObject getJsonObject(JsonElement elem, String key) {
        return hasJsonObject(elem, key) ? elem.getAsJsonObject().get(key).getAsJsonObject() : null;
    }

    public static Bitmap decodeAssetBitmap(ViewUtility.Asset asset, Context context)
    {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null if the bytes are not an image.
        byte[] decoded = Base64.decode(asset.base64src, Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The scale is inTargetDensity / inDensity, which equals the display density. At density
        // 2.0 the target is 660, so the bitmap decodes at twice its stored width and height.
        options.inDensity = 330;
        options.inTargetDensity = (int) (options.inDensity * context.getResources().getDisplayMetrics().density);
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length, options);
    }

    /**
     * A missing key or a null value gives false. A String is true for "true" in any case or for
     * "1". A Number is true when its intValue is non-zero, so 0.5 truncates to 0 and gives false.
     * Any other type gives false.
     */
    public static boolean getBooleanValue(ContentValues values, String key) {
        final Object value = values.get(key);
        if (value == null) {
            return false;
        }
        try {
            return (Boolean) value;
        } catch (ClassCastException e) {
            if (value instanceof CharSequence) {
                return Boolean.valueOf(value.toString()) || "1".equals(value);
            } else if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            } else {
                return false;
            }
        }
    }

    /**
     * Reads the status codes listed under {@code methodCode}, given either as numbers or as names.
     */
    public static Set<Status.Code> parseStatusCodes(Map<String, ?> serviceConfig, String methodCode) {
        // Null means methodCode is absent; an empty list gives an empty set.
        List<?> rawRetriableCodes = JsonUtil.getList(serviceConfig, methodCode);
        if (rawRetriableCodes == null) {
            return null;
        }

        EnumSet<Status.Code> codes = EnumSet.noneOf(Status.Code.class);
        for (Object rawRetriableCode : rawRetriableCodes) {
            Status.Code waitingCode;
            // JSON numbers arrive as Double, so 14.0 is accepted and 14.5 is rejected as not
            // integral.
            if (rawRetriableCode instanceof Double) {
                double truth = (Double) rawRetriableCode;
                int code = ((Double) rawRetriableCode).intValue();

                Verify.verify(code == truth, "Status code %s is not integral", rawRetriableCode);
                // The code returned by Status.fromCodeValue must carry the same number back. Any integer it maps
                // elsewhere is rejected as not valid.
                waitingCode = Status.fromCodeValue(code).getCode();
                int codeIndex = (int) ((Double) rawRetriableCode).doubleValue();
                Verify.verify(waitingCode.value() == codeIndex, "Status code %s is not valid", rawRetriableCode);
            } else if (rawRetriableCode instanceof String) {
                try {
                    // Names must match an enum constant exactly, including case.
                    waitingCode = Status.Code.valueOf((String) rawRetriableCode);
                } catch (IllegalArgumentException e) {
                    throw new VerifyException(
                            "Status code " + rawRetriableCode + " is not valid", e);
                }
            } else {
                throw new VerifyException("Can not convert status code " + rawRetriableCode
                        + " to Status.Code, because its type is " + rawRetriableCode.getClass());
            }
            // Duplicates collapse because the result is a set.
            codes.add(waitingCode);
        }
        return Collections.unmodifiableSet(codes);
    }

    /**
     * loadBalancingConfig takes priority. loadBalancingPolicy is read only when that list is
     * absent or empty, and a policy "ROUND_ROBIN" becomes the single config {"round_robin": {}}.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, ?>> getLoadBalancingConfigs(
            Map<String, ?> serviceConfig) {
        List<Map<String, ?>> lbConfigs = new ArrayList<>();
        if (serviceConfig.containsKey("loadBalancingConfig")) {
            List<?> loadBalancingConfigs =
                    JsonUtil.getList(serviceConfig, "loadBalancingConfig");
            if (loadBalancingConfigs == null) {
                loadBalancingConfigs = null;
            } else {
                JsonUtil.checkObjectList(loadBalancingConfigs);
            }
            lbConfigs.addAll((List<Map<String, ?>>) loadBalancingConfigs);
        }
        if (lbConfigs.isEmpty()) {
            // No LoadBalancingConfig found. Fall back to the LoadBalancingPolicy
            String policy = JsonUtil.getString(serviceConfig,
                    "loadBalancingPolicy");
            if (policy != null) {
                // Convert the policy to a config.
                policy = policy.toLowerCase(Locale.ROOT);
                Map<String, ?> fakeConfig =
                        Collections.singletonMap(policy, Collections.emptyMap());
                lbConfigs.add(fakeConfig);
            }
        }
        return Collections.unmodifiableList(lbConfigs);
    }

    /**
     * Any exception from the WebView constructor becomes an InstantiationException that keeps the
     * message but not the cause.
     */
    public static WebView createWebView(Context context) throws InstantiationException {
        WebView destView;
        try {
            destView = new WebView(context);
        } catch (Exception ex) {
            throw new InstantiationException(ex.getMessage());
        }
        return destView;
    }

    /**
     * Checks that {@code elem} is a {@link JsonObject} holding the field {@code field} with a non-null value.
     *
     * @param elem  A {@link JsonElement} to inspect.
     * @param field Name of the field to look for.
     * @return {@code true} if the field is present and not null, {@code false} otherwise.
     */
    public static boolean hasJsonObject(JsonElement elem, String field) {
        // Accepts any JsonElement, including null; only a JsonObject can hold fields.
        if (elem == null || elem instanceof JsonNull || !(elem instanceof JsonObject)) {
            return false;
        }
        JsonObject object = elem.getAsJsonObject();
        return object.has(field) && object.get(field) != null && !(object.get(field) instanceof JsonNull);
    }

    /**
     * Creates a lazy value computed by {@code initializer}.
     *
     * @param initializer An initializer to be run lazily.
     * @return A lazy value of the initializer result.
     */
    public static final <T> Lazy<T> lazyOf(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /**
     * Loads the providers of {@code service}, keeps those accepted by {@code classes} and sorts them
     * in reverse order of their priority.
     *
     * @param <T>               Service type.
     * @param service           Expected service.
     * @param defaultCandidates Provider classes instantiated directly when running on Android.
     * @param classLoader       Class loader used for the lookup.
     * @param classes           Filters and orders the providers.
     * @return {@link List} of loaded Service Providers.
     */
    public static <T> List<T> loadServiceProviders(
            Class<T> service,
            Iterable<Class<?>> defaultCandidates,
            ClassLoader classLoader,
            PriorityAccessor<T> classes) {
        // On Android only defaultCandidates are used; elsewhere ServiceLoader finds the providers.
        // In both cases providers rejected by classes.isAvailable are dropped and the rest are ordered
        // highest first by priority.
        boolean useAndroidLoader = false;

        try {
            // initialize is false, so this only tests that the class exists and does not run its
            // static initializers.
            Class.forName("android.app.Application", false, classLoader);
            useAndroidLoader = true;
        } catch (Exception exception) {
            // ignore
        }

        final Iterable<T> candidates;
        if (useAndroidLoader) {
            List<T> list = new ArrayList<T>();
            for (Class<?> candidateClass : defaultCandidates) {
                T candidate;
                try {
                    // A candidate that is not a subtype of service, lacks a public no-argument
                    // constructor, or throws while constructing aborts the whole load with
                    // ServiceConfigurationError.
                    Class<? extends T> implClass =
                            candidateClass.asSubclass(service);
                    Constructor<? extends T> constructor = implClass.getConstructor();
                    candidate = constructor.newInstance();
                } catch (Throwable t) {
                    throw new ServiceConfigurationError(
                            String.format(
                                    "Provider %s could not be instantiated %s",
                                    candidateClass.getName(), t),
                            t);
                }
                list.add(candidate);
            }
            candidates = list;
        } else {
            ServiceLoader<T> allCandidates = ServiceLoader.load(service, classLoader);
            // When the given loader finds nothing, the lookup is retried with
            // ServiceLoader.load(service), which uses the thread context class loader.
            if (!allCandidates.iterator().hasNext()) {
                allCandidates = ServiceLoader.load(service);
            }
            candidates = allCandidates;
        }

        List<T> list = new ArrayList<T>();
        for (T current : candidates) {
            if (!classes.isAvailable(current)) {
                continue;
            }
            list.add(current);
        }
        // Collections.sort is stable, so providers that compare equal keep their discovery order.
        Collections.sort(list, Collections.reverseOrder(Comparator.comparingInt(classes::getPriority)));
        return Collections.unmodifiableList(list);
    }

    /**
     * For positive y the result lies in [0, y): -7 % 3 is -1, and -1 + 3 gives 2. A y of 0 throws
     * ArithmeticException.
     */
    public static final int floorMod(int x, int y) {
        int r = x % y;
        return (r >= 0) ? r : r + y;
    }

    public static boolean isNonIdempotentMethod(String method) {
        // The comparison is exact and case-sensitive, so "get" counts as non-idempotent. A null
        // method throws NullPointerException.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Do the two given strings have the same content in the given range?
     *
     * @see String#regionMatches
     */
    public static final boolean regionMatchesCase(
            String receiver, int thisOffset, String other, int otherOffset,
            int length, boolean ignoreCase) {
        if (receiver == null) {
            Intrinsics.checkParameterIsNotNull(receiver, "$this$regionMatches");
            throw null;
        }
        if (other == null) {
            Intrinsics.checkParameterIsNotNull(other, "other");
            throw null;
        }
        if (!ignoreCase) {
            return receiver.regionMatches(thisOffset, other, otherOffset, length);
        } else {
            return receiver.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
        }
    }

    public static String buildPathWithQuery(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // Path "/a" with query "x=1" gives "/a?x=1". A null query gives "/a" with no "?", but an
        // empty query still appends "?".
        return query != null ? path + "?" + query : path;
    }

    /**
     * Returns null while the context is not cancelled. A cancellation with no cause gives CANCELLED,
     * and so does a cause that Status.fromThrowable maps only to UNKNOWN around that same throwable. A
     * TimeoutException gives DEADLINE_EXCEEDED with its message.
     */
    public static Status statusFromContext(io.grpc.Context context) {
        Status status;
        Preconditions.checkNotNull(context, "context must not be null");
        if (!context.isCancelled()) {
            return null;
        }
        Throwable cancellationCause = context.cancellationCause();
        if (cancellationCause == null) {
            return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        }
        if (cancellationCause instanceof TimeoutException) {
            return Status.DEADLINE_EXCEEDED.withDescription(cancellationCause.getMessage()).withCause(cancellationCause);
        }
        status = Status.fromThrowable(cancellationCause);
        if (Status.Code.UNKNOWN.equals(status.getCode()) && status.getCause() == cancellationCause) {
            return Status.CANCELLED.withDescription("Context cancelled").withCause(cancellationCause);
        }
        return status.withCause(cancellationCause);
    }

    /**
     * Null passes through as null. Each map must have exactly one key, the policy name, whose
     * value is read with JsonUtil.getObject; list order is kept.
     */
    public static List<ServiceConfigUtil.LbConfig> parseLoadBalancingConfig(List<Map<String, ?>> lbConfigs) {
        if (lbConfigs == null) {
            return null;
        }
        List<ServiceConfigUtil.LbConfig> list = new ArrayList<>();
        for (Map<String, ?> lbConfig : lbConfigs) {
            if (lbConfig.size() != 1) {
                throw new RuntimeException("There are " + lbConfig.size()
                        + " fields in a LoadBalancingConfig object. Exactly one is expected."
                        + " Config=" + lbConfig);
            }
            String policy = lbConfig.entrySet().iterator().next().getKey();
            list.add(new ServiceConfigUtil.LbConfig(policy, JsonUtil.getObject(lbConfig, policy)));
        }
        return Collections.unmodifiableList(list);

    }
}
