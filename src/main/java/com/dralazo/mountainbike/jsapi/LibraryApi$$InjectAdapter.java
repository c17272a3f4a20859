/*
 * Dagger binding that both constructs and member-injects LibraryApi. get passes the LibraryModel
 * binding's value to the constructor, then runs injectMembers. injectMembers only delegates to the
 * FolioApiService members binding, since LibraryApi declares no injected fields of its own. The
 * true flag marks the binding as a singleton, matching @Singleton.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi>
    implements MembersInjector<LibraryApi>, Provider<LibraryApi> {

  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    super("com.dralazo.mountainbike.jsapi.LibraryApi", "members/com.dralazo.mountainbike.jsapi.LibraryApi", true, LibraryApi.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.dralazo.mountainbike.library.model.LibraryModel", LibraryApi.class);
    supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.dralazo.mountainbike.jsapi.FolioApiService", LibraryApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // libraryModel is a constructor argument, so it belongs in getBindings; the supertype binding
    // only injects members.
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryApi get() {
    LibraryApi result = new LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryApi object) {
    supertype.injectMembers(object);
  }

}
