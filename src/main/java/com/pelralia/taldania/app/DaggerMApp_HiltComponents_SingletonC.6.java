package com.pelralia.taldania.app;

import com.pelralia.taldania.ai.AichatActivity;
import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.ui.AllUseMainActivity;
import com.pelralia.taldania.ui.MainActivity;
import com.pelralia.taldania.ui.account.ForgetPwdActivity;
import com.pelralia.taldania.ui.account.ForgetPwdVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.LoginActivity;
import com.pelralia.taldania.ui.account.LoginActivity_MembersInjector;
import com.pelralia.taldania.ui.account.LoginVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.LogoffActionActivity;
import com.pelralia.taldania.ui.account.LogoggActionVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.ModifyPhoneActivity;
import com.pelralia.taldania.ui.account.ModifyPhoneVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.ModifyPwdActivity;
import com.pelralia.taldania.ui.account.ModifyPwdVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.RegisterActivity;
import com.pelralia.taldania.ui.account.RegisterActivity_MembersInjector;
import com.pelralia.taldania.ui.account.RegisterVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.UserPolicyActivity;
import com.pelralia.taldania.ui.account.UserPtzfxyActivity;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneActivity;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneActivity_MembersInjector;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.agent.AgentElemeterDetailActivity;
import com.pelralia.taldania.ui.agent.AgentMainActivity;
import com.pelralia.taldania.ui.agent.vm.AgentHomeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.ChangeNickNameActivity;
import com.pelralia.taldania.ui.common.HelpActivity;
import com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.GatewayListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.HelpDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.HelpListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.HelpVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.MsgDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.TransactionInfoVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerClearVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordMainVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordPayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.BindVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.CommunityVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.ElecFeeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.HouseholderHisVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PowerVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyHomeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyMsgVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyRoomListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyToPayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.RoomDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserElecBillVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserInsertElecVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserMainVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserMeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserMessageVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserPropertyPayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserPropertyRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserRelatedUserVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserRoomDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.utils.appupdate.DownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.SetBuilder;
import java.util.Set;

