/*
 * Dagger binding that constructs and member-injects the singleton ReadingApi. get builds it with
 * the FolioViewModel binding's value, and injectMembers delegates to the FolioApiService members
 * binding, since ReadingApi declares no injected fields of its own.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi>
    implements MembersInjector<ReadingApi>, Provider<ReadingApi> {

  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    // The provide key lets other bindings request ReadingApi by class name, and true marks it as a
    // singleton, so one instance serves all mediators.
    super("com.dralazo.mountainbike.jsapi.ReadingApi", "members/com.dralazo.mountainbike.jsapi.ReadingApi", true, ReadingApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.dralazo.mountainbike.folioview.model.FolioViewModel", ReadingApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.dralazo.mountainbike.jsapi.FolioApiService", ReadingApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the constructor argument is a get dependency; the supertype adds members injection.
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReadingApi get() {
    ReadingApi result = new ReadingApi(folioViewModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReadingApi object) {
    supertype.injectMembers(object);
  }

}
