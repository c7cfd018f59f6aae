package com.pelralia.taldania.app;

import com.pelralia.taldania.ui.account.RegisterVM;
import com.pelralia.taldania.ui.common.vm.TransactionInfoVM;
import com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM;
import com.pelralia.taldania.ui.property.vm.PowerVM;
import com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM;
import com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM;
import com.pelralia.taldania.ui.property.vm.PropertyHomeVM;
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM;
import com.pelralia.taldania.ui.property.vm.PropertyMsgVM;
import com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM;
import com.pelralia.taldania.ui.property.vm.PropertyRoomListVM;
import com.pelralia.taldania.ui.property.vm.PropertyToPayVM;
import com.pelralia.taldania.ui.property.vm.RoomDetailVM;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundVM;
import com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM;
import com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM;
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM;
import com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM;
import com.pelralia.taldania.ui.user.vm.UserElecBillVM;
import com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM;
import com.pelralia.taldania.ui.user.vm.UserInsertElecVM;
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM;
import com.pelralia.taldania.ui.user.vm.UserMainVM;
import com.pelralia.taldania.ui.user.vm.UserMeVM;
import com.pelralia.taldania.ui.user.vm.UserMessageVM;

import javax.inject.Provider;

/*
 * Generated dependency-injection component. View models are created with their
 * dependencies and served through lazily created, cached providers.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * Self-reference, so this component can be handed to nested providers under the same name used
   * for the outer components.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Scope below the singleton component. It is static, so it reaches the singleton graph only
   * through the explicit singletonC field, not through an implicit outer instance.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    /**
     * Same self-reference pattern as singletonC, so each level of the component chain can be
     * passed as a plain argument.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Parent component. Every business object a view model needs is fetched from here.
     */
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * Per-view-model component. Providers are created on first request and then reused, while the
     * view models themselves are built anew by the factory methods below.
     */
    private static final class ViewModelCImpl extends MApp_HiltComponents.ViewModelC {
      /**
       * Volatile, so a provider written by one thread is seen fully by others. Null means the
       * provider has not been requested yet.
       */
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

      private volatile Provider<RoomDetailVM> roomDetailVMProvider;

      private volatile Provider<TransactionInfoVM> transactionInfoVMProvider;

      private volatile Provider<UnionBusinessConfigVM> unionBusinessConfigVMProvider;

      private volatile Provider<UserApplyRefundRecordVM> userApplyRefundRecordVMProvider;

      private volatile Provider<UserApplyRefundVM> userApplyRefundVMProvider;

      private volatile Provider<UserBalanceDetailVM> userBalanceDetailVMProvider;

      private volatile Provider<UserBuyElecRecordVM> userBuyElecRecordVMProvider;

      private volatile Provider<UserEleMeterBalanceVM> userEleMeterBalanceVMProvider;

      private volatile Provider<UserElecBillDetailVM> userElecBillDetailVMProvider;

      private volatile Provider<UserElecBillVM> userElecBillVMProvider;

      private volatile Provider<UserElectrictyAnalysisVM> userElectrictyAnalysisVMProvider;

      private volatile Provider<UserInsertElecVM> userInsertElecVMProvider;

      private volatile Provider<UserInsertRoomVM> userInsertRoomVMProvider;

      private volatile Provider<UserMainVM> userMainVMProvider;

      private volatile Provider<UserMeVM> userMeVMProvider;

      private volatile Provider<UserMessageVM> userMessageVMProvider;

      /**
       * Passed with both parent components to every SwitchingProvider this class creates.
       */
      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * Only the factory methods use this directly; each call fetches its dependencies from it
       * afresh.
       */
      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      /**
       * Not used by the factory methods; it is kept only to be passed into SwitchingProvider.
       */
      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Lazily creates and caches the provider. The field is read once into a local so the null
       * check and the returned value come from the same read, and the usual path costs a single
       * volatile read. No lock is taken. Two threads that both see null each create a provider and
       * the last write is kept, so callers must not count on one provider instance before the
       * field is set. Every accessor below follows this pattern.
       */
      private Provider<PowerVM> powerVMProvider() {
        Provider<PowerVM> powerVMProvider = this.powerVMProvider;
        if (powerVMProvider == null) {
          // The trailing number is the only argument that differs between accessors, so it alone
          // tells the providers apart. The values run from 39 to 64 in field order, and each must
          // stay unique.
          powerVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 39);
          this.powerVMProvider = powerVMProvider;
        }
        return powerVMProvider;
      }

      /**
       * Returns a new instance on every call; nothing here caches the view model. The argument
       * order follows the constructor, with the property business object first.
       */
      private PropertyAddAnnouncementVM propertyAddAnnouncementVM() {
        return new PropertyAddAnnouncementVM(singletonC.propertyBuz(), singletonC.communitySelectBuz());
      }

      private Provider<PropertyAddAnnouncementVM> propertyAddAnnouncementVMProvider() {
        Provider<PropertyAddAnnouncementVM> propertyAddAnnouncementVMProvider = this.propertyAddAnnouncementVMProvider;
        if (propertyAddAnnouncementVMProvider == null) {
          propertyAddAnnouncementVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 40);
          this.propertyAddAnnouncementVMProvider = propertyAddAnnouncementVMProvider;
        }
        return propertyAddAnnouncementVMProvider;
      }

      /**
       * Same two dependencies as PropertyAddAnnouncementVM but in the opposite order, community
       * selection first. The order must follow this constructor's parameters, not the neighbouring
       * one's.
       */
      private PropertyAnnouncementVM propertyAnnouncementVM() {
        return new PropertyAnnouncementVM(singletonC.communitySelectBuz(), singletonC.propertyBuz());
      }

      private Provider<PropertyAnnouncementVM> propertyAnnouncementVMProvider() {
        Provider<PropertyAnnouncementVM> propertyAnnouncementVMProvider = this.propertyAnnouncementVMProvider;
        if (propertyAnnouncementVMProvider == null) {
          propertyAnnouncementVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 41);
          this.propertyAnnouncementVMProvider = propertyAnnouncementVMProvider;
        }
        return propertyAnnouncementVMProvider;
      }

      private PropertyHomeVM propertyHomeVM() {
        return new PropertyHomeVM(singletonC.propertyBuz(), singletonC.communitySelectBuz());
      }

      private Provider<PropertyHomeVM> propertyHomeVMProvider() {
        Provider<PropertyHomeVM> propertyHomeVMProvider = this.propertyHomeVMProvider;
        if (propertyHomeVMProvider == null) {
          propertyHomeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 42);
          this.propertyHomeVMProvider = propertyHomeVMProvider;
        }
        return propertyHomeVMProvider;
      }

      private PropertyManualPayVM propertyManualPayVM() {
        return new PropertyManualPayVM(singletonC.propertyBuz());
      }

      private Provider<PropertyManualPayVM> propertyManualPayVMProvider() {
        Provider<PropertyManualPayVM> propertyManualPayVMProvider = this.propertyManualPayVMProvider;
        if (propertyManualPayVMProvider == null) {
          propertyManualPayVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 43);
          this.propertyManualPayVMProvider = propertyManualPayVMProvider;
        }
        return propertyManualPayVMProvider;
      }

      private PropertyMsgVM propertyMsgVM() {
        return new PropertyMsgVM(singletonC.userBuz());
      }

      private Provider<PropertyMsgVM> propertyMsgVMProvider() {
        Provider<PropertyMsgVM> propertyMsgVMProvider = this.propertyMsgVMProvider;
        if (propertyMsgVMProvider == null) {
          propertyMsgVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 44);
          this.propertyMsgVMProvider = propertyMsgVMProvider;
        }
        return propertyMsgVMProvider;
      }

      private PropertyRechargeRecordVM propertyRechargeRecordVM() {
        return new PropertyRechargeRecordVM(singletonC.propertyBuz(), singletonC.communitySelectBuz());
      }

      private Provider<PropertyRechargeRecordVM> propertyRechargeRecordVMProvider() {
        Provider<PropertyRechargeRecordVM> propertyRechargeRecordVMProvider = this.propertyRechargeRecordVMProvider;
        if (propertyRechargeRecordVMProvider == null) {
          propertyRechargeRecordVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 45);
          this.propertyRechargeRecordVMProvider = propertyRechargeRecordVMProvider;
        }
        return propertyRechargeRecordVMProvider;
      }

      private PropertyRoomListVM propertyRoomListVM() {
        return new PropertyRoomListVM(singletonC.propertyBuz(), singletonC.communitySelectBuz());
      }

      private Provider<PropertyRoomListVM> propertyRoomListVMProvider() {
        Provider<PropertyRoomListVM> propertyRoomListVMProvider = this.propertyRoomListVMProvider;
        if (propertyRoomListVMProvider == null) {
          propertyRoomListVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 46);
          this.propertyRoomListVMProvider = propertyRoomListVMProvider;
        }
        return propertyRoomListVMProvider;
      }

      /**
       * Widest set among the property screens: three business objects, then the MQTT manager and
       * the parser, in that order.
       */
      private PropertyToPayVM propertyToPayVM() {
        return new PropertyToPayVM(singletonC.propertyBuz(), singletonC.landlordBuz(), singletonC.accountBuz(), singletonC.iCMqttManager(), singletonC.mqttParser());
      }

      private Provider<PropertyToPayVM> propertyToPayVMProvider() {
        Provider<PropertyToPayVM> propertyToPayVMProvider = this.propertyToPayVMProvider;
        if (propertyToPayVMProvider == null) {
          propertyToPayVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 47);
          this.propertyToPayVMProvider = propertyToPayVMProvider;
        }
        return propertyToPayVMProvider;
      }

      private RegisterVM registerVM() {
        return new RegisterVM(singletonC.accountBuz());
      }

      private Provider<RegisterVM> registerVMProvider() {
        Provider<RegisterVM> registerVMProvider = this.registerVMProvider;
        if (registerVMProvider == null) {
          registerVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 48);
          this.registerVMProvider = registerVMProvider;
        }
        return registerVMProvider;
      }

      /**
       * Adds deviceBuz after accountBuz compared with PropertyToPayVM. Both MQTT parts still come
       * last, manager before parser.
       */
      private RoomDetailVM roomDetailVM() {
        return new RoomDetailVM(singletonC.propertyBuz(), singletonC.landlordBuz(), singletonC.accountBuz(), singletonC.deviceBuz(), singletonC.iCMqttManager(), singletonC.mqttParser());
      }

      private Provider<RoomDetailVM> roomDetailVMProvider() {
        Provider<RoomDetailVM> roomDetailVMProvider = this.roomDetailVMProvider;
        if (roomDetailVMProvider == null) {
          roomDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 49);
          this.roomDetailVMProvider = roomDetailVMProvider;
        }
        return roomDetailVMProvider;
      }

      /**
       * Landlord first, then device, then property; this order differs from the other property
       * screens, which lead with propertyBuz.
       */
      private TransactionInfoVM transactionInfoVM() {
        return new TransactionInfoVM(singletonC.landlordBuz(), singletonC.deviceBuz(), singletonC.propertyBuz());
      }

      private Provider<TransactionInfoVM> transactionInfoVMProvider() {
        Provider<TransactionInfoVM> transactionInfoVMProvider = this.transactionInfoVMProvider;
        if (transactionInfoVMProvider == null) {
          transactionInfoVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 50);
          this.transactionInfoVMProvider = transactionInfoVMProvider;
        }
        return transactionInfoVMProvider;
      }

      private UnionBusinessConfigVM unionBusinessConfigVM() {
        return new UnionBusinessConfigVM(singletonC.landlordBuz());
      }

      private Provider<UnionBusinessConfigVM> unionBusinessConfigVMProvider() {
        Provider<UnionBusinessConfigVM> unionBusinessConfigVMProvider = this.unionBusinessConfigVMProvider;
        if (unionBusinessConfigVMProvider == null) {
          unionBusinessConfigVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 51);
          this.unionBusinessConfigVMProvider = unionBusinessConfigVMProvider;
        }
        return unionBusinessConfigVMProvider;
      }

      private UserApplyRefundRecordVM userApplyRefundRecordVM() {
        return new UserApplyRefundRecordVM(singletonC.userBuz());
      }

      private Provider<UserApplyRefundRecordVM> userApplyRefundRecordVMProvider() {
        Provider<UserApplyRefundRecordVM> userApplyRefundRecordVMProvider = this.userApplyRefundRecordVMProvider;
        if (userApplyRefundRecordVMProvider == null) {
          userApplyRefundRecordVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 52);
          this.userApplyRefundRecordVMProvider = userApplyRefundRecordVMProvider;
        }
        return userApplyRefundRecordVMProvider;
      }

      /**
       * Same four dependencies, in the same order, as UserBalanceDetailVM below: user, account,
       * MQTT manager, parser.
       */
      private UserApplyRefundVM userApplyRefundVM() {
        return new UserApplyRefundVM(singletonC.userBuz(), singletonC.accountBuz(), singletonC.iCMqttManager(), singletonC.mqttParser());
      }

      private Provider<UserApplyRefundVM> userApplyRefundVMProvider() {
        Provider<UserApplyRefundVM> userApplyRefundVMProvider = this.userApplyRefundVMProvider;
        if (userApplyRefundVMProvider == null) {
          userApplyRefundVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 53);
          this.userApplyRefundVMProvider = userApplyRefundVMProvider;
        }
        return userApplyRefundVMProvider;
      }

      private UserBalanceDetailVM userBalanceDetailVM() {
        return new UserBalanceDetailVM(singletonC.userBuz(), singletonC.accountBuz(), singletonC.iCMqttManager(), singletonC.mqttParser());
      }

      private Provider<UserBalanceDetailVM> userBalanceDetailVMProvider() {
        Provider<UserBalanceDetailVM> userBalanceDetailVMProvider = this.userBalanceDetailVMProvider;
        if (userBalanceDetailVMProvider == null) {
          userBalanceDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 54);
          this.userBalanceDetailVMProvider = userBalanceDetailVMProvider;
        }
        return userBalanceDetailVMProvider;
      }

      private UserBuyElecRecordVM userBuyElecRecordVM() {
        return new UserBuyElecRecordVM(singletonC.userBuz());
      }

      private Provider<UserBuyElecRecordVM> userBuyElecRecordVMProvider() {
        Provider<UserBuyElecRecordVM> userBuyElecRecordVMProvider = this.userBuyElecRecordVMProvider;
        if (userBuyElecRecordVMProvider == null) {
          userBuyElecRecordVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 55);
          this.userBuyElecRecordVMProvider = userBuyElecRecordVMProvider;
        }
        return userBuyElecRecordVMProvider;
      }

      /**
       * Unlike the other MQTT users here, the parser is passed before the manager, matching this
       * constructor's parameter order. Swapping them to match the neighbours would pass the wrong
       * types.
       */
      private UserEleMeterBalanceVM userEleMeterBalanceVM() {
        return new UserEleMeterBalanceVM(singletonC.landlordBuz(), singletonC.userBuz(), singletonC.accountBuz(), singletonC.mqttParser(), singletonC.iCMqttManager());
      }

      private Provider<UserEleMeterBalanceVM> userEleMeterBalanceVMProvider() {
        Provider<UserEleMeterBalanceVM> userEleMeterBalanceVMProvider = this.userEleMeterBalanceVMProvider;
        if (userEleMeterBalanceVMProvider == null) {
          userEleMeterBalanceVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 56);
          this.userEleMeterBalanceVMProvider = userEleMeterBalanceVMProvider;
        }
        return userEleMeterBalanceVMProvider;
      }

      private UserElecBillDetailVM userElecBillDetailVM() {
        return new UserElecBillDetailVM(singletonC.userBuz());
      }

      private Provider<UserElecBillDetailVM> userElecBillDetailVMProvider() {
        Provider<UserElecBillDetailVM> userElecBillDetailVMProvider = this.userElecBillDetailVMProvider;
        if (userElecBillDetailVMProvider == null) {
          userElecBillDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 57);
          this.userElecBillDetailVMProvider = userElecBillDetailVMProvider;
        }
        return userElecBillDetailVMProvider;
      }

      private UserElecBillVM userElecBillVM() {
        return new UserElecBillVM(singletonC.userBuz());
      }

      private Provider<UserElecBillVM> userElecBillVMProvider() {
        Provider<UserElecBillVM> userElecBillVMProvider = this.userElecBillVMProvider;
        if (userElecBillVMProvider == null) {
          userElecBillVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 58);
          this.userElecBillVMProvider = userElecBillVMProvider;
        }
        return userElecBillVMProvider;
      }

      private UserElectrictyAnalysisVM userElectrictyAnalysisVM() {
        return new UserElectrictyAnalysisVM(singletonC.userBuz());
      }

      private Provider<UserElectrictyAnalysisVM> userElectrictyAnalysisVMProvider() {
        Provider<UserElectrictyAnalysisVM> userElectrictyAnalysisVMProvider = this.userElectrictyAnalysisVMProvider;
        if (userElectrictyAnalysisVMProvider == null) {
          userElectrictyAnalysisVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 59);
          this.userElectrictyAnalysisVMProvider = userElectrictyAnalysisVMProvider;
        }
        return userElectrictyAnalysisVMProvider;
      }

      private UserInsertElecVM userInsertElecVM() {
        return new UserInsertElecVM(singletonC.userBuz());
      }

      private Provider<UserInsertElecVM> userInsertElecVMProvider() {
        Provider<UserInsertElecVM> userInsertElecVMProvider = this.userInsertElecVMProvider;
        if (userInsertElecVMProvider == null) {
          userInsertElecVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 60);
          this.userInsertElecVMProvider = userInsertElecVMProvider;
        }
        return userInsertElecVMProvider;
      }

      /**
       * Only view model here that takes locationExt and engineerBuz, with locationExt first.
       */
      private UserInsertRoomVM userInsertRoomVM() {
        return new UserInsertRoomVM(singletonC.locationExt(), singletonC.userBuz(), singletonC.communitySelectBuz(), singletonC.engineerBuz());
      }

      private Provider<UserInsertRoomVM> userInsertRoomVMProvider() {
        Provider<UserInsertRoomVM> userInsertRoomVMProvider = this.userInsertRoomVMProvider;
        if (userInsertRoomVMProvider == null) {
          userInsertRoomVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 61);
          this.userInsertRoomVMProvider = userInsertRoomVMProvider;
        }
        return userInsertRoomVMProvider;
      }

      /**
       * Needs the user and account business objects; the user one comes first.
       */
      private UserMainVM userMainVM() {
        return new UserMainVM(singletonC.userBuz(), singletonC.accountBuz());
      }

      private Provider<UserMainVM> userMainVMProvider() {
        Provider<UserMainVM> userMainVMProvider = this.userMainVMProvider;
        if (userMainVMProvider == null) {
          userMainVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 62);
          this.userMainVMProvider = userMainVMProvider;
        }
        return userMainVMProvider;
      }

      private UserMeVM userMeVM() {
        return new UserMeVM(singletonC.accountBuz());
      }

      private Provider<UserMeVM> userMeVMProvider() {
        Provider<UserMeVM> userMeVMProvider = this.userMeVMProvider;
        if (userMeVMProvider == null) {
          userMeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 63);
          this.userMeVMProvider = userMeVMProvider;
        }
        return userMeVMProvider;
      }

      private UserMessageVM userMessageVM() {
        return new UserMessageVM(singletonC.userBuz());
      }

      private Provider<UserMessageVM> userMessageVMProvider() {
        Provider<UserMessageVM> userMessageVMProvider = this.userMessageVMProvider;
        if (userMessageVMProvider == null) {
          userMessageVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 64);
          this.userMessageVMProvider = userMessageVMProvider;
        }
        return userMessageVMProvider;
      }
    }
  }
}
