/*
 * Gives one web view's JavaScript bridge the reading, transaction, dialog, device, configuration,
 * analytics and folio data services, each registered in the inherited _services under the name the
 * service itself reports.
 */
package com.dralazo.mountainbike.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class ReadingApiMediator extends JsApiMediator
{
    // Required injections
    @Inject TransactionApi  _transactionApi;
    @Inject DialogApi       _dialogApi;
    @Inject DeviceApi       _deviceApi;
    @Inject ConfigurationApi _configurationApi;
    @Inject AnalyticsApi    _analyticsApi;
    @Inject ReadingApi      _readingApi;
    @Inject FolioDataApi    _folioDataApi;

    public ReadingApiMediator(final WebView webView)
    {
        super(webView);

        // Each service supplies its own key through getName(), so the names the page uses come
        // from the services and not from this class.
        _services.put(_readingApi.getName(), _readingApi);

        _services.put(_transactionApi.getName(), _transactionApi);
        
        _services.put(_dialogApi.getName(), _dialogApi);
        
        _services.put(_deviceApi.getName(), _deviceApi);
        
        _services.put(_configurationApi.getName(), _configurationApi);
        
        _services.put(_analyticsApi.getName(), _analyticsApi);

        _services.put(_folioDataApi.getName(), _folioDataApi);
    }

    @Override
    protected String getJsApiReadyEventType()
    {
        return "ReadingAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType()
    {
        return "ReadingAPIActions";
    }
}
