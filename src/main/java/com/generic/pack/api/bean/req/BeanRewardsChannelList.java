/*
 * Builds the request body for the rewardsChannelList call. The constructor fixes the method name
 * and fills a nested Params with the token and profile id read through
 * SkillUtils.SkillSweetPreferences from the given Context, and sets details to true. These values
 * are read once, when the object is built, so a later change to the stored preferences needs a new
 * instance. Equality and hashing are hand-written over method and params, and toString renders the
 * object as JSON through Gson, using SerializedName keys such as id_token in place of the Java
 * field names.
 */
package com.generic.pack.api.bean.req;

import android.content.Context;

import com.generic.pack.api.bean.BeanGenericApi;
import com.generic.pack.utils.SkillUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
public class BeanRewardsChannelList extends BeanGenericApi {
    @Expose
    private String method;
    @Expose
    private Params params;

    public BeanRewardsChannelList(Context context) {
        method = "rewardsChannelList";
        this.params = new Params(context);
    }

    /**
     * Lets a subclass refuse equality: equals checks both instanceof and other.canEqual(this), so
     * a subclass that overrides this keeps equals symmetric with plain instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BeanRewardsChannelList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BeanRewardsChannelList)) {
            return false;
        }
        BeanRewardsChannelList other = (BeanRewardsChannelList) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisMethod = getMethod();
        String otherMethod = other.getMethod();
        if (thisMethod == null ? otherMethod != null : !thisMethod.equals(otherMethod)) {
            return false;
        }
        Params thisParams = getParams();
        Params otherParams = other.getParams();
        return thisParams == null ? otherParams == null : thisParams.equals(otherParams);
    }

    @Override
    public int hashCode() {
        int result = 1;
        String method = getMethod();
        // Each field is folded in with multiplier 59 and null counts as 0, which matches equals
        // treating two nulls as equal.
        result = result * 59 + (method == null ? 0 : method.hashCode());
        Params params = getParams();
        result = result * 59 + (params == null ? 0 : params.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A plain new Gson() ignores the Expose annotations and serializes every non-transient
        // field, inherited ones included, and by default it leaves out fields whose value is null.
        return new Gson().toJson(this);
    }

    @Getter
    @Setter
    @ToString
    public static class Params {

        @SerializedName("id_token")
        @Expose
        private String idToken;
        @SerializedName("id_profile")
        @Expose
        private int idProfile;
        @Expose
        private boolean details;

        public Params(Context context) {
            this.idToken = SkillUtils.SkillSweetPreferences.getToken(context);
            this.idProfile = SkillUtils.SkillSweetPreferences.getIdProfile(context);
            // details is always true for a request built here, and only the setter can change it.
            this.details = true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof Params;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params other = (Params) o;
            if (!other.canEqual(this)) {
                return false;
            }
            String thisIdToken = getIdToken();
            String otherIdToken = other.getIdToken();
            if (thisIdToken == null ? otherIdToken != null : !thisIdToken.equals(otherIdToken)) {
                return false;
            }
            if (getIdProfile() != other.getIdProfile()) {
                return false;
            }
            return isDetails() == other.isDetails();
        }

        @Override
        public int hashCode() {
            int result = 1;
            String idToken = getIdToken();
            result = result * 59 + (idToken == null ? 0 : idToken.hashCode());
            result = result * 59 + getIdProfile();
            // A boolean adds 79 for true and 97 for false. Example with idToken null, idProfile 5
            // and details true: 1*59+0=59, then 59*59+5=3486, then 3486*59+79=205753.
            result = result * 59 + (isDetails() ? 79 : 97);
            return result;
        }
    }
}
