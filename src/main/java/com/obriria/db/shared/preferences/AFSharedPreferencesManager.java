/*
 * Wraps one private SharedPreferences file named AFPreferences that holds session, trial,
 * subscription, sign-in, link and user settings, with one getter and setter per key. getInstance
 * lazily creates a shared instance, but initialize must be called with a Context before any other
 * method. Every accessor dereferences the preferences field, which stays null until initialize
 * runs. Writes use apply, so new values are visible to reads at once while reaching disk
 * asynchronously.
 */
package com.obriria.db.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.obriria.billing.validation.body.ValidationResponse;
import com.obriria.data.AFGoal;
import com.obriria.log.Logger;

import javax.annotation.Nullable;

public class AFSharedPreferencesManager {
    /**
     * These strings are the names under which values are saved, so renaming one leaves earlier
     * saved values unread under the new key.
     */
    private static final String PREFERENCES_SESSION_COUNT_KEY = "af_session_count";
    private static final String SESSION_MERGING_TIME = "af_session_merging_time";
    private static final String PREFERENCES_APPSEE_ENABLED = "af_appsee_enabled";
    private static final String PREFERENCES_USER_INIT_TIMESTAMP = "af_user_init_timestamp";
    private static final String PREFERENCES_APP_BUILD_VARIANT = "af_app_build_variant";
    private static final String PREFERENCES_DEFFERED_LINK = "af_def_link";
    private static final String PREFERENCES_DEFLINK_CONFIG_ACTIVE = "af_deflink_config_active";
    private static final String PREFERENCES_FIREBASE_AUTH_ID = "af_firebase_auth_id";
    private static final String PREFERENCES_ACCEPTED_TERMS = "af_accepted_terms_conditions";
    private static final String PREFERENCES_AUTH_INIT_TIMESTAMP = "af_auth_init_timestamp";
    private static final String PREFERENCES_SKIPPED_SIGN_IN = "af_skipped_sign_in";
    private static final String CUSTOM_TRIAL_DAYS = "CUSTOM_TRIAL_DAYS";
    private static final String TIME_FINISH_CUSTOM_TRIAL = "TIME_FINISH_CUSTOM_TRIAL";
    private static final String TIME_START_CUSTOM_TRIAL = "TIME_START_CUSTOM_TRIAL";
    private static final String LAST_SAVED_SUBS_STATE = "af_last_saved_subs_state";
    private static final String IS_PURCHASE = "IS_PURCHASE";
    private static final String PREFERENCES_TUTORIAL_COMPLETED = "af_is_tutorial_completed";
    private static final String PREFERENCES_SUBSCRIPTION_TYPE = "af_subscription_type";
    private static final String PREFERENCES_USER_EMAIL = "af_user_email";
    private static final String PREFERENCES_AB_SEGMENT = "af_ab_segment";
    private static final String PREFERENCES_USER_GOAL = "af_user_goal";
    private static final String PREFERENCES_SHOW_RATING_ON_JOURNAL = "show_rating_on_journal";
    private static final String PREFERENCES_EXPIRATION_DATE = "expiration_date";
    private static final String PREFERENCES_RENEWAL_DATE = "renewal_date";
    private static final String PREFERENCES_CANCELLED_DATE = "cancelled_date";

    /**
     * Returned by getAbSegmentName when no segment has been saved.
     */
    public static final String DEFAULT_AB_SEGMENT = "default";

    private static AFSharedPreferencesManager mSharedPreferencesManager;
    private SharedPreferences sharedPreferences;

    /**
     * Calling this again only replaces the reference; the same file name opens the same stored
     * values.
     */
    public void initialize(Context context) {
        sharedPreferences = context.getSharedPreferences("AFPreferences", Context.MODE_PRIVATE);
    }

    public static AFSharedPreferencesManager getInstance() {
        if (mSharedPreferencesManager == null) {
            mSharedPreferencesManager = new AFSharedPreferencesManager();
        }
        return mSharedPreferencesManager;

    }

    public void incrementSessionCount() {
        // Starts from 0 when unset, so the first call stores 1, and a stored 3 becomes 4. The
        // logged value is read back after apply and already shows the new count.
        int sessionCount = sharedPreferences.getInt(PREFERENCES_SESSION_COUNT_KEY, 0);
        sharedPreferences
                .edit().putInt(PREFERENCES_SESSION_COUNT_KEY, ++sessionCount).apply();
        Logger.INSTANCE.logSharedPreferences("Session count = " + getSessionCount());
    }

    public int getSessionCount() {
        return sharedPreferences.getInt(PREFERENCES_SESSION_COUNT_KEY, 0);
    }

    public void putAppseeEnabled(boolean enabled) {
        sharedPreferences
                .edit().putBoolean(PREFERENCES_APPSEE_ENABLED, enabled).apply();
        Logger.INSTANCE.logSharedPreferences("AFAppsee enabled: " + enabled);
    }

