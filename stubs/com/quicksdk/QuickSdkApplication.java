/* Stand-in for the QuickSDK (a sign-in and billing SDK that no registry serves): a plain replacement that lets the app run. */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
