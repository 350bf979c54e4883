package com.welrorel.protection.android;

public final class BuildConfig {

  public static final String VERSION_NAME = "3.2.0";

  private BuildConfig() {
  }
}
