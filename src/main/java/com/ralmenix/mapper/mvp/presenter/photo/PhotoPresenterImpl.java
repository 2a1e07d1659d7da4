/*
 * Holds its own copy of the image URL list and the selected position, and passes both to the view
 * renderer when initImageList is called. The data source is stored but no shown method uses it.
 */
package com.ralmenix.mapper.mvp.presenter.photo;

import com.ralmenix.mapper.mvp.contract.photo.PhotoContract;

import java.util.ArrayList;

public class PhotoPresenterImpl implements PhotoContract.Presenter {

    private PhotoContract.ViewRenderer mViewRenderer;
    private PhotoContract.DataSource mDataSource;
    private ArrayList<String> mUrlList;
    private int mCurrentPosition;

    public PhotoPresenterImpl(PhotoContract.ViewRenderer photoView, PhotoContract.DataSource dataSource) {
        mViewRenderer = photoView;
        mDataSource = dataSource;
    }

    @Override
    public void start() {
    }

    @Override
    public void detach() {

    }

    @Override
    public void initImageList(ArrayList<String> urlList, int currentPosition) {
        // A new list is built on each call, so later changes to the caller's list don't reach the
        // list handed to the view.
        mUrlList = new ArrayList<>();
        mUrlList.addAll(urlList);
        mCurrentPosition = currentPosition;
        mViewRenderer.refreshImageList(mUrlList, mCurrentPosition);
    }
}
