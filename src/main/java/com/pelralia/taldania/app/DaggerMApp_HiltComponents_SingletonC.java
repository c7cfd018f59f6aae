package com.pelralia.taldania.app;

import android.app.Service;
import com.pelralia.taldania.buz.AccountBuz;
import com.pelralia.taldania.buz.AgentBuz;
import com.pelralia.taldania.buz.CommunitySelectBuz;
import com.pelralia.taldania.buz.DeviceBuz;
import com.pelralia.taldania.buz.EngineerBuz;
import com.pelralia.taldania.buz.LandlordBuz;
import com.pelralia.taldania.buz.PaymentBuz;
import com.pelralia.taldania.buz.PropertyBuz;
import com.pelralia.taldania.buz.UserBuz;
import com.pelralia.taldania.buz.push.JPushBuz;
import com.pelralia.taldania.http.AgentApiService;
import com.pelralia.taldania.http.ApiService;
import com.pelralia.taldania.http.EngineerApiService;
import com.pelralia.taldania.http.LandlordApiService;
import com.pelralia.taldania.http.PropertyApiService;
import com.pelralia.taldania.http.UploadService;
import com.pelralia.taldania.http.UserApiService;
import com.pelralia.taldania.ui.account.AutoLoginService;
import com.pelralia.taldania.ui.account.AutoLoginService_MembersInjector;
import com.pelralia.taldania.utils.LocationExt;
import com.pelralia.taldania.utils.MqttParser;
import com.pelralia.taldania.utils.ToastUtils;
import com.pelralia.taldania.widget.SpannableUtils;
import com.pelralia.mqttlib.ICMqttManager;
import com.google.gson.Gson;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-wide component. Each binding below is built at most once per component, on first
 * request, and that one instance is shared with every caller, including the service components
 * built from it.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  private final ApplicationContextModule applicationContextModule;

  /**
   * Passed to child builders so their components resolve bindings against this same set of
   * instances.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Each volatile field starts as its own MemoizedSentinel and is replaced exactly once by the
   * built object. The sentinel also serves as that binding's lock, so building one object never
   * blocks callers of an unrelated one.
   */
  private volatile Object retrofit = new MemoizedSentinel();

  private volatile Object apiService = new MemoizedSentinel();

  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object gson = new MemoizedSentinel();

  private volatile Object accountBuz = new MemoizedSentinel();

  private volatile Object toastUtils = new MemoizedSentinel();

  private volatile Object spannableUtils = new MemoizedSentinel();

  private volatile Object jPushBuz = new MemoizedSentinel();

  private volatile Object locationExt = new MemoizedSentinel();

  private volatile Object uploadService = new MemoizedSentinel();

  private volatile Object deviceBuz = new MemoizedSentinel();

  private volatile Object agentApiService = new MemoizedSentinel();

  private volatile Object agentBuz = new MemoizedSentinel();

  private volatile Object propertyApiService = new MemoizedSentinel();

  private volatile Object propertyBuz = new MemoizedSentinel();

  private volatile Object landlordApiService = new MemoizedSentinel();

  private volatile Object landlordBuz = new MemoizedSentinel();

  private volatile Object communitySelectBuz = new MemoizedSentinel();

  private volatile Object iCMqttManager = new MemoizedSentinel();

  private volatile Object mqttParser = new MemoizedSentinel();

  private volatile Object engineerApiService = new MemoizedSentinel();

  private volatile Object engineerBuz = new MemoizedSentinel();

  private volatile Object userApiService = new MemoizedSentinel();

  private volatile Object userBuz = new MemoizedSentinel();

  private volatile Object paymentBuz = new MemoizedSentinel();

  /**
   * Private: instances come from builder(). The context module is kept for every binding that
   * needs the application Context.
   */
  private DaggerMApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMApp(MApp mApp) {
    injectMApp2(mApp);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Lazy double-checked creation, repeated by every accessor below. The first read skips locking
   * once the field holds a real object. The second read under the lock catches a thread that
   * finished building while this one waited.
   */
  private Retrofit retrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel that was read, not this component. Nested calls such as
      // accountBuz() -> apiService() -> retrofit() take their locks in dependency order while the
      // outer lock is still held.
      synchronized (local) {
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          // Built from the context alone. okHttpClient() is not passed in here, so the client
          // handed to AccountBuz is a separate singleton from this Retrofit.
          local = AppModule_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck throws IllegalStateException if a recursive call during construction
          // already stored a different object. Otherwise it returns local, which replaces the
          // sentinel for good.
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    // The cast holds because the field only ever moves from the sentinel to a Retrofit.
    return (Retrofit) local;
  }

  private ApiService apiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          // All API service interfaces are created from the one shared Retrofit. Whichever is
          // requested first forces retrofit() to be built.
          local = AppModule_ProvideApiServiceFactory.provideApiService(retrofit());
          apiService = DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    return (ApiService) local;
  }

  private OkHttpClient okHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  private Gson gson() {
    Object local = gson;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = gson;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideGsonFactory.provideGson();
          gson = DoubleCheck.reentrantCheck(gson, local);
        }
      }
    }
    return (Gson) local;
  }

  private AccountBuz accountBuz() {
    Object local = accountBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = accountBuz;
        if (local instanceof MemoizedSentinel) {
          // Forces apiService (and through it retrofit), okHttpClient and gson, in that order,
          // each under its own lock while this binding's lock is held.
          local = new AccountBuz(apiService(), okHttpClient(), gson());
          accountBuz = DoubleCheck.reentrantCheck(accountBuz, local);
        }
      }
    }
    return (AccountBuz) local;
  }

  private ToastUtils toastUtils() {
    Object local = toastUtils;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = toastUtils;
        if (local instanceof MemoizedSentinel) {
          local = new ToastUtils(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          toastUtils = DoubleCheck.reentrantCheck(toastUtils, local);
        }
      }
    }
    return (ToastUtils) local;
  }

  private SpannableUtils spannableUtils() {
    Object local = spannableUtils;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = spannableUtils;
        if (local instanceof MemoizedSentinel) {
          local = new SpannableUtils(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          spannableUtils = DoubleCheck.reentrantCheck(spannableUtils, local);
        }
      }
    }
    return (SpannableUtils) local;
  }

  private JPushBuz jPushBuz() {
    Object local = jPushBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = jPushBuz;
        if (local instanceof MemoizedSentinel) {
          local = new JPushBuz(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          jPushBuz = DoubleCheck.reentrantCheck(jPushBuz, local);
        }
      }
    }
    return (JPushBuz) local;
  }

  private LocationExt locationExt() {
    Object local = locationExt;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = locationExt;
        if (local instanceof MemoizedSentinel) {
          local = new LocationExt(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          locationExt = DoubleCheck.reentrantCheck(locationExt, local);
        }
      }
    }
    return (LocationExt) local;
  }

  private UploadService uploadService() {
    Object local = uploadService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = uploadService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideUploadServiceFactory.provideUploadService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          uploadService = DoubleCheck.reentrantCheck(uploadService, local);
        }
      }
    }
    return (UploadService) local;
  }

  private DeviceBuz deviceBuz() {
    Object local = deviceBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceBuz;
        if (local instanceof MemoizedSentinel) {
          // Needs both the shared ApiService and the context-built UploadService, so the first
          // call can build up to three singletons.
          local = new DeviceBuz(apiService(), uploadService());
          deviceBuz = DoubleCheck.reentrantCheck(deviceBuz, local);
        }
      }
    }
    return (DeviceBuz) local;
  }

  private AgentApiService agentApiService() {
    Object local = agentApiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = agentApiService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideAgentApiServiceFactory.provideAgentApiService(retrofit());
          agentApiService = DoubleCheck.reentrantCheck(agentApiService, local);
        }
      }
    }
    return (AgentApiService) local;
  }

  private AgentBuz agentBuz() {
    Object local = agentBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = agentBuz;
        if (local instanceof MemoizedSentinel) {
          local = new AgentBuz(agentApiService());
          agentBuz = DoubleCheck.reentrantCheck(agentBuz, local);
        }
      }
    }
    return (AgentBuz) local;
  }

  private PropertyApiService propertyApiService() {
    Object local = propertyApiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = propertyApiService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvidePropertyApiServiceFactory.providePropertyApiService(retrofit());
          propertyApiService = DoubleCheck.reentrantCheck(propertyApiService, local);
        }
      }
    }
    return (PropertyApiService) local;
  }

  private PropertyBuz propertyBuz() {
    Object local = propertyBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = propertyBuz;
        if (local instanceof MemoizedSentinel) {
          local = new PropertyBuz(propertyApiService());
          propertyBuz = DoubleCheck.reentrantCheck(propertyBuz, local);
        }
      }
    }
    return (PropertyBuz) local;
  }

  private LandlordApiService landlordApiService() {
    Object local = landlordApiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = landlordApiService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideLandlordApiServiceFactory.provideLandlordApiService(retrofit());
          landlordApiService = DoubleCheck.reentrantCheck(landlordApiService, local);
        }
      }
    }
    return (LandlordApiService) local;
  }

  private LandlordBuz landlordBuz() {
    Object local = landlordBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = landlordBuz;
        if (local instanceof MemoizedSentinel) {
          // Shares the same ApiService instance used by AccountBuz, DeviceBuz and the others.
          local = new LandlordBuz(apiService(), landlordApiService());
          landlordBuz = DoubleCheck.reentrantCheck(landlordBuz, local);
        }
      }
    }
    return (LandlordBuz) local;
  }

  private CommunitySelectBuz communitySelectBuz() {
    Object local = communitySelectBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = communitySelectBuz;
        if (local instanceof MemoizedSentinel) {
          local = new CommunitySelectBuz(apiService());
          communitySelectBuz = DoubleCheck.reentrantCheck(communitySelectBuz, local);
        }
      }
    }
    return (CommunitySelectBuz) local;
  }

  private ICMqttManager iCMqttManager() {
    Object local = iCMqttManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = iCMqttManager;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideMqttManagerFactory.provideMqttManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          iCMqttManager = DoubleCheck.reentrantCheck(iCMqttManager, local);
        }
      }
    }
    return (ICMqttManager) local;
  }

  private MqttParser mqttParser() {
    Object local = mqttParser;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mqttParser;
        if (local instanceof MemoizedSentinel) {
          // Has no dependencies, yet it is still memoized so that every caller gets one shared
          // parser.
          local = new MqttParser();
          mqttParser = DoubleCheck.reentrantCheck(mqttParser, local);
        }
      }
    }
    return (MqttParser) local;
  }

  private EngineerApiService engineerApiService() {
    Object local = engineerApiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = engineerApiService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideEngineerApiServiceFactory.provideEngineerApiService(retrofit());
          engineerApiService = DoubleCheck.reentrantCheck(engineerApiService, local);
        }
      }
    }
    return (EngineerApiService) local;
  }

  private EngineerBuz engineerBuz() {
    Object local = engineerBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = engineerBuz;
        if (local instanceof MemoizedSentinel) {
          local = new EngineerBuz(engineerApiService());
          engineerBuz = DoubleCheck.reentrantCheck(engineerBuz, local);
        }
      }
    }
    return (EngineerBuz) local;
  }

  private UserApiService userApiService() {
    Object local = userApiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userApiService;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideUserApiServiceFactory.provideUserApiService(retrofit());
          userApiService = DoubleCheck.reentrantCheck(userApiService, local);
        }
      }
    }
    return (UserApiService) local;
  }

  private UserBuz userBuz() {
    Object local = userBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userBuz;
        if (local instanceof MemoizedSentinel) {
          // UserBuz and PaymentBuz receive the very same three service instances, not copies.
          local = new UserBuz(userApiService(), apiService(), landlordApiService());
          userBuz = DoubleCheck.reentrantCheck(userBuz, local);
        }
      }
    }
    return (UserBuz) local;
  }

  private PaymentBuz paymentBuz() {
    Object local = paymentBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = paymentBuz;
        if (local instanceof MemoizedSentinel) {
          local = new PaymentBuz(userApiService(), apiService(), landlordApiService());
          paymentBuz = DoubleCheck.reentrantCheck(paymentBuz, local);
        }
      }
    }
    return (PaymentBuz) local;
  }

  /**
   * Only accountBuz is injected into MApp. Every other singleton stays unbuilt until something
   * first asks for it.
   */
  private MApp injectMApp2(MApp instance) {
    MApp_MembersInjector.injectAccountBuz(instance, accountBuz());
    return instance;
  }

  /**
   * Collects the Service before a ServiceC can be created. Each builder is tied to this singleton
   * component.
   */
  private static final class ServiceCBuilder implements MApp_HiltComponents.ServiceC.Builder {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service is rejected immediately with a NullPointerException rather than at build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was never called on this builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Service-lifetime component with no memoized bindings of its own. Everything it injects is
   * fetched from singletonC, so every service sees the same instances as the application.
   */
  private static final class ServiceCImpl extends MApp_HiltComponents.ServiceC {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerMApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectAutoLoginService(AutoLoginService autoLoginService) {
      injectAutoLoginService2(autoLoginService);
    }

    /**
     * Fills the three members from the application singletons, in this order. The first call may
     * build AccountBuz, JPushBuz and the MQTT manager on the service's thread.
     */
    private AutoLoginService injectAutoLoginService2(AutoLoginService instance) {
      AutoLoginService_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
      AutoLoginService_MembersInjector.injectJPushBuz(instance, singletonC.jPushBuz());
      AutoLoginService_MembersInjector.injectMqttManager(instance, singletonC.iCMqttManager());
      return instance;
    }
  }

  /**
   * Child component for retained activity state. It reaches application bindings through
   * singletonC.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl(DaggerMApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }
  }

}
