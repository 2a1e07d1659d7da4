/*
 * Connects LoginActivity's fields to views that are looked up by id in source. Clicks on the
 * submit, registration and protocol views go to target.onClick, where the view id chooses the
 * action. Each lookup is required, so the layout must contain every id with the expected type.
 * unbind undoes the wiring and can run only once, because it clears target and a second call
 * throws.
 */
package com.ralmenix.mapper.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * These three view references exist only so that unbind can detach their click listeners
     * later.
     */
    private View viewLoginSubmit;

    private View viewRegistrationPortal;

    private View viewProtocol;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.login_input_account, "field 'mEtAccount'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_input_pwd, "field 'mEtPassword'", EditText.class);
        target.mIvErrorLogin = Utils.findRequiredViewAsType(source, R.id.iv_error_login, "field 'mIvErrorLogin'", ImageView.class);
        target.mTvErrorLogin = Utils.findRequiredViewAsType(source, R.id.tv_error_login, "field 'mTvErrorLogin'", TextView.class);
        // Looked up once as a plain View because it serves twice: it is cast into mTvLogin and it
        // also gets a click listener. The failure message names both uses.
        view = Utils.findRequiredView(source, R.id.login_submit, "field 'mTvLogin' and method 'onClick'");
        target.mTvLogin = Utils.castView(view, R.id.login_submit, "field 'mTvLogin'", TextView.class);
        viewLoginSubmit = view;
        // The debouncing listener stops quick repeated taps from each reaching onClick, so a
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mChkIsAgree = Utils.findRequiredViewAsType(source, R.id.chk_isAgree, "field 'mChkIsAgree'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_registration_portal, "method 'onClick'");
        viewRegistrationPortal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. Calling it again throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mIvErrorLogin = null;
        target.mTvErrorLogin = null;
        target.mTvLogin = null;
        target.mChkIsAgree = null;

        // Listeners are removed before the references are nulled, because once nulled the views
        // can no longer be reached to detach them.
        viewLoginSubmit.setOnClickListener(null);
        viewLoginSubmit = null;
        viewRegistrationPortal.setOnClickListener(null);
        viewRegistrationPortal = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;

        this.target = null;
    }
}
