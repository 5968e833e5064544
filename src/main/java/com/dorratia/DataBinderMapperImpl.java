/*
 * Resolves a layout resource id and a root view into the matching binding class for three layouts,
 * and maps tags and ids back the other way. getDataBinder first turns the resource id into a local
 * code from 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the view's tag to equal
 * that layout's exact "layout/<name>_0" string before it constructs the binding. getLayoutId does
 * the reverse lookup from tag to resource id through InnerLayoutIdLookup. convertBrIdToString
 * resolves the single id declared in BR, and collectDependencies adds the androidx base-adapters
 * mapper.
 */
package com.dorratia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorratia.databinding.RateActivityBindingImpl;
import com.dorratia.databinding.SliderActivityBindingImpl;
import com.dorratia.databinding.UpdateNameReqBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCALCULATERATE = 1;
  private static final int LAYOUT_ACTIVITYSLIDER = 2;
  private static final int LAYOUT_ACTIVITYUPDATEPROFILEREQ = 3;
  /**
   * Keys are layout resource ids and values are the local codes above. The codes start at 1
   * because SparseIntArray.get returns 0 for a missing key, so 0 marks a layout this mapper does
   * not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorratia.R.layout.activity_calculate_rate, LAYOUT_ACTIVITYCALCULATERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorratia.R.layout.activity_slider, LAYOUT_ACTIVITYSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorratia.R.layout.activity_update_profile_req, LAYOUT_ACTIVITYUPDATEPROFILEREQ);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id gives 0 here, skips the tag check and ends in the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALCULATERATE: {
          // Only the exact tag string is accepted; any other tag throws instead of returning null,
          // unlike an unknown layout id.
          if ("layout/activity_calculate_rate_0".equals(tag)) {
            return new RateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calculate_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSLIDER: {
          if ("layout/activity_slider_0".equals(tag)) {
            return new SliderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPROFILEREQ: {
          if ("layout/activity_update_profile_req_0".equals(tag)) {
            return new UpdateNameReqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_profile_req is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, and only the first view's tag is read.
    // The switch below has no cases, so after the tag check every path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list always holds exactly one entry, a new base-adapters mapper created on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same three tag strings that getDataBinder
   * compares, so a tag changed in one place must be changed in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);
    static {
      sKeys.put("layout/activity_calculate_rate_0", com.dorratia.R.layout.activity_calculate_rate);
      sKeys.put("layout/activity_slider_0", com.dorratia.R.layout.activity_slider);
      sKeys.put("layout/activity_update_profile_req_0", com.dorratia.R.layout.activity_update_profile_req);
    }
  }
}
