/*
 * Fills the seven service fields of an existing ReadingApiMediator, then hands the same object to
 * the members injector of JsApiMediator so that fields declared in the parent are set as well. The
 * linker calls attach first to resolve each binding by its key string. getDependencies then
 * reports those bindings so they are linked before use, and injectMembers reads each binding's
 * value into the target. No object is constructed here; the target must already exist.
 */
package com.dralazo.mountainbike.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for types of {@link com.dralazo.mountainbike.jsapi.ReadingApiMediator}.
 */
public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator>
    implements MembersInjector<ReadingApiMediator>
{
    // Required injections
    private Binding<TransactionApi> _transactionApi;
    private Binding<DialogApi> _dialogApi;
    private Binding<DeviceApi> _deviceApi;
    private Binding<ConfigurationApi> _configurationApi;
    private Binding<AnalyticsApi> _analyticsApi;
    private Binding<ReadingApi> _readingApi;
    private Binding<FolioDataApi> _folioDataApi;

    private Binding<JsApiMediator> supertype;

    @SuppressWarnings("unchecked")
    public ReadingApiMediator$$InjectAdapter()
    {
        // The null first key means this adapter offers no provider for ReadingApiMediator; only
        // the members key is registered, so the mediator is created elsewhere and passed in for
        // injection.
        super(null, "members/com.dralazo.mountainbike.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        // Each key string must match the fully qualified name the binding was registered under.
        // Until attach runs these fields stay null, so calling injectMembers before attach would
        // throw on the first get().
        _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.TransactionApi", ReadingApiMediator.class);
        _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.DialogApi", ReadingApiMediator.class);
        _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.DeviceApi", ReadingApiMediator.class);
        _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.ConfigurationApi", ReadingApiMediator.class);
        _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.AnalyticsApi", ReadingApiMediator.class);
        
        _readingApi = (Binding<ReadingApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.ReadingApi", ReadingApiMediator.class);
        _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("com.dralazo.mountainbike.jsapi.FolioDataApi", ReadingApiMediator.class);
        // The members key of the parent type asks for its field injector rather than a provider,
        // which is what supertype.injectMembers needs.
        supertype = (Binding<JsApiMediator>)linker.requestBinding("members/com.dralazo.mountainbike.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(_transactionApi);
        injectMembersBindings.add(_dialogApi);
        injectMembersBindings.add(_deviceApi);
        injectMembersBindings.add(_configurationApi);
        injectMembersBindings.add(_analyticsApi);
        
        injectMembersBindings.add(_readingApi);
        injectMembersBindings.add(_folioDataApi);
        
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(ReadingApiMediator object)
    {
        object._transactionApi = _transactionApi.get();
        object._dialogApi = _dialogApi.get();
        object._deviceApi = _deviceApi.get();
        object._configurationApi = _configurationApi.get();
        object._analyticsApi = _analyticsApi.get();
        
        object._readingApi = _readingApi.get();
        object._folioDataApi = _folioDataApi.get();
        
        supertype.injectMembers(object);
    }
}
