/*
 * Builds the request for the "userHistory" call. Each constructor fills a nested Params with the
 * token, profile id and game id read from SkillSweetPreferences. toString turns the bean into JSON
 * through Gson, so the bean itself is the request body, with keys renamed by @SerializedName.
 */
package com.generic.pack.api.bean.req;

import android.content.Context;

import com.generic.pack.api.bean.BeanGenericApi;
import com.generic.pack.utils.SkillUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Setter
@Getter
public class BeanHistory extends BeanGenericApi {
    @Expose
    private String method="userHistory";
    @Expose
    private Params params;

    @ToString
    @EqualsAndHashCode
    @Setter
    @Getter
    public static class Params {
        @Expose
        @SerializedName("id_token")
        private String idToken;
        @Expose
        @SerializedName("id_profile")
        private int idProfile;
        @Expose
        @SerializedName("id_action")
        private int idAction;
        @Expose
        @SerializedName("id_game")
        private int idGame;
        @Expose
        private long timestamp;
        @Expose
        private int limit;
        @Expose
        private boolean description;
        @Expose
        @SerializedName("order_desc")
        private boolean order;

        {
            // The instance initializer runs before either constructor body, so description and
            // order_desc start true in both cases and change only through the Lombok setters.
            this.description=true;
            this.order=true;
        }

        public Params(Context context, int idAction, long timestamp, int limit) {
            this.idToken= SkillUtils.SkillSweetPreferences.getToken(context);
            this.idProfile=SkillUtils.SkillSweetPreferences.getIdProfile(context);
            this.idAction= idAction;
            this.idGame=SkillUtils.SkillSweetPreferences.getIdGame(context);
            this.timestamp=timestamp;
            this.limit=limit;
        }

        /**
         * idAction, timestamp and limit keep their default of 0 here and are sent as 0 unless set
         * afterwards.
         */
        public Params(Context context) {
            this.idToken= SkillUtils.SkillSweetPreferences.getToken(context);
            this.idProfile=SkillUtils.SkillSweetPreferences.getIdProfile(context);
            this.idGame=SkillUtils.SkillSweetPreferences.getIdGame(context);
        }
    }

    public BeanHistory(Context context,int idAction, long timestamp, int limit) {
        this.params=new Params(context,idAction, timestamp, limit);
    }

    public BeanHistory(Context context) {
        this.params=new Params(context);
    }

    @Override
    public String toString(){
        // Example: new BeanHistory(ctx, 3, 1000L, 20) yields "method":"userHistory" with params
        // holding "id_action":3, "timestamp":1000, "limit":20 and "order_desc":true. A null token
        // is left out, because Gson skips null fields by default.
        return new Gson().toJson(this);
    }
}
