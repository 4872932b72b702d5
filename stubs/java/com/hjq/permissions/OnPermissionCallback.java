// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: told which of the
// requested permissions were granted (all: every one) and which were denied (never: the user
// chose not to be asked again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
