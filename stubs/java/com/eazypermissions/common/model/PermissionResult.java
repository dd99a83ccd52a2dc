// Stand-in for eazypermissions' PermissionResult: the outcome of one runtime permission request.
package com.eazypermissions.common.model;

import java.util.List;

/** The app builds these and only tells them apart by their class. */
public abstract class PermissionResult {

    /**
     * Dropped here; the real class keeps it as requestCode.
     */
    PermissionResult(int requestCode) {
    }

    /** Every requested permission is granted. */
    public static final class PermissionGranted extends PermissionResult {
        public PermissionGranted(int requestCode) {
            super(requestCode);
        }
    }

    /** Some permissions were refused; asking again may show the system prompt. */
    public static final class PermissionDenied extends PermissionResult {
        public PermissionDenied(int requestCode, List<String> deniedPermissions) {
            super(requestCode);
        }
    }

    /** Some permissions were refused for good ("don't ask again"); only app settings can grant them. */
    public static final class PermissionDeniedPermanently extends PermissionResult {
        public PermissionDeniedPermanently(int requestCode, List<String> permanentlyDeniedPermissions) {
            super(requestCode);
        }
    }
}
