/*
 * Models a rewards redirect reply that Gson maps from JSON, nesting status, message, error code
 * and a redirect URL under result.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RewardsRedirectResponse {

    @Expose
    private Result result;

    public String getRedirectUrl(){
        // Gives an empty string when result or aData is null, but null when aData exists without a
        // redirectUrl.
        return result != null && result.aData != null ? result.aData.redirectUrl : "";
    }

    @Override
    public String toString() {
        // A plain Gson instance ignores Expose, so every field is serialized.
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
        public static class AData{
            @Expose
            @SerializedName("redirect_url")
            private String redirectUrl;
        }
    }
}
