package com.dralazo.mountainbike.web;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A Binding<WebViewUtils> implementation which satisfies Dagger's required API while avoiding
 * the use of reflection.  {@code WebViewUtils} has {@link javax.inject.Inject @Inject}-annotated
 * constructor(s), which will be invoked to satisfy injections.
 *
 * @generated
 */
public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils> implements Provider<WebViewUtils> {

  public WebViewUtils$$InjectAdapter() {
    super(
        "com.dralazo.mountainbike.web.WebViewUtils",
        "members/com.dralazo.mountainbike.web.WebViewUtils",
        true,
        WebViewUtils.class
    );
  }

  @Override
  public WebViewUtils get() {
    return new WebViewUtils();
  }

}
