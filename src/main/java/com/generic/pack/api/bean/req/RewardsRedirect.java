/*
 * Builds the rewardsRedirect request body. Params combines the stored token and profile id with
 * the caller's package name, all fixed at construction, and toString turns the bean into JSON with
 * Gson.
 */
package com.generic.pack.api.bean.req;

import android.content.Context;

import com.generic.pack.api.bean.BeanGenericApi;
import com.generic.pack.utils.SkillUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Request body for the "rewardsRedirect" call: asks the URL that installs or opens the game with
 * the given package name for the stored profile.
 */
@Data
public class RewardsRedirect extends BeanGenericApi {

    @Expose
    private String method = "rewardsRedirect";
    @Expose
    private Params params;

    public RewardsRedirect(Context context, String packageName) {
        params = new Params(context, packageName);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Data
    public static class Params {

        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        @SerializedName("id_profile")
        private int idProfile;
        /**
         * If packageName is null, Gson's default null handling drops it, and the request then has
         * no package_name key.
         */
        @Expose
        @SerializedName("package_name")
        private String packageName;

        public Params(Context context, String packageName) {
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            idProfile = SkillUtils.SkillSweetPreferences.getIdProfile(context);
            // The constructor parameter shadows the field, so this. is needed.
            this.packageName = packageName;
        }
    }
}
