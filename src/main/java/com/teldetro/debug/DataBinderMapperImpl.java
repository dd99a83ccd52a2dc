package com.teldetro.debug;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.debug.databinding.ActivityShakeDetectorBindingImpl;

/** Maps the debug module's one bound layout, activity_debug, to its binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Only activity_debug is mapped here; every other layout id gives null.
    if (layoutId == R.layout.activity_debug) {
      final Object tag = view.getTag();
      // The root must carry exactly this tag; a missing or different tag throws instead of
      // binding.
      if ("layout/activity_debug_0".equals(tag)) {
        return new ActivityShakeDetectorBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the tag check above: an unknown or null tag gives 0.
    return "layout/activity_debug_0".equals(tag) ? R.layout.activity_debug : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0, "_all", is the only key because the layout binds no variables.
      sKeys.put(0, "_all");
    }
  }
}
