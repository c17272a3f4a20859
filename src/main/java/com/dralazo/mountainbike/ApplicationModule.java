/*
 * Configures dependency injection for the whole application. The annotation lists the classes that
 * can be member-injected and those that get static injection, and the provider methods supply the
 * application object, its context, resources and graph, plus shared services. Most services are
 * singletons built on first request. Several providers read the application's graph, either to
 * look up another service or to inject a service built outside it, so the graph must already exist
 * when they run. The app field is set only by the one-argument constructor, and every provider
 * that uses it depends on that.
 */
package com.dralazo.mountainbike;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.dralazo.mountainbike.analytics.AnalyticsAppStartCloseMonitor;
import com.dralazo.mountainbike.analytics.AnalyticsFolioController;
import com.dralazo.mountainbike.analytics.AnalyticsOverlayTrackingMonitor;
import com.dralazo.mountainbike.analytics.OmnitureTracker;
import com.dralazo.mountainbike.analytics.TrackerService;
import com.dralazo.mountainbike.analytics.TrackerServiceUtils;
import com.dralazo.mountainbike.analytics.overlays.OverlayStartTracker;
import com.dralazo.mountainbike.analytics.overlays.OverlayTracker;
import com.dralazo.mountainbike.analytics.overlays.VideoOverlayTracker;
import com.dralazo.mountainbike.auth.AuthProgressDialogFactory;
import com.dralazo.mountainbike.auth.AuthenticationFragment;
import com.dralazo.mountainbike.auth.AuthenticationHandler;
import com.dralazo.mountainbike.auth.AuthenticationHandlerFactory;
import com.dralazo.mountainbike.auth.AuthenticationProvider;
import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.content.AssetView;
import com.dralazo.mountainbike.content.ContentFactory;
import com.dralazo.mountainbike.content.CrossfadeView;
import com.dralazo.mountainbike.content.HtmlAssetView;
import com.dralazo.mountainbike.content.MediaPlaybackManager;
import com.dralazo.mountainbike.content.MemoryManager;
import com.dralazo.mountainbike.content.RendererFactory;
import com.dralazo.mountainbike.content.delegates.ContentLifecycleDelegateFactory;
import com.dralazo.mountainbike.content.overlays.AnimatorSetFactory;
import com.dralazo.mountainbike.content.overlays.BackgroundAudioService;
import com.dralazo.mountainbike.content.overlays.ButtonOverlayView;
import com.dralazo.mountainbike.content.overlays.CrossfadeOverlayView;
import com.dralazo.mountainbike.content.overlays.CustomVideoControls;
import com.dralazo.mountainbike.content.overlays.CustomVideoView;
import com.dralazo.mountainbike.content.overlays.FullscreenCustomVideoControls;
import com.dralazo.mountainbike.content.overlays.FullscreenVideoActivity;
import com.dralazo.mountainbike.content.overlays.ImageOverlayView;
import com.dralazo.mountainbike.content.overlays.ImagePanOverlayView;
import com.dralazo.mountainbike.content.overlays.ImageSequenceOverlayView;
import com.dralazo.mountainbike.content.overlays.MultiStateOverlayView;
import com.dralazo.mountainbike.content.overlays.ScrollableFrameOverlayView;
import com.dralazo.mountainbike.content.overlays.SlideshowAnimator;
import com.dralazo.mountainbike.content.overlays.VideoOverlayView;
import com.dralazo.mountainbike.content.overlays.binding.OverlayActionTasks;
import com.dralazo.mountainbike.content.overlays.binding.OverlayBindingActionService;
import com.dralazo.mountainbike.content.overlays.web.WebOverlayView;
import com.dralazo.mountainbike.distribution.DistributionService;
import com.dralazo.mountainbike.entitlement.DirectEntitlementParser;
import com.dralazo.mountainbike.entitlement.DirectEntitlementService;
import com.dralazo.mountainbike.entitlement.EntitlementService;
import com.dralazo.mountainbike.entitlement.EntitlementXmlParser;
import com.dralazo.mountainbike.foliomodel.parser.FolioXmlReader;
import com.dralazo.mountainbike.folioview.FolioActivity;
import com.dralazo.mountainbike.folioview.controller.ArticleContentViewController;
import com.dralazo.mountainbike.folioview.controller.ArticleViewController;
import com.dralazo.mountainbike.folioview.controller.FolioViewController;
import com.dralazo.mountainbike.folioview.controller.FolioViewUtils;
import com.dralazo.mountainbike.folioview.controller.NavigationController;
import com.dralazo.mountainbike.folioview.controller.ViewControllerFactory;
import com.dralazo.mountainbike.folioview.model.ContentViewModel;
import com.dralazo.mountainbike.folioview.model.FolioViewModel;
import com.dralazo.mountainbike.folioview.model.VideoOverlayViewModel;
import com.dralazo.mountainbike.folioview.toc.TocListAdapter;
import com.dralazo.mountainbike.folioview.toc.TocListItemView;
import com.dralazo.mountainbike.folioview.toc.TocListView;
import com.dralazo.mountainbike.folioview.view.ArticleInfoView;
import com.dralazo.mountainbike.folioview.view.ScrollView2D;
import com.dralazo.mountainbike.image.BitmapFactory;
import com.dralazo.mountainbike.image.BitmapPool;
import com.dralazo.mountainbike.jsapi.AnalyticsApi;
import com.dralazo.mountainbike.jsapi.ConfigurationApi;
import com.dralazo.mountainbike.jsapi.DeviceApi;
import com.dralazo.mountainbike.jsapi.DialogApi;
import com.dralazo.mountainbike.jsapi.FolioDataApi;
import com.dralazo.mountainbike.jsapi.JsApiMediator;
import com.dralazo.mountainbike.jsapi.LibraryApi;
import com.dralazo.mountainbike.jsapi.LibraryApiMediator;
import com.dralazo.mountainbike.jsapi.ReadingApi;
import com.dralazo.mountainbike.jsapi.ReadingApiMediator;
import com.dralazo.mountainbike.jsapi.SettingsApi;
import com.dralazo.mountainbike.jsapi.TransactionApi;
import com.dralazo.mountainbike.library.CoverGridView;
import com.dralazo.mountainbike.library.CoverView;
import com.dralazo.mountainbike.library.EntitlementBannerView;
import com.dralazo.mountainbike.library.FolioOpenController;
import com.dralazo.mountainbike.library.HtmlLibraryView;
import com.dralazo.mountainbike.library.PreviewCachingStrategyFactory;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.library.model.LibraryViewModel;
import com.dralazo.mountainbike.library.operation.ArticleParse;
import com.dralazo.mountainbike.library.operation.BaseFolioDownload;
import com.dralazo.mountainbike.library.operation.BaseSectionDownload;
import com.dralazo.mountainbike.library.operation.DownloadManager;
import com.dralazo.mountainbike.library.operation.FolioArchive;
import com.dralazo.mountainbike.library.operation.FolioDownload;
import com.dralazo.mountainbike.library.operation.FolioParse;
import com.dralazo.mountainbike.library.operation.FolioPurchase;
import com.dralazo.mountainbike.library.operation.FolioUpdate;
import com.dralazo.mountainbike.library.operation.GetFolioInfo;
import com.dralazo.mountainbike.library.operation.LibraryUpdate;
import com.dralazo.mountainbike.library.operation.LoadPreview;
import com.dralazo.mountainbike.library.operation.OperationFactory;
import com.dralazo.mountainbike.library.operation.OperationManager;
import com.dralazo.mountainbike.library.operation.PartDownload;
import com.dralazo.mountainbike.library.operation.PersistenceUtils;
import com.dralazo.mountainbike.library.operation.RegisterReceipt;
import com.dralazo.mountainbike.library.operation.SectionDownload;
import com.dralazo.mountainbike.library.operation.SectionUpdate;
import com.dralazo.mountainbike.library.operation.SignIn;
import com.dralazo.mountainbike.library.operation.SignOut;
import com.dralazo.mountainbike.library.operation.StackDownloadManager;
import com.dralazo.mountainbike.library.operation.Subscribe;
import com.dralazo.mountainbike.library.operation.ViewFolio;
import com.dralazo.mountainbike.library.preview.FolioPreviewProvider;
import com.dralazo.mountainbike.library.preview.FolioPreviewProviderDependencyFactory;
import com.dralazo.mountainbike.library.settings.SettingsActivity;
import com.dralazo.mountainbike.library.settings.SettingsFragment;
import com.dralazo.mountainbike.library.settings.StorageSelectorFragment;
import com.dralazo.mountainbike.logging.LoggingService;
import com.dralazo.mountainbike.model.Article;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.model.FolioFactory;
import com.dralazo.mountainbike.model.OtherFolioPart;
import com.dralazo.mountainbike.model.Section;
import com.dralazo.mountainbike.model.Subscription;
import com.dralazo.mountainbike.net.HttpUrlConnectionFactory;
import com.dralazo.mountainbike.pdf.MuPdfLibrary;
import com.dralazo.mountainbike.pdf.PdfManager;
import com.dralazo.mountainbike.persistence.ApplicationOpenHelper;
import com.dralazo.mountainbike.persistence.ModelObjectCache;
import com.dralazo.mountainbike.persistence.PersistenceManager;
import com.dralazo.mountainbike.persistence.UpgradeHelper;
import com.dralazo.mountainbike.placeholder.SdcardBrowserActivity;
import com.dralazo.mountainbike.purchasing.PurchasingServiceFactory;
import com.dralazo.mountainbike.signal.SignalFactory;
import com.dralazo.mountainbike.signal.collection.SignalingArrayList;
import com.dralazo.mountainbike.signal.collection.SignalingHashMap;
import com.dralazo.mountainbike.utils.ActivityLifecycleService;
import com.dralazo.mountainbike.utils.AlertUtils;
import com.dralazo.mountainbike.utils.BitmapUtils;
import com.dralazo.mountainbike.utils.DeviceUtils;
import com.dralazo.mountainbike.utils.ExternalIntentHandler;
import com.dralazo.mountainbike.utils.FileUtils;
import com.dralazo.mountainbike.utils.FolioDescriptorUtils;
import com.dralazo.mountainbike.utils.HttpUtils;
import com.dralazo.mountainbike.utils.JsonUtils;
import com.dralazo.mountainbike.utils.MediaUtils;
import com.dralazo.mountainbike.utils.NetworkUtils;
import com.dralazo.mountainbike.utils.NotificationHelper;
import com.dralazo.mountainbike.utils.PreferencesService;
import com.dralazo.mountainbike.utils.RenditionUtils;
import com.dralazo.mountainbike.utils.SharedPreferencesFactory;
import com.dralazo.mountainbike.utils.StorageLocation;
import com.dralazo.mountainbike.utils.StorageLocationFactory;
import com.dralazo.mountainbike.utils.concurrent.BackgroundExecutor;
import com.dralazo.mountainbike.utils.concurrent.ThreadUtils;
import com.dralazo.mountainbike.utils.factories.ScrollerFactory;
import com.dralazo.mountainbike.utils.factories.StreamFactory;
import com.dralazo.mountainbike.utils.factories.ViewFactory;
import com.dralazo.mountainbike.web.WebViewUtils;
import com.dralazo.mountainbike.webview.DpsAbstractWebView;
import com.dralazo.mountainbike.webview.DpsWebViewClient;
import com.dralazo.mountainbike.webview.DpsWebViewGestureListener;
import com.dralazo.mountainbike.webview.DpsWebViewJavascriptInterface;
import com.dralazo.mountainbike.webview.InAppBrowserFragment;
import com.dralazo.mountainbike.webview.JavascriptEventToViewerGesture;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

