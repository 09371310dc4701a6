// Stand-in for Firebase Remote Config, which is not served. The project's values are a settings file,
// one key=value a line (stubs/remote_config.properties, or the file that the system property
// "remoteconfig.file" names): a fetch reads it and activates its values; a fetch that can't read
// it fails. Keys it doesn't list read as Remote Config's defaults (false, "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Properties values = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(null, null);
    }

    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        try (Reader in = new FileReader(System.getProperty("remoteconfig.file", "stubs/remote_config.properties"))) {
            fetched.load(in);
        } catch (IOException e) {
            return new Task<>(false, e);
        }
        values.clear();
        values.putAll(fetched);
        return new Task<>(true, null);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.getProperty(key, "false").trim());
    }

    public String getString(String key) {
        return values.getProperty(key, "");
    }
}
