/*
 * Creates SettingsApi through its constructor with the tracker service, then passes the new object
 * to the JsApiService members injector so inherited fields are filled. attach resolves both
 * bindings. getDependencies lists the tracker as a value needed for construction and the parent as
 * a members dependency. get builds the object and then injects it, in that order.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements MembersInjector<SettingsApi>, Provider<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    // Unlike the members-only adapters, this one is given a provide key, so it can also create
    // SettingsApi on request through get.
    super("com.dralazo.mountainbike.jsapi.SettingsApi", "members/com.dralazo.mountainbike.jsapi.SettingsApi", false, com.dralazo.mountainbike.jsapi.SettingsApi.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("com.dralazo.mountainbike.analytics.TrackerService", com.dralazo.mountainbike.jsapi.SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.dralazo.mountainbike.jsapi.JsApiService", com.dralazo.mountainbike.jsapi.SettingsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.dralazo.mountainbike.jsapi.SettingsApi get() {
    com.dralazo.mountainbike.jsapi.SettingsApi result = new com.dralazo.mountainbike.jsapi.SettingsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.dralazo.mountainbike.jsapi.SettingsApi object) {
    // SettingsApi declares no injected fields of its own, so member injection consists only of the
    // parent's.
    supertype.injectMembers(object);
  }

}
