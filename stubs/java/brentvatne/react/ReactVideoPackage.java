// Stand-in for the React Native video view package (imported as brentvatne.react.ReactVideoPackage): contributes nothing here.
package brentvatne.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** The video view cannot render here, so no modules and no view managers. */
public class ReactVideoPackage implements ReactPackage {

    public ReactVideoPackage() {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The real package returns its video view manager here.
        return new ArrayList<>();
    }
}
