/*
 * Builds the app's single Retrofit setup and keeps one proxy per API service interface, which
 * callers fetch through getInstance and the typed getters. The protected overrides are hooks
 * consumed by RetrofitClientProvider. getBaseUrl takes the current server version's URL, and
 * addInterceptor adds per-request base URL rewriting driven by AppConfig. initTokenOperator
 * creates the HoriTokenOperator that is handed both to the base class and to the Gson converter
 * factory, and initService fills the service fields.
 */
package com.ralmenix.mapper.network;

import com.almin.horimvplibrary.network.HoriDynamicBaseUrlInterceptor;
import com.almin.horimvplibrary.network.HoriUrlProcessor;
import com.almin.horimvplibrary.network.TokenOperator;
import com.almin.horimvplibrary.network.gsonconverter.HoriGsonConvertFactory;
import com.almin.horimvplibrary.network.retrofitlibrary.RetrofitClientProvider;
import com.almin.horimvplibrary.network.retrofitlibrary.RetrofitConfiguration;
import com.ralmenix.mapper.AppConfig;
import com.ralmenix.mapper.manager.ServerVersionManager;
import com.ralmenix.mapper.network.apiservice.CityApiService;
import com.ralmenix.mapper.network.apiservice.HomeApiService;
import com.ralmenix.mapper.network.apiservice.HomeFragmentApiService;
import com.ralmenix.mapper.network.apiservice.LoginApiService;
import com.ralmenix.mapper.network.apiservice.PersonalApiService;
import com.ralmenix.mapper.network.apiservice.RegistrationApiService;
import com.ralmenix.mapper.network.apiservice.ReleaseRequirementsApiService;
import com.ralmenix.mapper.network.apiservice.SearchApiService;
import com.ralmenix.mapper.network.apiservice.ServerConfigApiService;
import com.ralmenix.mapper.network.apiservice.StatisticsDataApiService;
import com.ralmenix.mapper.network.apiservice.UserApiService;
import com.ralmenix.mapper.network.apiservice.VillageApiService;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public class RetrofitManager extends RetrofitClientProvider {
    /**
     * Service fields are assigned only in initService and read by the getters below, so each
     * getter returns null until that hook has run.
     */
    private UserApiService mUserApiService;
    /**
     * Assigned in initTokenOperator; getGsonConverter reads it, so it stays null if the converter
     * is requested before that hook runs.
     */
    private HoriTokenOperator mHoriTokenOperator;
    private ServerConfigApiService mServerConfigApiService;
    private CityApiService mCityApiService;
    private LoginApiService mLoginApiService;
    private RegistrationApiService mRegistrationApiService;
    private VillageApiService mVillageApiService;
    private PersonalApiService mPersonalApiService;
    private HomeApiService mHomeApiService;
    private SearchApiService mSearchApiService;
    private ReleaseRequirementsApiService mReleaseRequirementsApiService;
    private HomeFragmentApiService mHomeFragmentApiService;
    private StatisticsDataApiService mStatisticsDataApiService;
    /**
     * Private constructor: the only instance is the one InstanceHolder creates.
     */
    private RetrofitManager() {
    }

    @Override
    protected void addInterceptor(OkHttpClient.Builder builder) {
        // Calls super first so the base interceptors stay in place, then appends the dynamic base
        // URL interceptor after them in the chain.
        super.addInterceptor(builder);
        builder.addInterceptor(new HoriDynamicBaseUrlInterceptor(new HoriUrlProcessor(AppConfig.getInstance())));
    }

    /**
     * Holder idiom: the JVM creates the instance once, when InstanceHolder is first initialized on
     * the first call here, without explicit locking.
     */
    public static RetrofitManager getInstance() {
        return InstanceHolder.sRetrofitManager;
    }

    @Override
    protected String getBaseUrl() {
        // Read from ServerVersionManager whenever the base class asks, so the URL reflects
        // whichever version is current at that moment.
        return ServerVersionManager.getInstance().getCurrentVersionBaseUrl();
    }

    @Override
    protected void initService() {
        // Built with getRetrofit().create directly instead of createService like the rest; its
        // only method takes the full target through @Url on each call.
        mServerConfigApiService = getRetrofit().create(ServerConfigApiService.class);
        mUserApiService = createService(UserApiService.class);
        mCityApiService = createService(CityApiService.class);
        mLoginApiService = createService(LoginApiService.class);
        mVillageApiService = createService(VillageApiService.class);
        mPersonalApiService = createService(PersonalApiService.class);
        mHomeApiService = createService(HomeApiService.class);
        mSearchApiService = createService(SearchApiService.class);
        mRegistrationApiService = createService(RegistrationApiService.class);
        mReleaseRequirementsApiService = createService(ReleaseRequirementsApiService.class);
        mHomeFragmentApiService = createService(HomeFragmentApiService.class);
        mStatisticsDataApiService = createService(StatisticsDataApiService.class);
    }

    @Override
    protected Converter.Factory getGsonConverter(){
        return HoriGsonConvertFactory.create(mHoriTokenOperator);
    }

    @Override
    protected RetrofitConfiguration getConfiguration() {
        // AppConfig is also the source HoriUrlProcessor uses in addInterceptor, so one object
        // backs both settings.
        return AppConfig.getInstance();
    }

    @Override
    protected TokenOperator initTokenOperator() {
        // Each call makes a fresh operator and overwrites the field, so getGsonConverter passes
        // whichever instance was created last.
        mHoriTokenOperator = new HoriTokenOperator();
        return mHoriTokenOperator;
    }

    public CityApiService getCityApiService() {
        return mCityApiService;
    }


    public ServerConfigApiService getServerConfigApiService() {
        return mServerConfigApiService;
    }

    public LoginApiService getLoginApiService() {
        return mLoginApiService;
    }
    public RegistrationApiService getRegistrationApiService(){
        return mRegistrationApiService;
    }

    public VillageApiService getVillageApiService() {
        return mVillageApiService;
    }

    public PersonalApiService getPersonalApiService(){
        return mPersonalApiService;
    }

    public HomeApiService getHomeApiService() {
        return mHomeApiService;
    }
    public SearchApiService getSearchApiService(){
        return mSearchApiService;
    }
    public ReleaseRequirementsApiService getReleaseRequirementsApiService() {
        return mReleaseRequirementsApiService;
    }

    public HomeFragmentApiService getHomeFragmentApiService() {
        return mHomeFragmentApiService;
    }

    public StatisticsDataApiService getStatisticsDataApiService() {
        return mStatisticsDataApiService;
    }

    private static class InstanceHolder {
        private static RetrofitManager sRetrofitManager = new RetrofitManager();
    }

}
