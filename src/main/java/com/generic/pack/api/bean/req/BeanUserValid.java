/*
 * Builds the request body for the userValid call. At construction it gathers the stored mail as
 * username, the token, device type, password, referral code to send and inviter id from
 * SkillUtils.SkillSweetPreferences, plus the Android id from SkillUtils.Info. The outer class
 * compares and hashes params first and then method, and toString serializes the object to JSON
 * with Gson.
 */
package com.generic.pack.api.bean.req;

import android.content.Context;

import com.generic.pack.api.bean.BeanGenericApi;
import com.generic.pack.bean.GenericBean;
import com.generic.pack.utils.SkillUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class BeanUserValid extends BeanGenericApi {

    @Expose
    private Params params;
    @Expose
    private String method;

    public BeanUserValid(Context context) {
        method = "userValid";
        this.params = new Params(context);
    }

    protected boolean canEqual(Object other) {
        return other instanceof BeanUserValid;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BeanUserValid)) {
            return false;
        }
        BeanUserValid other = (BeanUserValid) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Params thisParams = getParams();
        Params otherParams = other.getParams();
        // Params declares no equals here, so this comparison uses whatever equals Params inherits.
        if (thisParams == null ? otherParams != null : !thisParams.equals(otherParams)) {
            return false;
        }
        String thisMethod = getMethod();
        String otherMethod = other.getMethod();
        return thisMethod == null ? otherMethod == null : thisMethod.equals(otherMethod);
    }

    @Override
    public int hashCode() {
        int result = 1;
        Params params = getParams();
        result = result * 59 + (params == null ? 0 : params.hashCode());
        String method = getMethod();
        // Fields are folded in the same order equals checks them, params then method, each with
        // multiplier 59 and null as 0.
        result = result * 59 + (method == null ? 0 : method.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Setter
    @Getter
    public static class Params extends GenericBean {

        @Expose
        private String username;
        @Expose
        @SerializedName("id_game")
        private String idGame;
        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        private String password;
        @Expose
        @SerializedName("device_id")
        private String deviceId;
        @Expose
        @SerializedName("mobile_id")
        private String mobileId;
        @Expose
        @SerializedName("referral_code")
        private String referralCode;
        @Expose
        @SerializedName("invited_by")
        private int invitedBy;
        @Expose
        @SerializedName("device_type")
        private String deviceType;

        /**
         * idGame and deviceId are not set here and stay null, so default Gson output leaves them
         * out until a setter fills them. invitedBy is a primitive int, so it is always written.
         */
        public Params(Context context) {
            this.username = SkillUtils.SkillSweetPreferences.getUserMail(context);
            this.idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            this.deviceType = SkillUtils.SkillSweetPreferences.getDeviceType(context);
            this.password = SkillUtils.SkillSweetPreferences.getAuthPass(context);
            // mobile_id comes from the device's Android id, not from the stored preferences like
            // the other values.
            this.mobileId = SkillUtils.Info.getAndroidId(context);
            this.referralCode = SkillUtils.SkillSweetPreferences.getToSendReferralCode(context);
            this.invitedBy = SkillUtils.SkillSweetPreferences.getInvitedBy(context);
        }
    }
}
