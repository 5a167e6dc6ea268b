/*
 * Holds the parsed reply to a user-update action, with two independent sections: one for the
 * profile update and one for the password update. Each section carries a status, a message and an
 * error code. Lombok @Data generates the accessors, and the hand-written getters turn the nested
 * values into a primitive flag or a string for callers.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class BeanActionUserUpdateResponse {

    @Expose
    private UserUpdate userUpdate;

    @Expose
    private UserPasswordUpdate userPasswordUpdate;

    /**
     * Yields false when the userUpdate section or its result is missing; otherwise the result's
     * Boolean status is unboxed and returned.
     */
    public boolean getUserUpdateStatus() {
        return userUpdate != null && userUpdate.result != null ? userUpdate.result.status : false ;
    }

    /**
     * Applies the same rule to the password section, independent of how the profile section turned
     * out.
     */
    public boolean getUserPasswordUpdateStatus() {
        return userPasswordUpdate != null && userPasswordUpdate.result != null ? userPasswordUpdate.result.status : false ;
    }

    /**
     * Reports the profile-update error code only, or "" when it is missing. The password-update
     * section's code is never read here.
     */
    public String getErrorCode(){
        return userUpdate != null && userUpdate.result != null && userUpdate.result.errorCode != null ? userUpdate.result.errorCode.toString() : "";
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Data
    public static class UserPasswordUpdate {

        @Expose
        private Result_ result;

        @Data
        public static class Result_ {

            @Expose
            private Boolean status;

            @Expose
            private String message;

            @SerializedName("error_code")
            @Expose
            private Integer errorCode;
        }
    }

    @Data
    public static class UserUpdate {

        @Expose
        private Result result;

        @Data
        public static class Result {

            @Expose
            private Boolean status;

            @Expose
            private String message;

            @SerializedName("error_code")
            @Expose
            private Integer errorCode;
        }
    }
}
