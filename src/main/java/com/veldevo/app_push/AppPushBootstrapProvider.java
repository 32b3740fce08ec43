/*
 * A content provider kept only for its startup hook: the system creates it as the process starts,
 * and onCreate passes the application context to AppPushNative.preInitIfNeeded so SDK
 * pre-initialisation runs early whenever consent and an app key were saved before.
 */
package com.veldevo.app_push;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 随进程启动创建，在隐私已同意时尽早执行 {@code UMConfigure.preInit}。
 */
public final class AppPushBootstrapProvider extends ContentProvider {

  @Override
  public boolean onCreate() {
    Context ctx = getContext();
    // Returning false reports a failed start; without a context there is no preference file to
    // read.
    if (ctx == null) {
      return false;
    }
    AppPushNative.preInitIfNeeded(ctx.getApplicationContext());
    return true;
  }

  @Override
  @Nullable
  public Cursor query(
      @NonNull Uri uri,
      @Nullable String[] projection,
      @Nullable String selection,
      @Nullable String[] selectionArgs,
      @Nullable String sortOrder) {
    // Query, getType, insert, delete and update return null or zero, because the provider serves
    // no data.
    return null;
  }

  @Override
  @Nullable
  public String getType(@NonNull Uri uri) {
    return null;
  }

  @Override
  @Nullable
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(
      @NonNull Uri uri,
      @Nullable ContentValues values,
      @Nullable String selection,
      @Nullable String[] selectionArgs) {
    return 0;
  }
}
