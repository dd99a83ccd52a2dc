// Stand-in for the React Native linear-gradient view package (imported as LinearGradient.LinearGradientPackage): contributes nothing here.
package LinearGradient;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** The gradient view cannot render here, so no modules and no view managers. */
public class LinearGradientPackage implements ReactPackage {

    public LinearGradientPackage() {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Unlike the real package, no gradient view manager.
        return new ArrayList<>();
    }
}
