package com.braralor.at.widget;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * The app's interceptor for XXPermissions requests. It keeps the library's default steps: ask
 * Android, then hand the granted and denied permissions to the caller's callback, which shows
 * its own messages.
 */
public class PermissionInterceptor implements IPermissionInterceptor {
}
