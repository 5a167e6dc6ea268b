/*
 * Builds the JSON body for authenticate. The outer object holds the fixed method name and a Params
 * object, whose fields are read once in its constructor from the stored application id, the
 * caller's secret and the Android id. toString then serialises the whole bean.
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
 * Request body for the "authenticate" call. The secret comes from the caller, the application id
 * and the device's Android id are added here.
 */
@Data
public class BeanAuthenticate extends BeanGenericApi {

    @Expose
    private String method = "authenticate";
    @Expose
    private Params params;

    public BeanAuthenticate(Context context, String secret) {
        params = new Params(context, secret);
    }

    @Override
    public String toString() {
        // A plain Gson instance ignores @Expose, so it writes every non-transient field, each
        // under its SerializedName key.
        return new Gson().toJson(this);
    }

    @Data
    public static class Params {

        @Expose
        @SerializedName("id_application")
        private String idApplication;
        @Expose
        private String password;
        @Expose
        @SerializedName("device_id")
        private String deviceId;

        public Params(Context context, String secret) {
            idApplication = SkillUtils.SkillSweetPreferences.getIdApplication(context);
            password = secret;
            deviceId = SkillUtils.Info.getAndroidId(context);
        }
    }
}
