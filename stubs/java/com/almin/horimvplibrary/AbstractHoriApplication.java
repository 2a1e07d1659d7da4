// Stand-in for the app maker's MVP library (not the real library): base Application of the app.
package com.almin.horimvplibrary;

import android.app.Application;

public abstract class AbstractHoriApplication extends Application {
}
