/*
 * Shows one web page inside a fragment: newInstance stores a title, a start URL and a skip flag as
 * arguments, onCreate reads them back, and onViewCreated binds the view, sets the toolbar title,
 * configures the web view and loads the URL. Progress and error callbacks move the screen between
 * loading, content and error layouts through showState, and the first progress of 100 in each load
 * calls the overridable onPageLoaded hook. Link navigation is filtered before the web view loads
 * anything. Page script can close the host activity through the bridge registered as mghdweb.
 */
package com.mg.yurao.web.fragment;

import deeplink.DeepLinkHandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.base.Logger;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.WebViewBinding;
import com.mg.yurao.utils.PremiumAdHelper;
import com.mg.yurao.web.activity.WebActivity;
import com.mg.yurao.web.base.X5WebView;
import com.mg.yurao.web.webjs.PayJavaScriptInterface;
import com.mg.yurao.web.webjs.PayJavaScriptListen;

public class WebFragment extends BaseFragment<WebViewBinding> {

  /**
   * The three state codes are compared by value in showState; they are static but not final, so
   * reassigning one changes every instance.
   */
  protected static int STATE_ERROR = 0;
  protected static int STATE_CONTENT = 1;
  protected static int STATE_LOADING = 2;
  private String title;
  private String url;
  private X5WebView webView;
  private boolean loadFinished;
  /**
   * Starts true, but onCreate overwrites it from the arguments whenever a bundle is present, and
   * Bundle.getBoolean gives false for a missing key.
   */
  protected boolean skip = true;
  /**
   * While true, titles reported by the page replace the toolbar title; an explicit title or an
   * empty updateTitle call turns this off.
   */
  private boolean autoTitle = true;

  private void finishActivity() {
    requireActivity().finish();
  }

