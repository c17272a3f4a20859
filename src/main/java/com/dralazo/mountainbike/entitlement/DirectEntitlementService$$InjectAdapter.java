/*
 * Dagger binding that creates a DirectEntitlementService through constructor injection. attach()
 * looks up one binding per constructor argument, and getDependencies() reports all five to the
 * graph. get() resolves each of them and passes them to the constructor. The result is one service
 * per call, unless singleton scoping is applied around this binding.
 */
package com.dralazo.mountainbike.entitlement;

import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.signal.SignalFactory;
import com.dralazo.mountainbike.utils.DeviceUtils;
import com.dralazo.mountainbike.utils.HttpUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DirectEntitlementService$$InjectAdapter extends Binding<DirectEntitlementService> implements Provider<DirectEntitlementService> {
  private Binding<SignalFactory> signalFactory;
  private Binding<HttpUtils> httpUtils;
  private Binding<SettingsService> settingsService;
  private Binding<DeviceUtils> deviceUtils;
  private Binding<DirectEntitlementParser> xmlParser;

  public DirectEntitlementService$$InjectAdapter() {
    super("com.dralazo.mountainbike.entitlement.DirectEntitlementService", "members/com.dralazo.mountainbike.entitlement.DirectEntitlementService", true, DirectEntitlementService.class);
  }
  @Override
  public void attach(Linker linker) {
    // Each request uses the fully qualified type name as its key and the service class as the
    // requester for error reporting. These fields stay null until the linker calls attach().
    signalFactory = (Binding<SignalFactory>)linker.requestBinding("com.dralazo.mountainbike.signal.SignalFactory", DirectEntitlementService.class);
    httpUtils = (Binding<HttpUtils>)linker.requestBinding("com.dralazo.mountainbike.utils.HttpUtils", DirectEntitlementService.class);
    settingsService = (Binding<SettingsService>)linker.requestBinding("com.dralazo.mountainbike.configuration.SettingsService", DirectEntitlementService.class);
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.dralazo.mountainbike.utils.DeviceUtils", DirectEntitlementService.class);
    xmlParser = (Binding<DirectEntitlementParser>)linker.requestBinding("com.dralazo.mountainbike.entitlement.DirectEntitlementParser", DirectEntitlementService.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependencies) {
    // Listed as injectables because each one is resolved and passed as a constructor argument.
    injectables.add(signalFactory);
    injectables.add(httpUtils);
    injectables.add(settingsService);
    injectables.add(deviceUtils);
    injectables.add(xmlParser);
  }

  @Override
  public DirectEntitlementService get() {
    // The arguments must keep the constructor's parameter order. Reordering them would hand the
    // wrong binding to a parameter of the same type, or fail to compile if the types differ.
    return new DirectEntitlementService(signalFactory.get(), httpUtils.get(), settingsService.get(), deviceUtils.get(), xmlParser.get());
  }

}
