/*
 * Builds the userWallet request body from the token and profile id stored in the preferences. Both
 * are read once, in the Params constructor, and toString serialises the bean with Gson.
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
 * Request body for the "userWallet" call, which answers the stored profile's balances.
 */
@Data
public class BeanUserWallet extends BeanGenericApi {

    @Expose
    private String method = "userWallet";
    @Expose
    private Params params;

    public BeanUserWallet(Context context) {
        params = new Params(context);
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
        /**
         * Because it is a primitive int, Gson always writes this field and never omits it the way
         * it omits a null.
         */
        @Expose
        @SerializedName("id_profile")
        private int idProfile;

        public Params(Context context) {
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            idProfile = SkillUtils.SkillSweetPreferences.getIdProfile(context);
        }
    }
}
