package com.dralazo.mountainbike.webview;

import com.dralazo.mountainbike.folioview.controller.NavigationController;
import com.dralazo.mountainbike.utils.ExternalIntentHandler;
import com.dralazo.mountainbike.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding<DpsWebViewJavascriptInterface> implementation which satisfies Dagger's required API while avoiding
 * the use of reflection.  {@code DpsWebViewJavascriptInterface} has no visible constructors with
 * {@link javax.inject.Inject @Inject}-annotated constructor(s), and thus, this binding cannot create
 * new instances.
 *
 * @generated
 */
public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface> implements MembersInjector<DpsWebViewJavascriptInterface> {
  private Binding<NavigationController> _navigationController;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<ThreadUtils> _threadUtils;

  public DpsWebViewJavascriptInterface$$InjectAdapter() {
    super(
        null,
        "members/com.dralazo.mountainbike.webview.DpsWebViewJavascriptInterface",
        false,
        DpsWebViewJavascriptInterface.class
    );
  }

  @Override
  public void attach(Linker linker) {
    _navigationController = (Binding<NavigationController>)linker.requestBinding(
        "com.dralazo.mountainbike.folioview.controller.NavigationController",
        DpsWebViewJavascriptInterface.class
    );
    _externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding(
        "com.dralazo.mountainbike.utils.ExternalIntentHandler",
        DpsWebViewJavascriptInterface.class
    );
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding(
        "com.dralazo.mountainbike.utils.concurrent.ThreadUtils",
        DpsWebViewJavascriptInterface.class
    );
  }

  @Override
  public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> attachedBindings
  ) {
    attachedBindings.add(_navigationController);
    attachedBindings.add(_externalIntentHandler);
    attachedBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(DpsWebViewJavascriptInterface object) {
    object._navigationController = _navigationController.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._threadUtils = _threadUtils.get();
  }

}