/**
 * Marked as a library module, so bindings that nothing injects are tolerated. Every class in
 * injects can have its fields filled from the graph, and every class in staticInjections has its
 * static fields filled when static injection runs.
 */
@Module(
		injects = {
				ActivityLifecycleService.class,
				AlertUtils.class,
				AnalyticsAppStartCloseMonitor.class,
				AnalyticsApi.class,
				AnalyticsFolioController.class,
				AnalyticsOverlayTrackingMonitor.class,
				ApplicationOpenHelper.class,
				Article.class,
				ArticleContentViewController.class,
				ArticleInfoView.class,
				ArticleParse.class,
				ArticleViewController.class,
				AssetView.class,
				AuthenticationFragment.class,
				AuthenticationHandler.class,
				AuthenticationHandlerFactory.class,
				AuthProgressDialogFactory.class,
				BackgroundAudioService.class,
				BackgroundExecutor.class,
				BitmapFactory.class,
				BitmapPool.class,
				BitmapUtils.class,
				ButtonOverlayView.class,
				SettingsService.class,
				ContentFactory.class,
				ContentLifecycleDelegateFactory.class,
				ContentViewModel.class,
				CoverGridView.class,
				CoverView.class,
				CrossfadeOverlayView.class,
				CrossfadeView.class,
				CustomVideoControls.class,
				CustomVideoView.class,
                DeviceApi.class,
				ConfigurationApi.class,
				DeviceUtils.class,
				DialogApi.class,
				DirectEntitlementParser.class,
				DirectEntitlementService.class,
				DistributionService.class,
				DpsAbstractWebView.class,
				DpsWebViewClient.class,
				DpsWebViewGestureListener.class,
				DpsWebViewJavascriptInterface.class,
				EntitlementBannerView.class,
				EntitlementService.class,
				EntitlementXmlParser.class,
				ExternalIntentHandler.class,
				FileUtils.class,
				Folio.class,
				FolioActivity.class,
				FolioArchive.class,
				FolioDescriptorUtils.class,
				FolioFactory.class,
				FolioDataApi.class,
				FolioDownload.class,
				FolioOpenController.class,
				FolioParse.class,
				FolioPreviewProvider.class,
				FolioPreviewProviderDependencyFactory.class,
				FolioPurchase.class,
				FolioUpdate.class,
				FolioViewController.class,
				FolioViewModel.class,
				FolioViewUtils.class,
				FolioXmlReader.class,
				GetFolioInfo.class,
				FullscreenCustomVideoControls.class,
				FullscreenVideoActivity.class,
				HtmlLibraryFragment.class,
				HtmlLibraryView.class,
				HtmlAssetView.class,
				HttpUrlConnectionFactory.class,
				HttpUtils.class,
				ImageOverlayView.class,
				ImagePanOverlayView.class,
				ImageSequenceOverlayView.class,
				JavascriptEventToViewerGesture.class,
				JsApiMediator.class,
				JsonUtils.class,
				LibraryActivity.class,
                LibraryApi.class,
                LibraryApiMediator.class,
				LibraryModel.class,
				LibraryUpdate.class,
				LibraryViewModel.class,
				LoadPreview.class,
				LoggingService.class,
				MediaPlaybackManager.class,
				MediaUtils.class,
				MemoryManager.class,
				ModelObjectCache.class,
				MultiStateOverlayView.class,
				NativeLibraryFragment.class,
				NavigationController.class,
				NetworkUtils.class,
				NotificationHelper.class,
				OmnitureTracker.class,
				OperationFactory.class,
				OperationManager.class,
				OtherFolioPart.class,
				OverlayActionTasks.OpenLinkActionTask.class,
				OverlayActionTasks.ParallelActionTask.class,
				OverlayBindingActionService.class,
				OverlayStartTracker.class,
				OverlayTracker.class,
				PartDownload.class,
				PdfManager.class,
				PersistenceManager.class,
				PersistenceUtils.class,
				PreviewCachingStrategyFactory.class,
				PreferencesService.class,
				PurchasingServiceFactory.class,
				ReadingApi.class,
				ReadingApiMediator.class,
				RegisterReceipt.class,
				RendererFactory.class,
				RenditionUtils.class,
				ScrollableFrameOverlayView.class,
				ScrollerFactory.class,
				ScrollView2D.class,
				SdcardBrowserActivity.class,
				ViewerSdkService.SdkBinder.class,
				Section.class,
				SectionDownload.class,
				SectionUpdate.class,
				SettingsActivity.class,
				SettingsApi.class,
				SettingsFragment.class,
				SharedPreferencesFactory.class,
				SignalFactory.class,
				SignIn.class,
				SignOut.class,
				StorageLocation.class,
				StorageLocationFactory.class,
				StorageSelectorFragment.class,
				StorageUtils.class,
				InAppBrowserFragment.class,
				SlideshowAnimator.class,
				StackDownloadManager.class,
				StreamFactory.class,
				Subscription.class,
				Subscribe.class,
				TransactionApi.class,
				ThreadUtils.class,
				TocListAdapter.class,
				TocListView.class,
				TocListItemView.class,
				TrackerService.class,
				TrackerServiceUtils.class,
				UpgradeHelper.class,
				VideoOverlayTracker.class,
				VideoOverlayView.class,
				VideoOverlayViewModel.class,
				ViewControllerFactory.class,
				ViewerSdkService.class,
				ViewFactory.class,
				ViewFolio.class,
				WebOverlayView.class,
				WebViewActivity.class,
				WebViewUtils.class
		},
		library = true,
		staticInjections = {
				BitmapFactory.class,
				FolioViewUtils.class,
				BaseFolioDownload.class,
				BaseSectionDownload.class,
				FolioArchive.class,
				Article.class,
				Folio.class,
				MuPdfLibrary.class,
				OtherFolioPart.class,
				Section.class,
				SignalingHashMap.class,
				SignalingArrayList.class,
				Subscription.class,
                ARApp.class
		}
)
public class ApplicationModule {
	// The application that this module wraps. Five providers return it or something derived from
	// it, and the database, download and authentication providers also read it.
	private MainApplication _app;
	
