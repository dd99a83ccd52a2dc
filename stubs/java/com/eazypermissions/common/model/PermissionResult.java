// Stand-in for eazypermissions' PermissionResult: the outcome of one runtime permission request.
package com.eazypermissions.common.model;

import java.util.Collections;
import java.util.List;

public abstract class PermissionResult {
    private final int requestCode;

    PermissionResult(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** Every requested permission is granted. */
    public static final class PermissionGranted extends PermissionResult {
        public PermissionGranted(int requestCode) {
            super(requestCode);
        }
    }

    /** Some permissions were refused; asking again may show the system prompt. */
    public static final class PermissionDenied extends PermissionResult {
        private final List<String> deniedPermissions;

        public PermissionDenied(int requestCode, List<String> deniedPermissions) {
            super(requestCode);
            this.deniedPermissions = Collections.unmodifiableList(deniedPermissions);
        }

        public List<String> getDeniedPermissions() {
            return deniedPermissions;
        }
    }

    /** Some permissions were refused for good ("don't ask again"); only app settings can grant them. */
    public static final class PermissionDeniedPermanently extends PermissionResult {
        private final List<String> permanentlyDeniedPermissions;

        public PermissionDeniedPermanently(int requestCode, List<String> permanentlyDeniedPermissions) {
            super(requestCode);
            this.permanentlyDeniedPermissions = Collections.unmodifiableList(permanentlyDeniedPermissions);
        }

        public List<String> getPermanentlyDeniedPermissions() {
            return permanentlyDeniedPermissions;
        }
    }
}
