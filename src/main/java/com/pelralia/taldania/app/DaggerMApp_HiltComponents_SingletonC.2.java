package com.pelralia.taldania.app;

import com.pelralia.taldania.ui.account.ForgetPwdVM;
import com.pelralia.taldania.ui.account.LoginVM;
import com.pelralia.taldania.ui.account.LogoggActionVM;
import com.pelralia.taldania.ui.account.ModifyPhoneVM;
import com.pelralia.taldania.ui.account.ModifyPwdVM;
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM;
import com.pelralia.taldania.ui.common.vm.GatewayListVM;
import com.pelralia.taldania.ui.common.vm.HelpDetailVM;
import com.pelralia.taldania.ui.common.vm.HelpListVM;
import com.pelralia.taldania.ui.common.vm.HelpVM;
import com.pelralia.taldania.ui.common.vm.MsgDetailVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM;
import com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillDetailVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordMainVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordPayVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM;
import com.pelralia.taldania.ui.property.vm.HouseholderHisVM;
import com.pelralia.taldania.ui.property.vm.PowerVM;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

/**
 * Root component of the Hilt graph for the application. The nested components reach their shared
 * dependencies through the singletonC reference they are handed, so anything built here is shared
 * by every activity and view model component below it.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * Self-reference so this class can pass itself to nested components the same way they pass each
   * other, as a named field rather than a bare this.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Component that lives across configuration changes of an activity. It holds no bindings of its
   * own here and serves as the parent of ViewModelCImpl.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    /**
     * Parent component, given at construction. Every lookup this component cannot satisfy goes
     * through it.
     */
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * Same self-reference pattern as singletonC, so SwitchingProvider can be given this component
     * by name.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Per-view-model component. Each view model factory method below reads its dependencies from
     * singletonC, so two view models of different types receive the same shared business objects.
     */
    private static final class ViewModelCImpl extends MApp_HiltComponents.ViewModelC {
      /**
       * Root component used by every factory method in this class. The methods never look up a
       * dependency locally.
       */
      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * The provider fields start null and are filled on first use by the matching getter. They
       * are volatile so a provider written by one thread is fully constructed when another thread
       * reads it.
       */
      private volatile Provider<EngineerReplaceElectricVM> engineerReplaceElectricVMProvider;

      private volatile Provider<EngineerReplaceGatewayVM> engineerReplaceGatewayVMProvider;

      private volatile Provider<ForgetPwdVM> forgetPwdVMProvider;

      private volatile Provider<GatewayDetailVM> gatewayDetailVMProvider;

      private volatile Provider<GatewayListVM> gatewayListVMProvider;

      private volatile Provider<HelpDetailVM> helpDetailVMProvider;

      private volatile Provider<HelpListVM> helpListVMProvider;

      private volatile Provider<HelpVM> helpVMProvider;

      private volatile Provider<HouseholderHisVM> householderHisVMProvider;

      private volatile Provider<LandlordEditPlanVM> landlordEditPlanVMProvider;

      private volatile Provider<LandlordElecBillDetailVM> landlordElecBillDetailVMProvider;

      private volatile Provider<LandlordElecBillListVM> landlordElecBillListVMProvider;

      private volatile Provider<LandlordElecPlanVM> landlordElecPlanVMProvider;

      private volatile Provider<LandlordMainVM> landlordMainVMProvider;

      private volatile Provider<LandlordPayVM> landlordPayVMProvider;

      private volatile Provider<LandlordPaymentVM> landlordPaymentVMProvider;

      private volatile Provider<LandlordRechargeHistoryVM> landlordRechargeHistoryVMProvider;

      private volatile Provider<LandlordRechargeVM> landlordRechargeVMProvider;

      private volatile Provider<LandlordRenameCommunityVM> landlordRenameCommunityVMProvider;

      private volatile Provider<LandlordUploadQrcodeVM> landlordUploadQrcodeVMProvider;

      private volatile Provider<LoginVM> loginVMProvider;

      private volatile Provider<LogoggActionVM> logoggActionVMProvider;

      private volatile Provider<ModifyElemeterInfoVM> modifyElemeterInfoVMProvider;

      private volatile Provider<ModifyPhoneVM> modifyPhoneVMProvider;

      private volatile Provider<ModifyPwdVM> modifyPwdVMProvider;

      private volatile Provider<MsgDetailVM> msgDetailVMProvider;

      /**
       * Each factory method builds a new instance on every call and caches nothing. The order of
       * arguments must match the view model's constructor parameters, because several of them take
       * two values from the same root component.
       */
      private EngineerReplaceGatewayVM engineerReplaceGatewayVM() {
        return new EngineerReplaceGatewayVM(singletonC.communitySelectBuz(), singletonC.deviceBuz());
      }

      private GatewayListVM gatewayListVM() {
        return new GatewayListVM(singletonC.communitySelectBuz(), singletonC.deviceBuz());
      }

      private GatewayDetailVM gatewayDetailVM() {
        return new GatewayDetailVM(singletonC.deviceBuz(), singletonC.landlordBuz());
      }

      private HelpListVM helpListVM() {
        return new HelpListVM(singletonC.userBuz());
      }

      private HelpDetailVM helpDetailVM() {
        return new HelpDetailVM(singletonC.userBuz());
      }

      private HelpVM helpVM() {
        return new HelpVM(singletonC.userBuz());
      }

      private MsgDetailVM msgDetailVM() {
        return new MsgDetailVM(singletonC.userBuz());
      }

      private LandlordEditPlanVM landlordEditPlanVM() {
        return new LandlordEditPlanVM(singletonC.landlordBuz());
      }

      private LandlordElecBillDetailVM landlordElecBillDetailVM() {
        return new LandlordElecBillDetailVM(singletonC.landlordBuz());
      }

      private LandlordElecBillListVM landlordElecBillListVM() {
        return new LandlordElecBillListVM(singletonC.landlordBuz());
      }

      private LandlordElecPlanVM landlordElecPlanVM() {
        return new LandlordElecPlanVM(singletonC.landlordBuz());
      }

      private LandlordMainVM landlordMainVM() {
        return new LandlordMainVM(singletonC.landlordBuz());
      }

      private LandlordPayVM landlordPayVM() {
        return new LandlordPayVM(singletonC.landlordBuz());
      }

      private LandlordPaymentVM landlordPaymentVM() {
        return new LandlordPaymentVM(singletonC.paymentBuz());
      }

      private LandlordRechargeHistoryVM landlordRechargeHistoryVM() {
        return new LandlordRechargeHistoryVM(singletonC.landlordBuz());
      }

      private LandlordRechargeVM landlordRechargeVM() {
        // This view model has the most dependencies in this component: landlord and account
        // business objects, an MQTT parser and the MQTT manager. A change to any of these four
        // bindings in the root component changes how this view model is built.
        return new LandlordRechargeVM(singletonC.landlordBuz(), singletonC.accountBuz(), singletonC.mqttParser(), singletonC.iCMqttManager());
      }

      private LandlordRenameCommunityVM landlordRenameCommunityVM() {
        return new LandlordRenameCommunityVM(singletonC.landlordBuz());
      }

      private LandlordUploadQrcodeVM landlordUploadQrcodeVM() {
        return new LandlordUploadQrcodeVM(singletonC.landlordBuz());
      }

      private LoginVM loginVM() {
        // The context passed here comes from Hilt's ApplicationContextModule, so it is the
        // application context. It stays valid for as long as the view model lives, unlike an
        // activity context. The MQTT manager and push business object are the same instances other
        // view models get from singletonC.
        return new LoginVM(singletonC.accountBuz(), singletonC.iCMqttManager(), singletonC.jPushBuz(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
      }

      private LogoggActionVM logoggActionVM() {
        return new LogoggActionVM(singletonC.accountBuz());
      }

      private ForgetPwdVM forgetPwdVM() {
        return new ForgetPwdVM(singletonC.accountBuz());
      }

      private ModifyElemeterInfoVM modifyElemeterInfoVM() {
        return new ModifyElemeterInfoVM(singletonC.communitySelectBuz(), singletonC.landlordBuz());
      }

      private ModifyPhoneVM modifyPhoneVM() {
        return new ModifyPhoneVM(singletonC.accountBuz());
      }

      private ModifyPwdVM modifyPwdVM() {
        return new ModifyPwdVM(singletonC.accountBuz());
      }

      /**
       * Takes the property business object first and the landlord business object second.
       * HouseholderHisVM takes the same pair in the same order.
       */
      private PowerVM powerVM() {
        return new PowerVM(singletonC.propertyBuz(), singletonC.landlordBuz());
      }

      private HouseholderHisVM householderHisVM() {
        return new HouseholderHisVM(singletonC.propertyBuz(), singletonC.landlordBuz());
      }

      /**
       * Lazy getter shared by all the provider methods below. It reads the volatile field once
       * into a local, and only creates and stores a provider when that local is null. There is no
       * lock, so two threads that both see null each create a SwitchingProvider and the later
       * write wins. The providers differ only in the number passed in, so either instance serves
       * later calls.
       */
      private Provider<EngineerReplaceElectricVM> engineerReplaceElectricVMProvider() {
        Provider<EngineerReplaceElectricVM> provider = engineerReplaceElectricVMProvider;
        if (provider == null) {
          // The number is the only thing that sets this provider apart from the others built here.
          // Each getter in this class uses its own value, running from 13 to 38 in the order the
          // getters appear. Adding a getter needs a value not already used by another getter, or
          // two providers would carry the same number.
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
          engineerReplaceElectricVMProvider = provider;
        }
        return provider;
      }

      private Provider<EngineerReplaceGatewayVM> engineerReplaceGatewayVMProvider() {
        Provider<EngineerReplaceGatewayVM> provider = engineerReplaceGatewayVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
          engineerReplaceGatewayVMProvider = provider;
        }
        return provider;
      }

      private Provider<ForgetPwdVM> forgetPwdVMProvider() {
        Provider<ForgetPwdVM> provider = forgetPwdVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
          forgetPwdVMProvider = provider;
        }
        return provider;
      }

      private Provider<GatewayDetailVM> gatewayDetailVMProvider() {
        Provider<GatewayDetailVM> provider = gatewayDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
          gatewayDetailVMProvider = provider;
        }
        return provider;
      }

      private Provider<GatewayListVM> gatewayListVMProvider() {
        Provider<GatewayListVM> provider = gatewayListVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
          gatewayListVMProvider = provider;
        }
        return provider;
      }

      private Provider<HelpDetailVM> helpDetailVMProvider() {
        Provider<HelpDetailVM> provider = helpDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
          helpDetailVMProvider = provider;
        }
        return provider;
      }

      private Provider<HelpListVM> helpListVMProvider() {
        Provider<HelpListVM> provider = helpListVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
          helpListVMProvider = provider;
        }
        return provider;
      }

      private Provider<HelpVM> helpVMProvider() {
        Provider<HelpVM> provider = helpVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
          helpVMProvider = provider;
        }
        return provider;
      }

      private Provider<HouseholderHisVM> householderHisVMProvider() {
        Provider<HouseholderHisVM> provider = householderHisVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
          householderHisVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordEditPlanVM> landlordEditPlanVMProvider() {
        Provider<LandlordEditPlanVM> provider = landlordEditPlanVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
          landlordEditPlanVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordElecBillDetailVM> landlordElecBillDetailVMProvider() {
        Provider<LandlordElecBillDetailVM> provider = landlordElecBillDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
          landlordElecBillDetailVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordElecBillListVM> landlordElecBillListVMProvider() {
        Provider<LandlordElecBillListVM> provider = landlordElecBillListVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
          landlordElecBillListVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordElecPlanVM> landlordElecPlanVMProvider() {
        Provider<LandlordElecPlanVM> provider = landlordElecPlanVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
          landlordElecPlanVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordMainVM> landlordMainVMProvider() {
        Provider<LandlordMainVM> provider = landlordMainVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
          landlordMainVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordPayVM> landlordPayVMProvider() {
        Provider<LandlordPayVM> provider = landlordPayVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
          landlordPayVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordPaymentVM> landlordPaymentVMProvider() {
        Provider<LandlordPaymentVM> provider = landlordPaymentVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
          landlordPaymentVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordRechargeHistoryVM> landlordRechargeHistoryVMProvider() {
        Provider<LandlordRechargeHistoryVM> provider = landlordRechargeHistoryVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
          landlordRechargeHistoryVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordRechargeVM> landlordRechargeVMProvider() {
        Provider<LandlordRechargeVM> provider = landlordRechargeVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
          landlordRechargeVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordRenameCommunityVM> landlordRenameCommunityVMProvider() {
        Provider<LandlordRenameCommunityVM> provider = landlordRenameCommunityVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
          landlordRenameCommunityVMProvider = provider;
        }
        return provider;
      }

      private Provider<LandlordUploadQrcodeVM> landlordUploadQrcodeVMProvider() {
        Provider<LandlordUploadQrcodeVM> provider = landlordUploadQrcodeVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
          landlordUploadQrcodeVMProvider = provider;
        }
        return provider;
      }

      /**
       * LoginVM is reached through this provider and its number, 33. Its factory method,
       * loginVM(), is the one that pulls the application context, so it is the only view model
       * here that depends on the root component's context module.
       */
      private Provider<LoginVM> loginVMProvider() {
        Provider<LoginVM> provider = loginVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 33);
          loginVMProvider = provider;
        }
        return provider;
      }

      private Provider<LogoggActionVM> logoggActionVMProvider() {
        Provider<LogoggActionVM> provider = logoggActionVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 34);
          logoggActionVMProvider = provider;
        }
        return provider;
      }

      private Provider<ModifyElemeterInfoVM> modifyElemeterInfoVMProvider() {
        Provider<ModifyElemeterInfoVM> provider = modifyElemeterInfoVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 35);
          modifyElemeterInfoVMProvider = provider;
        }
        return provider;
      }

      private Provider<ModifyPhoneVM> modifyPhoneVMProvider() {
        Provider<ModifyPhoneVM> provider = modifyPhoneVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 36);
          modifyPhoneVMProvider = provider;
        }
        return provider;
      }

      private Provider<ModifyPwdVM> modifyPwdVMProvider() {
        Provider<ModifyPwdVM> provider = modifyPwdVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 37);
          modifyPwdVMProvider = provider;
        }
        return provider;
      }

      /**
       * Last provider in the sequence, number 38. The next getter added after this one would
       * continue from 39.
       */
      private Provider<MsgDetailVM> msgDetailVMProvider() {
        Provider<MsgDetailVM> provider = msgDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 38);
          msgDetailVMProvider = provider;
        }
        return provider;
      }
    }
  }
}