	// Ties the module to one application. This is the constructor that leaves the app field set
	// for the providers.
	public ApplicationModule(MainApplication app) {
		_app = app;
	}

    // Leaves the app field null, so providers that read it are usable only on a module built with
    // the one-argument constructor.
    public ApplicationModule() { }   //required by Dagger

	// Exposes the wrapped application under the platform Application type.
	@Provides Application provideApplication() {
		return _app;
	}

	// Returns the same object as provideApplication(), typed as the concrete application class.
	@Provides MainApplication provideMainApplication() {
		return _app;
	}
	
	// Makes the application object the Context for any class that injects a plain Context, so it
	// is never a short-lived screen context.
	@Provides Context provideContext() {
		return _app;
	}

	// Reads the graph from the application on each call, because this binding is not a singleton.
	@Provides ObjectGraph provideGraph() {
		return _app.getApplicationGraph();
	}

	// Delegates to the application, so resources always come from the application context.
	@Provides Resources provideResources() {
		return _app.getResources();
	}

	@Singleton @Provides
	ApplicationOpenHelper providesApplicationOpenHelper(Context context) {

		// Registers the helper class before asking for a helper, so that the manager builds an
		// ApplicationOpenHelper instead of whatever class it was last given.
		OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
		// Gets the helper from the ORM manager, which creates it and keeps it, rather than
		// constructing it here.
		ApplicationOpenHelper openHelper = OpenHelperManager.getHelper(
				context,
				ApplicationOpenHelper.class
		);
		// The manager builds the helper outside the injection graph, so its fields are filled
		// explicitly from the application graph before the helper is handed out.
		_app.getApplicationGraph().inject(openHelper);
		return openHelper;
	}
	
