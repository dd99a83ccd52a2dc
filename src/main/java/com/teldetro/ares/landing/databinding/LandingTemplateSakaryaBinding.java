/*
 * Gives typed, non-null access to the views of the landing_template_sakarya layout, including a
 * SakaryaBannerView, plus the bindable LandingViewModel variable vm. The static inflate and bind
 * factories pass this layout's resource to ViewDataBinding, which builds the concrete binding.
 * Unlike the Erzurum binding, it exposes no button, video player or image pager fields. setVm is
 * left to the subclass, and getVm reads the shared mVm field.
 */
package com.teldetro.ares.landing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldetro.ares.landing.LandingViewModel;
import com.teldetro.ares.landing.R;
import com.teldetro.ares.landing.templates.sakarya.SakaryaBannerView;

public abstract class LandingTemplateSakaryaBinding extends ViewDataBinding {
  /**
   * SakaryaBannerView is a project view class; this binding only holds its reference.
   */
  @NonNull
  public final SakaryaBannerView bannerView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivBenefit1;

  @NonNull
  public final ImageView ivBenefit2;

  @NonNull
  public final ImageView ivBenefit3;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ConstraintLayout llBenefitsContainer;

  @NonNull
  public final LinearLayout llBenefitsOne;

  @NonNull
  public final LinearLayout llBenefitsThree;

  @NonNull
  public final LinearLayout llBenefitsTwo;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout notices;

  @NonNull
  public final LinearLayout prices;

  @NonNull
  public final TextView tvActionButtonTitle;

  @NonNull
  public final TextView tvBenefit1;

  @NonNull
  public final TextView tvBenefit2;

  @NonNull
  public final TextView tvBenefit3;

  @NonNull
  public final TextView tvFreeDays;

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
  public final TextView tvTos;

  /**
   * Written by the subclass's setVm and null until a model is bound, so getVm can return null.
   */
  @Bindable
  protected LandingViewModel mVm;

  /**
   * Views arrive already located in the inflated tree, in this parameter order. _localFieldCount
   * is the number of observable objects the subclass registers.
   */
  protected LandingTemplateSakaryaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SakaryaBannerView bannerView, LinearLayout footer,
      ImageView ivBackgroundImage, ImageView ivBenefit1, ImageView ivBenefit2,
      ImageView ivBenefit3, ImageView ivCancel, ConstraintLayout llBenefitsContainer,
      LinearLayout llBenefitsOne, LinearLayout llBenefitsThree, LinearLayout llBenefitsTwo,
      ConstraintLayout llContainer, LinearLayout notices, LinearLayout prices,
      TextView tvActionButtonTitle, TextView tvBenefit1, TextView tvBenefit2, TextView tvBenefit3,
      TextView tvFreeDays, TextView tvNotice, TextView tvNotice2, TextView tvPrice,
      TextView tvPrivacy, TextView tvRestore, TextView tvTos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.footer = footer;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivBenefit1 = ivBenefit1;
    this.ivBenefit2 = ivBenefit2;
    this.ivBenefit3 = ivBenefit3;
    this.ivCancel = ivCancel;
    this.llBenefitsContainer = llBenefitsContainer;
    this.llBenefitsOne = llBenefitsOne;
    this.llBenefitsThree = llBenefitsThree;
    this.llBenefitsTwo = llBenefitsTwo;
    this.llContainer = llContainer;
    this.notices = notices;
    this.prices = prices;
    this.tvActionButtonTitle = tvActionButtonTitle;
    this.tvBenefit1 = tvBenefit1;
    this.tvBenefit2 = tvBenefit2;
    this.tvBenefit3 = tvBenefit3;
    this.tvFreeDays = tvFreeDays;
    this.tvNotice = tvNotice;
    this.tvNotice2 = tvNotice2;
    this.tvPrice = tvPrice;
    this.tvPrivacy = tvPrivacy;
    this.tvRestore = tvRestore;
    this.tvTos = tvTos;
  }

  /**
   * The implementation must store the model in mVm and schedule a rebind; null is an accepted
   * value.
   */
  public abstract void setVm(@Nullable LandingViewModel vm);

  @Nullable
  public LandingViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component; the root, if given, supplies layout parameters and becomes
   * the parent only when attachToRoot is true.
   */
  @NonNull
  public static LandingTemplateSakaryaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTemplateSakaryaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen together in inflateInternal, keyed by
    // landing_template_sakarya.
    return ViewDataBinding.<LandingTemplateSakaryaBinding>inflateInternal(inflater, R.layout.landing_template_sakarya, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must add binding.getRoot() to a container itself.
   */
  @NonNull
  public static LandingTemplateSakaryaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandingTemplateSakaryaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LandingTemplateSakaryaBinding>inflateInternal(inflater, R.layout.landing_template_sakarya, null, false, component);
  }

  /**
   * Wraps an already inflated landing_template_sakarya root instead of inflating again.
   */
  public static LandingTemplateSakaryaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandingTemplateSakaryaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class.
    return (LandingTemplateSakaryaBinding)bind(component, view, R.layout.landing_template_sakarya);
  }
}
