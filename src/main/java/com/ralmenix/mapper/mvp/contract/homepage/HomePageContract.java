/*
 * Empty MVP contract for the home page. Its data source, view and presenter add nothing to the
 * base types.
 */
package com.ralmenix.mapper.mvp.contract.homepage;

import com.almin.horimvplibrary.contract.AbstractContract;

public interface HomePageContract extends AbstractContract {

    interface DataSource extends AbstractContract.DataSource {
    }

    interface ViewRenderer extends AbstractContract.ViewRenderer {
    }

    interface Presenter extends AbstractContract.Presenter {
    }
}
