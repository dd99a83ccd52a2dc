/*
 * Builds ViewDataBinding objects for 32 layouts of the app package, and answers the reverse
 * lookups that the data binding library asks of a mapper. getDataBinder narrows an R.layout id to
 * a local index from 1 to 32 through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's
 * tag to equal the matching "layout/<name>_0" string before building that layout's binding class.
 * getLayoutId turns such a tag back into an R.layout id, and convertBrIdToString turns numeric
 * binding-variable ids into names. All tables are static and are filled once, when their class
 * loads.
 */
package app.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.databinding.ActivityBaseBindingImpl;
import app.main.databinding.ActivityChangePasswordBindingImpl;
import app.main.databinding.ActivityMainBindingImpl;
import app.main.databinding.ActivityProfileBindingImpl;
import app.main.databinding.ActivitySettingsBindingImpl;
import app.main.databinding.ActivitySplashBindingImpl;
import app.main.databinding.ActivityVerifyEmailBindingImpl;
import app.main.databinding.DialogHelpBindingImpl;
import app.main.databinding.DialogWarningBindingImpl;
import app.main.databinding.FragmentCameraPermissionBindingImpl;
import app.main.databinding.FragmentForgotPasswordBindingImpl;
import app.main.databinding.FragmentHelpBindingImpl;
import app.main.databinding.FragmentHomeBindingImpl;
import app.main.databinding.FragmentIntroBindingImpl;
import app.main.databinding.FragmentLanguageSelectBindingImpl;
import app.main.databinding.FragmentLoginBaseBindingImpl;
import app.main.databinding.FragmentLoginBindingImpl;
import app.main.databinding.FragmentPagerItemIntroBindingImpl;
import app.main.databinding.FragmentRateusBindingImpl;
import app.main.databinding.FragmentRecognitionObjectResultBindingImpl;
import app.main.databinding.FragmentRecognitionTextResultBindingImpl;
import app.main.databinding.FragmentRegisterBindingImpl;
import app.main.databinding.FragmentStoragePermissionBindingImpl;
import app.main.databinding.FragmentSubscriptionInfoBindingImpl;
import app.main.databinding.FragmentTextDetailBindingImpl;
import app.main.databinding.ListFavouritesBindingImpl;
import app.main.databinding.RowLanguageBindingImpl;
import app.main.databinding.RowSettingsAutoTalkBindingImpl;
import app.main.databinding.RowSettingsBindingImpl;
import app.main.databinding.RowTranslationBindingImpl;
import app.main.databinding.ViewholderRowHelpBodyBindingImpl;
import app.main.databinding.ViewholderRowHelpHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the app package's own layouts. A layout is bound here only when it appears in four
 * places that must agree: a LAYOUT_ constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder, and a tag entry in InnerLayoutIdLookup. Leaving any one of them out
 * makes that layout return null, throw, or go unresolved.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for an absent key. Index
   * 0 therefore means "not a layout of this mapper", which is what the > 0 checks below rely on.
   * The values are used only as switch labels, so they just need to be distinct and positive.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPROFILE = 4;

  private static final int LAYOUT_ACTIVITYSETTINGS = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_ACTIVITYVERIFYEMAIL = 7;

  private static final int LAYOUT_DIALOGHELP = 8;

  private static final int LAYOUT_DIALOGWARNING = 9;

  private static final int LAYOUT_FRAGMENTCAMERAPERMISSION = 10;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 11;

  private static final int LAYOUT_FRAGMENTHELP = 12;

  private static final int LAYOUT_FRAGMENTHOME = 13;

  private static final int LAYOUT_FRAGMENTINTRO = 14;

  private static final int LAYOUT_FRAGMENTLANGUAGESELECT = 15;

  private static final int LAYOUT_FRAGMENTLOGIN = 16;

  private static final int LAYOUT_FRAGMENTLOGINBASE = 17;

  private static final int LAYOUT_FRAGMENTPAGERITEMINTRO = 18;

  private static final int LAYOUT_FRAGMENTRATEUS = 19;

  private static final int LAYOUT_FRAGMENTRECOGNITIONOBJECTRESULT = 20;

  private static final int LAYOUT_FRAGMENTRECOGNITIONTEXTRESULT = 21;

  private static final int LAYOUT_FRAGMENTREGISTER = 22;

  private static final int LAYOUT_FRAGMENTSTORAGEPERMISSION = 23;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONINFO = 24;

  private static final int LAYOUT_FRAGMENTTEXTDETAIL = 25;

  private static final int LAYOUT_LISTFAVOURITES = 26;

  private static final int LAYOUT_ROWLANGUAGE = 27;

  private static final int LAYOUT_ROWSETTINGS = 28;

  private static final int LAYOUT_ROWSETTINGSAUTOTALK = 29;

  private static final int LAYOUT_ROWTRANSLATION = 30;

  private static final int LAYOUT_VIEWHOLDERROWHELPBODY = 31;

  /**
   * Highest index, 32. It equals the number of layouts and the initial capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWHOLDERROWHELPHEADER = 32;

  /**
   * Keyed by the platform R.layout resource id, with the local LAYOUT_ index as the value. The 32
   * passed in is only an initial capacity, and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Runs once, when DataBinderMapperImpl is first initialised, so the table is complete before
    // any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_email, LAYOUT_ACTIVITYVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_help, LAYOUT_DIALOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning, LAYOUT_DIALOGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_permission, LAYOUT_FRAGMENTCAMERAPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_select, LAYOUT_FRAGMENTLANGUAGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_base, LAYOUT_FRAGMENTLOGINBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pager_item_intro, LAYOUT_FRAGMENTPAGERITEMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rateus, LAYOUT_FRAGMENTRATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recognition_object_result, LAYOUT_FRAGMENTRECOGNITIONOBJECTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recognition_text_result, LAYOUT_FRAGMENTRECOGNITIONTEXTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_storage_permission, LAYOUT_FRAGMENTSTORAGEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_info, LAYOUT_FRAGMENTSUBSCRIPTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_detail, LAYOUT_FRAGMENTTEXTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_favourites, LAYOUT_LISTFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_language, LAYOUT_ROWLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_settings, LAYOUT_ROWSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_settings_auto_talk, LAYOUT_ROWSETTINGSAUTOTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_translation, LAYOUT_ROWTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_row_help_body, LAYOUT_VIEWHOLDERROWHELPBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_row_help_header, LAYOUT_VIEWHOLDERROWHELPHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that is not one of the 32 layouts (for example a layout owned by a dependency
    // module), get yields the default 0. The branch below is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag read here is the one on the root view passed in. The binding is chosen by matching
      // this tag against a fixed string per layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be checked, so this fails at once
        // instead of returning null. Callers therefore see a crash rather than a silent missing
        // binding.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one literal and either constructs the binding or throws.
      // No case falls through, and every index from 1 to 32 has a case, so a positive index never
      // reaches the return null below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // equals is called on the string literal, so a tag of any non-String type simply fails
          // the comparison and leads to the IllegalArgumentException. It cannot cause a
          // ClassCastException or NullPointerException. The "_0" suffix must match the key used
          // for activity_base in InnerLayoutIdLookup.
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag differs. An example is a view inflated
          // from a layout whose tag string does not equal "layout/activity_base_0". The received
          // tag is included in the message for diagnosis.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYEMAIL: {
          if ("layout/activity_verify_email_0".equals(tag)) {
            return new ActivityVerifyEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_email is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same pattern as activities and fragments: one fixed tag per
        // layout and a fresh binding on a match.
        case  LAYOUT_DIALOGHELP: {
          if ("layout/dialog_help_0".equals(tag)) {
            return new DialogHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_help is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWARNING: {
          if ("layout/dialog_warning_0".equals(tag)) {
            return new DialogWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERAPERMISSION: {
          if ("layout/fragment_camera_permission_0".equals(tag)) {
            return new FragmentCameraPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGESELECT: {
          if ("layout/fragment_language_select_0".equals(tag)) {
            return new FragmentLanguageSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBASE: {
          if ("layout/fragment_login_base_0".equals(tag)) {
            return new FragmentLoginBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_base is invalid. Received: " + tag);
        }
        // The pager item layout uses its own index, 18, so each page's root view is checked and
        // bound independently of the fragment_intro layout at index 14.
        case  LAYOUT_FRAGMENTPAGERITEMINTRO: {
          if ("layout/fragment_pager_item_intro_0".equals(tag)) {
            return new FragmentPagerItemIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pager_item_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATEUS: {
          if ("layout/fragment_rateus_0".equals(tag)) {
            return new FragmentRateusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rateus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOGNITIONOBJECTRESULT: {
          if ("layout/fragment_recognition_object_result_0".equals(tag)) {
            return new FragmentRecognitionObjectResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recognition_object_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOGNITIONTEXTRESULT: {
          if ("layout/fragment_recognition_text_result_0".equals(tag)) {
            return new FragmentRecognitionTextResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recognition_text_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORAGEPERMISSION: {
          if ("layout/fragment_storage_permission_0".equals(tag)) {
            return new FragmentStoragePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_storage_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONINFO: {
          if ("layout/fragment_subscription_info_0".equals(tag)) {
            return new FragmentSubscriptionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTDETAIL: {
          if ("layout/fragment_text_detail_0".equals(tag)) {
            return new FragmentTextDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_detail is invalid. Received: " + tag);
        }
        // From here on, the row, list and viewholder layouts are handled exactly like the screens
        // above. A RecyclerView row gets its binding through the same tag check, once per inflated
        // row.
        case  LAYOUT_LISTFAVOURITES: {
          if ("layout/list_favourites_0".equals(tag)) {
            return new ListFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLANGUAGE: {
          if ("layout/row_language_0".equals(tag)) {
            return new RowLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSETTINGS: {
          if ("layout/row_settings_0".equals(tag)) {
            return new RowSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSETTINGSAUTOTALK: {
          if ("layout/row_settings_auto_talk_0".equals(tag)) {
            return new RowSettingsAutoTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_settings_auto_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTRANSLATION: {
          if ("layout/row_translation_0".equals(tag)) {
            return new RowTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_translation is invalid. Received: " + tag);
        }
        // Both viewholder layouts are also listed in InnerLayoutIdLookup, so getLayoutId resolves
        // their tags as well.
        case  LAYOUT_VIEWHOLDERROWHELPBODY: {
          if ("layout/viewholder_row_help_body_0".equals(tag)) {
            return new ViewholderRowHelpBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_row_help_body is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOLDERROWHELPHEADER: {
          if ("layout/viewholder_row_help_header_0".equals(tag)) {
            return new ViewholderRowHelpHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_row_help_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Returning null rather than throwing lets a caller treat the id as
    // unknown to this mapper.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder. It takes the views of a single layout as an array instead
   * of one root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout with an untagged first view throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases. Whenever the lookup is positive and the tag is present, control
      // continues to the return null below, whatever the tag's value.
      switch(localizedLayoutId) {
      }
    }
    // Every path that does not throw ends here, so this overload returns null for any input.
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder. Given "layout/fragment_home_0" it returns
   * R.layout.fragment_home, and for any other string it returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0. This keeps HashMap.get from being called with null, although
    // it would only have returned null here anyway.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so the null check must come before unboxing. A tag that is not
    // present, such as "layout/fragment_home_1", gives null and the method returns 0 instead of
    // throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a numeric binding-variable id into its name. The first use of InnerBrLookup.sKeys
   * triggers that class's static initialiser.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. For example, 5 gives "data", 0 gives
    // "_all", and 19 or any negative id gives null. The method passes that null straight back to
    // the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list and new mapper instances on every call. Nothing is cached, so the caller
   * decides how often to call and whether to keep the result.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 9 equals the number of add calls below, so the list does not need to resize
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // Mappers are added in a fixed order, with the androidx base adapters first and the Epoxy data
    // binding mapper second. A caller that walks the list sees them in this order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    // The remaining seven entries are the mappers from the other app packages. Each of them
    // resolves the layouts and variable ids of its own package, not this one's.
    result.add(new com.teldetro.ares.DataBinderMapperImpl());
    result.add(new com.teldetro.ares.landing.DataBinderMapperImpl());
    result.add(new com.teldetro.ares.network.DataBinderMapperImpl());
    result.add(new com.teldetro.debug.DataBinderMapperImpl());
    result.add(new com.teldetro.desk360.DataBinderMapperImpl());
    result.add(new com.teldetro.framework.DataBinderMapperImpl());
    result.add(new com.teldetro.logger.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when convertBrIdToString first reads sKeys,
   * not when DataBinderMapperImpl itself loads. Java runs a nested class's static initialiser on
   * first access to that class.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 19 matches the entries 0 to 18 put below. Ids are dense and in ascending order,
     * which keeps SparseArray's binary search and insertion cheap.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is the entry named "_all". The later ids 1 to 18 are assigned in alphabetical order
      // of their names, from "adapter" through "vm".
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "buttonText");
      sKeys.put(3, "buttonTitle");
      sKeys.put(4, "closeButtonListener");
      sKeys.put(5, "data");
      sKeys.put(6, "description");
      sKeys.put(7, "dialogButtonListener");
      sKeys.put(8, "expandIcon");
      sKeys.put(9, "helpItem");
      // "helpText" and the other help and button entries are variable names shared across layouts.
      // One id serves every layout that declares a variable of that name.
      sKeys.put(10, "helpText");
      sKeys.put(11, "localization");
      sKeys.put(12, "mainViewModel");
      sKeys.put(13, "onHeaderExpending");
      sKeys.put(14, "settingsItem");
      sKeys.put(15, "tipText");
      sKeys.put(16, "title");
      sKeys.put(17, "viewModel");
      // Highest id, 18. Any id above it has no entry, so convertBrIdToString returns null for it.
      sKeys.put(18, "vm");
    }
  }

  /**
   * Built lazily, on the first getLayoutId call that reaches sKeys, for the same reason as
   * InnerBrLookup. Its keys must be character-for-character identical to the literals tested in
   * getDataBinder, or a tag would resolve in one direction but not the other.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 32 tag strings, each mapped to the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP
     * uses as a key. Following the two tables in turn takes a tag to its local LAYOUT_ index.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key is the layout name wrapped as "layout/<name>_0". A new layout needs its entry
      // here in the same form as the literal its switch case checks.
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_verify_email_0", R.layout.activity_verify_email);
      sKeys.put("layout/dialog_help_0", R.layout.dialog_help);
      sKeys.put("layout/dialog_warning_0", R.layout.dialog_warning);
      sKeys.put("layout/fragment_camera_permission_0", R.layout.fragment_camera_permission);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
      sKeys.put("layout/fragment_language_select_0", R.layout.fragment_language_select);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      // fragment_login and fragment_login_base are separate keys. Because matching is exact on the
      // whole string, neither tag can resolve to the other's layout.
      sKeys.put("layout/fragment_login_base_0", R.layout.fragment_login_base);
      sKeys.put("layout/fragment_pager_item_intro_0", R.layout.fragment_pager_item_intro);
      sKeys.put("layout/fragment_rateus_0", R.layout.fragment_rateus);
      sKeys.put("layout/fragment_recognition_object_result_0", R.layout.fragment_recognition_object_result);
      sKeys.put("layout/fragment_recognition_text_result_0", R.layout.fragment_recognition_text_result);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_storage_permission_0", R.layout.fragment_storage_permission);
      sKeys.put("layout/fragment_subscription_info_0", R.layout.fragment_subscription_info);
      sKeys.put("layout/fragment_text_detail_0", R.layout.fragment_text_detail);
      sKeys.put("layout/list_favourites_0", R.layout.list_favourites);
      sKeys.put("layout/row_language_0", R.layout.row_language);
      sKeys.put("layout/row_settings_0", R.layout.row_settings);
      sKeys.put("layout/row_settings_auto_talk_0", R.layout.row_settings_auto_talk);
      sKeys.put("layout/row_translation_0", R.layout.row_translation);
      sKeys.put("layout/viewholder_row_help_body_0", R.layout.viewholder_row_help_body);
      // The last of the 32 entries. A tag not listed here, including any valid tag from a
      // dependency module, resolves to 0 in getLayoutId.
      sKeys.put("layout/viewholder_row_help_header_0", R.layout.viewholder_row_help_header);
    }
  }
}
