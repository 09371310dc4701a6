// Stand-in for Firebase Remote Config, which is not served. There is no server: a fetch succeeds
// at once with no values, so every key reads as its default (false, ""), as on a project that
// sets none.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public final class FirebaseRemoteConfig {
    static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(null, null);
    }

    public Task<Boolean> fetchAndActivate() {
        return new Task<>(false, null);
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public String getString(String key) {
        return "";
    }
}
