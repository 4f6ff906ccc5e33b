/*
 * Wires the application's dependency graph for Hilt. A builder turns the modules into a
 * singleton-scope component. That component hands out child builders for the activity-retained,
 * service, activity, fragment, view, view-with-fragment and view-model scopes. Each child keeps
 * references to its parents, so it can reach app-wide providers and, where it has one, the
 * activity or fragment instance. A few shared objects sit behind memoizing providers set up once
 * in initialize, while most others are rebuilt on every request. Background workers come from a
 * map of assisted factories keyed by class name and passed to HiltWorkerFactory, and view models
 * come from a map of providers that Hilt's default view model factories read.
 */
package app.core;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import coil.ImageLoader;

import com.android.launcher3.di.ActivityProvidesModule;
import com.android.launcher3.di.ActivityProvidesModule_ProvideAlertPresenterFactory;
import com.android.launcher3.di.ActivityProvidesModule_ProvideShareCoordinatorFactory;
import com.android.launcher3.di.ApplicationModule;
import com.android.launcher3.di.ApplicationModule_ProvidePermissionServiceFactory;
import com.android.launcher3.di.ApplicationModule_ProvideShareApiServiceFactory;
import com.android.launcher3.di.ApplicationModule_ProvidesOkHttpClientFactory;
import com.android.launcher3.di.FragmentModule;
import com.android.launcher3.di.FragmentModule_ProvideZoomAnimatorFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.belmerix.apps.cpa.data.CpaOfferDatabase;
import com.belmerix.apps.cpa.di.CpaOffersApplicationModule;
import com.belmerix.apps.cpa.receivers.CpaOfferInstalledWorker;
import com.belmerix.apps.cpa.service.CpaOffersSyncWorker;
import com.belmerix.apps.cpa.ui.SingleCategoryActivity;
import com.belmerix.apps.cpa.ui.TabbedMarketActivity;
import com.belmerix.apps.cpa.ui.TabbedMarketFragment;
import com.belmerix.apps.cpa.ui.TabbedMarketMainFragment;
import com.belmerix.apps.cpa.ui.TabbedMarketViewModel;
import com.belmerix.common_library.alerts.AlertPresenter;
import com.belmerix.common_library.helpers.DefaultSaveImageHelper;
import com.belmerix.common_library.helpers.ZoomAnimationHelper;
import com.belmerix.common_library.networking.DefaultShareApiService;
import com.belmerix.common_library.networking.ShareApiService;
import com.belmerix.common_library.share.ImageShareActivity;
import com.belmerix.common_library.share.ImageShareActivity_MembersInjector;
import com.belmerix.common_library.share.ShareViewModel;
import com.belmerix.common_library.share.ShareViewModel_HiltModules;
import com.belmerix.common_library.share.coordinator.ShareCoordinator;
import com.belmerix.common_library.share.fragments.CropImageFragment;
import com.belmerix.common_library.share.fragments.CropImageFragment_MembersInjector;
import com.belmerix.common_library.share.fragments.ShareFragment;
import com.belmerix.common_library.share.fragments.ShareFragment_MembersInjector;
import com.belmerix.launcher3.HubLauncher;
import com.belmerix.launcher3.HubLauncherApp;
import com.belmerix.launcher3.HubLauncher_MembersInjector;
import com.belmerix.launcher3.activity.LocationSelectActivity;
import com.belmerix.launcher3.activity.LocationSelectViewModel;
import com.belmerix.launcher3.activity.PlacesOverlayActivity;
import com.belmerix.launcher3.config.ServerValuesWorker;
import com.belmerix.launcher3.custom.CustomContentView;
import com.belmerix.launcher3.dialogs.ActivityPickerActivity;
import com.belmerix.launcher3.games.GameStartActivity;
import com.belmerix.launcher3.games.GameStartActivity_MembersInjector;
import com.belmerix.launcher3.games.GamesCategoryActivity;
import com.belmerix.launcher3.games.GamesDatabase;
import com.belmerix.launcher3.games.GamesListActivity;
import com.belmerix.launcher3.games.GamesModule;
import com.belmerix.launcher3.games.GamesRepository;
import com.belmerix.launcher3.location.GeolocationService;
import com.belmerix.launcher3.location.LocationManager;
import com.belmerix.launcher3.news.TopStoriesActivity;
import com.belmerix.launcher3.news.TopStoriesViewModel;
import com.belmerix.launcher3.personalize.wallpapers.ui.CollectionWallpapersActivity;
import com.belmerix.launcher3.personalize.wallpapers.ui.CollectionWallpapersRepository;
import com.belmerix.launcher3.personalize.wallpapers.ui.CollectionWallpapersViewModel;
import com.belmerix.launcher3.personalize.wallpapers.ui.TopicWallpapersActivity;
import com.belmerix.launcher3.personalize.wallpapers.ui.WallpaperPreviewActivity;
import com.belmerix.launcher3.push.OneSignalInitWorker;
import com.belmerix.launcher3.search.LauncherSearchActivity;
import com.belmerix.launcher3.search.LauncherSearchViewModel;
import com.belmerix.launcher3.services.AdjustConversionWorker;
import com.belmerix.launcher3.settings.Settings;
import com.belmerix.launcher3.util.ActivityHelper;
import com.belmerix.launcher3.util.HubActivity;
import com.belmerix.launcher3.weather.WeatherNewsFragment;
import com.belmerix.launcher3.weather.WeatherService;
import com.belmerix.launcher3.weather.vm.WeatherViewModel;
import com.belmerix.referrer.lib.InstallReferrerService;
import com.belmerix.spoco.push.MobileWebPushWorker;
import com.belmerix.weather.api.WeatherApis;
import com.belmerix.weather.api.WeatherApisModule;
import com.belmerix.weather.api.WeatherApisModule_ProvideWeatherApisFactory;
import com.belmerix.weather.lib.activity.CustomContentActivity;
import com.belmerix.weather.lib.activity.CustomContentViewModel;
import com.belmerix.weather.lib.activity.ForecastPushActivity;
import com.belmerix.weather.lib.activity.LocationPreviewActivity;
import com.belmerix.weather.lib.activity.LocationPreviewViewModel;
import com.belmerix.weather.lib.activity.ManageLocationsActivity;
import com.belmerix.weather.lib.activity.ManageLocationsViewModel;
import com.belmerix.weather.lib.activity.WeeklyForecastActivity;
import com.belmerix.weather.lib.activity.WeeklyForecastViewModel;
import com.belmerix.weather.lib.activity.alert.WeatherAlertsActivity;
import com.belmerix.weather.lib.activity.alert.WeatherAlertsViewModel;
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity;
import com.belmerix.weather.lib.activity.news.WeatherNewsActivity;
import com.belmerix.weather.lib.activity.news.WeatherNewsViewModel;
import com.belmerix.weather.lib.activity.share.ShareCurrentConditionsDialog;
import com.belmerix.weather.lib.activity.share.ShareForecastViewModel;
import com.belmerix.weather.lib.activity.storms.WeatherStormActivity;
import com.belmerix.weather.lib.activity.storms.WeatherStormsActivity;
import com.belmerix.weather.lib.activity.storms.WeatherStormsViewModel;
import com.belmerix.weather.lib.appwidget.ExtendedWeatherConfigActivity;
import com.belmerix.weather.lib.appwidget.ShortcutWeatherConfigActivity;
import com.belmerix.weather.lib.appwidget.SimpleWeatherConfigActivity;
import com.belmerix.weather.lib.appwidget.WeatherConfigViewModel;
import com.belmerix.weather.lib.data.ForecastLocationDatabase;
import com.belmerix.weather.lib.worker.ClearPreferenceWorker;
import com.belmerix.weather.lib.worker.CurrentLocationForecastSyncWorker;
import com.belmerix.weather.lib.worker.EnticementEveningWorker;
import com.belmerix.weather.lib.worker.EnticementMorningWorker;
import com.belmerix.weather.lib.worker.ForecastAlertWorker;
import com.belmerix.weather.lib.worker.ForecastChangeWorker;
import com.belmerix.weather.lib.worker.ForecastSyncWorker;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * The component passes raw Provider and Map types around and casts at each get, so the unchecked
 * and rawtypes warnings these casts cause are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class DaggerAppComponent {
    // Each call returns a new, empty Builder, so two components built from separate builders share
    // no providers or singletons.
    public static Builder builder() {
        return new Builder();
    }

    // Collects the modules for the singleton component. Only the application context module has a
    // setter; build creates every other module with its no-argument constructor.
    public static final class Builder {
        /**
         * Holds an AppModule despite the field name; the component later uses it both for Settings
         * and for the AppExecutors singleton.
         */
        private AppModule settingsModule;
        private GeolocationModule geolocationModule;
        private CpaOffersApplicationModule cpaOffersModule;
        private ForecastDatabaseModule forecastDatabaseModule;
        private WeatherApisModule weatherApisModule;
        private ImageLoaderModule imageLoaderModule;
        private GamesModule gamesModule;
        /**
         * The one required module. build refuses to run until applicationContextModule has stored
         * it here.
         */
        private ApplicationContextModule applicationContextModuleField;
        private ApplicationModule applicationModuleField;

        private Builder() {
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null
         * module fails at this call rather than later in build. A second call replaces the module
         * stored by the first.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModuleField = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Precondition: applicationContextModule must have been called, or checkBuilderRequirement
         * throws IllegalStateException. No setter exists for the other eight module fields, so on
         * a first build each null check below is true and a default module is created. If build
         * runs twice on one builder, the second component reuses the module objects made by the
         * first, though each component still gets its own providers.
         */
        public SingletonC build() {
            Preconditions.checkBuilderRequirement(applicationContextModuleField, ApplicationContextModule.class);
            if (applicationModuleField == null) {
                this.applicationModuleField = new ApplicationModule();
            }
            if (imageLoaderModule == null) {
                this.imageLoaderModule = new ImageLoaderModule();
            }
            if (cpaOffersModule == null) {
                this.cpaOffersModule = new CpaOffersApplicationModule();
            }
            if (forecastDatabaseModule == null) {
                this.forecastDatabaseModule = new ForecastDatabaseModule();
            }
            if (gamesModule == null) {
                this.gamesModule = new GamesModule();
            }
            if (geolocationModule == null) {
                this.geolocationModule = new GeolocationModule();
            }
            if (settingsModule == null) {
                this.settingsModule = new AppModule();
            }
            if (weatherApisModule == null) {
                this.weatherApisModule = new WeatherApisModule();
            }
            // The arguments follow the constructor's parameter order exactly. Since every module
            // has a distinct type, a reordering here would fail to compile instead of silently
            // swapping modules.
            return new AppComponentImpl(applicationContextModuleField, applicationModuleField, imageLoaderModule, cpaOffersModule, forecastDatabaseModule, gamesModule, geolocationModule, settingsModule, weatherApisModule);
        }
    }

    // Singleton-scope component. It keeps the modules, builds unscoped objects on demand through
    // its private methods, and holds memoizing providers for the shared ones. Every child
    // component receives this instance, so all scopes in one app share the same singletons.
    private static final class AppComponentImpl extends SingletonC {
        private final ForecastDatabaseModule forecastDatabaseModule;

        private final GamesModule gamesModule;

        private final GeolocationModule geolocationModule;

        private final AppModule settingsModule;

        private final CpaOffersApplicationModule cpaOffersModule;

        private final ApplicationContextModule applicationContextModule;

        private final ImageLoaderModule imageLoaderModule;

        private final WeatherApisModule weatherApisModule;

        private final ApplicationModule applicationModule;

        /**
         * A self-reference handed to SwitchingProviders and child builders; it is the same object
         * as this.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * The provider fields below are all assigned in initialize, which the constructor calls
         * last. None of them is null once construction returns, and no provider runs its
         * SwitchingProvider case until its first get.
         */
        private Provider cpaOffersApiProvider;

        private Provider appExecutorsProvider;

        /**
         * Worker factory providers are wrapped in SingleCheck, so each anonymous factory object is
         * created at most once in normal use and then reused. workerBindings puts these providers
         * themselves into its map, not their results.
         */
        private Provider adjustConversionWorkerFactory;

        private Provider clearPreferenceWorkerFactory;

        private Provider cpaOfferInstalledWorkerFactory;

        /**
         * Holds the CpaOfferDatabase singleton (SwitchingProvider case 5); both offer workers read
         * it at the moment they are created.
         */
        private Provider cpaOfferDatabase;

        private Provider cpaOffersSyncWorkerFactory;

        /**
         * Holds the WeatherApis singleton (case 8). Five workers, several view models and the
         * weather config activities all share it through this one provider.
         */
        private Provider weatherApisProvider;

        private Provider currentLocationForecastSyncWorkerFactory;

        private Provider enticementEveningWorkerFactory;

        private Provider enticementMorningWorkerFactory;

        private Provider forecastAlertWorkerFactory;

        private Provider forecastChangeWorkerFactory;

        private Provider forecastSyncWorkerFactory;

        private Provider mobileWebPushWorkerFactory;

        private Provider oneSignalInitWorkerFactory;

        private Provider serverValuesWorkerFactory;

        private Provider weatherServiceWorkerFactory;

        /**
         * Backs DefaultShareApiService in ActivityCImpl.apiService. Because of DoubleCheck, every
         * share activity in the process uses the same OkHttpClient.
         */
        private Provider okHttpClientProvider;

        private Provider shareApiServiceProvider;

        /**
         * Stores every module first and calls initialize last. The SwitchingProviders created
         * there read these fields later, when get runs, so the fields must already hold their
         * modules.
         */
        private AppComponentImpl(ApplicationContextModule applicationContextModuleParam,
                ApplicationModule applicationModuleParam, ImageLoaderModule imageLoaderModuleParam,
                CpaOffersApplicationModule cpaOffersModuleParam,
                ForecastDatabaseModule forecastDatabaseModuleParam,
                GamesModule gamesModuleParam,
                GeolocationModule geolocationModuleParam,
                AppModule settingsModuleParam,
                WeatherApisModule weatherApisModuleParam) {
            this.forecastDatabaseModule = forecastDatabaseModuleParam;
            this.gamesModule = gamesModuleParam;
            this.geolocationModule = geolocationModuleParam;
            this.settingsModule = settingsModuleParam;
            this.cpaOffersModule = cpaOffersModuleParam;
            this.applicationContextModule = applicationContextModuleParam;
            this.imageLoaderModule = imageLoaderModuleParam;
            this.weatherApisModule = weatherApisModuleParam;
            this.applicationModule = applicationModuleParam;

            // The parameters are passed on to initialize, but the providers it makes reach the
            // modules through the fields just assigned, via appComponentImpl.
            initialize(applicationContextModuleParam, applicationModuleParam, imageLoaderModuleParam, cpaOffersModuleParam, forecastDatabaseModuleParam, gamesModuleParam, geolocationModuleParam, settingsModuleParam, weatherApisModuleParam);

        }

        /**
         * Unscoped: each call runs the module's provideSettings with the application context
         * again, and nothing here caches the result. Any sharing of one Settings object depends on
         * the module method.
         */
        private Settings settings() {
            return AppModule_ProvideSettingsFactory.provideSettings(settingsModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Called again by every DAO and repository method below, for example twice when
         * forecastAlertRepository and forecastAlertStatusRepository are both built. Whether they
         * end up on one database instance depends on the module's provider, not on this component.
         */
        private ForecastLocationDatabase forecastLocationDatabase() {
            return ForecastDatabaseModule_ProvideForecastLocationDatabaseFactory.provideForecastLocationDatabase(forecastDatabaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Builds an AlertRepository from the forecast location database on each call;
         * forecastAlertRepository wraps it.
         */
        private AlertRepository alertRepository() {
            return ForecastDatabaseModule_ProvideAlertRepositoryFactory.provideAlertRepository(forecastDatabaseModule, forecastLocationDatabase());
        }

        private ForecastAlertStatusDao forecastAlertStatusDao() {
            return ForecastDatabaseModule_ProvideForecastAlertStatusDaoFactory.provideForecastAlertStatusDao(forecastDatabaseModule, forecastLocationDatabase());
        }

        /**
         * Builds a new repository on each call. It pairs the single AppExecutors instance with a
         * DAO taken from the forecast database, so work from every copy runs on the same
         * executors.
         */
        private ForecastAlertStatusRepository forecastAlertStatusRepository() {
            return new ForecastAlertStatusRepository((AppExecutors) appExecutorsProvider.get(), forecastAlertStatusDao());
        }

        /**
         * Same pattern as forecastAlertStatusRepository: a new wrapper each call around the shared
         * executors and a freshly obtained AlertRepository.
         */
        private ForecastAlertRepository forecastAlertRepository() {
            return new ForecastAlertRepository((AppExecutors) appExecutorsProvider.get(), alertRepository());
        }

        @Override
        public void injectHubLauncherApp(HubLauncherApp hubLauncherApp) {
            // Delegates to the private helper, which sets the application's four injected members.
            injectHubLauncherApp2(hubLauncherApp);
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Returns an empty set, so no value is bound for this option and Hilt falls back on
            // its default.
            return ImmutableSet.of();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call returns a new builder tied to this singleton component. Every retained
            // component built from it therefore sees the same app-wide singletons.
            return new ActivityRetainedComponentBuilderImpl(appComponentImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Like retainedComponentBuilder, each call gives a fresh builder that still points at
            // this component.
            return new ServiceComponentBuilderImpl(appComponentImpl);
        }

        @Override
        public CpaOffersApi cpaOffersApi() {
            // The cast matches what SwitchingProvider case 0 returns. DoubleCheck makes every call
            // return the same CpaOffersApi instance for the life of this component.
            return (CpaOffersApi) cpaOffersApiProvider.get();
        }

        @Override
        public ForecastLocationDao forecastRepository() {
            // Asks the module for a ForecastLocationDao from the forecast database on every call.
            // forecastLocationRepository, LocationPreviewViewModel and WeatherConfigViewModel all
            // go through this method.
            return ForecastDatabaseModule_ProvideForecastLocationDaoFactory.provideForecastLocationDao(forecastDatabaseModule, forecastLocationDatabase());
        }

        @Override
        public ImageLoader imageLoader() {
            // Unscoped: each call asks the image loader module again with the application context,
            // and nothing here caches the ImageLoader.
            return ImageLoaderModule_ProvideImageLoaderFactory.provideImageLoader(imageLoaderModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        /**
         * Sets the application's members one by one. workerFactory() builds a new map and a new
         * HiltWorkerFactory for this call. The install referrer service and settings are also new,
         * while AppExecutors is the shared singleton.
         */
        private HubLauncherApp injectHubLauncherApp2(HubLauncherApp instance) {
            HubLauncherApp_MembersInjector.injectWorkerFactory(instance, workerFactory());
            HubLauncherApp_MembersInjector.injectInstallReferrerService(instance, buildInstallReferrerService());
            HubLauncherApp_MembersInjector.injectAppExecutors(instance, (AppExecutors) appExecutorsProvider.get());
            HubLauncherApp_MembersInjector.injectSettings(instance, settings());
            return instance;
        }

        private GeolocationService geolocationService() {
            // Unscoped; locationManager and LocationSelectViewModel each trigger a new call to the
            // geolocation module.
            return GeolocationModule_ProvideGeolocationServiceFactory.provideGeolocationService(geolocationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private LocationManager locationManager() {
            // Needs a GeolocationService, so each call also calls geolocationService(). Workers
            // and view models that ask for a LocationManager therefore each cause two module
            // calls.
            return GeolocationModule_ProvideLocationManagerFactory.provideLocationManager(geolocationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), geolocationService());
        }

        private InstallReferrerService buildInstallReferrerService() {
            // A new InstallReferrerService over the application context on each call; it is used
            // only in injectHubLauncherApp2.
            return new InstallReferrerService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private GamesDatabase gamesDatabase() {
            // Each call asks the games module for the games database again; gamesRepository just
            // below calls it for every DAO it returns.
            return GamesModule_ProvideGamesDatabaseFactory.provideGamesDatabase(gamesModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private GamesDao gamesRepository() {
            // Returns a GamesDao, not a GamesRepository. The GamesRepository builders in
            // ActivityCImpl and ViewModelCImpl call this method and wrap its DAO.
            return GamesModule_ProvideGamesDaoFactory.provideGamesDao(gamesModule, gamesDatabase());
        }

        /**
         * Each field gets a SwitchingProvider with a fixed id matching a case in its get.
         * DoubleCheck (ids 0, 1, 5, 8, 18, 19) gives one instance per component, guarded against
         * races between threads. SingleCheck (the worker factories) caches after the first get,
         * without locking.
         */
        private void initialize(final ApplicationContextModule applicationContextModuleParam,
                final ApplicationModule applicationModuleParam, final ImageLoaderModule imageLoaderModuleParam,
                final CpaOffersApplicationModule cpaOffersModuleParam,
                final ForecastDatabaseModule forecastDatabaseModuleParam,
                final GamesModule gamesModuleParam,
                final GeolocationModule geolocationModuleParam,
                final AppModule settingsModuleParam,
                final WeatherApisModule weatherApisModuleParam) {
            this.cpaOffersApiProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
            this.appExecutorsProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
            this.adjustConversionWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
            this.clearPreferenceWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
            // Id 5 is assigned before id 4, and id 8 before id 7, so each shared dependency's
            // field comes before its users. Because SwitchingProvider reads component fields only
            // inside get, the real rule is that all of them are set before any get runs.
            this.cpaOfferDatabase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
            this.cpaOfferInstalledWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
            this.cpaOffersSyncWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
            this.weatherApisProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
            this.currentLocationForecastSyncWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
            this.enticementEveningWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
            this.enticementMorningWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
            this.forecastAlertWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
            this.forecastChangeWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
            this.forecastSyncWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
            this.mobileWebPushWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
            this.oneSignalInitWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
            this.serverValuesWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
            this.weatherServiceWorkerFactory = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
            this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
            // The last singleton provider. After this line every Provider field of the component
            // is non-null.
            this.shareApiServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
        }

        // Worker class name to its assisted factory, used by the HiltWorkerFactory.
        private Map workerBindings() {
            // Keys are fully qualified worker class names and must match exactly, since
            // HiltWorkerFactory looks up the class name it is asked for. For example,
            // "com.belmerix.weather.lib.worker.ForecastSyncWorker" finds
            // forecastSyncWorkerFactory, whose get reaches case 13. A name with no entry gets no
            // factory here, and HiltWorkerFactory returns null for it. The expected size of 14
            // equals the number of puts. ImmutableMap's build would throw on a duplicate key.
            return ImmutableMap.builderWithExpectedSize(14).put("com.belmerix.launcher3.services.AdjustConversionWorker", adjustConversionWorkerFactory).put("com.belmerix.weather.lib.worker.ClearPreferenceWorker", clearPreferenceWorkerFactory).put("com.belmerix.apps.cpa.receivers.CpaOfferInstalledWorker", cpaOfferInstalledWorkerFactory).put("com.belmerix.apps.cpa.service.CpaOffersSyncWorker", cpaOffersSyncWorkerFactory).put("com.belmerix.weather.lib.worker.CurrentLocationForecastSyncWorker", currentLocationForecastSyncWorkerFactory).put("com.belmerix.weather.lib.worker.EnticementEveningWorker", enticementEveningWorkerFactory).put("com.belmerix.weather.lib.worker.EnticementMorningWorker", enticementMorningWorkerFactory).put("com.belmerix.weather.lib.worker.ForecastAlertWorker", forecastAlertWorkerFactory).put("com.belmerix.weather.lib.worker.ForecastChangeWorker", forecastChangeWorkerFactory).put("com.belmerix.weather.lib.worker.ForecastSyncWorker", forecastSyncWorkerFactory).put("com.belmerix.spoco.push.MobileWebPushWorker", mobileWebPushWorkerFactory).put("com.belmerix.launcher3.push.OneSignalInitWorker", oneSignalInitWorkerFactory).put("com.belmerix.launcher3.config.ServerValuesWorker", serverValuesWorkerFactory).put("com.belmerix.launcher3.weather.WeatherService", weatherServiceWorkerFactory).build();
        }

        @Override
        public HiltWorkerFactory workerFactory() {
            // A new map and a new HiltWorkerFactory are made on each call. The providers inside
            // the map are still the shared SingleCheck ones, so factory objects are reused across
            // calls.
            return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerBindings());
        }

        private ForecastLocationRepository forecastLocationRepository() {
            // A new repository each call, combining the shared executors with a
            // ForecastLocationDao from forecastRepository(). Workers and view models that ask for
            // it each get their own wrapper.
            return new ForecastLocationRepository((AppExecutors) appExecutorsProvider.get(), forecastRepository());
        }

        // Builds the binding selected by id.
        private static final class SwitchingProvider implements Provider {
            /**
             * Back-reference used to reach modules, provider fields and helper methods at the
             * moment get runs, not when this provider is constructed.
             */
            private final AppComponentImpl appComponentImpl;

            /**
             * Set once at construction. Ids 0 to 19 each have a case below; any other value throws
             * AssertionError on get.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                    // Passes the Application rather than a plain Context to the offers module; the
                    // result is then cached by the DoubleCheck wrapper at id 0.
                    return CpaOffersApplicationModule_ProvideCpaOffersApiFactory.provideCpaOffersApi(appComponentImpl.cpaOffersModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

                    case 1:
                    // Only the AppModule is needed. The single AppExecutors produced here is what
                    // every repository and HubLauncherApp share.
                    return AppModule_ProvideAppExecutorsFactory.provideAppExecutors(appComponentImpl.settingsModule);

                    case 2:
                    // Needs only the context and parameters that WorkManager supplies through
                    // create, so nothing is read from the component.
                    return new WorkerAssistedFactory<AdjustConversionWorker>() {
                        @Override
                        public AdjustConversionWorker create(Context context,
                                WorkerParameters workerParams) {
                            return new AdjustConversionWorker(context, workerParams);
                        }
                    };

                    case 3:
                    return new WorkerAssistedFactory<ClearPreferenceWorker>() {
                        @Override
                        public ClearPreferenceWorker create(Context context,
                                WorkerParameters workerParams) {
                            return new ClearPreferenceWorker(context, workerParams);
                        }
                    };

                    case 4:
                    return new WorkerAssistedFactory<CpaOfferInstalledWorker>() {
                        @Override
                        public CpaOfferInstalledWorker create(Context context,
                                WorkerParameters workerParams) {
                            // The database is fetched when create runs, not when the factory is
                            // made. Because of DoubleCheck, every CpaOfferInstalledWorker shares
                            // the one CpaOfferDatabase.
                            return new CpaOfferInstalledWorker(context, workerParams, (CpaOfferDatabase) appComponentImpl.cpaOfferDatabase.get());
                        }
                    };

                    case 5:
                    // Like case 0, uses the Application; the DoubleCheck at id 5 keeps a single
                    // database for the component.
                    return CpaOffersApplicationModule_ProvideCpaOfferDatabaseFactory.provideCpaOfferDatabase(appComponentImpl.cpaOffersModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

                    case 6:
                    return new WorkerAssistedFactory<CpaOffersSyncWorker>() {
                        @Override
                        public CpaOffersSyncWorker create(Context context,
                                WorkerParameters workerParams) {
                            // Takes two singletons, the offer database (id 5) and the offers API
                            // (id 0), so each sync worker writes through the same objects that
                            // other offer code uses.
                            return new CpaOffersSyncWorker(context, workerParams, (CpaOfferDatabase) appComponentImpl.cpaOfferDatabase.get(), (CpaOffersApi) appComponentImpl.cpaOffersApiProvider.get());
                        }
                    };

                    case 7:
                    return new WorkerAssistedFactory<CurrentLocationForecastSyncWorker>() {
                        @Override
                        public CurrentLocationForecastSyncWorker create(Context context,
                                WorkerParameters workerParams) {
                            // Gets a new ForecastLocationRepository per worker but shares the
                            // WeatherApis singleton. The repository's executors are also shared.
                            return new CurrentLocationForecastSyncWorker(context, workerParams, appComponentImpl.forecastLocationRepository(), (WeatherApis) appComponentImpl.weatherApisProvider.get());
                        }
                    };

                    case 8:
                    // The WeatherApis singleton, built once with the Application and then reused
                    // by every worker, view model and activity that casts
                    // weatherApisProvider.get().
                    return WeatherApisModule_ProvideWeatherApisFactory.provideWeatherApis(appComponentImpl.weatherApisModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));

                    case 9:
                    return new WorkerAssistedFactory<EnticementEveningWorker>() {
                        @Override
                        public EnticementEveningWorker create(Context context,
                                WorkerParameters workerParams) {
                            // Each evening worker gets a new LocationManager, and with it a new
                            // GeolocationService, plus the shared WeatherApis. Case 10 follows the
                            // same pattern for mornings.
                            return new EnticementEveningWorker(context, workerParams, appComponentImpl.locationManager(), (WeatherApis) appComponentImpl.weatherApisProvider.get());
                        }
                    };

                    case 10:
                    return new WorkerAssistedFactory<EnticementMorningWorker>() {
                        @Override
                        public EnticementMorningWorker create(Context context,
                                WorkerParameters workerParams) {
                            return new EnticementMorningWorker(context, workerParams, appComponentImpl.locationManager(), (WeatherApis) appComponentImpl.weatherApisProvider.get());
                        }
                    };

                    case 11:
                    return new WorkerAssistedFactory<ForecastAlertWorker>() {
                        @Override
                        public ForecastAlertWorker create(Context context,
                                WorkerParameters workerParams) {
                            // Builds three new repositories per worker. All of them run on the
                            // single AppExecutors, and the two alert repositories each fetch the
                            // forecast database again.
                            return new ForecastAlertWorker(context, workerParams, appComponentImpl.forecastLocationRepository(), appComponentImpl.forecastAlertRepository(), appComponentImpl.forecastAlertStatusRepository());
                        }
                    };

                    case 12:
                    return new WorkerAssistedFactory<ForecastChangeWorker>() {
                        @Override
                        public ForecastChangeWorker create(Context context,
                                WorkerParameters workerParams) {
                            // Same dependency shape as case 7: a new location repository and the
                            // shared WeatherApis.
                            return new ForecastChangeWorker(context, workerParams, appComponentImpl.forecastLocationRepository(), (WeatherApis) appComponentImpl.weatherApisProvider.get());
                        }
                    };

                    case 13:
                    return new WorkerAssistedFactory<ForecastSyncWorker>() {
                        @Override
                        public ForecastSyncWorker create(Context context,
                                WorkerParameters workerParams) {
                            // Takes the most dependencies of any worker: one new LocationManager,
                            // three new repositories and the shared WeatherApis. Creating one
                            // ForecastSyncWorker therefore calls forecastLocationDatabase() three
                            // times (location DAO, alert DAO, alert-status DAO).
                            return new ForecastSyncWorker(context, workerParams, appComponentImpl.locationManager(), appComponentImpl.forecastLocationRepository(), appComponentImpl.forecastAlertRepository(), appComponentImpl.forecastAlertStatusRepository(), (WeatherApis) appComponentImpl.weatherApisProvider.get());
                        }
                    };

                    case 14:
                    return new WorkerAssistedFactory<MobileWebPushWorker>() {
                        @Override
                        public MobileWebPushWorker create(Context context,
                                WorkerParameters workerParams) {
                            // Cases 14 to 16 build workers from the WorkManager arguments alone.
                            return new MobileWebPushWorker(context, workerParams);
                        }
                    };

                    case 15:
                    return new WorkerAssistedFactory<OneSignalInitWorker>() {
                        @Override
                        public OneSignalInitWorker create(Context context,
                                WorkerParameters workerParams) {
                            return new OneSignalInitWorker(context, workerParams);
                        }
                    };

                    case 16:
                    return new WorkerAssistedFactory<ServerValuesWorker>() {
                        @Override
                        public ServerValuesWorker create(Context context,
                                WorkerParameters workerParams) {
                            return new ServerValuesWorker(context, workerParams);
                        }
                    };

                    case 17:
                    return new WorkerAssistedFactory<WeatherService>() {
                        @Override
                        public WeatherService create(Context context,
                                WorkerParameters workerParams) {
                            // Despite the class name, this is built as a worker; it gets a new
                            // LocationManager and the shared WeatherApis.
                            return new WeatherService(context, workerParams, appComponentImpl.locationManager(), (WeatherApis) appComponentImpl.weatherApisProvider.get());
                        }
                    };

                    case 18:
                    // Held by DoubleCheck at id 18, so DefaultShareApiService instances across all
                    // activities share this client.
                    return ApplicationModule_ProvidesOkHttpClientFactory.providesOkHttpClient(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 19:
                    // Held by DoubleCheck at id 19; ShareViewModel receives this one instance
                    // through the view model SwitchingProvider.
                    return ApplicationModule_ProvideShareApiServiceFactory.provideShareApiService(appComponentImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    default:
                    // Reached only if an id outside 0 to 19 is given to the constructor. The id is
                    // passed as the error's detail, to show which one failed.
                    throw new AssertionError(id);
                }
            }
        }
    }

    // Collects the SavedStateHandleHolder needed by each activity-retained component.
    private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder savedState) {
            // Rejects null at once with NullPointerException. A second call overwrites the first
            // holder.
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedState);
            return this;
        }

        @Override
        public ActivityRetainedC build() {
            // Throws IllegalStateException if savedStateHandleHolder was never called, so a
            // retained component cannot exist without one.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
        }
    }

    // Collects the Service for one service-scope component.
    private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private Service service;

        private ServiceComponentBuilderImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ServiceComponentBuilderImpl service(Service context) {
            this.service = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public ServiceC build() {
            // Like the other builders, build fails with IllegalStateException until service has
            // been called.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(appComponentImpl, service);
        }
    }

    // Retained-scope component shared by the activity components built from it. It holds the
    // retained lifecycle, and the app component reference it passes down.
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedC {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        private Provider activityRetainedLifecycle;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
                SavedStateHandleHolder savedStateHandleHolderParam) {
            this.appComponentImpl = appComponentImpl;

            initialize(savedStateHandleHolderParam);

        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call gives a new activity builder linked to this retained component, so
            // successive activity components share its lifecycle object.
            return new ActivityComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // DoubleCheck at initialize makes this the same ActivityRetainedLifecycle object for
            // every call on one retained component.
            return (ActivityRetainedLifecycle) activityRetainedLifecycle.get();
        }

        private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
            // The only binding at this scope. The holder parameter is not needed by it, and the
            // provider is cached so the lifecycle is created on first request.
            this.activityRetainedLifecycle = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));

        }

        /**
         * Same id-switch scheme as the app component's provider, with a single case.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                    // Asks Hilt's lifecycle module for a new lifecycle object; the DoubleCheck
                    // wrapper keeps the first one.
                    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                    // Any id other than 0 throws.
                    throw new AssertionError(id);
                }
            }
        }
    }

    // Service-scope component with no bindings of its own. It keeps only its parent reference.
    private static final class ServiceComponentImpl extends ServiceC {
        private final AppComponentImpl appComponentImpl;

        private final ServiceComponentImpl serviceComponentImpl = this;

        private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
            this.appComponentImpl = appComponentImpl;

        }
    }

    // Collects the Activity for one activity-scope component and keeps the parents it will be
    // chained to.
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityComponentBuilderImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilderImpl activity(Activity activityParam) {
            // A null activity is rejected here with NullPointerException.
            this.activity = Preconditions.checkNotNull(activityParam);
            return this;
        }

        @Override
        public ActivityC build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            // Creates a new ActivityProvidesModule, ConsentManagerFactory and
            // NotificationPermissionFactory for every activity component, so no activity shares
            // these module objects with another.
            return new ActivityCImpl(appComponentImpl, activityRetainedComponentImpl, new ActivityProvidesModule(), new ConsentManagerFactory(), new NotificationPermissionFactory(), activity);
        }
    }

    // Activity-scope component. It injects activity members, builds fragment and view builders,
    // and supplies the view model key set and factory used by Hilt's default view model factories.
    private static final class ActivityCImpl extends ActivityC {
        private final ActivityProvidesModule activityProvidesModule;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final Activity activity;

        private final NotificationPermissionFactory notificationPermissionFactory;

        private final ConsentManagerFactory consentManagerFactory;

        /**
         * Passed to fragment and view builders so children can call this component's private
         * helpers, such as coordinator and cpaOfferClickHandler.
         */
        private final ActivityCImpl activityCImpl = this;

        private ActivityCImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityProvidesModule activityProvidesModuleParam,
                ConsentManagerFactory consentManagerFactoryParam,
                NotificationPermissionFactory notificationPermissionFactoryParam,
                Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityProvidesModule = activityProvidesModuleParam;
            this.activity = activityParam;
            this.consentManagerFactory = consentManagerFactoryParam;
            this.notificationPermissionFactory = notificationPermissionFactoryParam;

        }

        @Override
        public void injectTabbedMarketActivity(TabbedMarketActivity tabbedMarketActivity) {
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call gives a new fragment builder linked to this activity component, its
            // retained parent and the app component.
            return new FragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl);
        }

        @Override
        public void injectPlacesOverlayActivity(PlacesOverlayActivity placesOverlayActivity) {
        }

        @Override
        public void injectLocationSelectActivity(LocationSelectActivity locationSelectActivity) {
        }

        @Override
        public void injectLauncherSearchActivity(LauncherSearchActivity launcherSearchActivity) {
        }

        @Override
        public void injectWeatherStormActivity(WeatherStormActivity weatherStormActivity) {
        }

        @Override
        public void injectCustomContentActivity(CustomContentActivity customContentActivity) {
            // Delegates to the private helper; the non-empty inject methods below follow the same
            // pattern of handing the instance to a matching private method.
            injectCustomContentActivity2(customContentActivity);
        }

        @Override
        public void injectManageLocationsActivity(ManageLocationsActivity manageLocationsActivity) {
        }

        @Override
        public void injectExtendedWeatherConfigActivity(ExtendedWeatherConfigActivity extendedWeatherConfigActivity) {
            injectExtendedWeatherConfigActivity2(extendedWeatherConfigActivity);
        }

        @Override
        public void injectLocationPreviewActivity(LocationPreviewActivity locationPreviewActivity) {
        }

        @Override
        public void injectGameStartActivity(GameStartActivity gameStartActivity) {
            injectGameStartActivity2(gameStartActivity);
        }

        @Override
        public void injectCollectionWallpapersActivity(CollectionWallpapersActivity collectionWallpapersActivity) {
        }

        @Override
        public void injectHubActivity(HubActivity hubActivity) {
            injectHubActivity2(hubActivity);
        }

        @Override
        public void injectWeeklyForecastActivity(WeeklyForecastActivity weeklyForecastActivity) {
        }

        @Override
        public void injectGamesListActivity(GamesListActivity gamesListActivity) {
            injectGamesListActivity2(gamesListActivity);
        }

        @Override
        public void injectWallpaperPreviewActivity(WallpaperPreviewActivity wallpaperPreviewActivity) {
        }

        @Override
        public void injectForecastPushActivity(ForecastPushActivity forecastPushActivity) {
            injectForecastPushActivity2(forecastPushActivity);
        }

        @Override
        public void injectWeatherMapsActivity(WeatherMapsActivity weatherMapsActivity) {
            injectWeatherMapsActivity2(weatherMapsActivity);
        }

        @Override
        public void injectImageShareActivity(ImageShareActivity imageShareActivity) {
            // Delegates to injectImageShareMembers, which sets three share-related members.
            injectImageShareMembers(imageShareActivity);
        }

        @Override
        public void injectHubLauncher(HubLauncher hubLauncher) {
            injectHubLauncher2(hubLauncher);
        }

        @Override
        public void injectGamesCategoryActivity(GamesCategoryActivity gamesCategoryActivity) {
            injectGamesCategoryActivity2(gamesCategoryActivity);
        }

        @Override
        public void injectSimpleWeatherConfigActivity(SimpleWeatherConfigActivity simpleWeatherConfigActivity) {
            injectSimpleWeatherConfigActivity2(simpleWeatherConfigActivity);
        }

        @Override
        public void injectWeatherAlertsActivity(WeatherAlertsActivity weatherAlertsActivity) {
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // A new view builder per call, tied to this activity component.
            return new ViewComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl);
        }

        @Override
        public void injectWeatherNewsActivity(WeatherNewsActivity weatherNewsActivity) {
        }

        @Override
        public void injectTopStoriesActivity(TopStoriesActivity topStoriesActivity) {
        }

        @Override
        public void injectSingleCategoryActivity(SingleCategoryActivity singleCategoryActivity) {
            injectSingleCategoryActivity2(singleCategoryActivity);
        }

        @Override
        public void injectActivityPickerActivity(ActivityPickerActivity activityPickerActivity) {
            injectActivityPickerActivity2(activityPickerActivity);
        }

        @Override
        public void injectWeatherStormsActivity(WeatherStormsActivity weatherStormsActivity) {
        }

        @Override
        public void injectShortcutWeatherConfigActivity(ShortcutWeatherConfigActivity shortcutWeatherConfigActivity) {
            injectShortcutWeatherConfigActivity2(shortcutWeatherConfigActivity);
        }

        @Override
        public void injectTopicWallpapersActivity(TopicWallpapersActivity topicWallpapersActivity) {
        }

        public Map getViewModelKeys() {
            // Maps each view model class name to the value from its KeyModule. The builder is
            // sized for 19, matching the 19 puts. LazyClassKeyMap lets Hilt query the map by class
            // while the keys stay strings. The names come from ActivityClassNames, whose letters
            // differ from ViewModelClassNames: LauncherSearchViewModel is field n here but field a
            // there, so keys match only by string value.
            return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(19).put(ActivityClassNames.c, j6_HiltModules_KeyModule.provide()).put(ActivityClassNames.o, CollectionWallpapersViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.d, CustomContentViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.i, Jr_HiltModules_KeyModule.provide()).put(ActivityClassNames.p, Wv_HiltModules_KeyModule.provide()).put(ActivityClassNames.n, LauncherSearchViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.f, LocationPreviewViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.e, LocationSelectViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.j, ManageLocationsViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.k, ShareForecastViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.a, ShareViewModel_HiltModules.KeyModule.provide()).put(ActivityClassNames.l, TabbedMarketViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.b, TopStoriesViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.g, WeatherAlertsViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.h, WeatherConfigViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.m, WeatherNewsViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.s, WeatherStormsViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.q, WeatherViewModel_HiltModules_KeyModule.provide()).put(ActivityClassNames.r, WeeklyForecastViewModel_HiltModules_KeyModule.provide()).build());
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call builds a new key map and a new view model builder. View models created
            // through it get their own ViewModelCImpl, linked to the app component and this
            // activity's retained component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl));
        }

        private ActivityPickerActivity injectActivityPickerActivity2(
                ActivityPickerActivity instance) {
            // Receives the same two members as HubActivity, in the same order, through
            // HubActivity's member injector.
            HubActivity_MembersInjector.injectConsentManager(instance, consentManager());
            HubActivity_MembersInjector.injectNotificationPermissionHelper(instance, notificationPermissionHelper());
            return instance;
        }

        private CustomContentActivity injectCustomContentActivity2(CustomContentActivity instance) {
            // Only the notification permission helper is set; this activity gets no consent
            // manager.
            CustomContentActivity_MembersInjector.injectNotificationPermissionHelper(instance, notificationPermissionHelper());
            return instance;
        }

        private ExtendedWeatherConfigActivity injectExtendedWeatherConfigActivity2(
                ExtendedWeatherConfigActivity instance) {
            // The three weather config activities each receive the one WeatherApis singleton
            // through the same injector.
            WeatherConfigActivity_MembersInjector.injectWeatherApis(instance, (WeatherApis) appComponentImpl.weatherApisProvider.get());
            return instance;
        }

        private GameStartActivity injectGameStartActivity2(GameStartActivity instance) {
            // Gets a new GamesRepository from this component's own gamesRepository(), not the app
            // component's DAO method of the same name.
            GameStartActivity_MembersInjector.injectGamesRepository(instance, gamesRepository());
            return instance;
        }

        private HubActivity injectHubActivity2(HubActivity instance) {
            HubActivity_MembersInjector.injectConsentManager(instance, consentManager());
            HubActivity_MembersInjector.injectNotificationPermissionHelper(instance, notificationPermissionHelper());
            return instance;
        }

        private GamesListActivity injectGamesListActivity2(GamesListActivity instance) {
            GamesListActivity_MembersInjector.injectGamesRepository(instance, gamesRepository());
            return instance;
        }

        private ForecastPushActivity injectForecastPushActivity2(ForecastPushActivity instance) {
            // A new ForecastLocationRepository from the app component, sharing its executors.
            ForecastPushActivity_MembersInjector.injectForecastLocationRepository(instance, appComponentImpl.forecastLocationRepository());
            return instance;
        }

        private WeatherMapsActivity injectWeatherMapsActivity2(WeatherMapsActivity instance) {
            // A new LocationManager per injection, built through the app component.
            WeatherMapsActivity_MembersInjector.injectLocationManager(instance, appComponentImpl.locationManager());
            return instance;
        }

        private ImageShareActivity injectImageShareMembers(ImageShareActivity instance) {
            // apiService() wraps the shared OkHttpClient in a new DefaultShareApiService. The
            // coordinator comes from this activity, and the permission service is requested from
            // the application module on each call.
            ImageShareActivity_MembersInjector.injectApiService(instance, apiService());
            ImageShareActivity_MembersInjector.injectCoordinator(instance, coordinator());
            ImageShareActivity_MembersInjector.injectImageReadWritePermissionService(instance, ApplicationModule_ProvidePermissionServiceFactory.providePermissionService(appComponentImpl.applicationModule));
            return instance;
        }

        private HubLauncher injectHubLauncher2(HubLauncher instance) {
            // HubLauncher receives HubActivity's two members first, then the ActivityHelper from
            // utilHelper().
            HubActivity_MembersInjector.injectConsentManager(instance, consentManager());
            HubActivity_MembersInjector.injectNotificationPermissionHelper(instance, notificationPermissionHelper());
            HubLauncher_MembersInjector.injectActivityHelper(instance, utilHelper());
            return instance;
        }

        private GamesCategoryActivity injectGamesCategoryActivity2(GamesCategoryActivity instance) {
            GamesCategoryActivity_MembersInjector.injectGamesRepository(instance, gamesRepository());
            return instance;
        }

        private SimpleWeatherConfigActivity injectSimpleWeatherConfigActivity2(
                SimpleWeatherConfigActivity instance) {
            WeatherConfigActivity_MembersInjector.injectWeatherApis(instance, (WeatherApis) appComponentImpl.weatherApisProvider.get());
            return instance;
        }

        private SingleCategoryActivity injectSingleCategoryActivity2(SingleCategoryActivity instance) {
            // A new CpaOfferClickHandler per injection; the market fragments get theirs through
            // the same method.
            SingleCategoryActivity_MembersInjector.injectCpaOfferClickHandler(instance, cpaOfferClickHandler());
            return instance;
        }

        private ShortcutWeatherConfigActivity injectShortcutWeatherConfigActivity2(
                ShortcutWeatherConfigActivity instance) {
            WeatherConfigActivity_MembersInjector.injectWeatherApis(instance, (WeatherApis) appComponentImpl.weatherApisProvider.get());
            return instance;
        }

        private AlertPresenter alertPresenter() {
            // Built from this component's Activity, so the presenter is tied to the activity and
            // not the application.
            return ActivityProvidesModule_ProvideAlertPresenterFactory.provideAlertPresenter(activityProvidesModule, activity);
        }

        private CpaOfferClickHandler cpaOfferClickHandler() {
            // Uses the application context, not the activity, so the handler does not depend on
            // which activity asked for it.
            return new CpaOfferClickHandler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        private ConsentManager consentManager() {
            // A new ConsentManager each call, built from this activity's own ConsentManagerFactory
            // instance.
            return ConsentManagerFactory_ProvideConsentManagerFactory.provideConsentManager(consentManagerFactory, activity);
        }

        private DefaultShareApiService apiService() {
            // A new service object each time, but always over the one OkHttpClient kept at app
            // scope.
            return new DefaultShareApiService((OkHttpClient) appComponentImpl.okHttpClientProvider.get());
        }

        private GamesRepository gamesRepository() {
            // The third argument is the app component's gamesRepository(), which yields a
            // GamesDao. This method wraps it with the application context and the shared
            // executors.
            return new GamesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (AppExecutors) appComponentImpl.appExecutorsProvider.get(), appComponentImpl.gamesRepository());
        }

        private ShareCoordinator coordinator() {
            // Called for the activity and again by ShareFragment and CropImageFragment. Each call
            // asks the module afresh, so any single shared coordinator must come from the module's
            // own provider.
            return ActivityProvidesModule_ProvideShareCoordinatorFactory.provideShareCoordinator(activityProvidesModule, activity);
        }

        private DefaultSaveImageHelper defaultSaveImageHelper() {
            // A new helper over the application context; ShareFragment obtains it through
            // activityCImpl.
            return new DefaultSaveImageHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        private NotificationPermissionHelper notificationPermissionHelper() {
            // Built from this activity and its own NotificationPermissionFactory; each injection
            // makes a new helper.
            return NotificationPermissionFactory_ProvideNotificationPermissionHelperFactory.provideNotificationPermissionHelper(notificationPermissionFactory, activity);
        }

        private ActivityHelper utilHelper() {
            // Made from this component's Activity on each call; only injectHubLauncher2 uses it.
            return ActivityHelperFactory.create(activity);
        }

        /**
         * Class-name keys for getViewModelKeys. Each field must hold exactly the same string as
         * the matching entry in ViewModelClassNames, or a view model will have a key without a
         * provider or the reverse.
         */
        private static abstract class ActivityClassNames {
            static String a = "com.belmerix.common_library.share.ShareViewModel";

            static String b = "com.belmerix.launcher3.news.TopStoriesViewModel";

            static String c = "o.j6";

            static String d = "com.belmerix.weather.lib.activity.CustomContentViewModel";

            static String e = "com.belmerix.launcher3.activity.LocationSelectViewModel";

            static String f = "com.belmerix.weather.lib.activity.LocationPreviewViewModel";

            static String g = "com.belmerix.weather.lib.activity.alert.WeatherAlertsViewModel";

            static String h = "com.belmerix.weather.lib.appwidget.WeatherConfigViewModel";

            static String i = "o.Jr";

            static String j = "com.belmerix.weather.lib.activity.ManageLocationsViewModel";

            static String k = "com.belmerix.weather.lib.activity.share.ShareForecastViewModel";

            static String l = "com.belmerix.apps.cpa.ui.TabbedMarketViewModel";

            static String m = "com.belmerix.weather.lib.activity.news.WeatherNewsViewModel";

            static String n = "com.belmerix.launcher3.search.LauncherSearchViewModel";

            static String o = "com.belmerix.launcher3.personalize.wallpapers.ui.CollectionWallpapersViewModel";

            static String p = "o.Wv";

            static String q = "com.belmerix.launcher3.weather.vm.WeatherViewModel";

            static String r = "com.belmerix.weather.lib.activity.WeeklyForecastViewModel";

            static String s = "com.belmerix.weather.lib.activity.storms.WeatherStormsViewModel";
        }
    }

    // View-model-scope component, created per request by ViewModelComponentBuilderImpl. It owns
    // one provider per view model and a few helpers that build their dependencies.
    private static final class ViewModelCImpl extends ViewModelC {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * The 19 provider fields are plain SwitchingProviders with no caching wrapper, so every
         * get builds a new view model.
         */
        private Provider j6ViewModelProvider;

        private Provider collectionWallpapersViewModelProvider;

        private Provider customContentViewModelProvider;

        private Provider jrViewModelProvider;

        private Provider wvViewModelProvider;

        private Provider launcherSearchViewModelProvider;

        private Provider locationPreviewViewModelProvider;

        private Provider locationSelectViewModelProvider;

        private Provider manageLocationsViewModelProvider;

        private Provider shareForecastViewModelProvider;

        private Provider shareViewModelProvider;

        private Provider tabbedMarketViewModelProvider;

        private Provider topStoriesViewModelProvider;

        private Provider weatherAlertsViewModelProvider;

        private Provider weatherConfigViewModelProvider;

        private Provider weatherNewsViewModelProvider;

        private Provider weatherStormsViewModelProvider;

        private Provider weatherViewModelProvider;

        private Provider weeklyForecastViewModelProvider;

        private ViewModelCImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;

            initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        private DefaultSaveImageHelper defaultSaveImageHelper() {
            // Same construction as ActivityCImpl's helper; ShareViewModel gets a new one through
            // case 10.
            return new DefaultSaveImageHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        private CollectionWallpapersRepository collectionWallpapersRepository() {
            // A new repository over the application context for each
            // CollectionWallpapersViewModel.
            return new CollectionWallpapersRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        private GamesRepository gamesRepository() {
            // Duplicates ActivityCImpl.gamesRepository, wrapping the app component's GamesDao with
            // the context and the shared executors.
            return new GamesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (AppExecutors) appComponentImpl.appExecutorsProvider.get(), appComponentImpl.gamesRepository());
        }

        /**
         * The SavedStateHandle and lifecycle are required by the builder but none of the view
         * models here receives them. The ids assigned below must match the cases in
         * SwitchingProvider.get.
         */
        private void initialize(final SavedStateHandle savedStateHandleParam,
                final ViewModelLifecycle viewModelLifecycleParam) {
            this.j6ViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 0);
            this.collectionWallpapersViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 1);
            this.customContentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 2);
            this.jrViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 3);
            this.wvViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 4);
            this.launcherSearchViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 5);
            this.locationPreviewViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 6);
            this.locationSelectViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 7);
            this.manageLocationsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 8);
            this.shareForecastViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 9);
            this.shareViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 10);
            this.tabbedMarketViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 11);
            this.topStoriesViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 12);
            this.weatherAlertsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 13);
            this.weatherConfigViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 14);
            this.weatherNewsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 15);
            this.weatherStormsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 16);
            this.weatherViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 17);
            this.weeklyForecastViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 18);
        }

        @Override
        public Map getHiltViewModelMap() {
            // Each key must equal a key in ActivityCImpl.getViewModelKeys. For example,
            // ViewModelClassNames.a holds the LauncherSearchViewModel name and maps to
            // launcherSearchViewModelProvider, whose id 5 builds a LauncherSearchViewModel with
            // the application context. The builder expects 19 entries, matching the puts.
            return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(19).put(ViewModelClassNames.q, j6ViewModelProvider).put(ViewModelClassNames.g, collectionWallpapersViewModelProvider).put(ViewModelClassNames.r, customContentViewModelProvider).put(ViewModelClassNames.h, jrViewModelProvider).put(ViewModelClassNames.k, wvViewModelProvider).put(ViewModelClassNames.a, launcherSearchViewModelProvider).put(ViewModelClassNames.f, locationPreviewViewModelProvider).put(ViewModelClassNames.c, locationSelectViewModelProvider).put(ViewModelClassNames.n, manageLocationsViewModelProvider).put(ViewModelClassNames.d, shareForecastViewModelProvider).put(ViewModelClassNames.e, shareViewModelProvider).put(ViewModelClassNames.l, tabbedMarketViewModelProvider).put(ViewModelClassNames.m, topStoriesViewModelProvider).put(ViewModelClassNames.b, weatherAlertsViewModelProvider).put(ViewModelClassNames.o, weatherConfigViewModelProvider).put(ViewModelClassNames.j, weatherNewsViewModelProvider).put(ViewModelClassNames.i, weatherStormsViewModelProvider).put(ViewModelClassNames.p, weatherViewModelProvider).put(ViewModelClassNames.s, weeklyForecastViewModelProvider).build());
        }

        @Override
        public Map getHiltViewModelAssistedMap() {
            // Empty: no view model here is created through an assisted factory.
            return ImmutableMap.of();
        }

        /**
         * The same 19 class names as ActivityClassNames but under different letters. Change both
         * lists together, by value.
         */
        private static abstract class ViewModelClassNames {
            static String a = "com.belmerix.launcher3.search.LauncherSearchViewModel";

            static String b = "com.belmerix.weather.lib.activity.alert.WeatherAlertsViewModel";

            static String c = "com.belmerix.launcher3.activity.LocationSelectViewModel";

            static String d = "com.belmerix.weather.lib.activity.share.ShareForecastViewModel";

            static String e = "com.belmerix.common_library.share.ShareViewModel";

            static String f = "com.belmerix.weather.lib.activity.LocationPreviewViewModel";

            static String g = "com.belmerix.launcher3.personalize.wallpapers.ui.CollectionWallpapersViewModel";

            static String h = "o.Jr";

            static String i = "com.belmerix.weather.lib.activity.storms.WeatherStormsViewModel";

            static String j = "com.belmerix.weather.lib.activity.news.WeatherNewsViewModel";

            static String k = "o.Wv";

            static String l = "com.belmerix.apps.cpa.ui.TabbedMarketViewModel";

            static String m = "com.belmerix.launcher3.news.TopStoriesViewModel";

            static String n = "com.belmerix.weather.lib.activity.ManageLocationsViewModel";

            static String o = "com.belmerix.weather.lib.appwidget.WeatherConfigViewModel";

            static String p = "com.belmerix.launcher3.weather.vm.WeatherViewModel";

            static String q = "o.j6";

            static String r = "com.belmerix.weather.lib.activity.CustomContentViewModel";

            static String s = "com.belmerix.weather.lib.activity.WeeklyForecastViewModel";
        }

        // Creates the view model selected by id.
        private static final class SwitchingProvider implements Provider {
            /**
             * Parent references; get reads modules and helpers through them each time it runs.
             */
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ViewModelCImpl viewModelCImpl;

            /**
             * Fixed per provider; 0 to 18 have cases, anything else throws on get.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0:
                    return new j6(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 1:
                    return new CollectionWallpapersViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), viewModelCImpl.collectionWallpapersRepository());

                    case 2:
                    return new CustomContentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.forecastLocationRepository());

                    case 3:
                    // Uses the view model component's gamesRepository, which wraps the app's
                    // GamesDao.
                    return new Jr(viewModelCImpl.gamesRepository());

                    case 4:
                    return new Wv(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 5:
                    return new LauncherSearchViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 6:
                    // The DAO comes straight from forecastRepository(), while the WeatherApis is
                    // the shared singleton.
                    return new LocationPreviewViewModel(appComponentImpl.forecastRepository(), (WeatherApis) appComponentImpl.weatherApisProvider.get());

                    case 7:
                    // Gets a new GeolocationService from the app component.
                    return new LocationSelectViewModel(appComponentImpl.geolocationService());

                    case 8:
                    return new ManageLocationsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.forecastLocationRepository());

                    case 9:
                    return new ShareForecastViewModel(appComponentImpl.forecastLocationRepository());

                    case 10:
                    // Shares the app-wide ShareApiService singleton but gets a new save helper
                    // each time.
                    return new ShareViewModel((ShareApiService) appComponentImpl.shareApiServiceProvider.get(), viewModelCImpl.defaultSaveImageHelper());

                    case 11:
                    return new TabbedMarketViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 12:
                    return new TopStoriesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 13:
                    // Same three repositories as ForecastAlertWorker, each new but running on the
                    // shared executors.
                    return new WeatherAlertsViewModel(appComponentImpl.forecastLocationRepository(), appComponentImpl.forecastAlertRepository(), appComponentImpl.forecastAlertStatusRepository());

                    case 14:
                    return new WeatherConfigViewModel(appComponentImpl.forecastRepository());

                    case 15:
                    return new WeatherNewsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

                    case 16:
                    return new WeatherStormsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), (WeatherApis) appComponentImpl.weatherApisProvider.get());

                    case 17:
                    // Combines a new LocationManager with the shared WeatherApis, as
                    // WeatherService does.
                    return new WeatherViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.locationManager(), (WeatherApis) appComponentImpl.weatherApisProvider.get());

                    case 18:
                    return new WeeklyForecastViewModel(appComponentImpl.forecastLocationRepository());

                    default:
                    // Reached only for an id outside 0 to 18.
                    throw new AssertionError(id);
                }
            }
        }
    }

    // Collects the View for a view-scope component under an activity.
    private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewComponentBuilderImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewComponentBuilderImpl view(View view) {
            // Null views are rejected here with NullPointerException.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewC build() {
            // build throws IllegalStateException unless view was called first.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl, view);
        }
    }

    // View-scope component that holds only parent references.
    private static final class ViewCImpl extends ViewC {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCImpl viewCImpl = this;

        private ViewCImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityCImpl activityCImpl, View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;

        }

        @Override
        public void injectCustomContentView(CustomContentView customContentView) {
        }
    }

    // Collects the Fragment for a fragment-scope component under one activity.
    private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragmentParam) {
            // Rejects a null fragment with NullPointerException; a later call replaces it.
            this.fragment = Preconditions.checkNotNull(fragmentParam);
            return this;
        }

        @Override
        public FragmentC build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // Each fragment component gets its own new FragmentModule, used only for the zoom
            // helper.
            return new FragmentCImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl, new FragmentModule(), fragment);
        }
    }

    // Fragment-scope component. Most of its dependencies come through activityCImpl, so fragments
    // in one activity draw from the same activity helpers.
    private static final class FragmentCImpl extends FragmentC {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl = this;

        private final FragmentModule fragmentModule;

        private final Fragment fragment;

        private FragmentCImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityCImpl activityCImpl, FragmentModule fragmentModuleParam,
                Fragment fragmentParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentModule = fragmentModuleParam;
            this.fragment = fragmentParam;

        }

        @Override
        public void injectTabbedMarketFragment(TabbedMarketFragment tabbedMarketFragment) {
            // Delegates to the helper, which sets a click handler built by the activity component.
            injectTabbedMarketFragment2(tabbedMarketFragment);
        }

        @Override
        public void injectTabbedMarketMainFragment(TabbedMarketMainFragment tabbedMarketMainFragment) {
            injectTabbedMarketMainFragment2(tabbedMarketMainFragment);
        }

        @Override
        public void injectShareFragment(ShareFragment shareFragment) {
            injectShareFragmentMembers(shareFragment);
        }

        @Override
        public void injectShareCurrentConditionsDialog(ShareCurrentConditionsDialog shareCurrentConditionsDialog) {
        }

        @Override
        public void injectCropImageFragment(CropImageFragment cropImageFragment) {
            injectCropImageFragmentMembers(cropImageFragment);
        }

        @Override
        public void injectWeatherNewsFragment(WeatherNewsFragment weatherNewsFragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Hands back the activity's factory, so fragments and their activity use the same view
            // model keys and the same way of building view model components.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // A new builder per call, carrying this fragment's component as well as all its
            // parents.
            return new ViewWithFragmentComponentBuilderImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl);
        }

        private TabbedMarketFragment injectTabbedMarketFragment2(TabbedMarketFragment instance) {
            // The handler comes from the activity component, so it uses the application context
            // rather than the fragment.
            TabbedMarketFragment_MembersInjector.injectCpaOfferClickHandler(instance, activityCImpl.cpaOfferClickHandler());
            return instance;
        }

        private TabbedMarketMainFragment injectTabbedMarketMainFragment2(
                TabbedMarketMainFragment instance) {
            TabbedMarketMainFragment_MembersInjector.injectCpaOfferClickHandler(instance, activityCImpl.cpaOfferClickHandler());
            return instance;
        }

        private ShareFragment injectShareFragmentMembers(ShareFragment instance) {
            // Five members are set. The coordinator, alert presenter and save helper come from the
            // activity component. The zoom helper comes from this fragment, and the permission
            // service is requested from the application module each time.
            ShareFragment_MembersInjector.injectCoordinator(instance, activityCImpl.coordinator());
            ShareFragment_MembersInjector.injectZoomAnimationHelper(instance, zoomAnimationHelper());
            ShareFragment_MembersInjector.injectAlertPresenter(instance, activityCImpl.alertPresenter());
            ShareFragment_MembersInjector.injectSaveImageHelper(instance, activityCImpl.defaultSaveImageHelper());
            ShareFragment_MembersInjector.injectImageReadWritePermissionService(instance, ApplicationModule_ProvidePermissionServiceFactory.providePermissionService(appComponentImpl.applicationModule));
            return instance;
        }

        private CropImageFragment injectCropImageFragmentMembers(CropImageFragment instance) {
            // Uses the activity's coordinator() like ShareFragment, so both fragments get
            // coordinators from the same module and activity.
            CropImageFragment_MembersInjector.injectCoordinator(instance, activityCImpl.coordinator());
            return instance;
        }

        private ZoomAnimationHelper zoomAnimationHelper() {
            // Built from this fragment and its own FragmentModule on each call.
            return FragmentModule_ProvideZoomAnimatorFactory.provideZoomAnimator(fragmentModule, fragment);
        }
    }

    // Collects the View for a view component nested under a fragment.
    private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private View view;

        private ViewWithFragmentComponentBuilderImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentComponentBuilderImpl view(View view) {
            // Null views fail here with NullPointerException.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public ViewWithFragmentC build() {
            // Throws IllegalStateException if view was never set.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, view);
        }
    }

    // View-with-fragment component holding only references to its four parents.
    private static final class ViewWithFragmentCImpl extends ViewWithFragmentC {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        private ViewWithFragmentCImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;


        }
    }

    // Collects the two inputs a view model component needs; Hilt sets both before calling build.
    private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelComponentBuilderImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
            // Rejects null with NullPointerException; the handle is passed through to
            // ViewModelCImpl's constructor.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelC build() {
            // Both inputs are required, and the setters may be called in either order. If only
            // savedStateHandle was set, the first check passes and the second throws
            // IllegalStateException for ViewModelLifecycle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
            // A null lifecycle fails at once with NullPointerException instead of at build.
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }
    }
}
