/*
 * Gives typed access to the seven views of the activity_update_profile_req layout: five text
 * inputs, a submit button, and topLayout, which is held only as a plain View. The static inflate
 * overloads build a new tree from that layout, and the bind overloads wrap one that is already
 * inflated. Each overload lacking a component argument passes DataBindingUtil's default component
 * to its sibling, which passes the layout id to ViewDataBinding. The protected constructor is the
 * only place the final fields are set.
 */
package com.dorratia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dorratia.R;

public abstract class UpdateNameReqBinding extends ViewDataBinding {
  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final TextInputEditText emailAddressEt;

  @NonNull
  public final TextInputEditText firstNameEt;

  @NonNull
  public final TextInputEditText lastNameEt;

  @NonNull
  public final TextInputEditText phoneEt;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final View topLayout;

  /**
   * topLayout is typed as View, so callers need a cast to use any layout-specific methods on it.
   */
  protected UpdateNameReqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText descriptionEt, TextInputEditText emailAddressEt, TextInputEditText firstNameEt,
      TextInputEditText lastNameEt, TextInputEditText phoneEt, Button submitBtn, View topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionEt = descriptionEt;
    this.emailAddressEt = emailAddressEt;
    this.firstNameEt = firstNameEt;
    this.lastNameEt = lastNameEt;
    this.phoneEt = phoneEt;
    this.submitBtn = submitBtn;
    this.topLayout = topLayout;
  }

  @NonNull
  public static UpdateNameReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateNameReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout parameters but the tree is not added
    // to it.
    return ViewDataBinding.<UpdateNameReqBinding>inflateInternal(inflater, R.layout.activity_update_profile_req, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateNameReqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateNameReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UpdateNameReqBinding>inflateInternal(inflater, R.layout.activity_update_profile_req, null, false, component);
  }

  public static UpdateNameReqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateNameReqBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from activity_update_profile_req.
    return (UpdateNameReqBinding)bind(component, view, R.layout.activity_update_profile_req);
  }
}
