/*
 * Builds the body of a create-user API call as a JSON object with a fixed method name and a params
 * object. Each outer constructor picks one Params constructor. That constructor fills the fields
 * from SkillUtils preference and device lookups, from caller arguments, or from both, and it reads
 * the values once, at construction time. toString turns the whole bean into JSON with Gson, and
 * that string is the only serialization shown. Gson's default settings drop null fields, so which
 * keys appear depends on the constructor used.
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
public class BeanActionCreateUser extends BeanGenericApi {

    /**
     * Payload placed under the params key. The three constructors differ in which fields they fill
     * and where each value comes from.
     */
    @Data
    public static class Params {

        /**
         * Serializes as an object whose only key is "0". Unless a caller sets _0 through its
         * setter, the entry stays null, Gson omits it, and settings appears as an empty object.
         */
        @Data
        public static class Settings {

            /**
             * Single setting entry sent under params.settings["0"].
             */
            @Data
            public static class _0 {

                /**
                 * These defaults mean a newly created _0 already carries setting_name TOS_ACCEPTED
                 * and setting_value 1 without further setup.
                 */
                @Expose
                @SerializedName("setting_name")
                private String settingName = "TOS_ACCEPTED";

                @Expose
                @SerializedName("setting_value")
                private Integer settingValue = 1;
            }

            @Expose
            @SerializedName("0")
            private _0 _0;
        }

        /**
         * Created eagerly so getSettings never returns null on a fresh Params, even though its
         * inner entry starts unset.
         */
        @Expose
        private Settings settings = new Settings();

        @Expose
        @SerializedName("first_name")
        private String firstName;
        @Expose
        @SerializedName("referral_code")
        private String referralCode;
        /**
         * A primitive int, so Gson always writes it, as 0 when no constructor assigns it, as
         * happens in the context-only constructor.
         */
        @Expose
        @SerializedName("invited_by")
        private int invitedBy;
        @Expose
        @SerializedName("last_name")
        private String lastName;
        @Expose
        private String msisdn;

        @Expose
        @SerializedName("geo_location")
        private String geoLocation;
        @Expose
        private String gender;

        @Expose
        @SerializedName("coin_count")
        private String coinCount;
        @Expose
        private String language;
        @Expose
        @SerializedName("user_agent")
        private String userAgent;
        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        private String email;
        @Expose
        private String password;

        /**
         * Starts as the empty string and no constructor here reassigns it, so id_game is present
         * in every request.
         */
        @Expose
        @SerializedName("id_game")
        private String idGame = "";
        @Expose
        @SerializedName("device_type")
        private String deviceType;
        @Expose
        private Integer environment;
        @Expose
        @SerializedName("device_id")
        private String deviceId;
        @Expose
        private String mode;
        @Expose
        @SerializedName("user_ip_address")
        private String userIpAddress;
        @Expose
        private String dob;
        @Expose
        @SerializedName("avatar_image")
        private String avatarImage;
        @Expose
        @SerializedName("google_referrer")
        private String googleReferrer;

        public Settings getSettings() {
            return settings;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public int getInvitedBy() {
            return invitedBy;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public String getGeoLocation() {
            return geoLocation;
        }

        public String getGender() {
            return gender;
        }

        public String getCoinCount() {
            return coinCount;
        }

        public String getLanguage() {
            return language;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public String getIdToken() {
            return idToken;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getIdGame() {
            return idGame;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Integer getEnvironment() {
            return environment;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getMode() {
            return mode;
        }

        public String getUserIpAddress() {
            return userIpAddress;
        }

        public String getDob() {
            return dob;
        }

        public String getAvatarImage() {
            return avatarImage;
        }

        public String getGoogleReferrer() {
            return googleReferrer;
        }

        /**
         * Fills the profile from stored preferences and is the only constructor that sets
         * googleReferrer. referralCode and invitedBy are left unset here, so referral_code is
         * omitted and invited_by goes out as 0.
         */
        public Params(Context context) {
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            firstName = SkillUtils.SkillSweetPreferences.getFirstName(context);
            language = SkillUtils.Info.getLanguage();
            lastName = SkillUtils.SkillSweetPreferences.getLastName(context);
            msisdn = SkillUtils.SkillSweetPreferences.getMsisdn(context);
            password = SkillUtils.SkillSweetPreferences.getAuthPass(context);
            userIpAddress = SkillUtils.Info.getIpv4add();
            gender = SkillUtils.SkillSweetPreferences.getGender(context);
            coinCount = SkillUtils.SkillSweetPreferences.getCoinCount(context);
            mode = "UC";
            // Overwrites the address read a few lines earlier, so user_ip_address is sent as the
            // literal "auto". The two other constructors do the same.
            userIpAddress = "auto";
            deviceType = SkillUtils.SkillSweetPreferences.getDeviceType(context);
            email = SkillUtils.SkillSweetPreferences.getGuestUserMail(context);
            environment = SkillUtils.SkillSweetPreferences.getEnvironment();
            avatarImage = SkillUtils.SkillSweetPreferences.getAvatarImage(context);
            dob = SkillUtils.SkillSweetPreferences.getDOB(context);
            googleReferrer = SkillUtils.SkillSweetPreferences.getGoogleReferrer(context);
        }

        /**
         * Takes the name, password, gender, email and referral code from the caller and reads
         * everything else from preferences. googleReferrer is never assigned here, so
         * google_referrer is left out of the JSON.
         */
        public Params(Context context, String firstName, String lastName, String pass, String gender, String email, String referralCode) {
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            this.firstName = firstName;
            language = SkillUtils.Info.getLanguage();
            this.lastName = lastName;
            msisdn = SkillUtils.SkillSweetPreferences.getMsisdn(context);
            password = pass;
            userIpAddress = SkillUtils.Info.getIpv4add();
            this.gender = gender;
            this.coinCount = SkillUtils.SkillSweetPreferences.getCoinCount(context);
            mode = "UC";
            userIpAddress = "auto";
            this.deviceType = SkillUtils.SkillSweetPreferences.getDeviceType(context);

            this.email = email;
            environment = SkillUtils.SkillSweetPreferences.getEnvironment();
            this.referralCode = referralCode;
            this.invitedBy = SkillUtils.SkillSweetPreferences.getInvitedBy(context);
            this.avatarImage = SkillUtils.SkillSweetPreferences.getAvatarImage(context);
            this.dob = SkillUtils.SkillSweetPreferences.getDOB(context);
        }

        /**
         * Leaves firstName, lastName and gender null, so Gson leaves those keys out of the
         * request, together with google_referrer. The remaining fields follow the longer
         * constructor.
         */
        public Params(Context context, String pass, String email, String referralCode) {
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            language = SkillUtils.Info.getLanguage();
            msisdn = SkillUtils.SkillSweetPreferences.getMsisdn(context);
            password = pass;
            userIpAddress = SkillUtils.Info.getIpv4add();
            this.coinCount = SkillUtils.SkillSweetPreferences.getCoinCount(context);
            mode = "UC";
            userIpAddress = "auto";
            this.deviceType = SkillUtils.SkillSweetPreferences.getDeviceType(context);
            this.email = email;
            environment = SkillUtils.SkillSweetPreferences.getEnvironment();
            this.referralCode = referralCode;
            this.invitedBy = SkillUtils.SkillSweetPreferences.getInvitedBy(context);
            this.avatarImage = SkillUtils.SkillSweetPreferences.getAvatarImage(context);
            this.dob = SkillUtils.SkillSweetPreferences.getDOB(context);
        }

    }

    /**
     * Assigned by every outer constructor, so it is non-null after construction unless it is
     * replaced through the generated setter.
     */
    @Expose
    private Params params;
    /**
     * Names the server action. Every instance sends this value unless it is changed with the
     * generated setter.
     */
    @Expose
    private String method = "actionCreateUser";

    /**
     * Profile taken entirely from stored preferences, with no caller-supplied sign-up values.
     */
    public BeanActionCreateUser(Context context) {
        params = new Params(context);
    }

    /**
     * Caller-supplied sign-up form values, passed straight through to the matching Params
     * constructor.
     */
    public BeanActionCreateUser(Context context, String firstName, String lastName, String pass, String gender, String email, String referralCode) {
        params = new Params(context, firstName, lastName, pass, gender, email, referralCode);
    }

    public BeanActionCreateUser(Context context, String pass, String email, String referralCode) {
        // signup without first name, last name and gender
        params = new Params(context, pass, email, referralCode);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