  /**
   * These argument keys must match the ones onCreate reads, or the fragment starts with a null
   * title and URL.
   */
  public static WebFragment newInstance(String title, String url,boolean isSkip) {
    Bundle args = new Bundle();
    args.putString("start_web_title", title);
    args.putString("start_web_url", url);
    args.putBoolean("start_web_isskip",isSkip);
    WebFragment fragment = new WebFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public void initWebView() {
    // Does nothing until bindViews has set the web view, so onViewCreated calls bindViews first.
    if (webView == null) return;

    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);//无需用户手势,默认是true,true需要用户手势,false可以自动播放
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLoadsImagesAutomatically(true);
    //开启java脚本支持
    webView.getSettings().setJavaScriptEnabled(true);
    //设置webview的页面布局方式
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

    final WebFragment fragment = WebFragment.this;
    PayJavaScriptInterface
            pjsi =
            new PayJavaScriptInterface(new PayJavaScriptListen() {
              @Override public void finish() {
                fragment.finishActivity();
              }
            });
    // Page script reaches the bridge as window.mghdweb, and calling its finish() ends the host
    // activity through finishActivity.
    webView.addJavascriptInterface(pjsi, "mghdweb");


    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress callbacks can arrive while binding is null; this check keeps them from touching
        // views.
        if (binding == null) return;
        if (newProgress == 100) {
          ((WebViewBinding) binding).progressBar.setVisibility(View.GONE);
          // loadFinished makes onPageLoaded fire once per load: progress 10, 60, 100, 100 gives
          // one call, and any later progress below 100 resets the flag, so a reload fires it
          // again.
          if (!loadFinished) {
            loadFinished = true;
            onPageLoaded();
          }
          showState(STATE_CONTENT);
        } else {
          loadFinished = false;
          showState(STATE_LOADING);
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String t) {
        super.onReceivedTitle(view, t);
        if (autoTitle) {
          title = t;
          setToolbarTitle(title);
        }
      }
    });


    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView forwardView, String url) {
        super.onPageFinished(forwardView, url);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        showState(STATE_ERROR);
      }

      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        Logger.log("=======url======:" + url);
        if (!TextUtils.isEmpty(url)) {
          if (url.contains("intent://")) {
            return true;
          }
        }
        if (DeepLinkHandler.handle(getContext(), url)) {
          PremiumAdHelper.showPremium();
          requireActivity().finish();
          return true;
        }
        // A hit-test type of 0 lets the web view load the URL as usual; any other type hands the
        // URL to openExternalUrl when skip is true, otherwise it loads here too.
        if (hitTestResult.getType() == 0) {
          return super.shouldOverrideUrlLoading(view, url);
        } else {
          if (skip) {
            openExternalUrl(url);
            return true;
          } else
            return super.shouldOverrideUrlLoading(view, url);
        }
      }
    });
  }

  public void loadStartUrl() {
    if (webView == null) return;
    webView.loadUrl(url);
  }

  /**
   * A non-empty title is shown and re-enables page titles; an empty or null one keeps the current
   * toolbar title and stops page titles from replacing it.
   */
  public void updateTitle(String t) {
    if (!TextUtils.isEmpty(t)) {
      autoTitle = true;
      setToolbarTitle(t);
    } else {
      autoTitle = false;
    }
  }

  /**
   * CONTENT shows only the web view; ERROR hides the web view and progress bar and shows the
   * container; LOADING shows the progress bar and web view and hides the container. Each branch
   * only changes views not already in the wanted state.
   */
  protected void showState(int state) {
    if (webView == null) return;
    if (state == STATE_CONTENT) {
      // 8 is the value of View.GONE.
      if (8 == webView.getVisibility()) {
        webView.setVisibility(View.VISIBLE);
      }
      if (((WebViewBinding) binding).container.getVisibility() == View.VISIBLE) {
        ((WebViewBinding) binding).container.setVisibility(View.GONE);
      }
      if (((WebViewBinding) binding).progressBar.getVisibility() == View.VISIBLE) {
        ((WebViewBinding) binding).progressBar.setVisibility(View.GONE);
      }
    } else if (state == STATE_ERROR) {
      webView.setVisibility(View.GONE);
      ((WebViewBinding) binding).container.setVisibility(View.VISIBLE);
      ((WebViewBinding) binding).progressBar.setVisibility(View.GONE);
      ((WebViewBinding) binding).container.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Retrying reloads the start URL from the arguments, not the page that failed.
          webView.loadUrl(url);
        }
      });
    } else if (state == STATE_LOADING) {
      if (View.GONE == ((WebViewBinding) binding).progressBar.getVisibility()) {
        ((WebViewBinding) binding).progressBar.setVisibility(View.VISIBLE);
      }
      if (View.GONE == webView.getVisibility()) {
        webView.setVisibility(View.VISIBLE);
      }
      if (((WebViewBinding) binding).container.getVisibility() == View.VISIBLE) {
        ((WebViewBinding) binding).container.setVisibility(View.GONE);
      }
    }
  }

  protected void openExternalUrl(String url) {
    // Passes a null title, so the new screen gets its title from the page.
    WebActivity.start(requireContext(), null, url);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.web_view;
  }

  @Override public void bindViews() {
    super.bindViews();
    // The web view reference is taken only here; initWebView, loadStartUrl and showState all
    // return early while it is null.
    webView = ((WebViewBinding) binding).webView;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null) {
      title = bundle.getString("start_web_title");
      url = bundle.getString("start_web_url");
      skip=bundle.getBoolean("start_web_isskip");
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // clearCache(true) also removes cached files on disk, not only the in-memory cache.
    if (webView != null) {
      webView.clearHistory();
      webView.clearAnimation();
      webView.clearCache(true);
      webView.clearFormData();
      webView.clearMatches();
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Empty hook that subclasses override to act once a page reaches full progress.
   */
  public void onPageLoaded() {

  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The order matters: bindViews sets the web view, the explicit title is applied before any
    // page title arrives, and initWebView installs the clients and bridge before loadStartUrl
    // starts the load.
    bindViews();
    if (!TextUtils.isEmpty(title)) {
      autoTitle = false;
      setToolbarTitle(title);
    }
    initWebView();
    loadStartUrl();

  }

}
