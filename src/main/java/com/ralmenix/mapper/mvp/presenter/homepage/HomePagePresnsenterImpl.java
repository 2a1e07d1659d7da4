/*
 * Presenter that keeps neither its view renderer nor its data source; its constructor, start and
 * detach all do nothing.
 */
package com.ralmenix.mapper.mvp.presenter.homepage;

import com.ralmenix.mapper.mvp.contract.homepage.HomePageContract;

public class HomePagePresnsenterImpl implements HomePageContract.Presenter {

    public HomePagePresnsenterImpl(HomePageContract.ViewRenderer viewRenderer,HomePageContract.DataSource dataSource){

    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }
}
