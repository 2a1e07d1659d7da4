/*
 * Runs the change-password screen. The confirm button checks three trimmed fields in a fixed order
 * and stops at the first failure with a toast. Once all checks pass, it hands
 * ModifyPsdPresenterImpl the hashed original password and the plain new password. The presenter
 * reports back through showToast and modifySucceed; the latter shows a toast and closes the
 * screen.
 */
package com.ralmenix.mapper.ui.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.manager.UserManager;
import com.ralmenix.mapper.mvp.contract.personal.ModifyPsdContract;
import com.ralmenix.mapper.mvp.presenter.personal.ModifyPsdPresenterImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.utils.MD5Util;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.ToastUtils;

public class ModifyPsdActivity extends AbstractHoriActivity implements ModifyPsdContract.ViewRenderer {


    @BindView(R.id.original)
    EditText et_original;

    @BindView(R.id.newone)
    EditText et_newOne;
    @BindView(R.id.confirm)
    EditText et_confirm;
    @BindView(R.id.confirmbutton)
    Button btn_confirmButton;

    /**
     * Typed as the concrete presenter because motifyPsd is called on it directly. createPresenter
     * assigns it.
     */
    private ModifyPsdPresenterImpl mPresenter;


    @Override
    public String getPageTitle() {
        return "修改密码";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        mPresenter = new ModifyPsdPresenterImpl(this, this);
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_modifypsd;
    }

    @Override
    protected void initView() {
        btn_confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed first, so leading and trailing spaces never reach the length
                // check, the comparison or the hash.
                String original = et_original.getText().toString().trim();
                String newOne = et_newOne.getText().toString().trim();
                String confirm = et_confirm.getText().toString().trim();
                if (TextUtils.isEmpty(original)) {
                    showToast(0, "请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(newOne)) {
                    showToast(0, "请输入新密码");
                    return;
                }
                // Both bounds are inclusive. Lengths 6 and 15 pass, while 5 or 16 are rejected.
                if (newOne.length() < 6 || newOne.length() > 15) {
                    showToast("请确认输入的密码6-15个字符以内");
                    return;
                }
                if (!StringUtils.isLetterDigit(newOne)) {
                    showToast("请输入数字+英文字母的密码");
                    return;
                }
                // The order of checks is: original, new password, length, letters and digits, then
                // confirmation. Only the first failing rule is reported.
                if (TextUtils.isEmpty(confirm)) {
                    showToast(0, "请再次输入新密码");
                    return;
                }
                // A mismatch shows a toast but leaves every field as typed.
                if (!confirm.equals(newOne)) {
                    showToast(0, "两次输入的新密码不一致，请重新确认!");
                } else {
                    // The original password is encoded, the account is appended, and the result is
                    // encoded again. For example, "abc123" with account "u1" becomes
                    // MD5Encode(MD5Encode("abc123") + "u1"). The new password is passed as
                    // entered.
                    mPresenter.motifyPsd(MD5Util.MD5Encode(MD5Util.MD5Encode(original) + UserManager.getInstance().getUserAccount()), newOne);
                }
            }
        });


    }

    @Override
    protected void initData() {

    }

    /**
     * The toast is posted with runOnUiThread, so the presenter may call this from any thread.
     * errorCode is ignored.
     */
    @Override
    public void showToast(int errorCode, final String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.shortToast(ModifyPsdActivity.this, toast);
            }
        });

    }

    @Override
    public void modifySucceed() {
        showToast(0,"修改成功");
        finish();
    }
}
