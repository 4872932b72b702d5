// Stand-in for PermissionGen (kr.co.namee.permissiongen), which no registry serves: asks Android
// for runtime permissions for an activity or a support fragment. If all are already granted it
// calls the object's @PermissionSuccess method for the request code at once; otherwise it
// requests the missing ones, and onRequestPermissionsResult (forwarded by the caller) calls the
// @PermissionSuccess or @PermissionFail method for that code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    private final Object object;
    private String[] mPermissions = new String[0];
    private int mRequestCode;

    private PermissionGen(Object object) {
        this.object = object;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionGen addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void request() {
        Context context = object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object;
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(object, PermissionSuccess.class, mRequestCode);
            return;
        }
        String[] missing = denied.toArray(new String[0]);
        if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(missing, mRequestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) object, missing, mRequestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    private static void dispatchResult(Object object, int requestCode, int[] grantResults) {
        // An empty grantResults, which Android gives when the request is interrupted, counts as
        // denied here. PermissionGen's own result handler finds no denied entry then and calls the
        // success method.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(object, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    /** Calls every method of the object's class (and superclasses) marked with the annotation for the code. */
    private static void invoke(Object object, Class<? extends Annotation> annotation, int requestCode) {
        // Every matching method in the class and its superclasses is called here. PermissionGen
        // searches only the class's own declared methods and calls just the first match.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation mark = method.getAnnotation(annotation);
                if (mark == null || requestCode(mark) != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (IllegalAccessException e) {
                    // Both failures of the reflective call are thrown on to the caller here, while
                    // PermissionGen catches them and only prints the stack trace.
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }

    private static int requestCode(Annotation mark) {
        return mark instanceof PermissionSuccess ? ((PermissionSuccess) mark).requestCode() : ((PermissionFail) mark).requestCode();
    }
}
