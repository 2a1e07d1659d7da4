/*
 * Connects RegistrationActivity to its layout. The constructor looks up six views in the given
 * root by id, stores them in the activity's fields, and wires the three clickable views to the
 * activity's single onClick handler. unbind undoes this once, clearing the fields and removing the
 * listeners; a second call throws.
 */
package com.ralmenix.mapper.ui.registration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * activity's fields have been cleared.
   */
  private View viewRegisterNowSubmit;

  private View viewLoginPortal;

  private View viewProtocol;

  @UiThread
  public RegistrationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout mismatch shows up when the screen opens rather than at first use.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'mEtAccount'", EditText.class);
    target.mEtInvitationCode = Utils.findRequiredViewAsType(source, R.id.input_invitation_code, "field 'mEtInvitationCode'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mEtPassword'", EditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    // The submit view is looked up once and used both as the mTvRegister field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.register_now_submit, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.register_now_submit, "field 'mTvRegister'", TextView.class);
    viewRegisterNowSubmit = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // settled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChkIsAgree = Utils.findRequiredViewAsType(source, R.id.chk_isAgree, "field 'mChkIsAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login_portal, "method 'onClick'");
    viewLoginPortal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call is rejected instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAccount = null;
    target.mEtInvitationCode = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mTvRegister = null;
    target.mChkIsAgree = null;

    // Removing each listener drops that anonymous class's captured reference to the activity.
    viewRegisterNowSubmit.setOnClickListener(null);
    viewRegisterNowSubmit = null;
    viewLoginPortal.setOnClickListener(null);
    viewLoginPortal = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;

    this.target = null;
  }
}
