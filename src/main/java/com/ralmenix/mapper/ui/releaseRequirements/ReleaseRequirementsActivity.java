/*
 * Screen for publishing a requirement. It collects name, phone, a start and end date, budget,
 * city, industry and a free-text note, then hands them all to a presenter on submit. Typing in the
 * note field updates a live character counter, and tapping either date field runs a date input
 * handler. The presenter reports back through updateReleaseRequirementsBtnState to enable or
 * disable submit, and through onSuccessReleaseRequirements to close the screen.
 */
package com.ralmenix.mapper.ui.releaseRequirements;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.releaseRequirements.ReleaseRequirementsContract;
import com.ralmenix.mapper.mvp.presenter.releaseRequirements.ReleaseRequirementsPresnsenterImpl;
import com.ralmenix.mapper.repository.datasource.releaseRequirements.ReleaseRequirementsDatasourceImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.widiget.OnDateInputClickListener;

public class ReleaseRequirementsActivity extends AbstractHoriActivity implements ReleaseRequirementsContract.ViewRenderer {

    @BindView(R.id.edt_requirements_name)
    EditText mEtName;

    @BindView(R.id.edt_requirements_phone)
    EditText mEtPhone;

    /**
     * The two date fields are plain TextViews rather than editable fields; their text is filled by
     * the date input listeners set up in initData.
     */
    @BindView(R.id.edt_requirements_start_time)
    TextView mEtTime;

    @BindView(R.id.edt_requirements_end_time)
    TextView mEtEndTime;

    @BindView(R.id.edt_requirements_budget)
    EditText mEtBudget;

    @BindView(R.id.edt_requirements_city)
    EditText mEtCity;

    @BindView(R.id.edt_requirements_industry)
    EditText mEtIndustry;

    @BindView(R.id.edt_requirements_other)
    EditText mEtOther;

    @BindView(R.id.tv_other_num)
    TextView mTvOther;

    @BindView(R.id.tv_requirements_submit)
    TextView mTvRequirements;

    private OnDateInputClickListener dateInputClickListener;
    private OnDateInputClickListener endDateInputClickListener;

    private ReleaseRequirementsContract.Presenter mPresenter;

    public static void start(Context context){
        context.startActivity(new Intent(context, ReleaseRequirementsActivity.class));
    }

    @Override
    public String getPageTitle() {
        return "发布需求";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        mPresenter = new ReleaseRequirementsPresnsenterImpl(this,new ReleaseRequirementsDatasourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_release_requirements;
    }

    @Override
    protected void initView() {
        mEtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's current text rather than the callback argument; for example,
                // after typing 12 characters the counter shows 12/200. The 200 is only displayed,
                // and nothing in this method caps the length.
                mTvOther.setText(mEtOther.getText().length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        // Start and end dates each get their own listener set with the same two flags, so both
        // fields behave alike. Each listener is given the TextView it writes the chosen date into.
        dateInputClickListener = new OnDateInputClickListener(this, mEtTime);
        dateInputClickListener.setTodayMax(false);
        dateInputClickListener.setTodayMin(true);
        mEtTime.setOnClickListener(dateInputClickListener);
        endDateInputClickListener = new OnDateInputClickListener(this, mEtEndTime);
        endDateInputClickListener.setTodayMax(false);
        endDateInputClickListener.setTodayMin(true);
        mEtEndTime.setOnClickListener(endDateInputClickListener);
    }

    @Override
    public void updateReleaseRequirementsBtnState(boolean isCanSubmit) {
        mTvRequirements.setClickable(isCanSubmit);
        // Turning submission off makes the button ignore clicks and keeps it drawn as pressed;
        // passing true restores both.
        mTvRequirements.setPressed(!isCanSubmit);
    }

    @Override
    public void onSuccessReleaseRequirements() {
        // Closing after a successful publish returns the user to the screen that opened this one.
        finish();
    }

    @OnClick({R.id.tv_requirements_submit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_requirements_submit:
                String name = mEtName.getText().toString();
                String phone = mEtPhone.getText().toString();
                // Dates are sent as their displayed text, which is empty if no date was picked;
                // start and end are not compared here.
                String startTime = mEtTime.getText().toString();
                String endTime = mEtEndTime.getText().toString();
                String budget = mEtBudget.getText().toString();
                String city = mEtCity.getText().toString();
                String industry = mEtIndustry.getText().toString();
                String other = mEtOther.getText().toString();
                mPresenter.doReleaseRequirements(name,phone,startTime,endTime,budget,city,industry,other);
                break;
        }
    }
}
