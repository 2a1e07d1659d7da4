// Stand-in for the app maker's MVP library (not the real library): a busy indicator the screens supply.
package com.almin.horimvplibrary.widget;

public interface ProgressSpinner {
    void show();

    void hide();

    boolean isShowing();
}
