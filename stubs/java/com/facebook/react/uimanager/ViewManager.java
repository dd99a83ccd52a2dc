// Stand-in for React Native's ViewManager: a native view type a ReactPackage offers to JavaScript.
package com.facebook.react.uimanager;

import android.view.View;

/** Named native view type; nothing renders here, so only the name is kept. */
public abstract class ViewManager<T extends View, C> {

    public abstract String getName();
}
