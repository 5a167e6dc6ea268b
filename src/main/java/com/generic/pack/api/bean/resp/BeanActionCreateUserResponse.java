/*
 * Holds the parsed reply to a create-user action. The reply has three sections, and each carries a
 * status, a message, an error code and its own aData payload: a top-level result with a url, a
 * userCreate result with profile fields, and a coinsUpdate result with a coin count. The fields
 * carry Gson annotations that map them to and from JSON. The getters on the outer class walk the
 * nested chain with null checks, so a caller gets a fixed fallback value instead of a
 * NullPointerException when a section is absent.
 */
package com.generic.pack.api.bean.resp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeanActionCreateUserResponse {
    /**
     * The top-level outcome of the action, separate from the per-section results inside userCreate
     * and coinsUpdate.
     */
    @Expose
    private Result result;
    @Expose
    private UserCreate userCreate;
    @Expose
    private CoinsUpdate coinsUpdate;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public UserCreate getUserCreate() {
        return userCreate;
    }

    public void setUserCreate(UserCreate userCreate) {
        this.userCreate = userCreate;
    }

    public CoinsUpdate getCoinsUpdate() {
        return coinsUpdate;
    }

    public void setCoinsUpdate(CoinsUpdate coinsUpdate) {
        this.coinsUpdate = coinsUpdate;
    }

    /**
     * Turns the nullable Boolean into a primitive. It returns false when result is absent or its
     * status is null, and otherwise the status as sent. For example, a reply with no result
     * section gives false.
     */
    public boolean getStatus() {
        return getResult() != null && getResult().getStatus() != null ? getResult().getStatus() : false;
    }

    @Override
    public String toString() {
        // A plain new Gson() does not honour @Expose, so every non-transient field is written out,
        // and under Gson's defaults null fields are left out.
        return new Gson().toJson(this);
    }

    /**
     * Walks userCreate, then result, then aData, then idProfile, and returns -1 if any link on
     * that path is null, including idProfile itself. A present id is unboxed to int, so id_profile
     * 42 returns 42.
     */
    public int getIdProfile() {
        return getUserCreate() != null && getUserCreate().getResult() != null && getUserCreate().getResult().getAData() != null && getUserCreate().getResult().getAData().getIdProfile() != null ? getUserCreate().getResult().getAData().getIdProfile() : -1;
    }

    /**
     * Returns 0 when userCreate, its result or aData is missing. Because invitedBy is a primitive,
     * an aData without an invited_by key also gives 0, so the value itself needs no null check.
     */
    public int getCheckedInvitedBy() {
        return getUserCreate() != null && getUserCreate().getResult() != null && getUserCreate().getResult().getAData() != null ? getUserCreate().getResult().getAData().getInvitedBy() : 0;
    }

    /**
     * Returns "" when userCreate, its result or aData is missing; otherwise it returns
     * referralCode exactly as stored.
     */
    public String getCheckedReferralCode() {
        return getUserCreate() != null && getUserCreate().getResult() != null && getUserCreate().getResult().getAData() != null ? getUserCreate().getResult().getAData().getReferralCode() : "";
    }

    /**
     * The top-level status block, with the same status, message and error_code shape as Result_
     * and Result__, but its aData carries only a url.
     */
    public static class Result {
        @Expose
        private Boolean status;
        @Expose
        private String message;
        /**
         * The JSON key error_code maps to errorCode. It is an Integer, so an absent code stays
         * null rather than 0.
         */
        @Expose
        @SerializedName("error_code")
        private Integer errorCode;
        @Expose
        private AData aData;

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
        }

        public AData getAData() {
            return aData;
        }

        public void setAData(AData aData) {
            this.aData = aData;
        }

        public static class AData {
            @Expose
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Section for the user creation itself; its AData_ holds the profile values that the outer
     * getters read.
     */
    public static class UserCreate {
        @Expose
        private Result_ result;

        public Result_ getResult() {
            return result;
        }

        public void setResult(Result_ result) {
            this.result = result;
        }

        public static class Result_ {
            @Expose
            private Boolean status;
            @Expose
            private String message;
            @Expose
            @SerializedName("error_code")
            private Integer errorCode;
            @Expose
            private AData_ aData;

            public Boolean getStatus() {
                return status;
            }

            public void setStatus(Boolean status) {
                this.status = status;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public Integer getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(Integer errorCode) {
                this.errorCode = errorCode;
            }

            public AData_ getAData() {
                return aData;
            }

            public void setAData(AData_ aData) {
                this.aData = aData;
            }

            /**
             * Profile data of the created user. id_profile, user_tester and referral_code use
             * reference types and stay null when their keys are missing, while invited_by is a
             * primitive int and defaults to 0.
             */
            public static class AData_ {
                @Expose
                @SerializedName("id_profile")
                private Integer idProfile;
                @Expose
                @SerializedName("user_tester")
                private Boolean userTester;
                @Expose
                @SerializedName("referral_code")
                private String referralCode;
                @Expose
                @SerializedName("invited_by")
                private int invitedBy;

                public Integer getIdProfile() {
                    return idProfile;
                }

                public void setIdProfile(Integer idProfile) {
                    this.idProfile = idProfile;
                }

                public Boolean getUserTester() {
                    return userTester;
                }

                public void setUserTester(Boolean userTester) {
                    this.userTester = userTester;
                }

                public String getReferralCode() {
                    return referralCode;
                }

                public void setReferralCode(String referralCode) {
                    this.referralCode = referralCode;
                }

                public int getInvitedBy() {
                    return invitedBy;
                }

                public void setInvitedBy(int invitedBy) {
                    this.invitedBy = invitedBy;
                }
            }
        }
    }

    /**
     * Section that reports the coin state produced by the action, in the same status, message and
     * error_code shape.
     */
    public static class CoinsUpdate {
        @Expose
        private Result__ result;

        public Result__ getResult() {
            return result;
        }

        public void setResult(Result__ result) {
            this.result = result;
        }

        public static class Result__ {
            @Expose
            private Boolean status;
            @Expose
            private String message;
            @Expose
            @SerializedName("error_code")
            private Integer errorCode;
            @Expose
            private AData__ aData;

            public Boolean getStatus() {
                return status;
            }

            public void setStatus(Boolean status) {
                this.status = status;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public Integer getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(Integer errorCode) {
                this.errorCode = errorCode;
            }

            public AData__ getAData() {
                return aData;
            }

            public void setAData(AData__ aData) {
                this.aData = aData;
            }

            public class AData__ {
                /**
                 * current_coins is kept as a String, so any numeric use of it needs parsing by the
                 * caller.
                 */
                @Expose
                @SerializedName("current_coins")
                private String currentCoins;

                public String getCurrentCoins() {
                    return currentCoins;
                }

                public void setCurrentCoins(String currentCoins) {
                    this.currentCoins = currentCoins;
                }
            }
        }
    }

}
