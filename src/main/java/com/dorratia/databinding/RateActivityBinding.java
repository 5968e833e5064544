/*
 * Holds typed references to the twelve views of the activity_calculate_rate layout and offers the
 * static entry points that produce them. The inflate overloads build a fresh view tree from that
 * layout, and the bind overloads attach to a view tree that already exists. Each overload without
 * a component argument looks up DataBindingUtil's default component and forwards to its twin that
 * takes one, which hands the layout id to ViewDataBinding. The concrete subclass supplies the
 * views through the protected constructor, and the fields are final, so they stay fixed for the
 * life of the binding.
 */
package com.dorratia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorratia.R;
import com.dorratia.customViews.MyEditText;
import com.dorratia.customViews.MyTextView;

public abstract class RateActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountCaption;

  @NonNull
  public final MyEditText amountEt;

  @NonNull
  public final RelativeLayout amountRl;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final LinearLayout calculationArea;

  @NonNull
  public final ProgressBar calculationProgressBar;

  @NonNull
  public final MyTextView exchangeRateTv;

  @NonNull
  public final MyTextView feeTv;

  @NonNull
  public final MyTextView receiverAmountTv;

  @NonNull
  public final MyEditText receivingCountry;

  @NonNull
  public final MyTextView sendingAmountTv;

  @NonNull
  public final MyEditText sendingCountry;

  /**
   * The views arrive already resolved by the subclass. _localFieldCount is the number of
   * observable fields the base class should track, and RateActivityBindingImpl passes 0.
   */
  protected RateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountCaption, MyEditText amountEt, RelativeLayout amountRl, Button btnFind,
      LinearLayout calculationArea, ProgressBar calculationProgressBar,
      MyTextView exchangeRateTv, MyTextView feeTv, MyTextView receiverAmountTv,
      MyEditText receivingCountry, MyTextView sendingAmountTv, MyEditText sendingCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountCaption = amountCaption;
    this.amountEt = amountEt;
    this.amountRl = amountRl;
    this.btnFind = btnFind;
    this.calculationArea = calculationArea;
    this.calculationProgressBar = calculationProgressBar;
    this.exchangeRateTv = exchangeRateTv;
    this.feeTv = feeTv;
    this.receiverAmountTv = receiverAmountTv;
    this.receivingCountry = receivingCountry;
    this.sendingAmountTv = sendingAmountTv;
    this.sendingCountry = sendingCountry;
  }

  @NonNull
  public static RateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With it false, root only supplies
    // layout parameters, which is the usual LayoutInflater rule.
    return ViewDataBinding.<RateActivityBinding>inflateInternal(inflater, R.layout.activity_calculate_rate, root, attachToRoot, component);
  }

  @NonNull
  public static RateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root view is detached and the caller must add
    // it, for example through setContentView.
    return ViewDataBinding.<RateActivityBinding>inflateInternal(inflater, R.layout.activity_calculate_rate, null, false, component);
  }

  public static RateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RateActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree was inflated from activity_calculate_rate, since the base
    // bind resolves the binding class from that layout id.
    return (RateActivityBinding)bind(component, view, R.layout.activity_calculate_rate);
  }
}
