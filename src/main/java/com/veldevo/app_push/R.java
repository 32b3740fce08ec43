package com.veldevo.app_push;

public final class R {

  private R() {}
}
