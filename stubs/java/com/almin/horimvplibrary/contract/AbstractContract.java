// Stand-in for the app maker's MVP library (not the real library): base MVP contract types.
package com.almin.horimvplibrary.contract;

public interface AbstractContract {

    interface ViewRenderer {
        void showSpinner();

        void hideSpinner();

        void goBack();

        void showToast(String s);

        void showSnackBar(String s);
    }

    interface Presenter {
        void start();

        void detach();
    }

    interface DataSource {
        void unSubscribeSubjects();
    }
}
