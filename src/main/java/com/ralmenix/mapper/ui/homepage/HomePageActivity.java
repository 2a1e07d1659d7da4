/*
 * Hosts the main screen, made of a view pager with a home page and a personal page above a bottom
 * bar of three tabs. Tab clicks and page swipes both go through changeTab, which moves the pager
 * and highlights the matching tab, while the site-selection tab opens HomeActivity instead of
 * showing a page. The activity binds the download service when it is created, keeps the service
 * object once the connection is made, and unbinds when it is destroyed. Pressing back sends the
 * whole task to the background rather than closing the screen.
 */
package com.ralmenix.mapper.ui.homepage;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almin.horimvplibrary.contract.AbstractContract;
import com.ralmenix.mapper.R;
import com.ralmenix.mapper.mvp.contract.homepage.HomePageContract;
import com.ralmenix.mapper.mvp.presenter.homepage.HomePagePresnsenterImpl;
import com.ralmenix.mapper.repository.datasource.homepage.HomePageDatasourceImpl;
import com.ralmenix.mapper.ui.HomeActivity;
import com.ralmenix.mapper.ui.base.AbstractHoriActivity;
import com.ralmenix.mapper.ui.homepage.adapter.TabFragmentPagerAdapter;
import com.ralmenix.mapper.ui.homepage.fragment.HomeFragment;
import com.ralmenix.mapper.ui.homepage.fragment.PersonalFragment;
import com.ralmenix.mapper.ui.personal.Download.DownloadService;
import com.ralmenix.mapper.widiget.viewpager.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends AbstractHoriActivity implements HomePageContract.ViewRenderer {

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.iv_tab_home)
    ImageView mIvTabHome;
    @BindView(R.id.tv_tab_home)
    TextView mTvTabHome;
    @BindView(R.id.ll_tab_home)
    LinearLayout mLlTabHome;
    @BindView(R.id.iv_tab_site_selectionl)
    ImageView mIvTabSiteSelectionl;
    @BindView(R.id.tv_tab_site_selectionl)
    TextView mTvTabSiteSelectionl;
    @BindView(R.id.ll_tab_site_selectionl)
    LinearLayout mLlTabSiteSelectionl;
    @BindView(R.id.iv_tab_personal)
    ImageView mIvTabPersonal;
    @BindView(R.id.tv_tab_personal)
    TextView mTvTabPersonal;
    @BindView(R.id.ll_tab_personal)
    LinearLayout mLlTabPersonal;

    /**
     * Null until onServiceConnected runs after the bind made in initConnect.
     */
    private DownloadService mDownloadService;
    /**
     * Created in initConnect and needed again by onHoriDestroy to unbind.
     */
    private ServiceConnection conn;

    private Fragment mHomeFragment;
    private Fragment mPersonalFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();

    private HomePageContract.Presenter mPresenter;

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    protected AbstractContract.Presenter createPresenter() {
        // The presenter is also kept here, typed as the home-page contract, besides being returned
        // to the base class.
        mPresenter = new HomePagePresnsenterImpl(this, new HomePageDatasourceImpl(this));
        return mPresenter;
    }



    public static void start(Context context) {
        Intent intent = new Intent(context, HomePageActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen, and CLEAR_TASK
        // removes any activities already in the task so this screen becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onHoriCreate(@Nullable Bundle savedInstanceState) {
        super.onHoriCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep a focused field visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initConnect();
    }
    @Override
    protected int getContentViewResource() {
        return R.layout.activity_homepage;
    }

    @Override
    protected void initView() {
        hideToolbarAndTitleLine();
    }

    @Override
    protected void initData() {
        mHomeFragment = new HomeFragment();
        mPersonalFragment = new PersonalFragment();
        mFragmentList.add(mHomeFragment);
        mFragmentList.add(mPersonalFragment);
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit of 3 with only two pages keeps both fragments alive, so switching tabs never
        // recreates them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
    onListen();

    // Highlights the home tab through changeTabCheckStatus without waiting for a page-selected
    // callback.
    changeTab(0);

    }

    /**
     * 监听加入底栏下载
     */
    private void initConnect() {
        conn = new ServiceConnection() {

            public void onServiceConnected(ComponentName name, IBinder service) {

                // 获取服务对象中的方法
                mDownloadService = ((DownloadService.DownloadBinder) service)
                        .getService();
            }

            public void onServiceDisconnected(ComponentName name) {
        }
        };


        // BIND_AUTO_CREATE starts the service if it is not running, so binding alone is enough to
        // get a connection.
        Intent intent = new Intent(this, DownloadService.class);
        intent.setType(HomePageActivity.class.getName());
        // 下载服务
        bindService(intent, conn, Service.BIND_AUTO_CREATE);
    }

    @Override
    protected void onHoriDestroy() {
        super.onHoriDestroy();
        // Pairs with the bind made in onHoriCreate and relies on conn having been set there.
        unbindService(conn);
    }

    /**
     * 监听底栏切换
     */
    private void onListen() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //页面选择以后，修改下面的按钮组的操作
                changeTab(position);
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 切换底栏
     */
    private void changeTab(int position) {
        // Index 0 is the home fragment and 1 the personal fragment, in the order initData added
        // them.
        mViewPager.setCurrentItem(position);
        changeTabCheckStatus(position);
    }

    /**
     * 改变底栏选中状态
     */
    private void changeTabCheckStatus(int position) {
        // All highlights are cleared first so exactly one tab stays selected; a position other
        // than 0 or 1 leaves none selected, and the site-selection tab is never highlighted here.
        mTvTabHome.setSelected(false);
        mIvTabHome.setSelected(false);
        mTvTabPersonal.setSelected(false);
        mIvTabPersonal.setSelected(false);

        switch (position) {
            case 0:
                mTvTabHome.setSelected(true);
                mIvTabHome.setSelected(true);
                break;
            case 1:
                mTvTabPersonal.setSelected(true);
                mIvTabPersonal.setSelected(true);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_tab_home, R.id.ll_tab_personal, R.id.ll_tab_site_selectionl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
                changeTab(0);
                break;
            case R.id.ll_tab_personal:
                changeTab(1);
                break;
            // Opens another screen instead of changing page, so the pager and the highlighted tab
            // stay as they were.
            case R.id.ll_tab_site_selectionl:
                HomeActivity.start(this);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Moving the task back keeps this activity and its fragments alive instead of finishing
        // it.
        moveTaskToBack(true);
    }
}
