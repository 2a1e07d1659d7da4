/*
 * Edits a community's forbidden-items text and returns it to the caller. start packs the id, both
 * level names, the tent number and the current text into an intent and launches this screen for a
 * result. initData prefills the editor. The menu action sends the trimmed text and the other
 * values to the presenter. The presenter's refreshVillageForbid callback hands the saved text back
 * as RESULT_OK and finishes the screen.
 */
package com.ralmenix.mapper.ui.village;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.constants.IntentConstants;
import com.ralmenix.mapper.mvp.contract.village.VillageDetailForbidContract;
import com.ralmenix.mapper.mvp.presenter.village.VillageDetailFordidPresenterImpl;
import com.ralmenix.mapper.repository.datasource.village.VillageDetailForbidDataSourceImpl;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.utils.StringUtils;
import com.ralmenix.mapper.utils.UIUtils;

/**
 * 禁摆品类
 */
public class VillageDetailForbidActivity extends AbstractHoriActivity implements VillageDetailForbidContract.ViewRenderer {
    private VillageDetailForbidContract.Presenter mPresenter;
    /**
     * Apart from mForbidStr, which prefills the editor, these values are only passed back to the
     * presenter with the update.
     */
    private String mForbidStr;
    private String mOrganizationSeq;
    @BindView(R.id.et_forbid)
    EditText mEtForbid;
    private String mTentNum;
    private String mHouseLevelName;
    private String mActiveLevelName;

    /**
     * Takes an Activity because startActivityForResult needs one. The requestCode comes back in
     * that activity's onActivityResult.
     */
    public static void start(Activity context, String organizationSeq, String houseLevel, String activeLevel, String tentNum, String villageForbidText, int requestCode) {
        Intent intent = new Intent(context, VillageDetailForbidActivity.class);
        intent.putExtra(IntentConstants.ORGANIZATION_SEQ, organizationSeq);
        intent.putExtra(IntentConstants.VILLAGE_HOUSE_LEVEL, houseLevel);
        intent.putExtra(IntentConstants.VILLAGE_ACTIVE_LEVEL, activeLevel);
        intent.putExtra(IntentConstants.VILLAGE_TENT_NUM, tentNum);
        intent.putExtra(IntentConstants.VILLAGE_FORBID_TEXT, villageForbidText);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getPageTitle() {
        return "禁摆品类";
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        mPresenter = new VillageDetailFordidPresenterImpl(this, new VillageDetailForbidDataSourceImpl(this));
        return mPresenter;
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_village_detail_forbid;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mHouseLevelName = StringUtils.isEmptyInit(intent.getStringExtra(IntentConstants.VILLAGE_HOUSE_LEVEL));
        mActiveLevelName = StringUtils.isEmptyInit(intent.getStringExtra(IntentConstants.VILLAGE_ACTIVE_LEVEL));
        mTentNum = StringUtils.isEmptyInit(intent.getStringExtra(IntentConstants.VILLAGE_TENT_NUM));
        mForbidStr = StringUtils.isEmptyInit(intent.getStringExtra(IntentConstants.VILLAGE_FORBID_TEXT));
        mOrganizationSeq = StringUtils.isEmptyInit(intent.getStringExtra(IntentConstants.ORGANIZATION_SEQ));
        mEtForbid.setText(mForbidStr);
        // Puts the cursor after the prefilled text. For example, a 6-character text places the
        // cursor at 6.
        mEtForbid.setSelection(mForbidStr.length());
    }

    @Override
    protected String getMenuText() {
        return "完成";
    }

    @Override
    protected void handleMenuItem(MenuItem item) {
        // Only the text menu item whose label is set by getMenuText triggers the save.
        if (item.getItemId() == R.id.hori_menu_just_text) {
            // Leading and trailing spaces are trimmed before the text goes to the presenter.
            String forbidStr = mEtForbid.getText().toString().trim();
            mPresenter.updateVillageForbidStr(mOrganizationSeq,mHouseLevelName,mActiveLevelName,mTentNum,forbidStr);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void refreshVillageForbid(String forbidStr) {
        Intent intent = new Intent();
        intent.putExtra(IntentConstants.VILLAGE_FORBID_TEXT, forbidStr);
        // The caller reads the text under the same VILLAGE_FORBID_TEXT key in its
        // onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onHoriPause() {
        super.onHoriPause();
        // Closes the soft keyboard whenever the screen pauses, including when it finishes after a
        // save.
        UIUtils.hiddenKeyBoard(this, mEtForbid);
    }
}
