package com.teldetro.desk360;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.desk360.databinding.FragmentCurrentTicketListBindingImpl;
import com.teldetro.desk360.databinding.FragmentPastTicketListBindingImpl;

import java.util.HashMap;

/**
 * Maps the desk360 module's layout ids and root tags to its binding classes: the current and past
 * ticket lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids must stay above 0: SparseIntArray.get returns 0 for an unknown layout, which
   * getDataBinder reads as not this module's.
   */
  private static final int LAYOUT_FRAGMENTCURRENTTICKETLIST = 1;

  private static final int LAYOUT_FRAGMENTPASTTICKETLIST = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_ticket_list, LAYOUT_FRAGMENTCURRENTTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_past_ticket_list, LAYOUT_FRAGMENTPASTTICKETLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout of another module falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout's root must carry a tag; a null tag throws here before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCURRENTTICKETLIST: {
          // The tag must match the layout id asked for; a tag naming the other layout also throws.
          if ("layout/fragment_current_ticket_list_0".equals(tag)) {
            return new FragmentCurrentTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASTTICKETLIST: {
          if ("layout/fragment_past_ticket_list_0".equals(tag)) {
            return new FragmentPastTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_past_ticket_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module is bound through the multi-view path.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "not mapped" value getDataBinder's lookup uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      // Only ids 0 and 18 have names; convertBrIdToString returns null for every other id.
      sKeys.put(18, "viewModelList");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_current_ticket_list_0", R.layout.fragment_current_ticket_list);
      sKeys.put("layout/fragment_past_ticket_list_0", R.layout.fragment_past_ticket_list);
    }
  }
}
