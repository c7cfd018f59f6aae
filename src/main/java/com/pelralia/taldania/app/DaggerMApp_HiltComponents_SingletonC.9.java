package com.pelralia.taldania.app;

import com.pelralia.taldania.base.BaseFragment_MembersInjector;
import com.pelralia.taldania.ui.account.PhoneLoginFragment;
import com.pelralia.taldania.ui.account.UserNameLoginFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceElemeterListFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayListFragment;
import com.pelralia.taldania.ui.agent.AgentHomeFragment;
import com.pelralia.taldania.ui.agent.AgentMeFragment;
import com.pelralia.taldania.ui.common.ElectricDataFragment;
import com.pelralia.taldania.ui.common.HelpListFragment;
import com.pelralia.taldania.ui.common.MeFragment_MembersInjector;
import com.pelralia.taldania.ui.common.TransactionInfoFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceElemeterListFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailBaseInfoFragment_MembersInjector;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayListFragment;
import com.pelralia.taldania.ui.engineer.EngineerElemeterDetailBaseInfoFragment;
import com.pelralia.taldania.ui.engineer.EngineerHomeFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayOneFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayOneFragment_MembersInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayTwoFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageElectricityMeterListFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageGatewayListFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleOneFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleTwoFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceOneFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceTwoFragment;
import com.pelralia.taldania.ui.engineer.EngineerMeFragment;
import com.pelralia.taldania.ui.engineer.GatewayDetailEleMeterListFragment;
import com.pelralia.taldania.ui.engineer.InstallRecordGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceElemeterListFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayListFragment;
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailBaseInfoFragment;
import com.pelralia.taldania.ui.landlord.LandlordHomeFragment;
import com.pelralia.taldania.ui.landlord.LandlordMeFragment;
import com.pelralia.taldania.ui.landlord.LandlordMsgFragment;
import com.pelralia.taldania.ui.landlord.LandlordPayFragment;
import com.pelralia.taldania.ui.landlord.LandlordRoomManagerFragment;
import com.pelralia.taldania.ui.landlord.addDevice.LandlordFirstFragment;
import com.pelralia.taldania.ui.landlord.addDevice.LandlordSecondFragment;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderAllFragment;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayCancelFragment;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPaySuccessFragment;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayWaitFragment;
import com.pelralia.taldania.ui.property.PropertyDeviceFragment;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayListFragment;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailBaseInfoFragment;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailPayFragment;
import com.pelralia.taldania.ui.property.PropertyElemeterListFragment;
import com.pelralia.taldania.ui.property.PropertyHomeFragment;
import com.pelralia.taldania.ui.property.PropertyMeFragment;
import com.pelralia.taldania.ui.property.PropertyMsgFragment;
import com.pelralia.taldania.ui.property.PropertyMsgListFragment;
import com.pelralia.taldania.ui.property.PropertyPayFragment;
import com.pelralia.taldania.ui.property.PropertyRoomDetailChartFragment;
import com.pelralia.taldania.ui.property.PropertyRoomManagerFragment;
import com.pelralia.taldania.ui.property.RoomDetailBaseinfoFragment;
import com.pelralia.taldania.ui.property.RoomDetailChart2Fragment;
import com.pelralia.taldania.ui.user.UserHomeFragment;
import com.pelralia.taldania.ui.user.UserInsertRoomOneFragment;
import com.pelralia.taldania.ui.user.UserInsertRoomThreeFragment;
import com.pelralia.taldania.ui.user.UserInsertRoomTwoFragment;
import com.pelralia.taldania.ui.user.UserMeFragment;
import com.pelralia.taldania.ui.user.UserMessageFragment;
import com.pelralia.taldania.ui.user.UserMessageListFragment;
import com.pelralia.taldania.ui.user.UserShuibiaoFragment;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Root Hilt component for the application. Each nested component class below keeps a direct
 * reference to every enclosing component, so bindings from any outer scope are reached through one
 * field access.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * Self-reference under the same name the nested components use. Code can then say
   * `singletonC.x()` the same way at every level.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Component that lives across activity configuration changes. It is a child of the singleton
   * component and holds that parent in `singletonC`.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    private final ActivityRetainedCImpl activityRetainedCImpl = this;
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * Per-activity component. It keeps both ancestors so fragment and view components built from
     * it can pass the whole chain down.
     */
    private static final class ActivityCImpl extends MApp_HiltComponents.ActivityC {
      private final ActivityCImpl activityCImpl = this;
      private final DaggerMApp_HiltComponents_SingletonC singletonC;
      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Per-fragment component. Every fragment injected here draws its dependencies from the
       * singleton, retained and activity components it holds. None of the fields shown are created
       * at fragment scope.
       */
      private static final class FragmentCI extends MApp_HiltComponents.FragmentC {
        private final FragmentCI fragmentCI = this;
        private final DaggerMApp_HiltComponents_SingletonC singletonC;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        /**
         * Each public `inject...` override only forwards to a private helper with the same name
         * plus "2". The helper does the field assignments and returns the same instance it was
         * given.
         */
        @Override
        public void injectEngineerInstallRecordVillageElectricityMeterListFragment(EngineerInstallRecordVillageElectricityMeterListFragment fragment) {
          injectEngineerInstallRecordVillageElectricityMeterListFragment2(fragment);
        }

        @Override
        public void injectEngineerInstallRecordVillageGatewayListFragment(EngineerInstallRecordVillageGatewayListFragment fragment) {
          injectEngineerInstallRecordVillageGatewayListFragment2(fragment);
        }

        @Override
        public void injectEngineerInstallSingleOneFragment(EngineerInstallSingleOneFragment fragment) {
          injectEngineerInstallSingleOneFragment2(fragment);
        }

        @Override
        public void injectEngineerInstallSingleTwoFragment(EngineerInstallSingleTwoFragment fragment) {
          injectEngineerInstallSingleTwoFragment2(fragment);
        }

        @Override
        public void injectEngineerInstallSubDeviceOneFragment(EngineerInstallSubDeviceOneFragment fragment) {
          injectEngineerInstallSubDeviceOneFragment2(fragment);
        }

        @Override
        public void injectEngineerInstallSubDeviceTwoFragment(EngineerInstallSubDeviceTwoFragment fragment) {
          injectEngineerInstallSubDeviceTwoFragment2(fragment);
        }

        @Override
        public void injectEngineerMeFragment(EngineerMeFragment fragment) {
          injectEngineerMeFragment2(fragment);
        }

        @Override
        public void injectGatewayDetailEleMeterListFragment(GatewayDetailEleMeterListFragment fragment) {
          injectGatewayDetailEleMeterListFragment2(fragment);
        }

        @Override
        public void injectInstallRecordGatewayDetailBaseInfoFragment(InstallRecordGatewayDetailBaseInfoFragment fragment) {
          injectInstallRecordGatewayDetailBaseInfoFragment2(fragment);
        }

        @Override
        public void injectLandlordDeviceElemeterListFragment(LandlordDeviceElemeterListFragment fragment) {
          injectLandlordDeviceElemeterListFragment2(fragment);
        }

        @Override
        public void injectLandlordDeviceFragment(LandlordDeviceFragment fragment) {
          injectLandlordDeviceFragment2(fragment);
        }

        @Override
        public void injectLandlordDeviceGatewayDetailBaseInfoFragment(LandlordDeviceGatewayDetailBaseInfoFragment fragment) {
          injectLandlordDeviceGatewayDetailBaseInfoFragment2(fragment);
        }

        @Override
        public void injectLandlordDeviceGatewayDetailElemeterListFragment(LandlordDeviceGatewayDetailElemeterListFragment fragment) {
          injectLandlordDeviceGatewayDetailElemeterListFragment2(fragment);
        }

        @Override
        public void injectLandlordDeviceGatewayListFragment(LandlordDeviceGatewayListFragment fragment) {
          injectLandlordDeviceGatewayListFragment2(fragment);
        }

        @Override
        public void injectLandlordElemeterDetailBaseInfoFragment(LandlordElemeterDetailBaseInfoFragment fragment) {
          injectLandlordElemeterDetailBaseInfoFragment2(fragment);
        }

        @Override
        public void injectLandlordHomeFragment(LandlordHomeFragment fragment) {
          injectLandlordHomeFragment2(fragment);
        }

        @Override
        public void injectLandlordMeFragment(LandlordMeFragment fragment) {
          injectLandlordMeFragment2(fragment);
        }

        @Override
        public void injectLandlordMsgFragment(LandlordMsgFragment fragment) {
          injectLandlordMsgFragment2(fragment);
        }

        @Override
        public void injectLandlordPayFragment(LandlordPayFragment fragment) {
          injectLandlordPayFragment2(fragment);
        }

        @Override
        public void injectLandlordRoomManagerFragment(LandlordRoomManagerFragment fragment) {
          injectLandlordRoomManagerFragment2(fragment);
        }

        @Override
        public void injectLandlordFirstFragment(LandlordFirstFragment fragment) {
          injectLandlordFirstFragment2(fragment);
        }

        @Override
        public void injectLandlordSecondFragment(LandlordSecondFragment fragment) {
          injectLandlordSecondFragment2(fragment);
        }

        @Override
        public void injectOrderAllFragment(OrderAllFragment fragment) {
          injectOrderAllFragment2(fragment);
        }

        @Override
        public void injectOrderPayCancelFragment(OrderPayCancelFragment fragment) {
          injectOrderPayCancelFragment2(fragment);
        }

        @Override
        public void injectOrderPaySuccessFragment(OrderPaySuccessFragment fragment) {
          injectOrderPaySuccessFragment2(fragment);
        }

        @Override
        public void injectOrderPayWaitFragment(OrderPayWaitFragment fragment) {
          injectOrderPayWaitFragment2(fragment);
        }

        @Override
        public void injectPropertyDeviceFragment(PropertyDeviceFragment fragment) {
          injectPropertyDeviceFragment2(fragment);
        }

        @Override
        public void injectPropertyDeviceGatewayDetailElemeterListFragment(PropertyDeviceGatewayDetailElemeterListFragment fragment) {
          injectPropertyDeviceGatewayDetailElemeterListFragment2(fragment);
        }

        @Override
        public void injectPropertyDeviceGatewayListFragment(PropertyDeviceGatewayListFragment fragment) {
          injectPropertyDeviceGatewayListFragment2(fragment);
        }

        @Override
        public void injectPropertyElemeterDetailBaseInfoFragment(PropertyElemeterDetailBaseInfoFragment fragment) {
          injectPropertyElemeterDetailBaseInfoFragment2(fragment);
        }

        @Override
        public void injectPropertyElemeterDetailPayFragment(PropertyElemeterDetailPayFragment fragment) {
          injectPropertyElemeterDetailPayFragment2(fragment);
        }

        @Override
        public void injectPropertyElemeterListFragment(PropertyElemeterListFragment fragment) {
          injectPropertyElemeterListFragment2(fragment);
        }

        @Override
        public void injectPropertyHomeFragment(PropertyHomeFragment fragment) {
          injectPropertyHomeFragment2(fragment);
        }

        @Override
        public void injectPropertyMeFragment(PropertyMeFragment fragment) {
          injectPropertyMeFragment2(fragment);
        }

        @Override
        public void injectPropertyMsgFragment(PropertyMsgFragment fragment) {
          injectPropertyMsgFragment2(fragment);
        }

        @Override
        public void injectPropertyMsgListFragment(PropertyMsgListFragment fragment) {
          injectPropertyMsgListFragment2(fragment);
        }

        @Override
        public void injectPropertyPayFragment(PropertyPayFragment fragment) {
          injectPropertyPayFragment2(fragment);
        }

        @Override
        public void injectPropertyRoomDetailChartFragment(PropertyRoomDetailChartFragment fragment) {
          injectPropertyRoomDetailChartFragment2(fragment);
        }

        @Override
        public void injectPropertyRoomManagerFragment(PropertyRoomManagerFragment fragment) {
          injectPropertyRoomManagerFragment2(fragment);
        }

        @Override
        public void injectRoomDetailBaseinfoFragment(RoomDetailBaseinfoFragment fragment) {
          injectRoomDetailBaseinfoFragment2(fragment);
        }

        @Override
        public void injectRoomDetailChart2Fragment(RoomDetailChart2Fragment fragment) {
          injectRoomDetailChart2Fragment2(fragment);
        }

        @Override
        public void injectUserHomeFragment(UserHomeFragment fragment) {
          injectUserHomeFragment2(fragment);
        }

        @Override
        public void injectUserInsertRoomOneFragment(UserInsertRoomOneFragment fragment) {
          injectUserInsertRoomOneFragment2(fragment);
        }

        @Override
        public void injectUserInsertRoomThreeFragment(UserInsertRoomThreeFragment fragment) {
          injectUserInsertRoomThreeFragment2(fragment);
        }

        @Override
        public void injectUserInsertRoomTwoFragment(UserInsertRoomTwoFragment fragment) {
          injectUserInsertRoomTwoFragment2(fragment);
        }

        @Override
        public void injectUserMeFragment(UserMeFragment fragment) {
          injectUserMeFragment2(fragment);
        }

        @Override
        public void injectUserMessageFragment(UserMessageFragment fragment) {
          injectUserMessageFragment2(fragment);
        }

        @Override
        public void injectUserMessageListFragment(UserMessageListFragment fragment) {
          injectUserMessageListFragment2(fragment);
        }

        @Override
        public void injectUserShuibiaoFragment(UserShuibiaoFragment fragment) {
          injectUserShuibiaoFragment2(fragment);
        }

        /**
         * The fragment does not build its own view-model factory source. It returns the one from
         * its activity component, so fragments use the same Hilt view-model factory wiring as
         * their host activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * A new builder is created on every call, so each view component is built independently.
         * It receives the full chain of ancestors, including this fragment component, so views can
         * reach fragment-, activity- and application-level bindings.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCI);
        }

        /**
         * Every helper sets the `BaseFragment` field first and any subclass fields after it.
         * Supertype members are injected before subtype members, so a subclass injector can rely
         * on the base field already being set.
         */
        private PhoneLoginFragment injectPhoneLoginFragment2(PhoneLoginFragment instance) {
          // `toastUtils()` is looked up on the singleton component at each injection. This
          // fragment component does not store it.
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * Same shape as the phone login helper: only the base toast field is injected.
         */
        private UserNameLoginFragment injectUserNameLoginFragment2(UserNameLoginFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * The agent fragments from here through `AgentHomeFragment` need only the base toast
         * field.
         */
        private AgentDeviceElemeterListFragment injectAgentDeviceElemeterListFragment2(AgentDeviceElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private AgentDeviceFragment injectAgentDeviceFragment2(AgentDeviceFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private AgentDeviceGatewayDetailBaseInfoFragment injectAgentDeviceGatewayDetailBaseInfoFragment2(AgentDeviceGatewayDetailBaseInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private AgentDeviceGatewayDetailElemeterListFragment injectAgentDeviceGatewayDetailElemeterListFragment2(AgentDeviceGatewayDetailElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private AgentDeviceGatewayListFragment injectAgentDeviceGatewayListFragment2(AgentDeviceGatewayListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private AgentHomeFragment injectAgentHomeFragment2(AgentHomeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * `AgentMeFragment` also receives the account field through `MeFragment_MembersInjector`.
         * The base field is set first, then the `MeFragment`-level field. Removing the second call
         * leaves `accountBuz` unset on this fragment.
         */
        private AgentMeFragment injectAgentMeFragment2(AgentMeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          // `accountBuz()` comes from the singleton component, so this fragment gets the binding
          // held at application level.
          MeFragment_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
          return instance;
        }

        /**
         * The common fragments that follow inject only the base toast field.
         */
        private ElectricDataFragment injectElectricDataFragment2(ElectricDataFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private HelpListFragment injectHelpListFragment2(HelpListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private TransactionInfoFragment injectTransactionInfoFragment2(TransactionInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * From here the engineer fragments are injected. Most need only the base field. The
         * gateway detail base-info and gateway install-one fragments are the exceptions and take
         * one extra field each.
         */
        private EngineerDeviceElemeterListFragment injectEngineerDeviceElemeterListFragment2(EngineerDeviceElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerDeviceFragment injectEngineerDeviceFragment2(EngineerDeviceFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * This fragment needs a device binding on top of the base toast field. It is set after the
         * base field, through the fragment's own members injector.
         */
        private EngineerDeviceGatewayDetailBaseInfoFragment injectEngineerDeviceGatewayDetailBaseInfoFragment2(EngineerDeviceGatewayDetailBaseInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          // The setter is `injectDevicuBuz`, while the value comes from `singletonC.deviceBuz()`.
          // The two names differ, so a rename on either side has to be matched on the other.
          EngineerDeviceGatewayDetailBaseInfoFragment_MembersInjector.injectDevicuBuz(instance, singletonC.deviceBuz());
          return instance;
        }

        private EngineerDeviceGatewayDetailElemeterListFragment injectEngineerDeviceGatewayDetailElemeterListFragment2(EngineerDeviceGatewayDetailElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerDeviceGatewayListFragment injectEngineerDeviceGatewayListFragment2(EngineerDeviceGatewayListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerElemeterDetailBaseInfoFragment injectEngineerElemeterDetailBaseInfoFragment2(EngineerElemeterDetailBaseInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerHomeFragment injectEngineerHomeFragment2(EngineerHomeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * The gateway install step-one fragment also needs `locationExt`. It is assigned only
         * after the base toast field has been set.
         */
        private EngineerInstallGatewayOneFragment injectEngineerInstallGatewayOneFragment2(EngineerInstallGatewayOneFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          // `locationExt()` is taken from the singleton component, so every instance of this
          // fragment receives it from the application-level component.
          EngineerInstallGatewayOneFragment_MembersInjector.injectLocationExt(instance, singletonC.locationExt());
          return instance;
        }

        /**
         * Step two of the gateway install flow injects only the base field. Nothing here supplies
         * `locationExt` to it.
         */
        private EngineerInstallGatewayTwoFragment injectEngineerInstallGatewayTwoFragment2(EngineerInstallGatewayTwoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * The install-record list fragments inject only the base toast field. Their public
         * overrides above call these helpers directly.
         */
        private EngineerInstallRecordVillageElectricityMeterListFragment injectEngineerInstallRecordVillageElectricityMeterListFragment2(EngineerInstallRecordVillageElectricityMeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * Last engineer helper in this component: only the base toast field is set before the
         * instance is returned.
         */
        private EngineerInstallRecordVillageGatewayListFragment injectEngineerInstallRecordVillageGatewayListFragment2(EngineerInstallRecordVillageGatewayListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }
      }
    }
  }
}
