/*
 * Builds the request body for the userUpdate call. The constructor sets the method name and
 * creates Params holding the stored token, the stored profile id and the referral code passed in.
 * Every other profile field starts null and is filled through the Lombok setters before the object
 * is serialized. The outer class and Params each define equals and hashCode over their own
 * declared fields, with two nulls counted as equal, and toString produces JSON through Gson.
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
import lombok.ToString;

@Getter
@Setter
public class BeanUserUpdate extends BeanGenericApi {

    @Expose
    private String method;
    @Expose
    private Params params;

    /**
     * referralCode is stored exactly as given, null included, and is sent under the key
     * referral_code_invited_by.
     */
    public BeanUserUpdate(Context context, String referralCode) {
        method = "userUpdate";
        this.params = new Params(context, referralCode);
    }

    protected boolean canEqual(Object other) {
        return other instanceof BeanUserUpdate;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BeanUserUpdate)) {
            return false;
        }
        BeanUserUpdate other = (BeanUserUpdate) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisMethod = getMethod();
        String otherMethod = other.getMethod();
        if (thisMethod == null ? otherMethod != null : !thisMethod.equals(otherMethod)) {
            return false;
        }
        Params thisParams = getParams();
        Params otherParams = other.getParams();
        return thisParams == null ? otherParams == null : thisParams.equals(otherParams);
    }

    @Override
    public int hashCode() {
        int result = 1;
        String method = getMethod();
        // Uses the same 59-based fold as Params.hashCode, so two requests that are equal under
        // equals get equal hashes.
        result = result * 59 + (method == null ? 0 : method.hashCode());
        Params params = getParams();
        result = result * 59 + (params == null ? 0 : params.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Default Gson skips null fields, so a request built only through the constructor
        // serializes method and the three Params fields the constructor set, along with any
        // non-null fields from the superclasses.
        return new Gson().toJson(this);
    }

    /**
     * Lombok ToString here prints the Params fields as a plain list, not as JSON; only the outer
     * toString goes through Gson.
     */
    @Setter
    @Getter
    @ToString
    public static class Params extends GenericBean {


        @Expose
        @SerializedName("id_profile")
        private Integer idProfile;
        @Expose
        private String email;
        @Expose
        @SerializedName("first_name")
        private String firstName;
        @Expose
        @SerializedName("last_name")
        private String lastName;
        @Expose
        @SerializedName("geo_location")
        private String geoLocation;
        @Expose
        private String language;
        @Expose
        @SerializedName("avatar_image")
        private String avatarImage;
        @Expose
        private String gender;
        @Expose
        private String dob;
        @Expose
        @SerializedName("user_description")
        private String userDescription;
        @Expose
        @SerializedName("auto_refill_power")
        private String autoRefillPower;
        @Expose
        @SerializedName("skillsweet_update")
        private String skillsweetUpdate;
        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        @SerializedName("referral_code_invited_by")
        private String referralCode;

        /**
         * Reads the token and profile id from stored preferences at construction time; the other
         * eleven fields stay null until their setters are called.
         */
        public Params(Context context, String referralCode) {
            this.idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            this.referralCode = referralCode;
            this.idProfile = SkillUtils.SkillSweetPreferences.getIdProfile(context);
        }

        protected boolean canEqual(Object other) {
            return other instanceof Params;
        }

        /**
         * Null-safe comparison used by equals: two nulls match, while a null and a non-null do
         * not.
         */
        private static boolean same(Object a, Object b) {
            return a == null ? b == null : a.equals(b);
        }

        /**
         * Null-safe hash used by hashCode; null contributes 0, consistent with how same treats
         * null.
         */
        private static int hash(Object value) {
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params other = (Params) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Stops at the first field that differs, checking fields in the same order that
            // hashCode folds them.
            return same(getIdProfile(), other.getIdProfile())
                    && same(getEmail(), other.getEmail())
                    && same(getFirstName(), other.getFirstName())
                    && same(getLastName(), other.getLastName())
                    && same(getGeoLocation(), other.getGeoLocation())
                    && same(getLanguage(), other.getLanguage())
                    && same(getAvatarImage(), other.getAvatarImage())
                    && same(getGender(), other.getGender())
                    && same(getDob(), other.getDob())
                    && same(getUserDescription(), other.getUserDescription())
                    && same(getAutoRefillPower(), other.getAutoRefillPower())
                    && same(getSkillsweetUpdate(), other.getSkillsweetUpdate())
                    && same(getIdToken(), other.getIdToken())
                    && same(getReferralCode(), other.getReferralCode());
        }

        @Override
        public int hashCode() {
            // Each step multiplies by 59 and adds one field's hash. Example for a fresh instance
            // with idProfile 7 and every other field null: 1*59+7=66, and each later null field
            // multiplies the running result by 59 and adds 0.
            int result = 1;
            result = result * 59 + hash(getIdProfile());
            result = result * 59 + hash(getEmail());
            result = result * 59 + hash(getFirstName());
            result = result * 59 + hash(getLastName());
            result = result * 59 + hash(getGeoLocation());
            result = result * 59 + hash(getLanguage());
            result = result * 59 + hash(getAvatarImage());
            result = result * 59 + hash(getGender());
            result = result * 59 + hash(getDob());
            result = result * 59 + hash(getUserDescription());
            result = result * 59 + hash(getAutoRefillPower());
            result = result * 59 + hash(getSkillsweetUpdate());
            result = result * 59 + hash(getIdToken());
            result = result * 59 + hash(getReferralCode());
            return result;
        }
    }
}
