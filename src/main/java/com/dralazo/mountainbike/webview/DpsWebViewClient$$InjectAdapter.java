package com.dralazo.mountainbike.webview;

import com.dralazo.mountainbike.folioview.controller.NavigationController;
import com.dralazo.mountainbike.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Binding<DpsWebViewClient> implementation which satisfies Dagger's required API while avoiding
 * the use of reflection.  {@code DpsWebViewClient} has a public no-argument constructor, which
 * will be invoked to satisfy injections.
 *
 * @generated
 */
public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient> implements Provider<DpsWebViewClient>, MembersInjector<DpsWebViewClient> {
  private Binding<NetworkUtils> _networkUtils;
  private Binding<NavigationController> _navigationController;

  public DpsWebViewClient$$InjectAdapter() {
    super(
        "com.dralazo.mountainbike.webview.DpsWebViewClient",
        "members/com.dralazo.mountainbike.webview.DpsWebViewClient",
        false,
        DpsWebViewClient.class
    );
  }

  @Override
  public void attach(Linker linker) {
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding(
        "com.dralazo.mountainbike.utils.NetworkUtils",
        DpsWebViewClient.class
    );
    _navigationController = (Binding<NavigationController>)linker.requestBinding(
        "com.dralazo.mountainbike.folioview.controller.NavigationController",
        DpsWebViewClient.class
    );
  }

  @Override
  public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings
  ) {
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_navigationController);
  }

  @Override
  public DpsWebViewClient get() {
    DpsWebViewClient result = new DpsWebViewClient();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DpsWebViewClient object) {
    object._networkUtils = _networkUtils.get();
    object._navigationController = _navigationController.get();
  }

}