	@Singleton @Provides
	DownloadManager provideDownloadManager() {
		// The concrete manager is the stack-based implementation, built with the wrapped
		// application.
		return new StackDownloadManager(_app);
	}

    @Singleton @Provides
    AnimatorSetFactory provideAnimatorSetFactory() {
        // A plain new instance, which the singleton annotation turns into one shared factory for
        // each graph.
        return new AnimatorSetFactory();
    }

	@Singleton @Provides
	ConnectivityManager provideConnectivityManager() {
		// Goes through the static application-context accessor rather than the app field, then
		// casts the system service to its type.
		return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Singleton @Provides
	AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
		// The settings flag selects the implementation. When it is true the distribution service
		// from the graph acts as the provider, and otherwise the entitlement service does. Both
		// are looked up on the application graph, so they are the graph's instances of those
		// classes.
		return settingsService.isAdobeContentViewer()
				? _app.getApplicationGraph().get(DistributionService.class)
				: _app.getApplicationGraph().get(EntitlementService.class);
	}

	@Singleton @Provides
	ImageLoader provideImageLoader() {

		// Uses the static application context both for the configuration and for finding the cache
		// directory.
		Context context = MainApplication.getAppContext();
		// Default display options keep images on disk only and not in memory, so repeat loads are
		// read from the disk cache.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true)
				.cacheInMemory(false)
				.build();

		// Use a custom file name generator to eliminate any query params from the filename
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(defaultOptions)
				.discCache(new UnlimitedDiscCache(
						StorageUtils.getIndividualCacheDirectory(context),
						new Md5FileNameGenerator() {
							// Overrides name generation so that the query string is stripped
							// before the name is hashed.
							@Override
							public String generate(String imageUri) {
								// Everything from the first '?' on is treated as the query. A URI
								// without '?' gives -1 and is used whole.
								final int queryStart = imageUri.indexOf("?");
								final String stripped = queryStart < 0 ? imageUri : imageUri.substring(0, queryStart);
								// The base MD5 generator hashes the stripped URI to get the file
								// name.
								return super.generate(stripped);
							}
						}))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// Configures the loader's shared single instance with the settings built above: thread
		// priority 5-2=3, an unlimited disk cache, and newest-first task order. The provider then
		// returns that same shared instance.
		ImageLoader.getInstance().init(configuration);
		// Returns the global instance rather than a new loader, so code calling getInstance()
		// directly uses the same configured loader.
		return ImageLoader.getInstance();
	}

	@Singleton @Provides
	ScheduledExecutorService provideScheduledExecutor() {
		// Builds a scheduled pool with six core threads. The named thread factory labels its
		// threads "ScheduledExecutor", and the singleton annotation makes all injection sites
		// share this one pool.
		return Executors.newScheduledThreadPool(
                6,
                ThreadUtils.getNamedThreadFactory("ScheduledExecutor")
        );
	}
}
