/*
 * Attaches one throwable to another as suppressed, calling Throwable.addSuppressed directly on API
 * 19 or higher and otherwise deferring to the base class. The API level is read once by reflection
 * in SdkVersion's static initializer.
 */
package app.throwable;

import runtime.NullChecks;

import platform.ThrowableSuppressionBase;

public class ThrowableSuppressionImpl extends ThrowableSuppressionBase {
    public final boolean isSdkAtLeast(int version) {
        Integer sdkInt = ThrowableSuppressionImpl.SdkVersion.sdkInt;
        // An unknown level counts as new enough, so the direct call is used; with SDK_INT 18,
        // isSdkAtLeast(19) is false and the base class handles it.
        return sdkInt == null || sdkInt >= version;
    }

    @Override
    public void addSuppressed(
            Throwable cause
            , Throwable exception) {
        NullChecks.checkParameterIsNotNull(cause, "cause");
        NullChecks.checkParameterIsNotNull(exception, "exception");
        if (this.isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }

    }

    public static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        // Null when the SDK level cannot be read or is not positive
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                // Loading Build by name lets this run where the class is absent; catching
                // Throwable turns a missing class or field, or a linkage error, into null.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                version = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable e) {
                version = null;
            }

            sdkInt = version != null && version > 0 ? version : null;
        }
    }
}
