/*
 * Exposes one finish() method to page script and passes the call on to the listener given at
 * construction, ignoring it when that listener is null.
 */
package com.mg.yurao.web.webjs;

import android.webkit.JavascriptInterface;

public class PayJavaScriptInterface{
private final PayJavaScriptListen mJavaScriptListen;
  public PayJavaScriptInterface(PayJavaScriptListen listen) {
    this.mJavaScriptListen = listen;
  }

  @JavascriptInterface public void finish() {
   if (mJavaScriptListen!=null){
    mJavaScriptListen.finish();
   }
  }

}
