package com.pelralia.taldania.app;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.pelralia.taldania.base.BaseActivity_MembersInjector;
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
import com.pelralia.taldania.ui.common.TransactionInfoFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceElemeterListFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayListFragment;
import com.pelralia.taldania.ui.engineer.EngineerElemeterDetailBaseInfoFragment;
import com.pelralia.taldania.ui.engineer.EngineerHomeFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayOneFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayTwoFragment;
import com.pelralia.taldania.ui.property.BindHouseHoldActivity;
import com.pelralia.taldania.ui.property.ElecFeeActivity;
import com.pelralia.taldania.ui.property.PowerConservationActivity;
import com.pelralia.taldania.ui.property.PropertyAnnounceDetailActivity;
import com.pelralia.taldania.ui.property.PropertyAnnouncementActivity;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailActivity;
import com.pelralia.taldania.ui.property.PropertyHistoryHouseHoldActivity;
import com.pelralia.taldania.ui.property.PropertyMainActivity;
import com.pelralia.taldania.ui.property.PropertyManualPayActivity;
import com.pelralia.taldania.ui.property.PropertyModifyHouseHoldActivity;
import com.pelralia.taldania.ui.property.PropertyRechargeRecordQueryActivity;
import com.pelralia.taldania.ui.property.PropertyRoomQueryactivity;
import com.pelralia.taldania.ui.property.PropertyToPayActivity;
import com.pelralia.taldania.ui.property.PropertyToRechargeQueryActivity;
import com.pelralia.taldania.ui.property.RechargeRecordActivity;
import com.pelralia.taldania.ui.property.RoomDetailActivity;
import com.pelralia.taldania.ui.property.ToPayPostElePostRoomActivity;
import com.pelralia.taldania.ui.property.ToPayPostElePreRoomActivity;
import com.pelralia.taldania.ui.user.UserAboutMeActivity;
import com.pelralia.taldania.ui.user.UserApplyRefundActivity;
import com.pelralia.taldania.ui.user.UserApplyRefundRecordActivity;
import com.pelralia.taldania.ui.user.UserBalanceDetailActivity;
import com.pelralia.taldania.ui.user.UserBillDetailActivity;
import com.pelralia.taldania.ui.user.UserBuyElecRecordActivity;
import com.pelralia.taldania.ui.user.UserEleMeterBalanceActivity;
import com.pelralia.taldania.ui.user.UserEleMeterBuyActivity;
import com.pelralia.taldania.ui.user.UserElecBillActivity;
import com.pelralia.taldania.ui.user.UserElectrictyAnalysisActivity;
import com.pelralia.taldania.ui.user.UserInsertElectricityActivity;
import com.pelralia.taldania.ui.user.UserInsertRoomActivity;
import com.pelralia.taldania.ui.user.UserInsertRoomActivity_MembersInjector;
import com.pelralia.taldania.ui.user.UserMainActivity;
import com.pelralia.taldania.ui.user.UserPayActivity;
import com.pelralia.taldania.ui.user.UserPayWaterActivity;
import com.pelralia.taldania.ui.user.UserPropertyBillRecodeActivity;
import com.pelralia.taldania.ui.user.UserPropertyPayActivity;
import com.pelralia.taldania.ui.user.UserPropertyTotalPayActivity;
import com.pelralia.taldania.ui.user.UserReceiptActivity;
import com.pelralia.taldania.ui.user.UserRelatedUserActivity;
import com.pelralia.taldania.ui.user.UserRoomDetailActivity;
import com.pelralia.taldania.ui.user.UserTotalPayActivity;
import com.pelralia.taldania.ui.user.UserWaterBindActivity;
import com.pelralia.taldania.ui.user.UserWaterChargeHisListActivity;
import com.pelralia.taldania.ui.user.UserWaterPriceActivity;
import com.pelralia.taldania.ui.user.UserWaterUnBindActivity;
import com.pelralia.taldania.wxapi.WXEntryActivity;
import dagger.internal.Preconditions;

