package app.s3;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import bc.m_2;
import pb.t_2;

/**
 * Stateless settings block passed to remoteConfigSettings. invoke casts its argument to the
 * settings builder and applies configure.
 */
public final class ConfigSettingsInit extends m_2 implements ac.l_2 {
    public static final ConfigSettingsInit INSTANCE = new ConfigSettingsInit();

    public ConfigSettingsInit() {
        super(1);
    }

    // Remote config is fetched at most once an hour
    public final void configure(FirebaseRemoteConfigSettings.Builder settings) {
        settings.setMinimumFetchIntervalInSeconds(3600L);
    }

    @Override
    public Object invoke(Object builder) {
        configure((FirebaseRemoteConfigSettings.Builder) builder);
        return t_2.a;
    }
}
