/*
 * Function object that sets the minimum fetch interval on a Firebase Remote Config settings
 * builder; UpdateChecker passes the shared INSTANCE to remoteConfigSettings, which calls invoke
 * with the builder.
 */
package app.s3;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigSettingsInit extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final ConfigSettingsInit INSTANCE = new ConfigSettingsInit();

    public ConfigSettingsInit() {
        super(1);
    }

    // Remote config is fetched at most once an hour
    public final void configure(FirebaseRemoteConfigSettings.Builder settings) {
        settings.setMinimumFetchIntervalInSeconds(3600L);
    }

    @Override
    public Unit invoke(Object builder) {
        // The cast throws ClassCastException for any argument that is not a settings builder.
        configure((FirebaseRemoteConfigSettings.Builder) builder);
        return Unit.INSTANCE;
    }
}
