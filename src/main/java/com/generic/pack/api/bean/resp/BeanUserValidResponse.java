/*
 * Gson model of the user-validation answer. Its three accessors read through result and aData
 * without throwing when either is absent, and each has its own fallback in those cases.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Answer of userValid and userValidMobile. aData holds the profile that saveLoginUser stores.
 */
@Data
public class BeanUserValidResponse {

    @Expose
    private Result result;

    /**
     * False when result or its status is missing.
     */
    public boolean getStatus() {
        // Boolean.TRUE.equals treats a null status as false, where unboxing it would throw
        // NullPointerException.
        return result != null && Boolean.TRUE.equals(result.status);
    }

    public boolean isGuest() {
        // guest is a primitive, so a missing key reads as false, and a guest is only reported when
        // the server sends true.
        return result != null && result.aData != null && result.aData.guest;
    }

    /**
     * Returns "" when result or aData is missing, and null when aData has no email.
     */
    public String getUserEmail() {
        return result != null && result.aData != null ? result.aData.email : "";
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Data
    public static class Result {
        @Expose
        private Boolean status;
        @Expose
        private String message;
        @Expose
        @SerializedName("error_code")
        private Integer errorCode;
        @Expose
        private AData aData;

        @Data
        public static class AData {
            @Expose
            @SerializedName("id_profile")
            private int idProfile;
            @Expose
            private String email;
            @Expose
            private boolean guest;
            @Expose
            @SerializedName("referral_code")
            private String referralCode;
            /**
             * A primitive int, so an absent invited_by comes back as 0.
             */
            @Expose
            @SerializedName("invited_by")
            private int invitedBy;
            @Expose
            @SerializedName("coin_balance")
            private String coinBalance;
            @Expose
            @SerializedName("cash_balance")
            private String cashBalance;
        }
    }
}
