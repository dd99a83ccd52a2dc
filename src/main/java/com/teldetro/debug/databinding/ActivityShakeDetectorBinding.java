package com.teldetro.debug.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding for the activity_debug layout, which binds no variables. */
public abstract class ActivityShakeDetectorBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0 because the layout
   * observes none.
   */
  protected ActivityShakeDetectorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
