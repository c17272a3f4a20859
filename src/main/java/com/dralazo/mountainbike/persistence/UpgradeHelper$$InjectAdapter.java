package com.dralazo.mountainbike.persistence;

import com.dralazo.mountainbike.entitlement.EntitlementService;
import com.dralazo.mountainbike.utils.FileUtils;
import com.dralazo.mountainbike.utils.SharedPreferencesFactory;
import com.dralazo.mountainbike.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * 
 * Dagger binding that creates UpgradeHelper and injects its fields.
 * 
 */

public final class UpgradeHelper$$InjectAdapter extends Binding<UpgradeHelper>
		implements MembersInjector<UpgradeHelper>, Provider<UpgradeHelper> {

	private Binding<SharedPreferencesFactory> _sharedPreferencesFactory;
	private Binding<EntitlementService> _entitlementService;
	private Binding<FileUtils> _fileUtils;
	private Binding<BackgroundExecutor> _backgroundExecutor;

	public UpgradeHelper$$InjectAdapter() {
		// The first key is used for provisioning and the second for members injection. The true
		// makes the binding a singleton, matching @Singleton on UpgradeHelper.
		super("com.dralazo.mountainbike.persistence.UpgradeHelper",
				"members/com.dralazo.mountainbike.persistence.UpgradeHelper",
				true, UpgradeHelper.class);
	}

	/**
	 * Retrieve injection bindings
	 * @param linker
	 *            used to retrieve the targeted class requests
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		// Binding keys are fully qualified class names and must match the keys the graph provides.
		// UpgradeHelper.class identifies the requester.
		_sharedPreferencesFactory = (Binding<SharedPreferencesFactory>) linker
				.requestBinding(
						"com.dralazo.mountainbike.utils.SharedPreferencesFactory",
						UpgradeHelper.class);
		_entitlementService = (Binding<EntitlementService>) linker
				.requestBinding(
						"com.dralazo.mountainbike.entitlement.EntitlementService",
						UpgradeHelper.class);
		_fileUtils = (Binding<FileUtils>) linker.requestBinding(
				"com.dralazo.mountainbike.utils.FileUtils", UpgradeHelper.class);
		_backgroundExecutor = (Binding<BackgroundExecutor>) linker
				.requestBinding(
						"com.dralazo.mountainbike.utils.concurrent.BackgroundExecutor",
						UpgradeHelper.class);
	}

	/**
	 * Set attributes to be injected
	 * @param getBindings
	 *            Get bindings is unused
	 * @param injectMembersBindings
	 *            The set of field bindings that need setup
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// All four go into the members set because UpgradeHelper takes them as fields, and its
		// no-argument constructor needs nothing in getBindings.
		injectMembersBindings.add(_sharedPreferencesFactory);
		injectMembersBindings.add(_entitlementService);
		injectMembersBindings.add(_fileUtils);
		injectMembersBindings.add(_backgroundExecutor);
	}

	/**
	 * Upgrade helper instantiation and initialization
	 * @return The helper with its fields injected
	 */
	@Override
	public UpgradeHelper get() {
		// The fields stay null until injectMembers assigns them.
		UpgradeHelper result = new UpgradeHelper();
		injectMembers(result);
		return result;
	}

	/**
	 * Assigns the bound values to the fields of an UpgradeHelper
	 * @param object
	 *            The targeted UpgradeHelper to be enriched with bindings
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void injectMembers(UpgradeHelper object) {
		// attach must have run first, or these bindings are still null. Assigning the fields
		// directly works only because they are package-private and this adapter is in the same
		// package.
		object._sharedPreferencesFactory = _sharedPreferencesFactory.get();
		object._entitlementService = _entitlementService.get();
		object._fileUtils = _fileUtils.get();
		object._backgroundExecutor = _backgroundExecutor.get();
	}
}
