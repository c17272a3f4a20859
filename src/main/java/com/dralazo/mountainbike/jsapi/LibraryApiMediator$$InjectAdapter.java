/*
 * Dagger members-injection binding for LibraryApiMediator. attach requests one binding per
 * injected service field, plus the JsApiMediator members binding as supertype, and getDependencies
 * reports all nine. injectMembers fills the eight service fields from their bindings, then
 * delegates to the supertype binding, which sets _threadUtils. Because the provide key is null, it
 * never constructs a mediator; the mediator's own constructor triggers injection through the
 * application graph.
 */
package com.dralazo.mountainbike.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator>
    implements MembersInjector<LibraryApiMediator> {

  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    super(null, "members/com.dralazo.mountainbike.jsapi.LibraryApiMediator", false, LibraryApiMediator.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.AuthenticationApi", LibraryApiMediator.class);
    // LibraryApi's binding is a singleton, so every mediator gets the same instance; this is why
    // JsApiService keeps a set of mediators.
    _libraryApi = (Binding<LibraryApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.LibraryApi", LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.TransactionApi", LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.DialogApi", LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.DeviceApi", LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.SettingsApi", LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.ConfigurationApi", LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.AnalyticsApi", LibraryApiMediator.class);
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.dralazo.mountainbike.jsapi.JsApiMediator", LibraryApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every field goes in injectMembersBindings rather than getBindings, because nothing is passed
    // to a constructor.
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LibraryApiMediator object) {
    object._authenticationApi = _authenticationApi.get();
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // This delegation is what sets the inherited _threadUtils, since injecting a
    // LibraryApiMediator goes through this adapter alone.
    supertype.injectMembers(object);
  }

}
