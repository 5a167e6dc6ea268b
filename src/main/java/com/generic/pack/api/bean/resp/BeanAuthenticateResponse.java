/*
 * Gson target for the authenticate answer. result carries status, message, error code and aData
 * with the id token, and getIdToken walks that chain step by step.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BeanAuthenticateResponse {

    @Expose
    private Result result;

    /**
     * Returns "" rather than null when result, aData or id_token is missing.
     */
    public String getIdToken() {
        return result != null && result.aData != null && result.aData.idToken != null ? result.aData.idToken : "";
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
        /**
         * With no SerializedName, the JSON key comes from the field naming policy of the Gson that
         * parses it; under the default policy that key is aData.
         */
        @Expose
        private AData aData;

        @Data
        public static class AData {
            @Expose
            @SerializedName("id_token")
            private String idToken;
        }
    }
}
