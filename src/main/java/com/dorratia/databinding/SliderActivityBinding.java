/*
 * Exposes the six views of the activity_slider layout as final fields, among them a ViewPager and
 * two buttons, and provides static factories to obtain them. The inflate overloads create a new
 * tree from the layout, while the bind overloads wrap a tree that is already inflated. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * versions that take one. Field values come only through the protected constructor, which the
 * concrete subclass calls after locating the views.
 */
package com.dorratia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorratia.R;

public abstract class SliderActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout SliderDots;

  @NonNull
  public final LinearLayout exButtonLl;

  @NonNull
  public final LinearLayout exchangeRateBtn;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button signUpBtn;

  /**
   * Parameters are in field-name order. _localFieldCount tells the base class how many observable
   * fields to watch.
   */
  protected SliderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout SliderDots, LinearLayout exButtonLl, LinearLayout exchangeRateBtn, Button loginBtn,
      ViewPager pager, Button signUpBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SliderDots = SliderDots;
    this.exButtonLl = exButtonLl;
    this.exchangeRateBtn = exchangeRateBtn;
    this.loginBtn = loginBtn;
    this.pager = pager;
    this.signUpBtn = signUpBtn;
  }

  @NonNull
  public static SliderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or whether root is used only for
    // layout parameters.
    return ViewDataBinding.<SliderActivityBinding>inflateInternal(inflater, R.layout.activity_slider, root, attachToRoot, component);
  }

  @NonNull
  public static SliderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SliderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller gets a detached root view and must place it.
    return ViewDataBinding.<SliderActivityBinding>inflateInternal(inflater, R.layout.activity_slider, null, false, component);
  }

  public static SliderActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SliderActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view tree inflated from activity_slider.
    return (SliderActivityBinding)bind(component, view, R.layout.activity_slider);
  }
}
