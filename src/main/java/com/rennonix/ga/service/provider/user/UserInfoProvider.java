/*
 * Serves the user's guild id and auth data through the ContentProvider call and insert entry
 * points. onCreate opens a preferences proxy named userinfov2. An insert on the guildId URI writes
 * the guild id there, and call("get_user_guild_id") reads it back. If the proxy was never created,
 * the read falls back to GuildService. call("get_user_a") returns the uid and web token from the
 * account and network managers, while query, delete and update do nothing.
 */
package com.rennonix.ga.service.provider.user;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

import unnamed.GuildService;
import unnamed.INetworkManager;
import unnamed.AccountService;
import unnamed.ManagerProxy;

public class UserInfoProvider extends ContentProvider {
    private static final String logTag = UserInfoProvider.class.getSimpleName();

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // Only the guildId path under this authority matches, with code 1, so getType and insert
        // treat every other URI as unmatched.
        uriMatcher.addURI("com.rennonix.ga.user.info", "guildId", 1);
    }

    /**
     * Stays null if onCreate ran without a Context. In that case call reads the guild id from
     * GuildService and insert drops the write.
     */
    private ResourceHelper.PreferencesProxy preferencesProxy = null;

    @Override
    public boolean onCreate() {
        Log.i(logTag, "onCreate ");
        initPreferences();
        return true;
    }

    /**
     * Creates the proxy once; if it already exists, the existing one is kept.
     */
    private void initPreferences() {
        Context context = getContext();
        if (null != context) {
            if (null == preferencesProxy) {
                Log.w(logTag, " context is " + context);
                preferencesProxy = new ResourceHelper.PreferencesProxy(context, "userinfov2", 0);
            }
        } else {
            Log.w(logTag, "context is null");
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Method names are compared case-insensitively, so "GET_USER_GUILD_ID" also takes this
        // branch.
        if (method.equalsIgnoreCase("get_user_guild_id")) {
            Bundle bundle = new Bundle();
            // Zero is both the starting value and the preference default, so a guild id that was
            // never inserted reads back as 0.
            long guildId = 0L;
            if (null != preferencesProxy) {
                guildId = preferencesProxy.getLong("guildId", 0L);
                Log.i(logTag, "call guild id " + guildId);
            } else {
                guildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
                Log.w(logTag, "proxy is null, from manager get guild id " + guildId);
            }
            bundle.putLong("guildId", guildId);
            return bundle;
        } else if (method.equalsIgnoreCase("get_user_a")) {
            return buildAuthBundle();
        }
        // Any other method name goes to the base ContentProvider.call.
        return super.call(method, arg, extras);
    }

    /**
     * Reads the uid and web token from the managers on each call; the provider keeps no copy of
     * them.
     */
    private Bundle buildAuthBundle() {
        Bundle bundle = new Bundle();
        int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
        String webToken = ManagerProxy.getManager(INetworkManager.class).getWebToken();
        bundle.putInt("uid", myUid);
        bundle.putString("auth", webToken);
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                // For the matched URI, the type string is the literal guildId.
                return "guildId";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case 1:
                if (null != preferencesProxy) {
                    // The values must hold a guildId entry that ContentValues can read as a long,
                    // because the result is unboxed into a primitive.
                    long guildId = values.getAsLong("guildId");
                    Log.i(logTag, "set guild id " + guildId);
                    preferencesProxy.putLong("guildId", guildId);
                } else {
                    Log.w(logTag, "proxy is null");
                }
                break;
            default:
                break;
        }
        // Returns null for every URI, so the caller gets no row URI even when the guild id was
        // stored.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
