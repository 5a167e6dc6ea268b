/*
 * Builds the request body for an "actionUserUpdate" call: the outer bean holds the method name and
 * a Params object, and Params takes its token and profile id from SkillUtils.SkillSweetPreferences
 * through the given Context, while the caller supplies the passwords, email and referral code.
 * toString renders the whole bean as JSON with Gson.
 */
package com.generic.pack.api.bean.req;

import android.content.Context;

import com.generic.pack.api.bean.BeanGenericApi;
import com.generic.pack.utils.SkillUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BeanActionUserUpdate extends BeanGenericApi {

    @Expose
    private String method = "actionUserUpdate";
    @Expose
    private Params params;

    /**
     * Params is built eagerly here, so the stored token and profile id are read once, at
     * construction, and later changes to them are not reflected in this request.
     */
    public BeanActionUserUpdate(Context context, String currentPassword, String newPassword, String email, String referralCodeInvitedBy){
        params = new Params(context,currentPassword,newPassword,email,referralCodeInvitedBy);
    }

    @Data
    public static class Params {

        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        @SerializedName("id_profile")
        private int idProfile;
        @Expose
        @SerializedName("first_name")
        private String firstName;
        @Expose
        @SerializedName("last_name")
        private String lastName;
        @Expose
        private String msisdn;
        @Expose
        @SerializedName("current_password")
        private String currentPassword;
        @Expose
        @SerializedName("new_password")
        private String newPassword;
        @Expose
        @SerializedName("referral_code_invited_by")
        private String referralCodeInvitedBy;
        @Expose
        private String email;

        /**
         * firstName, lastName and msisdn are never assigned here and stay null; a default Gson
         * omits null fields, so they are absent from the JSON unless set afterwards through the
         * Lombok setters.
         */
        public Params(Context context, String currentPassword, String newPassword, String email, String referralCodeInvitedBy){
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            idProfile = SkillUtils.SkillSweetPreferences.getIdProfile(context);
            this.currentPassword = currentPassword;
            this.newPassword = newPassword;
            this.email = email;
            this.referralCodeInvitedBy = referralCodeInvitedBy;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
