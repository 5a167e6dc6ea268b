/*
 * Builds the userValidMobile request body. Params reads the stored token, the Android id as
 * mobile_id and the stored device type when the bean is constructed, so an instance does not pick
 * up a token saved after that.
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
 * Request body for the "userValidMobile" call: the user is looked up by the device's Android id.
 */
@Data
public class BeanUserValidMobile extends BeanGenericApi {

    @Expose
    private String method = "userValidMobile";
    @Expose
    private Params params;

    public BeanUserValidMobile(Context context) {
        params = new Params(context);
    }

    @Override
    public String toString() {
        // The result has the shape
        // {"method":"userValidMobile","params":{"id_token":...,"mobile_id":...,"device_type":...}},
        // and Gson leaves out any null value.
        return new Gson().toJson(this);
    }

    @Data
    public static class Params {

        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        @SerializedName("mobile_id")
        private String mobileId;
        @Expose
        @SerializedName("device_type")
        private String deviceType;

        public Params(Context context) {
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            mobileId = SkillUtils.Info.getAndroidId(context);
            deviceType = SkillUtils.SkillSweetPreferences.getDeviceType(context);
        }
    }
}
