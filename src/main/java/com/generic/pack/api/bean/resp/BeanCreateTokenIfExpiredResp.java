/*
 * Holds the reply to a token-refresh request, made of one result block whose aData may carry a new
 * id_token. getIdToken reads that value with null checks and yields "" when anything on the path
 * is missing.
 */
package com.generic.pack.api.bean.resp;

import com.generic.pack.bean.GenericBean;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = false makes the generated equals and hashCode compare only this class's result
 * field, so any state held in GenericBean is ignored.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BeanCreateTokenIfExpiredResp extends GenericBean {

    @Expose
    private Result result;

    public String getIdToken() {
        String token = "";
        if (result != null && result.getAData() != null && result.getAData().getIdToken() != null) {
            token = result.getAData().getIdToken();
        }
        return token;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class Result extends GenericBean{

        @Expose
        private Boolean status;

        @Expose
        private String message;

        @Expose
        @SerializedName("error_code")
        private Integer errorCode;

        @Expose
        private AData aData;

        @EqualsAndHashCode(callSuper = false)
        @Data
        public static class AData extends GenericBean{

            @Expose
            @SerializedName("id_token")
            private String idToken;
        }
    }
}
