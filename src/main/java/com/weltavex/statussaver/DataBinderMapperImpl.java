/*
 * Maps this app's data-bound layout resources to the classes that bind them and answers the
 * reverse lookups the data binding runtime asks for. getDataBinder turns a layout resource id into
 * a small local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and constructs
 * the matching binding. getLayoutId goes from tag to resource id, and convertBrIdToString goes
 * from BR id to name, through two nested holder classes whose tables are filled when first
 * touched. collectDependencies returns the base adapters' mapper so that a merged mapper can
 * consult it as well.
 */
package com.weltavex.statussaver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.databinding.ActivityAuthBindingImpl;
import com.weltavex.statussaver.databinding.LayoutItemSettingsBindingImpl;
import com.weltavex.statussaver.databinding.LayoutMainSingleItemBindingImpl;
import com.weltavex.statussaver.databinding.LoginFragmentBindingImpl;
import com.weltavex.statussaver.databinding.VerifyOtpFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Generated mapper from the app's data-bound layouts to their binding classes; a root view is
 * matched by the "layout/<name>_0" tag the layout gives it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_LAYOUTITEMSETTINGS = 2;

  private static final int LAYOUT_LAYOUTMAINSINGLEITEM = 3;

  private static final int LAYOUT_LOGINFRAGMENT = 4;

  private static final int LAYOUT_VERIFYOTPFRAGMENT = 5;

  /**
   * Resource ids are large, arbitrary ints, so they are folded into the codes 1 to 5 above, which
   * the switch below can branch on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltavex.statussaver.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltavex.statussaver.R.layout.layout_item_settings, LAYOUT_LAYOUTITEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltavex.statussaver.R.layout.layout_main_single_item, LAYOUT_LAYOUTMAINSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltavex.statussaver.R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.weltavex.statussaver.R.layout.verify_otp_fragment, LAYOUT_VERIFYOTPFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and the local codes start at 1. For example,
    // R.layout.fragment_home, which has a view binding instead, gives 0, skips this block and
    // returns null so that another mapper may answer.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root has no tag, or a tag other than its single "_0" variant, throws
      // instead of returning null, because a mismatch means the view did not come from that
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSETTINGS: {
          if ("layout/layout_item_settings_0".equals(tag)) {
            return new LayoutItemSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINSINGLEITEM: {
          if ("layout/layout_main_single_item_0".equals(tag)) {
            return new LayoutMainSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VERIFYOTPFRAGMENT: {
          if ("layout/verify_otp_fragment_0".equals(tag)) {
            return new VerifyOtpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for verify_otp_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not in the table, including 0.
    return null;
  }

  /**
   * Every layout here has a single root view, so the multi-root lookup has nothing to match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the app's layouts has a merge root, so there is no multi-view binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag both give 0, the value callers read as not one of these layouts.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null outside the ids 0 to 4; convertBrIdToString(7), for example,
    // yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A single dependency, so the base adapters' bindings are available alongside this app's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "imageResource");
      sKeys.put(2, "observable");
      sKeys.put(3, "title");
      sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_auth_0", com.weltavex.statussaver.R.layout.activity_auth);
      sKeys.put("layout/layout_item_settings_0", com.weltavex.statussaver.R.layout.layout_item_settings);
      sKeys.put("layout/layout_main_single_item_0", com.weltavex.statussaver.R.layout.layout_main_single_item);
      sKeys.put("layout/login_fragment_0", com.weltavex.statussaver.R.layout.login_fragment);
      sKeys.put("layout/verify_otp_fragment_0", com.weltavex.statussaver.R.layout.verify_otp_fragment);
    }
  }
}
