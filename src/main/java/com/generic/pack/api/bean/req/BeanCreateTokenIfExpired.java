/*
 * Builds the request for a "createTokenIfExpired" call, whose Params reads the application id and
 * current token through SkillUtils.SkillSweetPreferences when constructed from a Context. No
 * toString override exists here, so the one Lombok's @Data generates applies instead of Gson JSON.
 */
package com.generic.pack.api.bean.req;

import android.content.Context;

import com.generic.pack.api.bean.BeanGenericApi;
import com.generic.pack.bean.GenericBean;
import com.generic.pack.utils.SkillUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BeanCreateTokenIfExpired extends BeanGenericApi {

    @Expose
    private String method = "createTokenIfExpired";
    @Expose
    private Params params;

    public BeanCreateTokenIfExpired(Context context){
        params= new Params(context);
    }

    @Data
    public static class Params extends GenericBean {

        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        @SerializedName("id_application")
        private String idApplication;
        @Expose
        private String password;

        /**
         * Both stored values are read at construction, so a token saved later is not picked up by
         * this instance.
         */
        public Params(Context context){
            idApplication = SkillUtils.SkillSweetPreferences.getIdApplication(context);
            idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            password = "PLACEHOLDER_PASSWORD";
        }

    }
}
