/*
 * Callback that the script bridge runs when page script calls finish.
 */
package com.mg.yurao.web.webjs;

public interface PayJavaScriptListen {
  void finish();
}
