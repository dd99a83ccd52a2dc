// Stand-in for React Native's ReactNativeVersion: the version map of the (absent) renderer, reported as 0.0.0.
package com.facebook.react.modules.systeminfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Keys major, minor, patch (Integer) and prerelease (null); 0.0.0 marks the stand-in. */
public final class ReactNativeVersion {

    public static final Map<String, Object> VERSION;

    static {
        Map<String, Object> version = new HashMap<>();
        version.put("major", 0);
        version.put("minor", 0);
        version.put("patch", 0);
        version.put("prerelease", null);
        VERSION = Collections.unmodifiableMap(version);
    }

    private ReactNativeVersion() {
    }
}
