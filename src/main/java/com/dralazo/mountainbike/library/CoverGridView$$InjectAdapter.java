/*
 * Sets the four injected utility and model fields of an existing CoverGridView; no provider is
 * offered, and CoverGridView calls the application graph's inject on itself in its constructor.
 * attach resolves each key, getDependencies reports the four bindings, and injectMembers copies
 * their current values into the view.
 */
package com.dralazo.mountainbike.library;

import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.utils.AssetUtils;
import com.dralazo.mountainbike.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    // The null provide key means only the members key is registered for CoverGridView.
    super(null, "members/com.dralazo.mountainbike.library.CoverGridView", false, com.dralazo.mountainbike.library.CoverGridView.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.dralazo.mountainbike.utils.DeviceUtils", com.dralazo.mountainbike.library.CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.dralazo.mountainbike.configuration.SettingsService", com.dralazo.mountainbike.library.CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.dralazo.mountainbike.library.model.LibraryModel", com.dralazo.mountainbike.library.CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.dralazo.mountainbike.utils.AssetUtils", com.dralazo.mountainbike.library.CoverGridView.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  @Override
  public void injectMembers(com.dralazo.mountainbike.library.CoverGridView object) {
    // No supertype binding is requested, so only these four fields are set. The view reads
    // _settingsService and _assetUtils in processAttributes right after its inject call, so both
    // are set before they are read.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }

}
