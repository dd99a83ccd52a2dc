package com.teldetro.ares.landing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.ares.landing.databinding.ActivityLandingBindingImpl;
import com.teldetro.ares.landing.databinding.LandingTemplateErzurumBindingImpl;
import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl;

import java.util.HashMap;

/**
 * Maps the landing module's layout ids and root tags to its binding classes. Each layout has a
 * LAYOUT_ constant, a row in INTERNAL_LAYOUT_ID_LOOKUP and its tag in both getDataBinder and
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids start at 1 because SparseIntArray.get returns 0 for a layout that is not listed.
   */
  private static final int LAYOUT_ACTIVITYLANDING = 1;

  private static final int LAYOUT_LANDINGTEMPLATEERZURUM = 2;

  private static final int LAYOUT_LANDINGTEMPLATESAKARYA = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_landing, LAYOUT_ACTIVITYLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landing_template_erzurum, LAYOUT_LANDINGTEMPLATEERZURUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landing_template_sakarya, LAYOUT_LANDINGTEMPLATESAKARYA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A value of 0 means the layout is not this module's, so the method falls through and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each bound layout's root carries its tag, and a view without one cannot be matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLANDING: {
          // Only this exact tag is accepted. Any other tag throws below.
          if ("layout/activity_landing_0".equals(tag)) {
            return new ActivityLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_LANDINGTEMPLATEERZURUM: {
          if ("layout/landing_template_erzurum_0".equals(tag)) {
            return new LandingTemplateErzurumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landing_template_erzurum is invalid. Received: " + tag);
        }
        case  LAYOUT_LANDINGTEMPLATESAKARYA: {
          if ("layout/landing_template_sakarya_0".equals(tag)) {
            return new LandingTemplateSakaryaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for landing_template_sakarya is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reached only for layouts that bind several root views. No layout here does, so this always
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module is bound through the multi-view path.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Maps a root tag back to its layout id. An unknown tag gives 0, like a null one.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Must hold the same ids as BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Must hold the same tags that getDataBinder checks, each paired with its layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_landing_0", R.layout.activity_landing);
      sKeys.put("layout/landing_template_erzurum_0", R.layout.landing_template_erzurum);
      sKeys.put("layout/landing_template_sakarya_0", R.layout.landing_template_sakarya);
    }
  }
}
