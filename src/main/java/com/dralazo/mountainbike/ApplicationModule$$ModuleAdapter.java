/*
 * Registers the application module's providers with the dependency-injection runtime so that other
 * classes can be resolved from the application graph. The adapter passes the class lists and
 * module flags to its base class, and getBindings maps each provided type's key string to one
 * nested adapter. Each nested adapter wraps the shared module instance, and its get() calls the
 * matching provider method. Adapters that need another type ask the linker for it in attach(),
 * report it from getDependencies(), and read it in get(). For that reason attach() must run before
 * get().
 */
package com.dralazo.mountainbike;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dralazo.mountainbike.auth.AuthenticationProvider;
import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.content.overlays.AnimatorSetFactory;
import com.dralazo.mountainbike.folioview.controller.FolioViewUtils;
import com.dralazo.mountainbike.image.BitmapFactory;
import com.dralazo.mountainbike.library.operation.BaseFolioDownload;
import com.dralazo.mountainbike.library.operation.BaseSectionDownload;
import com.dralazo.mountainbike.library.operation.DownloadManager;
import com.dralazo.mountainbike.library.operation.FolioArchive;
import com.dralazo.mountainbike.model.Article;
import com.dralazo.mountainbike.model.Folio;
import com.dralazo.mountainbike.model.OtherFolioPart;
import com.dralazo.mountainbike.model.Section;
import com.dralazo.mountainbike.model.Subscription;
import com.dralazo.mountainbike.pdf.MuPdfLibrary;
import com.dralazo.mountainbike.persistence.ApplicationOpenHelper;
import com.dralazo.mountainbike.signal.collection.SignalingArrayList;
import com.dralazo.mountainbike.signal.collection.SignalingHashMap;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * A {@link ModuleAdapter} for {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Lists every type whose injected members this module can fill, as a key made of "members/"
   * followed by the type's binary name. A nested class uses its '$' binary name. Two entries are
   * split into two literals that Java joins at compile time, so "...$OpenLinkAction" + "Task"
   * becomes "...$OpenLinkActionTask". A type missing from this list cannot be injected through the
   * module, so the list has to change whenever the module annotation's injects list changes.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.dralazo.mountainbike.utils.ActivityLifecycleService",
      "members/com.dralazo.mountainbike.utils.AlertUtils",
      "members/com.dralazo.mountainbike.analytics.AnalyticsAppStartCloseMonitor",
      "members/com.dralazo.mountainbike.jsapi.AnalyticsApi",
      "members/com.dralazo.mountainbike.analytics.AnalyticsFolioController",
      "members/com.dralazo.mountainbike.analytics.AnalyticsOverlayTrackingMonitor",
      "members/com.dralazo.mountainbike.persistence.ApplicationOpenHelper",
      "members/com.dralazo.mountainbike.model.Article",
      "members/com.dralazo.mountainbike.folioview.controller.ArticleContentViewController",
      "members/com.dralazo.mountainbike.folioview.view.ArticleInfoView",
      "members/com.dralazo.mountainbike.library.operation.ArticleParse",
      "members/com.dralazo.mountainbike.folioview.controller.ArticleViewController",
      "members/com.dralazo.mountainbike.content.AssetView",
      "members/com.dralazo.mountainbike.auth.AuthenticationFragment",
      "members/com.dralazo.mountainbike.auth.AuthenticationHandler",
      "members/com.dralazo.mountainbike.auth.AuthenticationHandlerFactory",
      "members/com.dralazo.mountainbike.auth.AuthProgressDialogFactory",
      "members/com.dralazo.mountainbike.content.overlays.BackgroundAudioService",
      "members/com.dralazo.mountainbike.utils.concurrent.BackgroundExecutor",
      "members/com.dralazo.mountainbike.image.BitmapFactory",
      "members/com.dralazo.mountainbike.image.BitmapPool",
      "members/com.dralazo.mountainbike.utils.BitmapUtils",
      "members/com.dralazo.mountainbike.content.overlays.ButtonOverlayView",
      "members/com.dralazo.mountainbike.configuration.SettingsService",
      "members/com.dralazo.mountainbike.content.ContentFactory",
      "members/com.dralazo.mountainbike.content.delegates.ContentLifecycleDelegateFactory",
      "members/com.dralazo.mountainbike.folioview.model.ContentViewModel",
      "members/com.dralazo.mountainbike.library.CoverGridView",
      "members/com.dralazo.mountainbike.library.CoverView",
      "members/com.dralazo.mountainbike.content.overlays.CrossfadeOverlayView",
      "members/com.dralazo.mountainbike.content.CrossfadeView",
      "members/com.dralazo.mountainbike.content.overlays.CustomVideoControls",
      "members/com.dralazo.mountainbike.content.overlays.CustomVideoView",
      "members/com.dralazo.mountainbike.jsapi.DeviceApi",
      "members/com.dralazo.mountainbike.jsapi.ConfigurationApi",
      "members/com.dralazo.mountainbike.utils.DeviceUtils",
      "members/com.dralazo.mountainbike.jsapi.DialogApi",
      "members/com.dralazo.mountainbike.entitlement.DirectEntitlementParser",
      "members/com.dralazo.mountainbike.entitlement.DirectEntitlementService",
      "members/com.dralazo.mountainbike.distribution.DistributionService",
      "members/com.dralazo.mountainbike.webview.DpsAbstractWebView",
      "members/com.dralazo.mountainbike.webview.DpsWebViewClient",
      "members/com.dralazo.mountainbike.webview.DpsWebViewGestureListener",
      "members/com.dralazo.mountainbike.webview.DpsWebViewJavascriptInterface",
      "members/com.dralazo.mountainbike.library.EntitlementBannerView",
      "members/com.dralazo.mountainbike.entitlement.EntitlementService",
      "members/com.dralazo.mountainbike.entitlement.EntitlementXmlParser",
      "members/com.dralazo.mountainbike.utils.ExternalIntentHandler",
      "members/com.dralazo.mountainbike.utils.FileUtils",
      "members/com.dralazo.mountainbike.model.Folio",
      "members/com.dralazo.mountainbike.folioview.FolioActivity",
      "members/com.dralazo.mountainbike.library.operation.FolioArchive",
      "members/com.dralazo.mountainbike.utils.FolioDescriptorUtils",
      "members/com.dralazo.mountainbike.model.FolioFactory",
      "members/com.dralazo.mountainbike.jsapi.FolioDataApi",
      "members/com.dralazo.mountainbike.library.operation.FolioDownload",
      "members/com.dralazo.mountainbike.library.FolioOpenController",
      "members/com.dralazo.mountainbike.library.operation.FolioParse",
      "members/com.dralazo.mountainbike.library.preview.FolioPreviewProvider",
      "members/com.dralazo.mountainbike.library.preview.FolioPreviewProviderDependencyFactory",
      "members/com.dralazo.mountainbike.library.operation.FolioPurchase",
      "members/com.dralazo.mountainbike.library.operation.FolioUpdate",
      "members/com.dralazo.mountainbike.folioview.controller.FolioViewController",
      "members/com.dralazo.mountainbike.folioview.model.FolioViewModel",
      "members/com.dralazo.mountainbike.folioview.controller.FolioViewUtils",
      "members/com.dralazo.mountainbike.foliomodel.parser.FolioXmlReader",
      "members/com.dralazo.mountainbike.library.operation.GetFolioInfo",
      "members/com.dralazo.mountainbike.content.overlays.FullscreenCustomVideoControls",
      "members/com.dralazo.mountainbike.content.overlays.FullscreenVideoActivity",
      "members/com.dralazo.mountainbike.HtmlLibraryFragment",
      "members/com.dralazo.mountainbike.library.HtmlLibraryView",
      "members/com.dralazo.mountainbike.content.HtmlAssetView",
      "members/com.dralazo.mountainbike.net.HttpUrlConnectionFactory",
      "members/com.dralazo.mountainbike.utils.HttpUtils",
      "members/com.dralazo.mountainbike.content.overlays.ImageOverlayView",
      "members/com.dralazo.mountainbike.content.overlays.ImagePanOverlayView",
      "members/com.dralazo.mountainbike.content.overlays.ImageSequenceOverlayView",
      "members/com.dralazo.mountainbike.webview.JavascriptEventToViewerGesture",
      "members/com.dralazo.mountainbike.jsapi.JsApiMediator",
      "members/com.dralazo.mountainbike.utils.JsonUtils",
      "members/com.dralazo.mountainbike.LibraryActivity",
      "members/com.dralazo.mountainbike.jsapi.LibraryApi",
      "members/com.dralazo.mountainbike.jsapi.LibraryApiMediator",
      "members/com.dralazo.mountainbike.library.model.LibraryModel",
      "members/com.dralazo.mountainbike.library.operation.LibraryUpdate",
      "members/com.dralazo.mountainbike.library.model.LibraryViewModel",
      "members/com.dralazo.mountainbike.library.operation.LoadPreview",
      "members/com.dralazo.mountainbike.logging.LoggingService",
      "members/com.dralazo.mountainbike.content.MediaPlaybackManager",
      "members/com.dralazo.mountainbike.utils.MediaUtils",
      "members/com.dralazo.mountainbike.content.MemoryManager",
      "members/com.dralazo.mountainbike.persistence.ModelObjectCache",
      "members/com.dralazo.mountainbike.content.overlays.MultiStateOverlayView",
      "members/com.dralazo.mountainbike.NativeLibraryFragment",
      "members/com.dralazo.mountainbike.folioview.controller.NavigationController",
      "members/com.dralazo.mountainbike.utils.NetworkUtils",
      "members/com.dralazo.mountainbike.utils.NotificationHelper",
      "members/com.dralazo.mountainbike.analytics.OmnitureTracker",
      "members/com.dralazo.mountainbike.library.operation.OperationFactory",
      "members/com.dralazo.mountainbike.library.operation.OperationManager",
      "members/com.dralazo.mountainbike.model.OtherFolioPart",
      "members/com.dralazo.mountainbike.content.overlays.binding.OverlayActionTasks$OpenLinkAction"
          + "Task",
      "members/com.dralazo.mountainbike.content.overlays.binding.OverlayActionTasks$ParallelActi"
          + "onTask",
      "members/com.dralazo.mountainbike.content.overlays.binding.OverlayBindingActionService",
      "members/com.dralazo.mountainbike.analytics.overlays.OverlayStartTracker",
      "members/com.dralazo.mountainbike.analytics.overlays.OverlayTracker",
      "members/com.dralazo.mountainbike.library.operation.PartDownload",
      "members/com.dralazo.mountainbike.pdf.PdfManager",
      "members/com.dralazo.mountainbike.persistence.PersistenceManager",
      "members/com.dralazo.mountainbike.library.operation.PersistenceUtils",
      "members/com.dralazo.mountainbike.library.PreviewCachingStrategyFactory",
      "members/com.dralazo.mountainbike.utils.PreferencesService",
      "members/com.dralazo.mountainbike.purchasing.PurchasingServiceFactory",
      "members/com.dralazo.mountainbike.jsapi.ReadingApi",
      "members/com.dralazo.mountainbike.jsapi.ReadingApiMediator",
      "members/com.dralazo.mountainbike.library.operation.RegisterReceipt",
      "members/com.dralazo.mountainbike.content.RendererFactory",
      "members/com.dralazo.mountainbike.utils.RenditionUtils",
      "members/com.dralazo.mountainbike.content.overlays.ScrollableFrameOverlayView",
      "members/com.dralazo.mountainbike.utils.factories.ScrollerFactory",
      "members/com.dralazo.mountainbike.folioview.view.ScrollView2D",
      "members/com.dralazo.mountainbike.placeholder.SdcardBrowserActivity",
      "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder",
      "members/com.dralazo.mountainbike.model.Section",
      "members/com.dralazo.mountainbike.library.operation.SectionDownload",
      "members/com.dralazo.mountainbike.library.operation.SectionUpdate",
      "members/com.dralazo.mountainbike.library.settings.SettingsActivity",
      "members/com.dralazo.mountainbike.jsapi.SettingsApi",
      "members/com.dralazo.mountainbike.library.settings.SettingsFragment",
      "members/com.dralazo.mountainbike.utils.SharedPreferencesFactory",
      "members/com.dralazo.mountainbike.signal.SignalFactory",
      "members/com.dralazo.mountainbike.library.operation.SignIn",
      "members/com.dralazo.mountainbike.library.operation.SignOut",
      "members/com.dralazo.mountainbike.utils.StorageLocation",
      "members/com.dralazo.mountainbike.utils.StorageLocationFactory",
      "members/com.dralazo.mountainbike.library.settings.StorageSelectorFragment",
      "members/com.nostra13.universalimageloader.utils.StorageUtils",
      "members/com.dralazo.mountainbike.webview.InAppBrowserFragment",
      "members/com.dralazo.mountainbike.content.overlays.SlideshowAnimator",
      "members/com.dralazo.mountainbike.library.operation.StackDownloadManager",
      "members/com.dralazo.mountainbike.utils.factories.StreamFactory",
      "members/com.dralazo.mountainbike.model.Subscription",
      "members/com.dralazo.mountainbike.library.operation.Subscribe",
      "members/com.dralazo.mountainbike.jsapi.TransactionApi",
      "members/com.dralazo.mountainbike.utils.concurrent.ThreadUtils",
      "members/com.dralazo.mountainbike.folioview.toc.TocListAdapter",
      "members/com.dralazo.mountainbike.folioview.toc.TocListView",
      "members/com.dralazo.mountainbike.folioview.toc.TocListItemView",
      "members/com.dralazo.mountainbike.analytics.TrackerService",
      "members/com.dralazo.mountainbike.analytics.TrackerServiceUtils",
      "members/android.support.v4.util.TimeUtils",
      "members/com.dralazo.mountainbike.persistence.UpgradeHelper",
      "members/com.dralazo.mountainbike.analytics.overlays.VideoOverlayTracker",
      "members/com.dralazo.mountainbike.content.overlays.VideoOverlayView",
      "members/com.dralazo.mountainbike.folioview.model.VideoOverlayViewModel",
      "members/com.dralazo.mountainbike.folioview.controller.ViewControllerFactory",
      "members/com.adobe.dps.sdk.ViewerSdkService",
      "members/com.dralazo.mountainbike.utils.factories.ViewFactory",
      "members/com.dralazo.mountainbike.library.operation.ViewFolio",
      "members/com.dralazo.mountainbike.content.overlays.web.WebOverlayView",
      "members/com.dralazo.mountainbike.WebViewActivity",
      "members/com.dralazo.mountainbike.web.WebViewUtils",
  };

  /**
   * Classes whose static fields the graph fills. This matches the staticInjections list in the
   * module annotation, including the third-party reader class.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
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
      ARApp.class,
  };

  /**
   * Empty, so this module pulls in no other modules, and every binding it needs must come from its
   * own providers or from classes the graph can build directly.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  /**
   * The flags mean the following. overrides=false keeps these bindings from replacing others.
   * complete=true expects every dependency to resolve inside this module. libraries=true lets
   * bindings go unused without being reported as errors.
   */
  public ApplicationModule$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*libraries*/);
  }

  /**
   * Builds the module through the no-argument constructor, so the app field of that instance stays
   * null. Providers that read it need a module built with the application.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Maps each key string to its adapter, and every adapter shares the same module instance. A key
   * must exactly match the fully qualified type name that injection sites ask for, or the lookup
   * will miss this binding. Context and Application are registered as separate keys, although both
   * adapters return the same application object.
   */
  @Override public void getBindings(Map<String, Binding<?>> bindings) {
    bindings.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    bindings.put("com.dralazo.mountainbike.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    bindings.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    bindings.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    bindings.put("com.dralazo.mountainbike.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    bindings.put("com.dralazo.mountainbike.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    bindings.put("com.dralazo.mountainbike.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    bindings.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    bindings.put("com.dralazo.mountainbike.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    bindings.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    bindings.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideScheduledExecutor()}.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService>
      implements Provider<ScheduledExecutorService> {
    /**
     * The module instance whose provider method get() delegates to.
     */
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // The third argument true marks the binding as a singleton, so the graph keeps the first
      // executor it gets and hands back that one every time. The last argument names the provider
      // method for diagnostics.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.dralazo.mountainbike.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      // Marks the binding as library-level, matching the module flag, so that leaving it unused is
      // not an error.
      setLibrary(true);
    }

    /**
     * Called once per graph because of the singleton flag. Further calls from the graph receive
     * the cached pool.
     */
    @Override public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideImageLoader()}.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader>
      implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.dralazo.mountainbike.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideAuthenticationProvider(com.dralazo.mountainbike.configuration.SettingsService)}.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider>
      implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Binding for the settings service. It is filled in by attach() and stays null until then.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("com.dralazo.mountainbike.auth.AuthenticationProvider", null, true, "com.dralazo.mountainbike.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the settings dependency by key while the graph is linked. ApplicationModule is
     * passed as the requester so that a missing binding can be traced back to this module.
     */
    @Override public void attach(Linker linker) {
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.dralazo.mountainbike.configuration.SettingsService", ApplicationModule.class);
    }

    /**
     * Reports the settings binding as a get-dependency so the linker links it and checks it before
     * this adapter is used. There are no member-injection dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settingsService);
    }

    /**
     * Takes the settings service from its binding and lets the module pick the concrete provider
     * from it. Since this binding is a singleton, that choice is made once for each graph.
     */
    @Override public AuthenticationProvider get() {
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideConnectivityManager()}.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager>
      implements Provider<ConnectivityManager> {
    /**
     * Holds the module whose connectivity provider get() calls.
     */
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // A singleton, so the system service is looked up a single time for each graph.
      super("android.net.ConnectivityManager", null, true, "com.dralazo.mountainbike.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideAnimatorSetFactory()}.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory>
      implements Provider<AnimatorSetFactory> {
    /**
     * Holds the module that supplies the animator factory.
     */
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // A singleton, so every injection site of this graph shares one factory.
      super("com.dralazo.mountainbike.content.overlays.AnimatorSetFactory", null, true, "com.dralazo.mountainbike.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideDownloadManager()}.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager>
      implements Provider<DownloadManager> {
    /**
     * Holds the module that builds the download manager.
     */
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // A singleton, so all callers queue their downloads on the same manager instance.
      super("com.dralazo.mountainbike.library.operation.DownloadManager", null, true, "com.dralazo.mountainbike.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#providesApplicationOpenHelper(android.content.Context)}.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper>
      implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Binding for the Context dependency. It is set in attach(), and the provider method needs it
     * to open the database helper.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      super("com.dralazo.mountainbike.persistence.ApplicationOpenHelper", null, true, "com.dralazo.mountainbike.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves Context through this module's own Context binding. That binding returns the
     * application object.
     */
    @Override public void attach(Linker linker) {
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declaring Context here lets the linker link it before this adapter's get() runs.
      getBindings.add(appContext);
    }

    /**
     * A singleton, so the helper is opened and member-injected only once per graph. After that the
     * cached instance is returned.
     */
    @Override public ApplicationOpenHelper get() {
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideResources()}.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources>
      implements Provider<Resources> {
    /**
     * Holds the module that supplies application resources.
     */
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // The third argument false means no singleton, so every injection calls provideResources()
      // again instead of reusing a cached value.
      super("android.content.res.Resources", null, false, "com.dralazo.mountainbike.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideGraph()}.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph>
      implements Provider<ObjectGraph> {
    /**
     * Holds the module that hands out the application's graph.
     */
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Not a singleton. Each request reads the graph from the application again, so a graph
      // replaced on the application is what later injections see.
      super("dagger.ObjectGraph", null, false, "com.dralazo.mountainbike.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideContext()}.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context>
      implements Provider<Context> {
    /**
     * Holds the module that supplies the application context.
     */
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Not a singleton, but the provider returns the same application object each time, so
      // callers still share one context.
      super("android.content.Context", null, false, "com.dralazo.mountainbike.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideMainApplication()}.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication>
      implements Provider<MainApplication> {
    /**
     * Holds the module that supplies the concrete application type.
     */
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Not a singleton. Each call returns the module's stored application field.
      super("com.dralazo.mountainbike.MainApplication", null, false, "com.dralazo.mountainbike.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * A {@code @Provides} adapter for {@link com.dralazo.mountainbike.ApplicationModule#provideApplication()}.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application>
      implements Provider<Application> {
    /**
     * Holds the module that supplies the platform Application type.
     */
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Not a singleton. It returns the same stored application as the Context and MainApplication
      // adapters, under the platform Application key.
      super("android.app.Application", null, false, "com.dralazo.mountainbike.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }
}
