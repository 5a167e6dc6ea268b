package com.generic.pack.dagger.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.utils.SkillUtils;

import dagger.Provides;

/**
 * Provides the app's SharedPreferences, the same file SkillUtils.SkillSweetPreferences reads and
 * writes, and the flags kept in it.
 */
@dagger.Module public class SharedPrefModule {

    @Provides public SharedPreferences providePreferences(SkillApp app) {
        return app.getSharedPreferences(SkillUtils.SkillSweetPreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Provides @PerDebug public Boolean provideDebug(SharedPreferences preferences) {
        return preferences.getBoolean("debug", false);
    }

    /**
     * FragMainListView clears this flag once it has a new token.
     */
    @Provides @PerErrorCall public Boolean provideErrorCall(SharedPreferences preferences) {
        return preferences.getBoolean(SkillUtils.SkillSweetPreferences.HAS_CALL_ERROR, false);
    }

    @Provides public String provideLinkEndpoint() {
        return SkillSweetApiClient.URL_BUCK_DEV;
    }
}