public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
    /**
     * The root holds a typed reference to itself so that nested components can be passed the root
     * through the same field name at every level.
     */
    private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

    /**
     * This class is static, so it has no hidden link to the enclosing instance. The root must be
     * passed in and kept in singletonC for singleton bindings to be reachable from here.
     */
    private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
        /**
         * This is a self reference kept for the same reason as singletonC on the root: children
         * are handed activityRetainedCImpl by name.
         */
        private final ActivityRetainedCImpl activityRetainedCImpl = this;
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        /**
         * The activity-level component, also static. It keeps explicit references to both
         * ancestors because child builders need all three, and nothing links them implicitly.
         */
        private static final class ActivityCImpl extends MApp_HiltComponents.ActivityC {
            private final ActivityCImpl activityCImpl = this;
            private final DaggerMApp_HiltComponents_SingletonC singletonC;
            private final ActivityRetainedCImpl activityRetainedCImpl;

            @Override
            public Set<String> getViewModelKeys() {
                // Returns the keys of every view model that this activity's view model factory can
                // build, one key per view model, in alphabetical order of class name. The 70
                // passed to newSetBuilder is the expected number of adds and matches the 70
                // entries below. When a view model is added or removed, change its add here and
                // adjust the count to match. A key left out of this set means that view model is
                // not offered through this activity's factory.
                return SetBuilder.<String>newSetBuilder(70).add(AgentHomeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(BindVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ChangeUserInfoVM_HiltModules_KeyModule_ProvideFactory.provide()).add(CommunityVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceCommunityVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ElecFeeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ElectricityMeterDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ElectricityMeterListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerClearVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerInstallElemeterVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerInstallGatewayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerInstallRecordListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerReplaceElectricVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerReplaceGatewayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgetPwdVM_HiltModules_KeyModule_ProvideFactory.provide()).add(GatewayDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(GatewayListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HelpDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HelpListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HelpVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HouseholderHisVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordEditPlanVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordElecBillDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordElecBillListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordElecPlanVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordMainVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordPayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordPaymentVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordRechargeHistoryVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordRechargeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordRenameCommunityVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordUploadQrcodeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LogoggActionVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ModifyElemeterInfoVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ModifyPhoneVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ModifyPwdVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MsgDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PowerVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyAddAnnouncementVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyAnnouncementVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyHomeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyManualPayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyMsgVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyRechargeRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyRoomListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyToPayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(RegisterVM_HiltModules_KeyModule_ProvideFactory.provide()).add(RoomDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(TransactionInfoVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UnionBusinessConfigVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserElecBillVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserElectrictyAnalysisVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserInsertElecVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserInsertRoomVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserMainVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserMeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserMessageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserPropertyPayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserPropertyRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserRelatedUserVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserRoomDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(WxLoginBindPhoneVM_HiltModules_KeyModule_ProvideFactory.provide()).build();
            }

            @Override
            public ViewModelComponentBuilder getViewModelComponentBuilder() {
                // The view model builder gets only the singleton and activity-retained components,
                // never activityCImpl. A view model lives as long as the retained component, which
                // outlasts any single activity instance. Capturing the activity component here
                // would tie view models to an activity that rotation or recreation can destroy.
                return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
            }

            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                // Fragments sit below the activity, so their builder gets all three ancestors.
                // Bindings from the activity, the retained component and the singleton then
                // resolve from the same instances this activity sees.
                return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
            }

            @Override
            public ViewComponentBuilder viewComponentBuilder() {
                // Views take the same three ancestors as fragments. Keep the argument order
                // singleton, retained, activity to match the constructor.
                return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
            }

            /**
             * Each injector returns the same instance it was given, after setting its fields, so
             * the call can be used as an expression. Activities with no members of their own get
             * just the base toast helper.
             */
            private AichatActivity injectAichatActivity2(AichatActivity instance) {
                // Every activity injector starts with the BaseActivity member, before any members
                // of the subclass. Base-class fields are therefore set before subclass fields.
                // Keep that order when adding members. The toast helper is requested from the root
                // on each injection, so whether activities share one instance depends on how the
                // root provides it.
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper; this class declares no injected members of its own.
             */
            private AllUseMainActivity injectAllUseMainActivity2(AllUseMainActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private MainActivity injectMainActivity2(MainActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private ForgetPwdActivity injectForgetPwdActivity2(ForgetPwdActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Login gets the base toast helper, then three members of its own. All four come from
             * the root component, so this activity takes no state from the activity or retained
             * scope.
             */
            private LoginActivity injectLoginActivity2(LoginActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                // The spannable helper is also injected into RegisterActivity and
                // WxLoginBindPhoneActivity, each through that class's own members injector. A
                // change to how it is provided reaches all three screens.
                LoginActivity_MembersInjector.injectSpannableUtils(instance, singletonC.spannableUtils());
                // accountBuz is injected only into LoginActivity among the activities here.
                LoginActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
                // jPushBuz is injected only into LoginActivity among the activities here.
                LoginActivity_MembersInjector.injectJPushBuz(instance, singletonC.jPushBuz());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private LogoffActionActivity injectLogoffActionActivity2(LogoffActionActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private ModifyPhoneActivity injectModifyPhoneActivity2(ModifyPhoneActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private ModifyPwdActivity injectModifyPwdActivity2(ModifyPwdActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Register adds the spannable helper after the base member, the same order as Login
             * but without the account and push members.
             */
            private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                RegisterActivity_MembersInjector.injectSpannableUtils(instance, singletonC.spannableUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private UserPolicyActivity injectUserPolicyActivity2(UserPolicyActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private UserPtzfxyActivity injectUserPtzfxyActivity2(UserPtzfxyActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * The phone-binding screen adds only the spannable helper after the base member.
             */
            private WxLoginBindPhoneActivity injectWxLoginBindPhoneActivity2(
                    WxLoginBindPhoneActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                WxLoginBindPhoneActivity_MembersInjector.injectSpannableUtils(instance, singletonC.spannableUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private AgentDeviceGatewayDetailActivity injectAgentDeviceGatewayDetailActivity2(
                    AgentDeviceGatewayDetailActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private AgentElemeterDetailActivity injectAgentElemeterDetailActivity2(
                    AgentElemeterDetailActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private AgentMainActivity injectAgentMainActivity2(AgentMainActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private ChangeNickNameActivity injectChangeNickNameActivity2(
                    ChangeNickNameActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }

            /**
             * Only the base toast helper is set here.
             */
            private HelpActivity injectHelpActivity2(HelpActivity instance) {
                BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
                return instance;
            }
        }
    }
}