/**
 * Root component of the injection graph. It holds the app-wide bindings, such as toastUtils() and
 * locationExt(), that the nested activity, fragment and view components reach through their stored
 * singletonC reference.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * Self-reference handed to every nested component, so they all resolve root-level bindings
   * through this one instance and not through a separate copy.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Component for one retained activity scope. It is a static nested class, so it keeps no hidden
   * link to an outer instance. Its parent is reached only through the explicit singletonC field,
   * which must be the component that created it.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * Self-reference passed down to child components, so activity, fragment and view components
     * all point at the same retained scope.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Per-activity component. It holds both ancestors so its injection helpers can read root
     * bindings through singletonC. Those two ancestors must belong to the same chain, or an
     * activity would be injected from a different graph than its fragments.
     */
    private static final class ActivityCImpl extends MApp_HiltComponents.ActivityC {
      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl = this;

      /**
       * Per-fragment component. It stores the root, retained and activity components so that a
       * binding from any enclosing scope can be reached without walking back up through parents.
       */
      private static final class FragmentCI extends MApp_HiltComponents.FragmentC {
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCI fragmentCI = this;

        /**
         * The three ancestor arguments must come from the same chain that is creating this
         * fragment component. Nothing here checks that they belong together.
         */
        private FragmentCI(DaggerMApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            Fragment fragmentParam) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        /**
         * Each override below only forwards to the matching helper with the 2 suffix. The override
         * satisfies the FragmentC contract for that fragment type, and the helper's return value
         * is dropped.
         */
        @Override
        public void injectPhoneLoginFragment(PhoneLoginFragment phoneLoginFragment) {
          injectPhoneLoginFragment2(phoneLoginFragment);
        }

        @Override
        public void injectUserNameLoginFragment(UserNameLoginFragment userNameLoginFragment) {
          injectUserNameLoginFragment2(userNameLoginFragment);
        }

        @Override
        public void injectAgentDeviceElemeterListFragment(
            AgentDeviceElemeterListFragment agentDeviceElemeterListFragment) {
          injectAgentDeviceElemeterListFragment2(agentDeviceElemeterListFragment);
        }

        @Override
        public void injectAgentDeviceFragment(AgentDeviceFragment agentDeviceFragment) {
          injectAgentDeviceFragment2(agentDeviceFragment);
        }

        @Override
        public void injectAgentDeviceGatewayDetailBaseInfoFragment(
            AgentDeviceGatewayDetailBaseInfoFragment agentDeviceGatewayDetailBaseInfoFragment) {
          injectAgentDeviceGatewayDetailBaseInfoFragment2(agentDeviceGatewayDetailBaseInfoFragment);
        }

        @Override
        public void injectAgentDeviceGatewayDetailElemeterListFragment(
            AgentDeviceGatewayDetailElemeterListFragment agentDeviceGatewayDetailElemeterListFragment) {
          injectAgentDeviceGatewayDetailElemeterListFragment2(agentDeviceGatewayDetailElemeterListFragment);
        }

        @Override
        public void injectAgentDeviceGatewayListFragment(
            AgentDeviceGatewayListFragment agentDeviceGatewayListFragment) {
          injectAgentDeviceGatewayListFragment2(agentDeviceGatewayListFragment);
        }

        @Override
        public void injectAgentHomeFragment(AgentHomeFragment agentHomeFragment) {
          injectAgentHomeFragment2(agentHomeFragment);
        }

        @Override
        public void injectAgentMeFragment(AgentMeFragment agentMeFragment) {
          injectAgentMeFragment2(agentMeFragment);
        }

        @Override
        public void injectElectricDataFragment(ElectricDataFragment electricDataFragment) {
          injectElectricDataFragment2(electricDataFragment);
        }

        @Override
        public void injectHelpListFragment(HelpListFragment helpListFragment) {
          injectHelpListFragment2(helpListFragment);
        }

        @Override
        public void injectTransactionInfoFragment(TransactionInfoFragment transactionInfoFragment) {
          injectTransactionInfoFragment2(transactionInfoFragment);
        }

        @Override
        public void injectEngineerDeviceElemeterListFragment(
            EngineerDeviceElemeterListFragment engineerDeviceElemeterListFragment) {
          injectEngineerDeviceElemeterListFragment2(engineerDeviceElemeterListFragment);
        }

        @Override
        public void injectEngineerDeviceFragment(EngineerDeviceFragment engineerDeviceFragment) {
          injectEngineerDeviceFragment2(engineerDeviceFragment);
        }

        @Override
        public void injectEngineerDeviceGatewayDetailBaseInfoFragment(
            EngineerDeviceGatewayDetailBaseInfoFragment engineerDeviceGatewayDetailBaseInfoFragment) {
          injectEngineerDeviceGatewayDetailBaseInfoFragment2(engineerDeviceGatewayDetailBaseInfoFragment);
        }

        @Override
        public void injectEngineerDeviceGatewayDetailElemeterListFragment(
            EngineerDeviceGatewayDetailElemeterListFragment engineerDeviceGatewayDetailElemeterListFragment) {
          injectEngineerDeviceGatewayDetailElemeterListFragment2(engineerDeviceGatewayDetailElemeterListFragment);
        }

        @Override
        public void injectEngineerDeviceGatewayListFragment(
            EngineerDeviceGatewayListFragment engineerDeviceGatewayListFragment) {
          injectEngineerDeviceGatewayListFragment2(engineerDeviceGatewayListFragment);
        }

        @Override
        public void injectEngineerElemeterDetailBaseInfoFragment(
            EngineerElemeterDetailBaseInfoFragment engineerElemeterDetailBaseInfoFragment) {
          injectEngineerElemeterDetailBaseInfoFragment2(engineerElemeterDetailBaseInfoFragment);
        }

        @Override
        public void injectEngineerHomeFragment(EngineerHomeFragment engineerHomeFragment) {
          injectEngineerHomeFragment2(engineerHomeFragment);
        }

        @Override
        public void injectEngineerInstallGatewayOneFragment(
            EngineerInstallGatewayOneFragment engineerInstallGatewayOneFragment) {
          injectEngineerInstallGatewayOneFragment2(engineerInstallGatewayOneFragment);
        }

        @Override
        public void injectEngineerInstallGatewayTwoFragment(
            EngineerInstallGatewayTwoFragment engineerInstallGatewayTwoFragment) {
          injectEngineerInstallGatewayTwoFragment2(engineerInstallGatewayTwoFragment);
        }
      }

      /**
       * Per-view component with the same ancestor chain as the fragment component, so view-scoped
       * injections see the same activity, retained and root components as the hosting activity.
       */
      private static final class ViewCI extends MApp_HiltComponents.ViewC {
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCI viewCI = this;

        private ViewCI(DaggerMApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            View viewParam) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }
      }

      /**
       * Builder for the view component. view(...) must be called once before build(), and the
       * builder stores the same ancestors that the resulting component receives.
       */
      private static final class ViewCBuilder implements MApp_HiltComponents.ViewC.Builder {
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Stays null until view(...) is called; build() rejects that state rather than creating a
         * component without a view.
         */
        private View view;

        private ViewCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
          // checkNotNull throws a NullPointerException on a null view, so the builder never stores
          // null. Returning this allows a chained view(v).build().
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public MApp_HiltComponents.ViewC build() {
          // Throws IllegalStateException naming View if view(...) was never called. A missing view
          // therefore fails here and not later inside the component.
          Preconditions.checkBuilderRequirement(view, View.class);
          // Passes this builder's own ancestors, so the new view component is tied to the activity
          // component that made the builder.
          return new ViewCI(singletonC, activityRetainedCImpl, activityCImpl, view);
        }
      }

      /**
       * Activity injection helpers. Each one sets the fields declared on the shared base activity
       * from root-level bindings and returns the same instance it was given. The call only
       * compiles while the activity type is assignable to what BaseActivity_MembersInjector
       * accepts, so an activity that stops extending that base breaks here.
       */
      private BindHouseHoldActivity injectBindHouseHoldActivity2(BindHouseHoldActivity instance) {
        // toastUtils() is read from the root component on every call, so every activity gets its
        // toast helper from the same app-level provider and not from an activity-scoped one.
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ElecFeeActivity injectElecFeeActivity2(ElecFeeActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PowerConservationActivity injectPowerConservationActivity2(
          PowerConservationActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyAnnounceDetailActivity injectPropertyAnnounceDetailActivity2(
          PropertyAnnounceDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyAnnouncementActivity injectPropertyAnnouncementActivity2(
          PropertyAnnouncementActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyDeviceGatewayDetailActivity injectPropertyDeviceGatewayDetailActivity2(
          PropertyDeviceGatewayDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyElemeterDetailActivity injectPropertyElemeterDetailActivity2(
          PropertyElemeterDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyHistoryHouseHoldActivity injectPropertyHistoryHouseHoldActivity2(
          PropertyHistoryHouseHoldActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyMainActivity injectPropertyMainActivity2(PropertyMainActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyManualPayActivity injectPropertyManualPayActivity2(
          PropertyManualPayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyModifyHouseHoldActivity injectPropertyModifyHouseHoldActivity2(
          PropertyModifyHouseHoldActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyRechargeRecordQueryActivity injectPropertyRechargeRecordQueryActivity2(
          PropertyRechargeRecordQueryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * The lower-case "activity" in the name matches the class as declared; the helper name has
       * to follow it exactly.
       */
      private PropertyRoomQueryactivity injectPropertyRoomQueryactivity2(
          PropertyRoomQueryactivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyToPayActivity injectPropertyToPayActivity2(PropertyToPayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PropertyToRechargeQueryActivity injectPropertyToRechargeQueryActivity2(
          PropertyToRechargeQueryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private RechargeRecordActivity injectRechargeRecordActivity2(RechargeRecordActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private RoomDetailActivity injectRoomDetailActivity2(RoomDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ToPayPostElePostRoomActivity injectToPayPostElePostRoomActivity2(
          ToPayPostElePostRoomActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ToPayPostElePreRoomActivity injectToPayPostElePreRoomActivity2(
          ToPayPostElePreRoomActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserAboutMeActivity injectUserAboutMeActivity2(UserAboutMeActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserApplyRefundActivity injectUserApplyRefundActivity2(
          UserApplyRefundActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserApplyRefundRecordActivity injectUserApplyRefundRecordActivity2(
          UserApplyRefundRecordActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserBalanceDetailActivity injectUserBalanceDetailActivity2(
          UserBalanceDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserBillDetailActivity injectUserBillDetailActivity2(UserBillDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserBuyElecRecordActivity injectUserBuyElecRecordActivity2(
          UserBuyElecRecordActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserEleMeterBalanceActivity injectUserEleMeterBalanceActivity2(
          UserEleMeterBalanceActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserEleMeterBuyActivity injectUserEleMeterBuyActivity2(
          UserEleMeterBuyActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserElecBillActivity injectUserElecBillActivity2(UserElecBillActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserElectrictyAnalysisActivity injectUserElectrictyAnalysisActivity2(
          UserElectrictyAnalysisActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserInsertElectricityActivity injectUserInsertElectricityActivity2(
          UserInsertElectricityActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * UserInsertRoomActivity is the only activity here with a field of its own beyond the base
       * class, so its helper makes two injection calls.
       */
      private UserInsertRoomActivity injectUserInsertRoomActivity2(UserInsertRoomActivity instance) {
        // The base-class field is set before the subclass field, matching the supertype-first
        // order that members injection uses. Code in the subclass injector may assume toastUtils
        // is already present.
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        // locationExt() also comes from the root component, so the location helper is app-level
        // and shared with whatever else asks the root for it.
        UserInsertRoomActivity_MembersInjector.injectLocationExt(instance, singletonC.locationExt());
        return instance;
      }

      private UserMainActivity injectUserMainActivity2(UserMainActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserPayActivity injectUserPayActivity2(UserPayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserPayWaterActivity injectUserPayWaterActivity2(UserPayWaterActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserPropertyBillRecodeActivity injectUserPropertyBillRecodeActivity2(
          UserPropertyBillRecodeActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserPropertyPayActivity injectUserPropertyPayActivity2(
          UserPropertyPayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserPropertyTotalPayActivity injectUserPropertyTotalPayActivity2(
          UserPropertyTotalPayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserReceiptActivity injectUserReceiptActivity2(UserReceiptActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserRelatedUserActivity injectUserRelatedUserActivity2(UserRelatedUserActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserRoomDetailActivity injectUserRoomDetailActivity2(UserRoomDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserTotalPayActivity injectUserTotalPayActivity2(UserTotalPayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserWaterBindActivity injectUserWaterBindActivity2(UserWaterBindActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserWaterChargeHisListActivity injectUserWaterChargeHisListActivity2(
          UserWaterChargeHisListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserWaterPriceActivity injectUserWaterPriceActivity2(UserWaterPriceActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserWaterUnBindActivity injectUserWaterUnBindActivity2(
          UserWaterUnBindActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * WXEntryActivity gets only the base-class toast field, the same as the other activities.
       * Its helper has to stay in step with any new field added to the shared base.
       */
      private WXEntryActivity injectWXEntryActivity2(WXEntryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }
    }
  }
}
