/*
 * Builds the request for a "rewardsGameConfig" call: the constructor creates Params, which pulls
 * the token, game id and profile id from SkillUtils.SkillSweetPreferences and nests an ExtraInfo
 * holding notification id, locale, language and timezone, read the same way. Every value is
 * captured once, when the bean is constructed from a Context, and toString serializes the nested
 * structure with Gson.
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
public class BeanGameGetConfig extends BeanGenericApi{

    @Expose
    private String method = "rewardsGameConfig";
    @Expose
    private Params params;

    public BeanGameGetConfig(Context context){
        params= new Params(context);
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
        @SerializedName("id_game")
        private int idGame;
        @Expose
        @SerializedName("id_profile")
        private int idProfile;
        @Expose
        private int source ;
        @Expose
        @SerializedName("extra_info")
        private ExtraInfo extra_info;


        public Params(Context context){
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            idGame = SkillUtils.SkillSweetPreferences.getIdGame(context);
            // source is always sent as the fixed value 6, not read from preferences.
            source = 6;
            idProfile = SkillUtils.SkillSweetPreferences.getIdProfile(context);
            extra_info = new ExtraInfo(context);
        }
    }

    @Data
    public static class ExtraInfo{

        @Expose
        @SerializedName("notification_id")
        private String notificationId;
        @Expose
        @SerializedName("locale")
        private String locale;
        @Expose
        @SerializedName("language")
        private String language;
        @Expose
        @SerializedName("timezone")
        private String timezone;

        public ExtraInfo(Context context){
            notificationId = SkillUtils.SkillSweetPreferences.getNotificationId(context);
            locale = SkillUtils.SkillSweetPreferences.getLocale(context);
            language = SkillUtils.SkillSweetPreferences.getLanguage(context);
            timezone = SkillUtils.SkillSweetPreferences.getTimezone(context);
        }
    }
}
