/*
 * Stores the application in AppContextHolder as soon as its base context is attached, before any
 * activity runs.
 */
package com.cynovia.gamecenter;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    AppContextHolder.setContext(this);
  }
}