    public boolean isAppseeEnabled() {
        // Defaults to true when never set.
        return sharedPreferences.getBoolean(PREFERENCES_APPSEE_ENABLED, true);
    }

    public void putSessionMergingTime(long sessionMergingTime) {
        long newTime = sessionMergingTime;
        // Zero becomes 5, the same value the getter returns by default, so 0 stores 5 while 12
        // stores 12. The long is narrowed to int, so 4294967301 stores 5.
        if (sessionMergingTime == 0) {
            newTime = 5;
        }
        sharedPreferences
                .edit().putInt(SESSION_MERGING_TIME, (int) newTime).apply();
    }

    public int getSessionMergingTime() {
        // Read as int because the setter stores an int; 5 when never set.
        return sharedPreferences.getInt(SESSION_MERGING_TIME, 5);
    }

    public long getFinishCustomTrial() {
        // All three trial values read 0 when never set.
        return sharedPreferences.getLong(TIME_FINISH_CUSTOM_TRIAL, 0L);
    }

    /**
     * The boxed Long is unboxed for putLong, so passing null throws NullPointerException; the same
     * holds for the other setters taking Long or Boolean.
     */
    public void setFinishCustomTrial(Long finishCustomTrial) {
        sharedPreferences
                .edit().putLong(TIME_FINISH_CUSTOM_TRIAL, finishCustomTrial).apply();
    }

    public long getStartCustomTrial() {
        return sharedPreferences.getLong(TIME_START_CUSTOM_TRIAL, 0L);
    }

    public void setStartCustomTrial(Long startCustomTrial) {
        sharedPreferences
                .edit().putLong(TIME_START_CUSTOM_TRIAL, startCustomTrial).apply();
    }

    public long getCustomTrialDays() {
        return sharedPreferences.getLong(CUSTOM_TRIAL_DAYS, 0L);
    }

    public void setCustomTrialDays(Long customTrialDays) {
        sharedPreferences
                .edit().putLong(CUSTOM_TRIAL_DAYS, customTrialDays).apply();
    }

    public boolean isPurchase() {
        return sharedPreferences.getBoolean(IS_PURCHASE, false);
    }

    public void purchase() {
        // Only ever stores true; no method here clears the flag.
        sharedPreferences
                .edit().putBoolean(IS_PURCHASE, true).apply();
    }

    public boolean getLastKnownSubsState() {
        // False when no state has been saved.
        return sharedPreferences.getBoolean(LAST_SAVED_SUBS_STATE, false);
    }

    public void setLastKnownSubsState(Boolean state) {
        sharedPreferences
                .edit().putBoolean(LAST_SAVED_SUBS_STATE, state).apply();
    }

    public void putDefferedLink(String url) {
        // Per the Android editor contract, a null url removes the entry, so the getter returns
        // null again.
        sharedPreferences
                .edit().putString(PREFERENCES_DEFFERED_LINK, url).apply();
    }

    @Nullable
    public String getDefferedLink() {
        return sharedPreferences.getString(PREFERENCES_DEFFERED_LINK, null);
    }

    public void putDefLinkConfigActive(String activeConfig) {
        sharedPreferences.edit().putString(PREFERENCES_DEFLINK_CONFIG_ACTIVE, activeConfig).apply();
    }

    public String getDefLinkConfigActive() {
        return sharedPreferences.getString(PREFERENCES_DEFLINK_CONFIG_ACTIVE, null);
    }

    public void putProductSku(String sku, String oldSku) {
        // The sku string itself is the key, stored in the same file as the fixed keys. The value
        // is oldSku, which getProductSku reads back and which is null when absent.
        sharedPreferences.edit().putString(sku, oldSku).apply();
    }

    public String getProductSku(String sku) {
        return sharedPreferences.getString(sku, null);
    }

    public void putFirebaseAuthId(String firebaseAuthId) {
        sharedPreferences.edit()
                .putString(PREFERENCES_FIREBASE_AUTH_ID, firebaseAuthId)
                .apply();
    }

    public String getFirebaseAuthId() {
        return sharedPreferences.getString(PREFERENCES_FIREBASE_AUTH_ID, null);
    }

    public void putAcceptedTermsAndConditions(boolean accepted) {
        sharedPreferences.edit()
                .putBoolean(PREFERENCES_ACCEPTED_TERMS, accepted)
                .apply();
    }

    public boolean getAcceptedTermsAndConditions() {
        return sharedPreferences.getBoolean(PREFERENCES_ACCEPTED_TERMS, false);
    }

    public void putFirebaseAuthCreatedDate(long time) {
        sharedPreferences.edit().putLong(PREFERENCES_AUTH_INIT_TIMESTAMP, time).apply();
    }

