/*
 * Static helpers, grouped in nested classes. SkillSweetPreferences wraps one private
 * SharedPreferences file: every getter and setter reopens it through prefs, writes go through
 * apply and reach disk asynchronously, and listeners registered on the file are called on each
 * change. Info reads device and network state and hands text to other apps through intents.
 * Drawable picks and recolours images. The top-level methods start activities and dialogs and
 * format reward text. That text depends on stored config: formatReward reads the currency and
 * symbol that setGameConfig stores, and uses the coins wording until that config arrives.
 */
package com.generic.pack.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.api.bean.resp.BeanGameGetConfigResponse;
import com.generic.pack.api.bean.resp.BeanRewardsCatalogResponse;
import com.generic.pack.api.bean.resp.BeanUserValidResponse;
import com.generic.pack.bean.ui.ItemMainAdapter;
import com.generic.pack.ui.ErrorDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state of its own; every value lives in the preferences file or comes from the system.
 */
public class SkillUtils {

    /**
     * Stored user, session and game config, all in the "skill_prefs" file that SharedPrefModule
     * also provides.
     */
    public static class SkillSweetPreferences {

        public static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
        public static final String ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

        /**
         * Any code that opens a file by this name reads and changes the same keys as these
         * helpers.
         */
        public static final String PREFS_NAME = "skill_prefs";
        /**
         * Key of the session token. getToken returns null while it is absent.
         */
        private static final String TOKEN = "token";
        /**
         * Marker FragListReward stores as token when the server reports it expired.
         */
        private static final String TOKEN_EXPIRED = "token_expired";
        /**
         * Public, unlike the other keys here. isInvalidToken reads it as a boolean that defaults
         * to false.
         */
        public static final String HAS_CALL_ERROR = "has_call_error";
        private static final String AUTH_PASS = "auth_pass";
        private static final String USER_MAIL = "user_mail";
        private static final String GUEST_USER_MAIL = "guest_user_mail";
        private static final String USER_NAME = "user_name";
        private static final String FIRST_NAME = "first_name";
        private static final String LAST_NAME = "last_name";
        private static final String GENDER = "gender";
        private static final String DOB = "dob";
        private static final String AVATAR_IMAGE = "avatar_image";
        private static final String MSISDN = "msisdn";
        /**
         * An int key, as are LOGOUT and INVITED_BY, while most keys here hold strings.
         */
        private static final String ID_PROFILE = "id_profile";
        private static final String GUEST = "guest";
        private static final String FACEBOOK_LOGIN = "facebook_login";
        /**
         * Holds one of three int states, described at getLogout.
         */
        private static final String LOGOUT = "logout";
        private static final String TO_SEND_REFERRAL_CODE = "to_send_referral_code";
        private static final String MY_REFERRAL_CODE = "my_referral_code";
        private static final String INVITED_BY = "invited_by";
        private static final String GOOGLE_REFERRER = "google_referrer";
        /**
         * Balances are stored as strings, not numbers, under this key and MONEY_COUNT.
         * saveLoginUser and the two setters write them, and the getters default to "0".
         */
        private static final String COIN_COUNT = "coin_count";
        private static final String MONEY_COUNT = "money_count";
        private static final String REWARDS_CURRENCY = "rewards_currency";
        private static final String CURRENCY_SYMBOL = "currency_symbol";
        private static final String REWARD_INVITE_COINS = "reward_invite_coins";
        private static final String REWARD_INVITE_CASH = "reward_invite_cash";
        private static final String MSISDN_PREFIX = "msisdn_prefix";
        private static final String MSISDN_FORMAT = "msisdn_format";
        private static final String NOTIFICATION_ID = "notification_id";
        private static final String LOCALE = "locale";
        private static final String LANGUAGE = "language";
        private static final String TIMEZONE = "timezone";
        /**
         * Stored as a long in whole seconds, not milliseconds.
         */
        private static final String LAST_CHECK_TIMESTAMP = "last_check_timestamp";
        /**
         * Game id of this app, the same one BeanHistory sends.
         */
        private static final int ID_GAME = 99;
        private static final int ENVIRONMENT = 0;

