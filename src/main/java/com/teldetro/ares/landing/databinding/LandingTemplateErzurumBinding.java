/*
 * Gives typed, non-null access to every id-bearing view of the landing_template_erzurum layout,
 * plus the bindable LandingViewModel variable vm. Callers get an instance through the static
 * inflate or bind factories. These hand the layout resource to ViewDataBinding, which builds the
 * concrete subclass and locates the views. That subclass, LandingTemplateErzurumBindingImpl,
 * supplies setVm and turns a newly set model into click listeners. This class only stores the view
 * references and the model field that both share.
 */
package com.teldetro.ares.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.teldetro.ares.landing.LandingViewModel;
import com.teldetro.ares.landing.R;

public abstract class LandingTemplateErzurumBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned once in the constructor, so a field keeps pointing
   * at the same view for the life of the binding; rebinding changes listeners, not which view a
   * field holds.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final CardView cvAction;

  @NonNull
  public final ConstraintLayout flBenefits;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBenefit1;

  @NonNull
  public final ImageView ivBenefit2;

  @NonNull
  public final ImageView ivBenefit3;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView ivSingleimage;

  @NonNull
  public final LinearLayout llBenefit1;

  @NonNull
  public final LinearLayout llBenefit2;

  @NonNull
  public final LinearLayout llBenefit3;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final TextView tvBenefit1;

  @NonNull
  public final TextView tvBenefit2;

  @NonNull
  public final TextView tvBenefit3;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTos;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final ViewPager vpImages;

  /**
   * Holds the model last passed to setVm and stays null until one is set, so a null from getVm
   * means no model has been bound or null was set explicitly.
   */
  @Bindable
  protected LandingViewModel mVm;

  /**
   * Receives views already located in the inflated tree, in this parameter order, and
   * _localFieldCount tells the base class how many observable objects the subclass may register;
   * the Impl passes 1, for vm.
   */
  protected LandingTemplateErzurumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ConstraintLayout clParent, ConstraintLayout clTop,
      ConstraintLayout clVideo, CardView cvAction, ConstraintLayout flBenefits,
      LinearLayout footer, ImageView ivBackground, ImageView ivBenefit1, ImageView ivBenefit2,
      ImageView ivBenefit3, ImageView ivCancel, ImageView ivPlaceholder, ImageView ivSingleimage,
      LinearLayout llBenefit1, LinearLayout llBenefit2, LinearLayout llBenefit3,
      LinearLayout llSubtitle, PlayerView pvVideo, TextView tvBenefit1, TextView tvBenefit2,
      TextView tvBenefit3, TextView tvNotice, TextView tvNotice2, TextView tvPrice,
      TextView tvPrivacy, TextView tvRestore, TextView tvSubtitle, TextView tvTitle, TextView tvTos,
      TextView tvTrial, ViewPager vpImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.clParent = clParent;
    this.clTop = clTop;
    this.clVideo = clVideo;
    this.cvAction = cvAction;
    this.flBenefits = flBenefits;
    this.footer = footer;
    this.ivBackground = ivBackground;
    this.ivBenefit1 = ivBenefit1;
    this.ivBenefit2 = ivBenefit2;
    this.ivBenefit3 = ivBenefit3;
    this.ivCancel = ivCancel;
    this.ivPlaceholder = ivPlaceholder;
    this.ivSingleimage = ivSingleimage;
    this.llBenefit1 = llBenefit1;
    this.llBenefit2 = llBenefit2;
    this.llBenefit3 = llBenefit3;
    this.llSubtitle = llSubtitle;
    this.pvVideo = pvVideo;
    this.tvBenefit1 = tvBenefit1;
    this.tvBenefit2 = tvBenefit2;
    this.tvBenefit3 = tvBenefit3;
    this.tvNotice = tvNotice;
    this.tvNotice2 = tvNotice2;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTos = tvTos;
    this.tvTrial = tvTrial;
    this.vpImages = vpImages;
  }

  /**
   * The implementation stores the model in mVm and schedules a rebind; null is accepted and leaves
   * the four click listeners cleared after the next binding pass.
   */
  public abstract void setVm(@Nullable LandingViewModel vm);

  @Nullable
  public LandingViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * parameters for the inflated tree.
   */
  @NonNull
  public static LandingTemplateErzurumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates landing_template_erzurum and creates the binding in one step via inflateInternal,
   * using the given component for any custom binding adapters.
   */
  @NonNull
  @Deprecated
  public static LandingTemplateErzurumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LandingTemplateErzurumBinding>inflateInternal(inflater, R.layout.landing_template_erzurum, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters on the layout's root element are not resolved against
   * any container here.
   */
  @NonNull
  public static LandingTemplateErzurumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTemplateErzurumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false leaves the tree detached; the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<LandingTemplateErzurumBinding>inflateInternal(inflater, R.layout.landing_template_erzurum, null, false, component);
  }

  /**
   * Wraps a view already inflated from landing_template_erzurum instead of inflating a new one;
   * the view should be that layout's root.
   */
  public static LandingTemplateErzurumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingTemplateErzurumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed in selects this layout's binding class.
    return (LandingTemplateErzurumBinding)bind(component, view, R.layout.landing_template_erzurum);
  }
}
