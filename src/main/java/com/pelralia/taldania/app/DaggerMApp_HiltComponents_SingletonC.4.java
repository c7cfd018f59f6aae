package com.pelralia.taldania.app;
import androidx.lifecycle.ViewModel;
import com.pelralia.taldania.ui.account.ForgetPwdVM;
import com.pelralia.taldania.ui.account.LoginVM;
import com.pelralia.taldania.ui.account.LogoggActionVM;
import com.pelralia.taldania.ui.account.ModifyPhoneVM;
import com.pelralia.taldania.ui.account.ModifyPwdVM;
import com.pelralia.taldania.ui.account.RegisterVM;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneVM;
import com.pelralia.taldania.ui.agent.vm.AgentHomeVM;
import com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM;
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM;
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM;
import com.pelralia.taldania.ui.common.vm.GatewayListVM;
import com.pelralia.taldania.ui.common.vm.HelpDetailVM;
import com.pelralia.taldania.ui.common.vm.HelpListVM;
import com.pelralia.taldania.ui.common.vm.HelpVM;
import com.pelralia.taldania.ui.common.vm.MsgDetailVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerClearVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM;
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
import com.pelralia.taldania.ui.property.vm.BindVM;
import com.pelralia.taldania.ui.property.vm.CommunityVM;
import com.pelralia.taldania.ui.property.vm.ElecFeeVM;
import com.pelralia.taldania.ui.property.vm.HouseholderHisVM;
import com.pelralia.taldania.ui.property.vm.PowerVM;
import com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM;
import com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM;
import com.pelralia.taldania.ui.property.vm.PropertyHomeVM;
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM;
import com.pelralia.taldania.ui.property.vm.PropertyMsgVM;
import com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM;
import com.pelralia.taldania.ui.property.vm.PropertyRoomListVM;
import com.pelralia.taldania.ui.property.vm.PropertyToPayVM;
import com.pelralia.taldania.ui.user.vm.UserPropertyPayVM;
import com.pelralia.taldania.ui.user.vm.UserPropertyRecordVM;
import com.pelralia.taldania.ui.user.vm.UserRelatedUserVM;
import com.pelralia.taldania.ui.user.vm.UserRoomDetailVM;
import com.pelralia.taldania.utils.appupdate.DownloadViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root Hilt component for the application. The nested component classes keep a reference back to
 * this instance so they can reach its bindings, such as userBuz(), accountBuz() and
 * iCMqttManager().
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * This field holds this instance so it can be passed down to nested components and providers.
   * They all then share one root and the singleton bindings it owns.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  /**
   * The activity-retained component. It gets the root through singletonC and passes both itself
   * and the root down to ViewModelCImpl.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * The view model component. Each Provider field below is filled the first time it is needed
     * and then reused for the life of this component instance.
     */
    private static final class ViewModelCImpl extends MApp_HiltComponents.ViewModelC {
      /**
       * These fields are volatile so a provider stored by one thread is seen by others. If two
       * threads race past the null check, each builds a SwitchingProvider with the same references
       * and id, and the last write is kept.
       */
      private volatile Provider<AgentHomeVM> agentHomeVMProvider;

      private volatile Provider<BindVM> bindVMProvider;

      private volatile Provider<ChangeUserInfoVM> changeUserInfoVMProvider;

      private volatile Provider<CommunityVM> communityVMProvider;

      private volatile Provider<DeviceCommunityVM> deviceCommunityVMProvider;

      private volatile Provider<DownloadViewModel> downloadViewModelProvider;

      private volatile Provider<ElecFeeVM> elecFeeVMProvider;

      private volatile Provider<ElectricityMeterDetailVM> electricityMeterDetailVMProvider;

      private volatile Provider<ElectricityMeterListVM> electricityMeterListVMProvider;

      private volatile Provider<EngineerClearVM> engineerClearVMProvider;

      private volatile Provider<EngineerInstallElemeterVM> engineerInstallElemeterVMProvider;

      private volatile Provider<EngineerInstallGatewayVM> engineerInstallGatewayVMProvider;

      private volatile Provider<EngineerInstallRecordListVM> engineerInstallRecordListVMProvider;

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

      private volatile Provider<PowerVM> powerVMProvider;

      private volatile Provider<PropertyAddAnnouncementVM> propertyAddAnnouncementVMProvider;

      private volatile Provider<PropertyAnnouncementVM> propertyAnnouncementVMProvider;

      private volatile Provider<PropertyHomeVM> propertyHomeVMProvider;

      private volatile Provider<PropertyManualPayVM> propertyManualPayVMProvider;

      private volatile Provider<PropertyMsgVM> propertyMsgVMProvider;

      private volatile Provider<PropertyRechargeRecordVM> propertyRechargeRecordVMProvider;

      private volatile Provider<PropertyRoomListVM> propertyRoomListVMProvider;

      private volatile Provider<PropertyToPayVM> propertyToPayVMProvider;

      private volatile Provider<RegisterVM> registerVMProvider;

      private volatile Provider<UserPropertyPayVM> userPropertyPayVMProvider;

      private volatile Provider<UserPropertyRecordVM> userPropertyRecordVMProvider;

      private volatile Provider<UserRelatedUserVM> userRelatedUserVMProvider;

      private volatile Provider<UserRoomDetailVM> userRoomDetailVMProvider;

      private volatile Provider<WxLoginBindPhoneVM> wxLoginBindPhoneVMProvider;

      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * Each call builds a new UserPropertyPayVM. Only the userBuz() argument comes from the root
       * component, so any sharing depends on how that binding is scoped there.
       */
      private UserPropertyPayVM userPropertyPayVM() {
        return new UserPropertyPayVM(singletonC.userBuz());
      }

      // Lazily creates the provider; the id selects the view model in SwitchingProvider.
      private Provider<UserPropertyPayVM> userPropertyPayVMProvider() {
        Provider<UserPropertyPayVM> provider = this.userPropertyPayVMProvider;
        if (provider == null) {
          // The shown ids equal the zero-based position of the view model's key in
          // getHiltViewModelMap. UserPropertyPayVM is the 66th key, so it gets 65. If entries are
          // inserted, reordered or removed, these ids must be kept in step.
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 65);
          this.userPropertyPayVMProvider = provider;
        }
        return provider;
      }

      /**
       * This follows the same pattern as userPropertyPayVM(): a new instance on every call, built
       * on the root component's userBuz().
       */
      private UserPropertyRecordVM userPropertyRecordVM() {
        return new UserPropertyRecordVM(singletonC.userBuz());
      }

      private Provider<UserPropertyRecordVM> userPropertyRecordVMProvider() {
        Provider<UserPropertyRecordVM> provider = this.userPropertyRecordVMProvider;
        if (provider == null) {
          // UserPropertyRecordVM is the 67th key in the map, so its id is 66.
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 66);
          this.userPropertyRecordVMProvider = provider;
        }
        return provider;
      }

      private UserRelatedUserVM userRelatedUserVM() {
        return new UserRelatedUserVM(singletonC.userBuz());
      }

      private Provider<UserRelatedUserVM> userRelatedUserVMProvider() {
        Provider<UserRelatedUserVM> provider = this.userRelatedUserVMProvider;
        if (provider == null) {
          // UserRelatedUserVM is the 68th key in the map, so its id is 67.
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 67);
          this.userRelatedUserVMProvider = provider;
        }
        return provider;
      }

      private UserRoomDetailVM userRoomDetailVM() {
        return new UserRoomDetailVM(singletonC.userBuz());
      }

      private Provider<UserRoomDetailVM> userRoomDetailVMProvider() {
        Provider<UserRoomDetailVM> provider = this.userRoomDetailVMProvider;
        if (provider == null) {
          // UserRoomDetailVM is the 69th key in the map, so its id is 68.
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 68);
          this.userRoomDetailVMProvider = provider;
        }
        return provider;
      }

      private WxLoginBindPhoneVM wxLoginBindPhoneVM() {
        // This view model needs three things from the root component: accountBuz(), the
        // application Context held by applicationContextModule, and iCMqttManager(). The Context
        // comes from the application module, not from an activity.
        return new WxLoginBindPhoneVM(singletonC.accountBuz(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.iCMqttManager());
      }

      private Provider<WxLoginBindPhoneVM> wxLoginBindPhoneVMProvider() {
        Provider<WxLoginBindPhoneVM> provider = this.wxLoginBindPhoneVMProvider;
        if (provider == null) {
          // WxLoginBindPhoneVM is the last of the 70 keys, so it takes the highest id, 69.
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 69);
          this.wxLoginBindPhoneVMProvider = provider;
        }
        return provider;
      }

      /**
       * Hilt's view model factory looks up a provider by the fully qualified class name of the
       * requested ViewModel. A class with no key here cannot be created through Hilt.
       */
      @Override
      @SuppressWarnings("unchecked")
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The 70 passed to newMapBuilder is the expected size and matches the 70 put calls. Adding
        // or removing a view model means changing this number, the key, the provider method and
        // the id together. Each raw (Provider) cast is needed because Provider<X> is not a
        // Provider<ViewModel> in Java generics, which is why the method suppresses unchecked
        // warnings. Building the map calls every *Provider() method, so all provider fields get
        // filled. No view model is created at that point, only providers.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(70).put("com.pelralia.taldania.ui.agent.vm.AgentHomeVM", (Provider) agentHomeVMProvider()).put("com.pelralia.taldania.ui.property.vm.BindVM", (Provider) bindVMProvider()).put("com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM", (Provider) changeUserInfoVMProvider()).put("com.pelralia.taldania.ui.property.vm.CommunityVM", (Provider) communityVMProvider()).put("com.pelralia.taldania.ui.common.vm.DeviceCommunityVM", (Provider) deviceCommunityVMProvider()).put("com.pelralia.taldania.utils.appupdate.DownloadViewModel", (Provider) downloadViewModelProvider()).put("com.pelralia.taldania.ui.property.vm.ElecFeeVM", (Provider) elecFeeVMProvider()).put("com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM", (Provider) electricityMeterDetailVMProvider()).put("com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM", (Provider) electricityMeterListVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerClearVM", (Provider) engineerClearVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM", (Provider) engineerInstallElemeterVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM", (Provider) engineerInstallGatewayVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM", (Provider) engineerInstallRecordListVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM", (Provider) engineerReplaceElectricVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM", (Provider) engineerReplaceGatewayVMProvider()).put("com.pelralia.taldania.ui.account.ForgetPwdVM", (Provider) forgetPwdVMProvider()).put("com.pelralia.taldania.ui.common.vm.GatewayDetailVM", (Provider) gatewayDetailVMProvider()).put("com.pelralia.taldania.ui.common.vm.GatewayListVM", (Provider) gatewayListVMProvider()).put("com.pelralia.taldania.ui.common.vm.HelpDetailVM", (Provider) helpDetailVMProvider()).put("com.pelralia.taldania.ui.common.vm.HelpListVM", (Provider) helpListVMProvider()).put("com.pelralia.taldania.ui.common.vm.HelpVM", (Provider) helpVMProvider()).put("com.pelralia.taldania.ui.property.vm.HouseholderHisVM", (Provider) householderHisVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM", (Provider) landlordEditPlanVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordElecBillDetailVM", (Provider) landlordElecBillDetailVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM", (Provider) landlordElecBillListVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM", (Provider) landlordElecPlanVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordMainVM", (Provider) landlordMainVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordPayVM", (Provider) landlordPayVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM", (Provider) landlordPaymentVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM", (Provider) landlordRechargeHistoryVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM", (Provider) landlordRechargeVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM", (Provider) landlordRenameCommunityVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM", (Provider) landlordUploadQrcodeVMProvider()).put("com.pelralia.taldania.ui.account.LoginVM", (Provider) loginVMProvider()).put("com.pelralia.taldania.ui.account.LogoggActionVM", (Provider) logoggActionVMProvider()).put("com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM", (Provider) modifyElemeterInfoVMProvider()).put("com.pelralia.taldania.ui.account.ModifyPhoneVM", (Provider) modifyPhoneVMProvider()).put("com.pelralia.taldania.ui.account.ModifyPwdVM", (Provider) modifyPwdVMProvider()).put("com.pelralia.taldania.ui.common.vm.MsgDetailVM", (Provider) msgDetailVMProvider()).put("com.pelralia.taldania.ui.property.vm.PowerVM", (Provider) powerVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM", (Provider) propertyAddAnnouncementVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM", (Provider) propertyAnnouncementVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyHomeVM", (Provider) propertyHomeVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyManualPayVM", (Provider) propertyManualPayVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyMsgVM", (Provider) propertyMsgVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM", (Provider) propertyRechargeRecordVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyRoomListVM", (Provider) propertyRoomListVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyToPayVM", (Provider) propertyToPayVMProvider()).put("com.pelralia.taldania.ui.account.RegisterVM", (Provider) registerVMProvider()).put("com.pelralia.taldania.ui.property.vm.RoomDetailVM", (Provider) roomDetailVMProvider()).put("com.pelralia.taldania.ui.common.vm.TransactionInfoVM", (Provider) transactionInfoVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM", (Provider) unionBusinessConfigVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM", (Provider) userApplyRefundRecordVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserApplyRefundVM", (Provider) userApplyRefundVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM", (Provider) userBalanceDetailVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM", (Provider) userBuyElecRecordVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM", (Provider) userEleMeterBalanceVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM", (Provider) userElecBillDetailVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserElecBillVM", (Provider) userElecBillVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM", (Provider) userElectrictyAnalysisVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserInsertElecVM", (Provider) userInsertElecVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserInsertRoomVM", (Provider) userInsertRoomVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserMainVM", (Provider) userMainVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserMeVM", (Provider) userMeVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserMessageVM", (Provider) userMessageVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserPropertyPayVM", (Provider) userPropertyPayVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserPropertyRecordVM", (Provider) userPropertyRecordVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserRelatedUserVM", (Provider) userRelatedUserVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserRoomDetailVM", (Provider) userRoomDetailVMProvider()).put("com.pelralia.taldania.ui.account.WxLoginBindPhoneVM", (Provider) wxLoginBindPhoneVMProvider()).build();
      }

      /**
       * A single provider class serves every view model, and its int id picks which one to build.
       * Returning the result as T needs an unchecked cast.
       */
      @SuppressWarnings("unchecked")
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        /**
         * The id stays fixed once set. The value must match the key position used when the
         * provider was created, for example 65 for UserPropertyPayVM.
         */
        private final int id;

        /**
         * All three component references are kept so that the view model chosen by id can reach
         * bindings at the root, activity-retained or view model level.
         */
        SwitchingProvider(DaggerMApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

      }
    }
  }
}
