/*
 * Gson model of an answer that carries only status, message and error code, with no payload.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BeanUserUpdateResponse {

    @Expose
    private Result result;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Data
    public static class Result {
        /**
         * Declared as Boolean, so an absent status stays null rather than false.
         */
        @Expose
        private Boolean status;
        @Expose
        private String message;
        @Expose
        @SerializedName("error_code")
        private Integer errorCode;
    }
}