    public long getFirebaseAuthCreatedDate() {
        // Returns -1 when no time has been saved, keeping unset apart from a stored time of 0; the
        // user creation date uses the same default.
        return sharedPreferences.getLong(PREFERENCES_AUTH_INIT_TIMESTAMP, -1);
    }

    public void putFirebaseUserCreatedDate(long time) {
        sharedPreferences.edit().putLong(PREFERENCES_USER_INIT_TIMESTAMP, time).apply();
    }

    public long getFirebaseUserCreatedDate() {
        return sharedPreferences.getLong(PREFERENCES_USER_INIT_TIMESTAMP, -1);
    }

    public void putUserSkipperSignIn(boolean value) {
        sharedPreferences.edit()
                .putBoolean(PREFERENCES_SKIPPED_SIGN_IN,
                        value)
                .apply();
    }

    public boolean getUserSkipperSignIn() {
        return sharedPreferences.getBoolean(PREFERENCES_SKIPPED_SIGN_IN, false);
    }

    public void putAppBuildVariant(String appVariant) {
        sharedPreferences
                .edit().putString(PREFERENCES_APP_BUILD_VARIANT, appVariant).apply();
    }

    public String getAppBuildVariant() {
        return sharedPreferences.getString(PREFERENCES_APP_BUILD_VARIANT, null);
    }

    public void putTutorialCompleted(boolean value) {
        sharedPreferences
                .edit().putBoolean(PREFERENCES_TUTORIAL_COMPLETED, value).apply();
    }

    public boolean isTutorialCompleted() {
        return sharedPreferences.getBoolean(PREFERENCES_TUTORIAL_COMPLETED, false);
    }


    public void storeSubscriptionType(@Nullable ValidationResponse.SubscriptionType type) {
        sharedPreferences.edit()
                .putString(PREFERENCES_SUBSCRIPTION_TYPE, type == null ? "NONE" : type.name())
                .apply();
    }

    public ValidationResponse.SubscriptionType readSubscriptionType() {
        // valueOf maps the stored name back to the enum and throws IllegalArgumentException if no
        // constant has that name.
        return ValidationResponse.SubscriptionType.valueOf(sharedPreferences
                .getString(PREFERENCES_SUBSCRIPTION_TYPE, "NONE"));
    }

    public void putEmail(String email) {
        sharedPreferences
                .edit().putString(PREFERENCES_USER_EMAIL, email).apply();
    }

    public String getUserEmail() {
        // Returns an empty string rather than null when no email is saved.
        return sharedPreferences.getString(PREFERENCES_USER_EMAIL, "");
    }

    public void setAbSegmentName(String name) {
        sharedPreferences
                .edit().putString(PREFERENCES_AB_SEGMENT, name).apply();
    }

    public String getAbSegmentName() {
        return sharedPreferences.getString(PREFERENCES_AB_SEGMENT, DEFAULT_AB_SEGMENT);
    }

    public void putUserGoal(AFGoal goal) {
        // The goal must be non-null, because its name is taken. getUserGoal maps the stored name
        // back with valueOf and uses LOSE when unset.
        sharedPreferences.edit().putString(PREFERENCES_USER_GOAL, goal.name()).apply();
    }

    public AFGoal getUserGoal() {
        return AFGoal.valueOf(sharedPreferences.getString(PREFERENCES_USER_GOAL, "LOSE"));
    }


    public void putShowRatingOnJournal(Boolean value) {
        sharedPreferences.edit().putBoolean(PREFERENCES_SHOW_RATING_ON_JOURNAL, value).apply();
    }

    public Boolean getShowRatingOnJournal() {
        // The primitive result is boxed and is true when never set.
        return sharedPreferences.getBoolean(PREFERENCES_SHOW_RATING_ON_JOURNAL, true);
    }

    public void putExpirationDate(String date) {
        // Dates are kept exactly as the strings passed in, with no parsing. Each of the three date
        // getters returns null when its date is unset.
        sharedPreferences.edit().putString(PREFERENCES_EXPIRATION_DATE, date).apply();
    }

    public String getExpirationDate() {
        return sharedPreferences.getString(PREFERENCES_EXPIRATION_DATE, null);
    }

    public void putRenewalDate(String date) {
        sharedPreferences.edit().putString(PREFERENCES_RENEWAL_DATE, date).apply();
    }

    public String getRenewalDate() {
        return sharedPreferences.getString(PREFERENCES_RENEWAL_DATE, null);
    }

    public void putCancelledDate(String date) {
        sharedPreferences.edit().putString(PREFERENCES_CANCELLED_DATE, date).apply();
    }

    public String getCancelledDate() {
        return sharedPreferences.getString(PREFERENCES_CANCELLED_DATE, null);
    }

}
