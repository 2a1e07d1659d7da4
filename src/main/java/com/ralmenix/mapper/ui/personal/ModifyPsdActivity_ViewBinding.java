/*
 * Fills ModifyPsdActivity's four view fields by id when constructed and nulls them in unbind. No
 * click listeners are attached here, because the confirm button's listener is set in the
 * activity's initView. A second unbind throws, since target has already been cleared.
 */
package com.ralmenix.mapper.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmenix.mapper.R;

public class ModifyPsdActivity_ViewBinding<T extends ModifyPsdActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ModifyPsdActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup fails when an id is missing or points to the wrong widget type, so
        // these ids must exist in the layout.
        target.et_original = Utils.findRequiredViewAsType(source, R.id.original, "field 'et_original'", EditText.class);
        target.et_newOne = Utils.findRequiredViewAsType(source, R.id.newone, "field 'et_newOne'", EditText.class);
        target.et_confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'et_confirm'", EditText.class);
        target.btn_confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmbutton, "field 'btn_confirmButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_original = null;
        target.et_newOne = null;
        target.et_confirm = null;
        target.btn_confirmButton = null;

        this.target = null;
    }
}
