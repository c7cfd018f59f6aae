package com.pelralia.taldania.app;

import android.app.Activity;
import androidx.lifecycle.SavedStateHandle;

import com.pelralia.taldania.ai.AichatActivity;
import com.pelralia.taldania.ui.AllUseMainActivity;
import com.pelralia.taldania.ui.MainActivity;
import com.pelralia.taldania.ui.account.ForgetPwdActivity;
import com.pelralia.taldania.ui.account.LoginActivity;
import com.pelralia.taldania.ui.account.LogoffActionActivity;
import com.pelralia.taldania.ui.account.ModifyPhoneActivity;
import com.pelralia.taldania.ui.account.ModifyPwdActivity;
import com.pelralia.taldania.ui.account.RegisterActivity;
import com.pelralia.taldania.ui.account.UserPolicyActivity;
import com.pelralia.taldania.ui.account.UserPtzfxyActivity;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneActivity;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.agent.AgentElemeterDetailActivity;
import com.pelralia.taldania.ui.agent.AgentMainActivity;
import com.pelralia.taldania.ui.common.ChangeNickNameActivity;
import com.pelralia.taldania.ui.common.HelpActivity;
import com.pelralia.taldania.ui.common.HelpDetailActivity;
import com.pelralia.taldania.ui.common.MessageDetailActivity;
import com.pelralia.taldania.ui.common.SearchActivity;
import com.pelralia.taldania.ui.common.UserInfoActivity;
import com.pelralia.taldania.ui.engineer.ElectricityMeterInstallRecordActivity;
import com.pelralia.taldania.ui.engineer.EngineerClearActivity;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.engineer.EngineerElecMeterInstallRecordQueryActivity;
import com.pelralia.taldania.ui.engineer.EngineerElemeterDetailActivity;
import com.pelralia.taldania.ui.engineer.EngineerGatewayInstallRecordQueryActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordGatewayDetailActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageElectricityMeterListActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageGatewayListActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceActivity;
import com.pelralia.taldania.ui.engineer.EngineerMainActivity;
import com.pelralia.taldania.ui.engineer.GatewayInstallRecordActivity;
import com.pelralia.taldania.ui.engineer.ReplaceElectricityMeterActivity;
import com.pelralia.taldania.ui.engineer.ReplaceGatewayActivity;
import com.pelralia.taldania.ui.engineer.addDevice.EngineerAddDevice;
import com.pelralia.taldania.ui.landlord.AddressAddActivity;
import com.pelralia.taldania.ui.landlord.AddressListActivity;
import com.pelralia.taldania.ui.landlord.InvoiceDetailActivity;
import com.pelralia.taldania.ui.landlord.LandlordAliPayResultActivity;
import com.pelralia.taldania.ui.landlord.LandlordBillDetailActivity;
import com.pelralia.taldania.ui.landlord.LandlordBindUserActivity;
import com.pelralia.taldania.ui.landlord.LandlordChangeMeterActivity;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.landlord.LandlordEditPlanActivity;
import com.pelralia.taldania.ui.landlord.LandlordElecBillListActivity;
import com.pelralia.taldania.ui.landlord.LandlordElecPlanActivity;
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailActivity;
import com.pelralia.taldania.ui.landlord.LandlordGuaranteedPowerPlanActivity;
import com.pelralia.taldania.ui.landlord.LandlordHistoryUserActivity;
import com.pelralia.taldania.ui.landlord.LandlordInstallGatewayActivity;
import com.pelralia.taldania.ui.landlord.LandlordMainActivity;
import com.pelralia.taldania.ui.landlord.LandlordMeMoreActivity;
import com.pelralia.taldania.ui.landlord.LandlordRechargeActivity;
import com.pelralia.taldania.ui.landlord.LandlordRechargeHistoryActivity;
import com.pelralia.taldania.ui.landlord.LandlordRechargeHistoryQueryActivity;
import com.pelralia.taldania.ui.landlord.LandlordRenameCommunityActivity;
import com.pelralia.taldania.ui.landlord.LandlordToRechargeActivity;
import com.pelralia.taldania.ui.landlord.LandlordToRechargeQueryActivity;
import com.pelralia.taldania.ui.landlord.LandlordUploadQrcodeActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the component tree. The nested classes hold the narrower scopes (activity-retained, view
 * model, activity), and each one keeps a reference to its parents so that it can reach their
 * bindings.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * A self-reference under the same name that the nested classes use for their parent. This lets
   * code written for any level resolve singleton bindings through a field called singletonC.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Component that lives across configuration changes of one activity. The view model builders
   * below are given this instance as their parent.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    /**
     * Self-reference following the same pattern as singletonC, so that children and this class
     * name the retained component the same way.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Parent link. Bindings scoped to the whole application are resolved through this field, never
     * through a second root.
     */
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * One component per view model. It is built around a single SavedStateHandle (see
     * ViewModelCBuilder.build), so view models created through it share that handle.
     */
    private static final class ViewModelCImpl extends MApp_HiltComponents.ViewModelC {
      private final ViewModelCImpl viewModelCImpl = this;

      // Hands out the view model selected by id.
      private static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Owner of the factory methods that get() dispatches to. Every provider created for this
         * component points back at the same instance.
         */
        private final ViewModelCImpl viewModelCImpl;

        /**
         * Fixed when the provider is created, and it selects one case in get(). The numbers 0 to
         * 69 form a contract with whoever creates these providers. Inserting or renumbering a case
         * silently changes which view model an existing id returns.
         */
        private final int id;

        /**
         * The cast to T is erased at run time, so it cannot fail inside get(). If a caller asks
         * for the wrong T, the ClassCastException appears where the caller uses the result as a
         * concrete type.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // The cases follow the alphabetical order of the factory method names. A new view model
          // placed in the middle shifts every later id, so it is safer to add it at the end with
          // the next free number.
          switch (id) {
            case 0:
              return (T) viewModelCImpl.agentHomeVM();
            case 1:
              return (T) viewModelCImpl.bindVM();
            case 2:
              return (T) viewModelCImpl.changeUserInfoVM();
            case 3:
              return (T) viewModelCImpl.communityVM();
            case 4:
              return (T) viewModelCImpl.deviceCommunityVM();
            case 5:
              return (T) viewModelCImpl.downloadViewModel();
            case 6:
              return (T) viewModelCImpl.elecFeeVM();
            case 7:
              return (T) viewModelCImpl.electricityMeterDetailVM();
            case 8:
              return (T) viewModelCImpl.electricityMeterListVM();
            case 9:
              return (T) viewModelCImpl.engineerClearVM();
            case 10:
              return (T) viewModelCImpl.engineerInstallElemeterVM();
            case 11:
              return (T) viewModelCImpl.engineerInstallGatewayVM();
            case 12:
              return (T) viewModelCImpl.engineerInstallRecordListVM();
            case 13:
              return (T) viewModelCImpl.engineerReplaceElectricVM();
            case 14:
              return (T) viewModelCImpl.engineerReplaceGatewayVM();
            case 15:
              return (T) viewModelCImpl.forgetPwdVM();
            case 16:
              return (T) viewModelCImpl.gatewayDetailVM();
            case 17:
              return (T) viewModelCImpl.gatewayListVM();
            case 18:
              return (T) viewModelCImpl.helpDetailVM();
            case 19:
              return (T) viewModelCImpl.helpListVM();
            case 20:
              return (T) viewModelCImpl.helpVM();
            case 21:
              return (T) viewModelCImpl.householderHisVM();
            case 22:
              return (T) viewModelCImpl.landlordEditPlanVM();
            case 23:
              return (T) viewModelCImpl.landlordElecBillDetailVM();
            case 24:
              return (T) viewModelCImpl.landlordElecBillListVM();
            case 25:
              return (T) viewModelCImpl.landlordElecPlanVM();
            case 26:
              return (T) viewModelCImpl.landlordMainVM();
            case 27:
              return (T) viewModelCImpl.landlordPayVM();
            case 28:
              return (T) viewModelCImpl.landlordPaymentVM();
            case 29:
              return (T) viewModelCImpl.landlordRechargeHistoryVM();
            case 30:
              return (T) viewModelCImpl.landlordRechargeVM();
            case 31:
              return (T) viewModelCImpl.landlordRenameCommunityVM();
            case 32:
              return (T) viewModelCImpl.landlordUploadQrcodeVM();
            case 33:
              return (T) viewModelCImpl.loginVM();
            case 34:
              return (T) viewModelCImpl.logoggActionVM();
            case 35:
              return (T) viewModelCImpl.modifyElemeterInfoVM();
            case 36:
              return (T) viewModelCImpl.modifyPhoneVM();
            case 37:
              return (T) viewModelCImpl.modifyPwdVM();
            case 38:
              return (T) viewModelCImpl.msgDetailVM();
            case 39:
              return (T) viewModelCImpl.powerVM();
            case 40:
              return (T) viewModelCImpl.propertyAddAnnouncementVM();
            case 41:
              return (T) viewModelCImpl.propertyAnnouncementVM();
            case 42:
              return (T) viewModelCImpl.propertyHomeVM();
            case 43:
              return (T) viewModelCImpl.propertyManualPayVM();
            case 44:
              return (T) viewModelCImpl.propertyMsgVM();
            case 45:
              return (T) viewModelCImpl.propertyRechargeRecordVM();
            case 46:
              return (T) viewModelCImpl.propertyRoomListVM();
            case 47:
              return (T) viewModelCImpl.propertyToPayVM();
            case 48:
              return (T) viewModelCImpl.registerVM();
            case 49:
              return (T) viewModelCImpl.roomDetailVM();
            case 50:
              return (T) viewModelCImpl.transactionInfoVM();
            case 51:
              return (T) viewModelCImpl.unionBusinessConfigVM();
            case 52:
              return (T) viewModelCImpl.userApplyRefundRecordVM();
            case 53:
              return (T) viewModelCImpl.userApplyRefundVM();
            case 54:
              return (T) viewModelCImpl.userBalanceDetailVM();
            case 55:
              return (T) viewModelCImpl.userBuyElecRecordVM();
            case 56:
              return (T) viewModelCImpl.userEleMeterBalanceVM();
            case 57:
              return (T) viewModelCImpl.userElecBillDetailVM();
            case 58:
              return (T) viewModelCImpl.userElecBillVM();
            case 59:
              return (T) viewModelCImpl.userElectrictyAnalysisVM();
            case 60:
              return (T) viewModelCImpl.userInsertElecVM();
            case 61:
              return (T) viewModelCImpl.userInsertRoomVM();
            case 62:
              return (T) viewModelCImpl.userMainVM();
            case 63:
              return (T) viewModelCImpl.userMeVM();
            case 64:
              return (T) viewModelCImpl.userMessageVM();
            case 65:
              return (T) viewModelCImpl.userPropertyPayVM();
            case 66:
              return (T) viewModelCImpl.userPropertyRecordVM();
            case 67:
              return (T) viewModelCImpl.userRelatedUserVM();
            case 68:
              return (T) viewModelCImpl.userRoomDetailVM();
            case 69:
              return (T) viewModelCImpl.wxLoginBindPhoneVM();
            // Any id outside 0 to 69 is a wiring error, not a runtime condition to recover from.
            // AssertionError carries the bad id as its message and is not expected to be caught.
            default:
              throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Collects what a ViewModelCImpl needs before construction. The saved-state handle is the only
     * required input, and build() refuses to proceed without it.
     */
    private static final class ViewModelCBuilder implements MApp_HiltComponents.ViewModelC.Builder {
      /**
       * Passed unchanged to the built component so that its view models can reach application-wide
       * bindings.
       */
      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      /**
       * The retained component that becomes the parent of every ViewModelCImpl this builder
       * creates.
       */
      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Stays null until savedStateHandle() is called. build() uses that null state to detect a
       * missing handle.
       */
      private SavedStateHandle savedStateHandle;

      /**
       * Private, so only the enclosing component classes can create builders. That keeps the
       * parent references consistent with the tree they belong to.
       */
      private ViewModelCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle is rejected here with a NullPointerException, at the point where it was
        // passed in, instead of failing later inside a view model.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        // Returns the same builder so calls can be chained. Calling this method again replaces the
        // previously stored handle.
        return this;
      }

      @Override
      public MApp_HiltComponents.ViewModelC build() {
        // Throws IllegalStateException if savedStateHandle() was never called. Each call to
        // build() creates a new component. If build() is called twice on one builder, both
        // components hold the same handle instance.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * Component for a single activity. Its inject methods fill in the fields of the matching
     * activity type, and it reaches retained and singleton bindings through the two parent fields.
     */
    private static final class ActivityCImpl extends MApp_HiltComponents.ActivityC {
      private final ActivityCImpl activityCImpl = this;

      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      /**
       * Parent in the tree. Activity-level code reaches retained-scope bindings, such as view
       * model creation, through this field.
       */
      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Private, so activity components are only created inside this class, always with both
       * parent levels supplied.
       */
      private ActivityCImpl(DaggerMApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * Each public override implements the matching abstract method of
       * MApp_HiltComponents.ActivityC and forwards to a private method with the suffix 2, which
       * does the field assignments. Renaming an override breaks that contract, because its name
       * and parameter type must match the abstract method exactly.
       */
      @Override
      public void injectAichatActivity(AichatActivity activity) {
        injectAichatActivity2(activity);
      }

      @Override
      public void injectAllUseMainActivity(AllUseMainActivity activity) {
        injectAllUseMainActivity2(activity);
      }

      @Override
      public void injectMainActivity(MainActivity activity) {
        injectMainActivity2(activity);
      }

      @Override
      public void injectForgetPwdActivity(ForgetPwdActivity activity) {
        injectForgetPwdActivity2(activity);
      }

      @Override
      public void injectLoginActivity(LoginActivity activity) {
        injectLoginActivity2(activity);
      }

      @Override
      public void injectLogoffActionActivity(LogoffActionActivity activity) {
        injectLogoffActionActivity2(activity);
      }

      @Override
      public void injectModifyPhoneActivity(ModifyPhoneActivity activity) {
        injectModifyPhoneActivity2(activity);
      }

      @Override
      public void injectModifyPwdActivity(ModifyPwdActivity activity) {
        injectModifyPwdActivity2(activity);
      }

      @Override
      public void injectRegisterActivity(RegisterActivity activity) {
        injectRegisterActivity2(activity);
      }

      @Override
      public void injectUserPolicyActivity(UserPolicyActivity activity) {
        injectUserPolicyActivity2(activity);
      }

      @Override
      public void injectUserPtzfxyActivity(UserPtzfxyActivity activity) {
        injectUserPtzfxyActivity2(activity);
      }

      @Override
      public void injectWxLoginBindPhoneActivity(WxLoginBindPhoneActivity activity) {
        injectWxLoginBindPhoneActivity2(activity);
      }

      @Override
      public void injectAgentDeviceGatewayDetailActivity(AgentDeviceGatewayDetailActivity activity) {
        injectAgentDeviceGatewayDetailActivity2(activity);
      }

      @Override
      public void injectAgentElemeterDetailActivity(AgentElemeterDetailActivity activity) {
        injectAgentElemeterDetailActivity2(activity);
      }

      @Override
      public void injectAgentMainActivity(AgentMainActivity activity) {
        injectAgentMainActivity2(activity);
      }

      @Override
      public void injectChangeNickNameActivity(ChangeNickNameActivity activity) {
        injectChangeNickNameActivity2(activity);
      }

      @Override
      public void injectHelpActivity(HelpActivity activity) {
        injectHelpActivity2(activity);
      }

      @Override
      public void injectHelpDetailActivity(HelpDetailActivity activity) {
        injectHelpDetailActivity2(activity);
      }

      @Override
      public void injectMessageDetailActivity(MessageDetailActivity activity) {
        injectMessageDetailActivity2(activity);
      }

      @Override
      public void injectSearchActivity(SearchActivity activity) {
        injectSearchActivity2(activity);
      }

      @Override
      public void injectUserInfoActivity(UserInfoActivity activity) {
        injectUserInfoActivity2(activity);
      }

      @Override
      public void injectElectricityMeterInstallRecordActivity(
          ElectricityMeterInstallRecordActivity activity) {
        injectElectricityMeterInstallRecordActivity2(activity);
      }

      @Override
      public void injectEngineerClearActivity(EngineerClearActivity activity) {
        injectEngineerClearActivity2(activity);
      }

      @Override
      public void injectEngineerDeviceGatewayDetailActivity(EngineerDeviceGatewayDetailActivity activity) {
        injectEngineerDeviceGatewayDetailActivity2(activity);
      }

      @Override
      public void injectEngineerElecMeterInstallRecordQueryActivity(
          EngineerElecMeterInstallRecordQueryActivity activity) {
        injectEngineerElecMeterInstallRecordQueryActivity2(activity);
      }

      @Override
      public void injectEngineerElemeterDetailActivity(EngineerElemeterDetailActivity activity) {
        injectEngineerElemeterDetailActivity2(activity);
      }

      @Override
      public void injectEngineerGatewayInstallRecordQueryActivity(
          EngineerGatewayInstallRecordQueryActivity activity) {
        injectEngineerGatewayInstallRecordQueryActivity2(activity);
      }

      @Override
      public void injectEngineerInstallGatewayActivity(EngineerInstallGatewayActivity activity) {
        injectEngineerInstallGatewayActivity2(activity);
      }

      @Override
      public void injectEngineerInstallRecordGatewayDetailActivity(
          EngineerInstallRecordGatewayDetailActivity activity) {
        injectEngineerInstallRecordGatewayDetailActivity2(activity);
      }

      @Override
      public void injectEngineerInstallRecordVillageElectricityMeterListActivity(
          EngineerInstallRecordVillageElectricityMeterListActivity activity) {
        injectEngineerInstallRecordVillageElectricityMeterListActivity2(activity);
      }

      @Override
      public void injectEngineerInstallRecordVillageGatewayListActivity(
          EngineerInstallRecordVillageGatewayListActivity activity) {
        injectEngineerInstallRecordVillageGatewayListActivity2(activity);
      }

      @Override
      public void injectEngineerInstallSingleActivity(EngineerInstallSingleActivity activity) {
        injectEngineerInstallSingleActivity2(activity);
      }

      @Override
      public void injectEngineerInstallSubDeviceActivity(EngineerInstallSubDeviceActivity activity) {
        injectEngineerInstallSubDeviceActivity2(activity);
      }

      @Override
      public void injectEngineerMainActivity(EngineerMainActivity activity) {
        injectEngineerMainActivity2(activity);
      }

      @Override
      public void injectGatewayInstallRecordActivity(GatewayInstallRecordActivity activity) {
        injectGatewayInstallRecordActivity2(activity);
      }

      @Override
      public void injectReplaceElectricityMeterActivity(ReplaceElectricityMeterActivity activity) {
        injectReplaceElectricityMeterActivity2(activity);
      }

      @Override
      public void injectReplaceGatewayActivity(ReplaceGatewayActivity activity) {
        injectReplaceGatewayActivity2(activity);
      }

      /**
       * Takes EngineerAddDevice rather than an Activity subclass name, but it follows the same
       * forwarding rule as the other inject methods. Its name must stay in step with the
       * declaration in ActivityC.
       */
      @Override
      public void injectEngineerAddDevice(EngineerAddDevice device) {
        injectEngineerAddDevice2(device);
      }

      @Override
      public void injectAddressAddActivity(AddressAddActivity activity) {
        injectAddressAddActivity2(activity);
      }

      @Override
      public void injectAddressListActivity(AddressListActivity activity) {
        injectAddressListActivity2(activity);
      }

      @Override
      public void injectInvoiceDetailActivity(InvoiceDetailActivity activity) {
        injectInvoiceDetailActivity2(activity);
      }

      @Override
      public void injectLandlordAliPayResultActivity(LandlordAliPayResultActivity activity) {
        injectLandlordAliPayResultActivity2(activity);
      }

      @Override
      public void injectLandlordBillDetailActivity(LandlordBillDetailActivity activity) {
        injectLandlordBillDetailActivity2(activity);
      }

      @Override
      public void injectLandlordBindUserActivity(LandlordBindUserActivity activity) {
        injectLandlordBindUserActivity2(activity);
      }

      @Override
      public void injectLandlordChangeMeterActivity(LandlordChangeMeterActivity activity) {
        injectLandlordChangeMeterActivity2(activity);
      }

      @Override
      public void injectLandlordDeviceGatewayDetailActivity(LandlordDeviceGatewayDetailActivity activity) {
        injectLandlordDeviceGatewayDetailActivity2(activity);
      }

      @Override
      public void injectLandlordEditPlanActivity(LandlordEditPlanActivity activity) {
        injectLandlordEditPlanActivity2(activity);
      }

      @Override
      public void injectLandlordElecBillListActivity(LandlordElecBillListActivity activity) {
        injectLandlordElecBillListActivity2(activity);
      }

      @Override
      public void injectLandlordElecPlanActivity(LandlordElecPlanActivity activity) {
        injectLandlordElecPlanActivity2(activity);
      }

      @Override
      public void injectLandlordElemeterDetailActivity(LandlordElemeterDetailActivity activity) {
        injectLandlordElemeterDetailActivity2(activity);
      }

      @Override
      public void injectLandlordGuaranteedPowerPlanActivity(LandlordGuaranteedPowerPlanActivity activity) {
        injectLandlordGuaranteedPowerPlanActivity2(activity);
      }

      @Override
      public void injectLandlordHistoryUserActivity(LandlordHistoryUserActivity activity) {
        injectLandlordHistoryUserActivity2(activity);
      }

      @Override
      public void injectLandlordInstallGatewayActivity(LandlordInstallGatewayActivity activity) {
        injectLandlordInstallGatewayActivity2(activity);
      }

      @Override
      public void injectLandlordMainActivity(LandlordMainActivity activity) {
        injectLandlordMainActivity2(activity);
      }

      @Override
      public void injectLandlordMeMoreActivity(LandlordMeMoreActivity activity) {
        injectLandlordMeMoreActivity2(activity);
      }

      @Override
      public void injectLandlordRechargeActivity(LandlordRechargeActivity activity) {
        injectLandlordRechargeActivity2(activity);
      }

      @Override
      public void injectLandlordRechargeHistoryActivity(LandlordRechargeHistoryActivity activity) {
        injectLandlordRechargeHistoryActivity2(activity);
      }

      @Override
      public void injectLandlordRechargeHistoryQueryActivity(
          LandlordRechargeHistoryQueryActivity activity) {
        injectLandlordRechargeHistoryQueryActivity2(activity);
      }

      @Override
      public void injectLandlordRenameCommunityActivity(LandlordRenameCommunityActivity activity) {
        injectLandlordRenameCommunityActivity2(activity);
      }

      @Override
      public void injectLandlordToRechargeActivity(LandlordToRechargeActivity activity) {
        injectLandlordToRechargeActivity2(activity);
      }

      @Override
      public void injectLandlordToRechargeQueryActivity(LandlordToRechargeQueryActivity activity) {
        injectLandlordToRechargeQueryActivity2(activity);
      }

      @Override
      public void injectLandlordUploadQrcodeActivity(LandlordUploadQrcodeActivity activity) {
        injectLandlordUploadQrcodeActivity2(activity);
      }
    }
  }
}