        /**
         * Opened on each call rather than cached. The platform returns the same instance for the
         * same name within a process, so a value written through one call is seen by the next.
         */
        private static SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        /**
         * Shared write path for the string setters. apply returns before the write reaches disk,
         * but the in-memory value is visible to the next read at once.
         */
        private static void putString(Context context, String key, String value) {
            // A null value removes the key, so the getter's default comes back.
            prefs(context).edit().putString(key, value).apply();
        }

        /**
         * Android keeps the listener only weakly, so the caller must hold its own reference, for
         * example by being the listener itself. Pair each call with unRegisterListener.
         */
        public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener, Context context) {
            prefs(context).registerOnSharedPreferenceChangeListener(listener);
        }

        public static void unRegisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener, Context context) {
            prefs(context).unregisterOnSharedPreferenceChangeListener(listener);
        }

        /**
         * Stores the profile of a validated user: id, own referral code, inviter, guest flag and
         * balances.
         */
        public static void saveLoginUser(BeanUserValidResponse response, Context context) {
            // Precondition: the response must carry a result with aData, because nothing here
            // checks for null.
            BeanUserValidResponse.Result.AData data = response.getResult().getAData();
            // One editor, so all six values are committed in a single apply. Registered listeners
            // are still called once per changed key.
            prefs(context).edit()
                    .putInt(ID_PROFILE, data.getIdProfile())
                    .putString(MY_REFERRAL_CODE, data.getReferralCode())
                    .putInt(INVITED_BY, data.getInvitedBy())
                    .putBoolean(GUEST, data.isGuest())
                    .putString(COIN_COUNT, data.getCoinBalance())
                    .putString(MONEY_COUNT, data.getCashBalance())
                    .apply();
        }

        /**
         * An answer without aData, such as an expired token, keeps the stored config.
         */
        public static void setGameConfig(BeanGameGetConfigResponse response, Context context) {
            if (response.getResult() == null || response.getResult().getAData() == null) {
                return;
            }
            // The values come from getters on the response itself, not from aData. A null value
            // removes its key, so that key's getter falls back to its default, for example "coins"
            // for the currency.
            prefs(context).edit()
                    .putString(REWARDS_CURRENCY, response.getRewardCurrency())
                    .putString(CURRENCY_SYMBOL, response.getCurrencySymbol())
                    .putString(REWARD_INVITE_COINS, response.getRewardInviteCoins())
                    .putString(REWARD_INVITE_CASH, response.getRewardInviteCash())
                    .putString(MSISDN_PREFIX, response.getMsisdnPrefix())
                    .putString(MSISDN_FORMAT, response.getMsisdnFormat())
                    .apply();
        }

        /**
         * Logout flag 1 with no mail makes the splash open sign-in. Token and profile stay, so the
         * guest account can still be upgraded by sign-up.
         */
        public static void logOut(Context context) {
            // Both keys are removed, so getUserMail and getAuthPass fall back to their defaults.
            prefs(context).edit().putInt(LOGOUT, 1).remove(USER_MAIL).remove(AUTH_PASS).apply();
        }

        public static void clear(Context context) {
            // Removes every key, token and profile included, so every getter returns its default
            // again: getLogout -1, getIdProfile -1, isGuest true, getCoinCount "0".
            prefs(context).edit().clear().apply();
        }

        public static void setLogin(Context context) {
            // Marks the logged-in state 0 and leaves token and profile untouched.
            prefs(context).edit().putInt(LOGOUT, 0).apply();
        }

        /**
         * -1 before any login, 0 once logged in, 1 after logOut.
         */
        public static int getLogout(Context context) {
            return prefs(context).getInt(LOGOUT, -1);
        }

        /**
         * Null until the first authenticate answer is stored.
         */
        public static String getToken(Context context) {
            return prefs(context).getString(TOKEN, null);
        }

        public static void setToken(Context context, String token) {
            // A null token removes the key, so getToken returns null again.
            putString(context, TOKEN, token);
        }

        public static boolean isInvalidToken(Context context) {
            // The equals call is made on the marker, so a null token gives false. A device with no
            // token and no error flag is therefore not reported invalid; only the flag or the
            // stored marker makes this true.
            return prefs(context).getBoolean(HAS_CALL_ERROR, false) || TOKEN_EXPIRED.equals(getToken(context));
        }

        public static String getAuthPass(Context context) {
            // Defaults to an empty string. The profile getters that follow default to null
            // instead.
            return prefs(context).getString(AUTH_PASS, "");
        }

        public static void setAuthPass(Context context, String pass) {
            putString(context, AUTH_PASS, pass);
        }

        public static String getUserMail(Context context) {
            return prefs(context).getString(USER_MAIL, "");
        }

        public static void setUserMail(Context context, String mail) {
            putString(context, USER_MAIL, mail);
        }

        public static String getGuestUserMail(Context context) {
            return prefs(context).getString(GUEST_USER_MAIL, "");
        }

        /**
         * From here through getMsisdn the profile getters return null when the key is absent, so
         * callers must null-check.
         */
        public static String getUserName(Context context) {
            return prefs(context).getString(USER_NAME, null);
        }

        public static void setUserName(Context context, String userName) {
            putString(context, USER_NAME, userName);
        }

        public static String getFirstName(Context context) {
            return prefs(context).getString(FIRST_NAME, null);
        }

        public static void setFirstName(Context context, String firstName) {
            putString(context, FIRST_NAME, firstName);
        }

        public static String getLastName(Context context) {
            return prefs(context).getString(LAST_NAME, null);
        }

        public static void setLastName(Context context, String lastName) {
            putString(context, LAST_NAME, lastName);
        }

        public static String getGender(Context context) {
            return prefs(context).getString(GENDER, null);
        }

        public static void setGender(Context context, String gender) {
            putString(context, GENDER, gender);
        }

        public static String getDOB(Context context) {
            return prefs(context).getString(DOB, null);
        }

        public static String getAvatarImage(Context context) {
            return prefs(context).getString(AVATAR_IMAGE, null);
        }

        public static String getMsisdn(Context context) {
            return prefs(context).getString(MSISDN, null);
        }

        /**
         * -1 while the device has no profile yet.
         */
        public static int getIdProfile(Context context) {
            return prefs(context).getInt(ID_PROFILE, -1);
        }

        public static void setIdProfile(Context context, int idProfile) {
            // Writes an int directly rather than going through putString, so there is no null
            // case.
            prefs(context).edit().putInt(ID_PROFILE, idProfile).apply();
        }

        /**
         * True until a login or sign-up says otherwise.
         */
        public static boolean isGuest(Context context) {
            return prefs(context).getBoolean(GUEST, true);
        }

        public static void setGuest(Context context, boolean guest) {
            // Setting false is what stops isGuest from returning its default of true.
            prefs(context).edit().putBoolean(GUEST, guest).apply();
        }

        public static boolean isFacebookLogin(Context context) {
            return prefs(context).getBoolean(FACEBOOK_LOGIN, false);
        }

        public static void setIsFacebookLogin(Context context, boolean facebookLogin) {
            prefs(context).edit().putBoolean(FACEBOOK_LOGIN, facebookLogin).apply();
        }

        /**
         * The referral code the user typed, sent to the server with sign-up and validation.
         */
        public static String getToSendReferralCode(Context context) {
            return prefs(context).getString(TO_SEND_REFERRAL_CODE, "");
        }

        public static void setToSendReferralCode(Context context, String referralCode) {
            // A null code removes the key, so the getter falls back to its default.
            putString(context, TO_SEND_REFERRAL_CODE, referralCode);
        }

        /**
         * The user's own code, the one friends are invited with.
         */
        public static String getMyReferralCode(Context context) {
            return prefs(context).getString(MY_REFERRAL_CODE, "");
        }

        public static void setMyReferralCode(Context context, String referralCode) {
            // Login answers also overwrite this value through saveLoginUser.
            putString(context, MY_REFERRAL_CODE, referralCode);
        }

        /**
         * 0 when nobody invited the user.
         */
        public static int getInvitedBy(Context context) {
            return prefs(context).getInt(INVITED_BY, 0);
        }

        public static void setInvitedBy(Context context, int invitedBy) {
            prefs(context).edit().putInt(INVITED_BY, invitedBy).apply();
        }

        public static String getGoogleReferrer(Context context) {
            return prefs(context).getString(GOOGLE_REFERRER, null);
        }

        public static void setGoogleReferrer(Context context, String referrer) {
            putString(context, GOOGLE_REFERRER, referrer);
        }

        /**
         * Balances are numeric strings, read with Float.valueOf.
         */
        public static String getCoinCount(Context context) {
            return prefs(context).getString(COIN_COUNT, "0");
        }

        /**
         * Setting null removes the key, so getCoinCount returns "0" again.
         */
        public static void setCoinCount(Context context, String coins) {
            putString(context, COIN_COUNT, coins);
        }

        public static String getMoneyCount(Context context) {
            return prefs(context).getString(MONEY_COUNT, "0");
        }

        public static void setMoneyCount(Context context, String money) {
            // LayoutCashCoins-style listeners on this file are called for this key as for any
            // other change.
            putString(context, MONEY_COUNT, money);
        }

        /**
         * "coins" or "cash", as the game config says; "coins" until the config arrives.
         */
        public static String getRewardsCurrency(Context context) {
            return prefs(context).getString(REWARDS_CURRENCY, "coins");
        }

        /**
         * Prefix of cash amounts in formatReward. It holds its default until setGameConfig stores
         * one.
         */
        public static String getCurrencySymbol(Context context) {
            return prefs(context).getString(CURRENCY_SYMBOL, "");
        }

        public static String getRewardInviteCoins(Context context) {
            return prefs(context).getString(REWARD_INVITE_COINS, "");
        }

        public static String getRewardInviteCash(Context context) {
            return prefs(context).getString(REWARD_INVITE_CASH, "");
        }

        public static String getMsisdnPrefix(Context context) {
            return prefs(context).getString(MSISDN_PREFIX, "");
        }

        public static String getMsisdnFormat(Context context) {
            return prefs(context).getString(MSISDN_FORMAT, "");
        }

        public static String getNotificationId(Context context) {
            return prefs(context).getString(NOTIFICATION_ID, null);
        }

        public static void setNotificationId(Context context, String notificationId) {
            putString(context, NOTIFICATION_ID, notificationId);
        }

        public static String getLocale(Context context) {
            return prefs(context).getString(LOCALE, null);
        }

        public static void setLocale(Context context, String locale) {
            putString(context, LOCALE, locale);
        }

        public static String getLanguage(Context context) {
            return prefs(context).getString(LANGUAGE, null);
        }

        public static void setLanguage(Context context, String language) {
            putString(context, LANGUAGE, language);
        }

        public static String getTimezone(Context context) {
            return prefs(context).getString(TIMEZONE, null);
        }

        public static void setTimezone(Context context, String timezone) {
            putString(context, TIMEZONE, timezone);
        }

        /**
         * Unix time in seconds of the last bonus check; 0 before the first one.
         */
        public static long getLastCheckTimestamp(Context context) {
            return prefs(context).getLong(LAST_CHECK_TIMESTAMP, 0);
        }

        public static void setLastCheckTimestamp(Context context) {
            // Takes the current time itself and truncates to whole seconds: a clock reading of
            // 12,345 ms is stored as 12.
            prefs(context).edit().putLong(LAST_CHECK_TIMESTAMP, System.currentTimeMillis() / 1000).apply();
        }

        public static String getIdApplication(Context context) {
            // The package name serves as the application id.
            return context.getPackageName();
        }

        public static int getIdGame(Context context) {
            // Ignores context and returns the constant.
            return ID_GAME;
        }

        public static Integer getEnvironment() {
            // Boxed from the int constant.
            return ENVIRONMENT;
        }

        public static String getDeviceType(Context context) {
            return "android";
        }

        // Device details sent with the catalog request

        public static String getVI(Context context) {
            return Build.VERSION.INCREMENTAL;
        }

        public static String getVCode(Context context) {
            return Build.VERSION.CODENAME;
        }

        public static String getVSDK(Context context) {
            return String.valueOf(Build.VERSION.SDK_INT);
        }

        public static String getType(Context context) {
            return Build.TYPE;
        }

        public static String getManufacturer(Context context) {
            return Build.MANUFACTURER;
        }

        public static String getAndroidModel(Context context) {
            return Build.MODEL;
        }

        public static String getHost(Context context) {
            return Build.HOST;
        }

        public static String getFinger(Context context) {
            return Build.FINGERPRINT;
        }

        public static String getBrand(Context context) {
            return Build.BRAND;
        }

        public static String getBoard(Context context) {
            return Build.BOARD;
        }

        public static String getSerial(Context context) {
            return Build.SERIAL;
        }

        public static String getAid(Context context) {
            // Same value as Info.getAndroidId.
            return Info.getAndroidId(context);
        }

        public static String getUser(Context context) {
            return Build.USER;
        }

        public static String getWvUserAgent(Context context) {
            // The VM's http.agent system property, which is null when the property is not set.
            return System.getProperty("http.agent");
        }

        /**
         * Type name of the active network, such as "WIFI"; null when offline.
         */
        public static String getConnection(Context context) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null ? info.getTypeName() : null;
        }

        public static String getOsVersion(Context context) {
            return Build.VERSION.RELEASE;
        }
    }

    /**
     * Device and sharing helpers with no stored state.
     */
    public static class Info {

        public static boolean isNetworkConnected(Context context) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // An active network that is not yet connected, for example one still connecting,
            // counts as offline.
            return info != null && info.isConnected();
        }

        public static boolean isPackageInstalled(Context context, String packageName) {
            // Asking for the package's info with no flags is enough. NameNotFoundException means
            // the package is not installed.
            try {
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public static String getAndroidId(Context context) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        public static String getLanguage() {
            // Language code of the JVM default locale, independent of the LANGUAGE key stored in
            // preferences.
            return Locale.getDefault().getLanguage();
        }

        /**
         * First IPv4 address of the device that is not loopback, or "" when there is none.
         */
        public static String getIpv4add() {
            try {
                // Interfaces and their addresses are walked in the order the system lists them,
                // and the first match returns at once.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                // A failure to list interfaces falls through to the empty result below.
                e.printStackTrace();
            }
            return "";
        }

        public static void sendMessageBySMS(Context context, String message) {
            // An smsto URI with no recipient lets the user choose one in the SMS app.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", message);
            context.startActivity(intent);
        }

        public static void sendMessageByEmail(Context context, String message) {
            // A mailto URI with no address leaves the recipient to the user, and the text goes in
            // as the body.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_TEXT, message);
            context.startActivity(intent);
        }

        public static void sendMessageByWhatsapp(Context context, String message) {
            sendTextToPackage(context, message, "com.whatsapp");
        }

        /**
         * Sends through Facebook Messenger.
         */
        public static void sendMessageByFb(Context context, String message) {
            sendTextToPackage(context, message, "com.facebook.orca");
        }

        /**
         * setPackage restricts resolution to that one app. Callers can check isPackageInstalled
         * first.
         */
        private static void sendTextToPackage(Context context, String message, String packageName) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            context.startActivity(intent);
        }
    }

    /**
     * Image helpers. getRewardResId depends on the stored rewards currency.
     */
    public static class Drawable {

        /**
         * Icon of the current rewards currency, used as placeholder for reward images.
         */
        public static int getRewardResId(Context context) {
            // Any currency other than the exact string "coins", "cash" included, gets the cash
            // icon.
            return SkillSweetPreferences.getRewardsCurrency(context).equals("coins") ? R.drawable.act_bar_coin : R.drawable.ic_cash;
        }

        public static ColorMatrix getGrayscaleColorMatrix() {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns every colour into its grey level.
            matrix.setSaturation(0);
            return matrix;
        }

        /**
         * Returns a copy of the bitmap drawn through the color matrix.
         */
        public static Bitmap process(Bitmap bitmap, ColorMatrix matrix) {
            // A new ARGB_8888 bitmap of the same size, so the source bitmap is only read.
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            // Drawn at 0,0 with no scaling, so each pixel keeps its place.
            new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
            return result;
        }
    }

    /**
     * Opens ErrorDialog for result: its button answers RESULT_BUTTON (retry), back answers RESULT_BACK (close).
     */
    public static void showDialogError(Activity activity, String text, String buttonText, int drawableRes, int requestCode) {
        Intent intent = new Intent(activity, ErrorDialog.class);
        intent.putExtra(ErrorDialog.EXTRA_TEXT, text);
        intent.putExtra(ErrorDialog.EXTRA_BUTTON, buttonText);
        intent.putExtra(ErrorDialog.EXTRA_ICON, drawableRes);
        // The answer arrives in the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Dialog with a title, the image at url, a text and a close button; gravity places image and
     * text.
     */
    public static void showDialogWithUrl(Context context, String title, String url, String text, String buttonText, int gravity) {
        // The layout is built in code, with the image above the text, and both are placed by
        // gravity.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(gravity);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // ImageLoader must be initialised before this call. The image fills in asynchronously,
        // possibly after the dialog is already shown.
        ImageLoader.getInstance().displayImage(url, image);
        layout.addView(image);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        // Passing true to customView wraps the layout in a scroll view, so long text scrolls.
        new MaterialDialog.Builder(context)
                .title(title)
                .customView(layout, true)
                .positiveText(buttonText)
                .show();
    }

    public static void startSkillActivity(Context context, Class<?> activityClass) {
        // Precondition: pass an activity context, since no NEW_TASK flag is added here.
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * The extras are the ones FragMainListView reads to show the reward dialog.
     */
    public static void startSkillActivityWithParam(Context context, Class<?> activityClass, String from, String coins, String iconUrl) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("from", from);
        intent.putExtra("coins", coins);
        intent.putExtra("iconUrl", iconUrl);
        context.startActivity(intent);
    }

    /**
     * Starts the activity as the only one of a new task, with the extras SignUpFacebook reads.
     */
    public static void startSkillActivityClearStack(Context context, Class<?> activityClass, String callUrl, String coins, String iconUrl) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("callUrl", callUrl);
        intent.putExtra("coins", coins);
        intent.putExtra("iconUrl", iconUrl);
        // NEW_TASK together with CLEAR_TASK finishes every activity of the task before the new one
        // starts, so back from it leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void failureCallWithMsgCloseActivity(Activity activity, String message) {
        // The toast is shown before finish and stays up after the activity is gone.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    public static List<ItemMainAdapter> rewardsCatalogToArray(BeanRewardsCatalogResponse response, Context context) {
        List<ItemMainAdapter> items = new ArrayList<>();
        // Precondition: result and aData must be present. Entries keep server order, and an empty
        // aData list gives an empty list.
        for (BeanRewardsCatalogResponse.ADatum aDatum : response.getResult().getAData()) {
            items.add(new ItemMainAdapter(aDatum));
        }
        return items;
    }

    /**
     * Blinks the pressed button; when that ends, the url opens in the app that handles it (the
     * store for an install, the game for a play).
     */
    public static Animator logicButtonInstallPlay(final Context context, View button, final String url) {
        // Alpha goes 1, then 0.4, then 1. The animator is returned unstarted, so the caller must
        // call start, or the url never opens.
        Animator animator = ObjectAnimator.ofFloat(button, View.ALPHA, 1f, 0.4f, 1f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // url and context are final so the listener can read them when the animation ends.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The context may be the application's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return animator;
    }

    /**
     * Reward text for the detail screen: "$2" for cash, "100 coins" for coins.
     */
    public static String formatRewardsPrizeForGameDetail(ItemMainAdapter item, Context context, String amount) {
        // The same amount fills both the cash and the coins slot, so only the stored currency
        // picks the format.
        return formatReward(context, amount, amount);
    }

    /**
     * Gift a friend's sign-up gives, in the current rewards currency.
     */
    public static String buildMessageInviteFriend(Context context) {
        // Both invite amounts are read, and formatReward keeps the one that matches the currency:
        // with currency "coins" and invite coins "50", the text is "50 coins".
        return formatReward(context, SkillSweetPreferences.getRewardInviteCash(context), SkillSweetPreferences.getRewardInviteCoins(context));
    }

    private static String formatReward(Context context, String cash, String coins) {
        String currency = SkillSweetPreferences.getRewardsCurrency(context);
        // Only the exact string "cash" takes the symbol form. Any other currency string, such as
        // the default "coins", is appended as a word after the amount: symbol "$" and cash "5"
        // give "$5", while coins "100" with currency "coins" gives "100 coins".
        return currency.equals("cash") ? SkillSweetPreferences.getCurrencySymbol(context) + cash : coins + " " + currency;
    }
}
