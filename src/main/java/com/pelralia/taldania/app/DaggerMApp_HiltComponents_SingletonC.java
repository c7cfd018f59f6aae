/*
 * Builds and connects the app's Hilt components, starting from a root SingletonC that holds 25
 * shared objects: HTTP and Retrofit clients, API services, business objects, an MQTT manager and
 * UI helpers. Control moves down a tree of builders. The root hands out ActivityRetainedC and
 * ServiceC builders, ActivityRetainedC hands out ActivityC builders, ActivityC hands out
 * FragmentC, ViewC and ViewModelC builders, and FragmentC hands out ViewWithFragmentC builders.
 * Each child keeps references to its ancestors and reaches shared objects through the root's
 * accessors, which create each object once, on first use, under a per-field double-checked lock.
 * View models are built fresh whenever a SwitchingProvider's get() runs, and the int id fixed when
 * that provider was made picks which one. The root must be built through Builder with an
 * ApplicationContextModule, because every context-based object reads its context from that module.
 */
package com.pelralia.taldania.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.gson.Gson;
import com.pelralia.mqttlib.ICMqttManager;
import com.pelralia.taldania.ai.AichatActivity;
import com.pelralia.taldania.base.BaseActivity_MembersInjector;
import com.pelralia.taldania.base.BaseFragment_MembersInjector;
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
import com.pelralia.taldania.ui.AllUseMainActivity;
import com.pelralia.taldania.ui.MainActivity;
import com.pelralia.taldania.ui.account.AutoLoginService;
import com.pelralia.taldania.ui.account.AutoLoginService_MembersInjector;
import com.pelralia.taldania.ui.account.ForgetPwdActivity;
import com.pelralia.taldania.ui.account.ForgetPwdVM;
import com.pelralia.taldania.ui.account.ForgetPwdVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.LoginActivity;
import com.pelralia.taldania.ui.account.LoginActivity_MembersInjector;
import com.pelralia.taldania.ui.account.LoginVM;
import com.pelralia.taldania.ui.account.LoginVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.LogoffActionActivity;
import com.pelralia.taldania.ui.account.LogoggActionVM;
import com.pelralia.taldania.ui.account.LogoggActionVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.ModifyPhoneActivity;
import com.pelralia.taldania.ui.account.ModifyPhoneVM;
import com.pelralia.taldania.ui.account.ModifyPhoneVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.ModifyPwdActivity;
import com.pelralia.taldania.ui.account.ModifyPwdVM;
import com.pelralia.taldania.ui.account.ModifyPwdVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.PhoneLoginFragment;
import com.pelralia.taldania.ui.account.RegisterActivity;
import com.pelralia.taldania.ui.account.RegisterActivity_MembersInjector;
import com.pelralia.taldania.ui.account.RegisterVM;
import com.pelralia.taldania.ui.account.RegisterVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.account.UserNameLoginFragment;
import com.pelralia.taldania.ui.account.UserPolicyActivity;
import com.pelralia.taldania.ui.account.UserPtzfxyActivity;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneActivity;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneActivity_MembersInjector;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneVM;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.agent.AgentDeviceElemeterListFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayListFragment;
import com.pelralia.taldania.ui.agent.AgentElemeterDetailActivity;
import com.pelralia.taldania.ui.agent.AgentHomeFragment;
import com.pelralia.taldania.ui.agent.AgentMainActivity;
import com.pelralia.taldania.ui.agent.AgentMeFragment;
import com.pelralia.taldania.ui.agent.vm.AgentHomeVM;
import com.pelralia.taldania.ui.agent.vm.AgentHomeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.ChangeNickNameActivity;
import com.pelralia.taldania.ui.common.ElectricDataFragment;
import com.pelralia.taldania.ui.common.HelpActivity;
import com.pelralia.taldania.ui.common.HelpDetailActivity;
import com.pelralia.taldania.ui.common.HelpListFragment;
import com.pelralia.taldania.ui.common.MeFragment_MembersInjector;
import com.pelralia.taldania.ui.common.MessageDetailActivity;
import com.pelralia.taldania.ui.common.SearchActivity;
import com.pelralia.taldania.ui.common.TransactionInfoFragment;
import com.pelralia.taldania.ui.common.UserInfoActivity;
import com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM;
import com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM;
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM;
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.GatewayListVM;
import com.pelralia.taldania.ui.common.vm.GatewayListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.HelpDetailVM;
import com.pelralia.taldania.ui.common.vm.HelpDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.HelpListVM;
import com.pelralia.taldania.ui.common.vm.HelpListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.HelpVM;
import com.pelralia.taldania.ui.common.vm.HelpVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.MsgDetailVM;
import com.pelralia.taldania.ui.common.vm.MsgDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.common.vm.TransactionInfoVM;
import com.pelralia.taldania.ui.common.vm.TransactionInfoVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.ElectricityMeterInstallRecordActivity;
import com.pelralia.taldania.ui.engineer.EngineerClearActivity;
import com.pelralia.taldania.ui.engineer.EngineerDeviceElemeterListFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailBaseInfoFragment_MembersInjector;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayListFragment;
import com.pelralia.taldania.ui.engineer.EngineerElecMeterInstallRecordQueryActivity;
import com.pelralia.taldania.ui.engineer.EngineerElemeterDetailActivity;
import com.pelralia.taldania.ui.engineer.EngineerElemeterDetailBaseInfoFragment;
import com.pelralia.taldania.ui.engineer.EngineerGatewayInstallRecordQueryActivity;
import com.pelralia.taldania.ui.engineer.EngineerHomeFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayOneFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayOneFragment_MembersInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayTwoFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordGatewayDetailActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageElectricityMeterListActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageElectricityMeterListFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageGatewayListActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageGatewayListFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleOneFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleOneFragment_MembersInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleTwoFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceActivity;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceOneFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceTwoFragment;
import com.pelralia.taldania.ui.engineer.EngineerMainActivity;
import com.pelralia.taldania.ui.engineer.EngineerMeFragment;
import com.pelralia.taldania.ui.engineer.GatewayDetailEleMeterListFragment;
import com.pelralia.taldania.ui.engineer.GatewayInstallRecordActivity;
import com.pelralia.taldania.ui.engineer.InstallRecordGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.engineer.ReplaceElectricityMeterActivity;
import com.pelralia.taldania.ui.engineer.ReplaceGatewayActivity;
import com.pelralia.taldania.ui.engineer.addDevice.EngineerAddDevice;
import com.pelralia.taldania.ui.engineer.addDevice.EngineerAddDevice_MembersInjector;
import com.pelralia.taldania.ui.engineer.vm.EngineerClearVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerClearVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.AddressAddActivity;
import com.pelralia.taldania.ui.landlord.AddressAddActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.AddressListActivity;
import com.pelralia.taldania.ui.landlord.AddressListActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.InvoiceDetailActivity;
import com.pelralia.taldania.ui.landlord.LandlordAliPayResultActivity;
import com.pelralia.taldania.ui.landlord.LandlordBillDetailActivity;
import com.pelralia.taldania.ui.landlord.LandlordBindUserActivity;
import com.pelralia.taldania.ui.landlord.LandlordChangeMeterActivity;
import com.pelralia.taldania.ui.landlord.LandlordDeviceElemeterListFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailBaseInfoFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayListFragment;
import com.pelralia.taldania.ui.landlord.LandlordEditPlanActivity;
import com.pelralia.taldania.ui.landlord.LandlordElecBillListActivity;
import com.pelralia.taldania.ui.landlord.LandlordElecPlanActivity;
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailActivity;
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailBaseInfoFragment;
import com.pelralia.taldania.ui.landlord.LandlordGuaranteedPowerPlanActivity;
import com.pelralia.taldania.ui.landlord.LandlordHistoryUserActivity;
import com.pelralia.taldania.ui.landlord.LandlordHomeFragment;
import com.pelralia.taldania.ui.landlord.LandlordInstallGatewayActivity;
import com.pelralia.taldania.ui.landlord.LandlordMainActivity;
import com.pelralia.taldania.ui.landlord.LandlordMeFragment;
import com.pelralia.taldania.ui.landlord.LandlordMeFragment_MembersInjector;
import com.pelralia.taldania.ui.landlord.LandlordMeMoreActivity;
import com.pelralia.taldania.ui.landlord.LandlordMeMoreActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.LandlordMsgFragment;
import com.pelralia.taldania.ui.landlord.LandlordPayFragment;
import com.pelralia.taldania.ui.landlord.LandlordRechargeActivity;
import com.pelralia.taldania.ui.landlord.LandlordRechargeHistoryActivity;
import com.pelralia.taldania.ui.landlord.LandlordRechargeHistoryQueryActivity;
import com.pelralia.taldania.ui.landlord.LandlordRenameCommunityActivity;
import com.pelralia.taldania.ui.landlord.LandlordRoomManagerFragment;
import com.pelralia.taldania.ui.landlord.LandlordToRechargeActivity;
import com.pelralia.taldania.ui.landlord.LandlordToRechargeQueryActivity;
import com.pelralia.taldania.ui.landlord.LandlordUploadQrcodeActivity;
import com.pelralia.taldania.ui.landlord.LandlordUploadQrcodeActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.LandlordVillageRenameActivity;
import com.pelralia.taldania.ui.landlord.ModifyElemeterInfoActivity;
import com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM;
import com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.OrderDetailActivity;
import com.pelralia.taldania.ui.landlord.OrderDetailActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.OrderListActivity;
import com.pelralia.taldania.ui.landlord.OrderListActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.OrderNewDetailActivity;
import com.pelralia.taldania.ui.landlord.OrderNewDetailCancelActivity;
import com.pelralia.taldania.ui.landlord.OrderNewDetailPayActivity;
import com.pelralia.taldania.ui.landlord.OrderNewDetailWaitPayActivity;
import com.pelralia.taldania.ui.landlord.PaymentListActivity;
import com.pelralia.taldania.ui.landlord.SelectCommunityActivity;
import com.pelralia.taldania.ui.landlord.SelectElecFeeActivity;
import com.pelralia.taldania.ui.landlord.SelectPowerConservationActivity;
import com.pelralia.taldania.ui.landlord.TicketAddActivity;
import com.pelralia.taldania.ui.landlord.TicketEditActivity;
import com.pelralia.taldania.ui.landlord.TicketListActivity;
import com.pelralia.taldania.ui.landlord.TicketListChooseActivity;
import com.pelralia.taldania.ui.landlord.UnionBusinessConfigActivity;
import com.pelralia.taldania.ui.landlord.UnionBusinessConfigActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.UnionWebActivity;
import com.pelralia.taldania.ui.landlord.UnionWebActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.addDevice.LandlordAddDeviceActivity;
import com.pelralia.taldania.ui.landlord.addDevice.LandlordFirstFragment;
import com.pelralia.taldania.ui.landlord.addDevice.LandlordSecondFragment;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderAllFragment;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayCancelFragment;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPaySuccessFragment;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayWaitFragment;
import com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillDetailVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordMainVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordMainVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordPayVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordPayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM;
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM;
import com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.AddPropertyAnnouncementActivity;
import com.pelralia.taldania.ui.property.BindHouseHoldActivity;
import com.pelralia.taldania.ui.property.ElecFeeActivity;
import com.pelralia.taldania.ui.property.PowerConservationActivity;
import com.pelralia.taldania.ui.property.PropertyAnnounceDetailActivity;
import com.pelralia.taldania.ui.property.PropertyAnnouncementActivity;
import com.pelralia.taldania.ui.property.PropertyDeviceFragment;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayDetailActivity;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayDetailElemeterListFragment;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayListFragment;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailActivity;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailBaseInfoFragment;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailPayFragment;
import com.pelralia.taldania.ui.property.PropertyElemeterListFragment;
import com.pelralia.taldania.ui.property.PropertyHistoryHouseHoldActivity;
import com.pelralia.taldania.ui.property.PropertyHomeFragment;
import com.pelralia.taldania.ui.property.PropertyMainActivity;
import com.pelralia.taldania.ui.property.PropertyManualPayActivity;
import com.pelralia.taldania.ui.property.PropertyMeFragment;
import com.pelralia.taldania.ui.property.PropertyModifyHouseHoldActivity;
import com.pelralia.taldania.ui.property.PropertyMsgFragment;
import com.pelralia.taldania.ui.property.PropertyMsgListFragment;
import com.pelralia.taldania.ui.property.PropertyPayFragment;
import com.pelralia.taldania.ui.property.PropertyRechargeRecordQueryActivity;
import com.pelralia.taldania.ui.property.PropertyRoomDetailChartFragment;
import com.pelralia.taldania.ui.property.PropertyRoomManagerFragment;
import com.pelralia.taldania.ui.property.PropertyRoomQueryactivity;
import com.pelralia.taldania.ui.property.PropertyToPayActivity;
import com.pelralia.taldania.ui.property.PropertyToRechargeQueryActivity;
import com.pelralia.taldania.ui.property.RechargeRecordActivity;
import com.pelralia.taldania.ui.property.RoomDetailActivity;
import com.pelralia.taldania.ui.property.RoomDetailBaseinfoFragment;
import com.pelralia.taldania.ui.property.RoomDetailChart2Fragment;
import com.pelralia.taldania.ui.property.ToPayPostElePostRoomActivity;
import com.pelralia.taldania.ui.property.ToPayPostElePreRoomActivity;
import com.pelralia.taldania.ui.property.vm.BindVM;
import com.pelralia.taldania.ui.property.vm.BindVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.CommunityVM;
import com.pelralia.taldania.ui.property.vm.CommunityVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.ElecFeeVM;
import com.pelralia.taldania.ui.property.vm.ElecFeeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.HouseholderHisVM;
import com.pelralia.taldania.ui.property.vm.HouseholderHisVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PowerVM;
import com.pelralia.taldania.ui.property.vm.PowerVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM;
import com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM;
import com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyHomeVM;
import com.pelralia.taldania.ui.property.vm.PropertyHomeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM;
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyMsgVM;
import com.pelralia.taldania.ui.property.vm.PropertyMsgVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM;
import com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyRoomListVM;
import com.pelralia.taldania.ui.property.vm.PropertyRoomListVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.PropertyToPayVM;
import com.pelralia.taldania.ui.property.vm.PropertyToPayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.property.vm.RoomDetailVM;
import com.pelralia.taldania.ui.property.vm.RoomDetailVM_HiltModules_KeyModule_ProvideFactory;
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
import com.pelralia.taldania.ui.user.UserHomeFragment;
import com.pelralia.taldania.ui.user.UserInsertElectricityActivity;
import com.pelralia.taldania.ui.user.UserInsertRoomActivity;
import com.pelralia.taldania.ui.user.UserInsertRoomActivity_MembersInjector;
import com.pelralia.taldania.ui.user.UserInsertRoomOneFragment;
import com.pelralia.taldania.ui.user.UserInsertRoomThreeFragment;
import com.pelralia.taldania.ui.user.UserInsertRoomTwoFragment;
import com.pelralia.taldania.ui.user.UserMainActivity;
import com.pelralia.taldania.ui.user.UserMeFragment;
import com.pelralia.taldania.ui.user.UserMeFragment_MembersInjector;
import com.pelralia.taldania.ui.user.UserMessageFragment;
import com.pelralia.taldania.ui.user.UserMessageListFragment;
import com.pelralia.taldania.ui.user.UserPayActivity;
import com.pelralia.taldania.ui.user.UserPayWaterActivity;
import com.pelralia.taldania.ui.user.UserPropertyBillRecodeActivity;
import com.pelralia.taldania.ui.user.UserPropertyPayActivity;
import com.pelralia.taldania.ui.user.UserPropertyTotalPayActivity;
import com.pelralia.taldania.ui.user.UserReceiptActivity;
import com.pelralia.taldania.ui.user.UserRelatedUserActivity;
import com.pelralia.taldania.ui.user.UserRoomDetailActivity;
import com.pelralia.taldania.ui.user.UserShuibiaoFragment;
import com.pelralia.taldania.ui.user.UserTotalPayActivity;
import com.pelralia.taldania.ui.user.UserWaterBindActivity;
import com.pelralia.taldania.ui.user.UserWaterChargeHisListActivity;
import com.pelralia.taldania.ui.user.UserWaterPriceActivity;
import com.pelralia.taldania.ui.user.UserWaterUnBindActivity;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundVM;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM;
import com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM;
import com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM;
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM;
import com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserElecBillVM;
import com.pelralia.taldania.ui.user.vm.UserElecBillVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM;
import com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserInsertElecVM;
import com.pelralia.taldania.ui.user.vm.UserInsertElecVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM;
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserMainVM;
import com.pelralia.taldania.ui.user.vm.UserMainVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserMeVM;
import com.pelralia.taldania.ui.user.vm.UserMeVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserMessageVM;
import com.pelralia.taldania.ui.user.vm.UserMessageVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserPropertyPayVM;
import com.pelralia.taldania.ui.user.vm.UserPropertyPayVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserPropertyRecordVM;
import com.pelralia.taldania.ui.user.vm.UserPropertyRecordVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserRelatedUserVM;
import com.pelralia.taldania.ui.user.vm.UserRelatedUserVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.ui.user.vm.UserRoomDetailVM;
import com.pelralia.taldania.ui.user.vm.UserRoomDetailVM_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.utils.LocationExt;
import com.pelralia.taldania.utils.MqttParser;
import com.pelralia.taldania.utils.ToastUtils;
import com.pelralia.taldania.utils.appupdate.DownloadViewModel;
import com.pelralia.taldania.utils.appupdate.DownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pelralia.taldania.widget.SpannableUtils;
import com.pelralia.taldania.wxapi.WXEntryActivity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/*
 * Generated dependency-injection component. View models are created with their
 * dependencies and served through lazily created, cached providers.
 */
/*
 * Hilt singleton component. Its activity component injects shared app
 * services (toastUtils(), locationExt(), accountBuz(), spannableUtils())
 * into each activity.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * Source of the Context for every object here that needs one (retrofit, okHttpClient,
   * toastUtils, jPushBuz and others) and of the Application handed to the view-model factory. It
   * is final and set once by the constructor, so all of these objects read from the same module
   * for the life of the component.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference handed to every child builder and component so that nested static classes can
   * call the root's private accessors. It always equals this.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Holds a MemoizedSentinel until retrofit() first succeeds, then the Retrofit instance. It is
   * volatile so that a thread which reads the instance also sees it fully built. Every cached
   * field below starts with its own sentinel object, and that object doubles as the lock for the
   * field's first creation, so two fields never contend for the same monitor.
   */
  private volatile Object retrofit = new MemoizedSentinel();

  /**
   * Cached ApiService, filled by apiService(). Filling it needs Retrofit, so the first read can
   * also create retrofit. Among the objects built here, accountBuz, deviceBuz, landlordBuz,
   * communitySelectBuz, userBuz and paymentBuz are built from it.
   */
  private volatile Object apiService = new MemoizedSentinel();

  /**
   * Cached OkHttpClient. Of the objects built here, only accountBuz() takes it, and it is not
   * passed into retrofit() by this class.
   */
  private volatile Object okHttpClient = new MemoizedSentinel();

  /**
   * Cached Gson with no inputs. Of the objects built here, only accountBuz() consumes it.
   */
  private volatile Object gson = new MemoizedSentinel();

  /**
   * Cached AccountBuz, shared by MApp, AutoLoginService, several activities and fragments, and
   * many view models. Its first creation can cascade into building ApiService, Retrofit,
   * OkHttpClient and Gson.
   */
  private volatile Object accountBuz = new MemoizedSentinel();

  /**
   * Cached ToastUtils. Every activity and fragment helper in this class injects this one instance,
   * so all screens share it.
   */
  private volatile Object toastUtils = new MemoizedSentinel();

  /**
   * Cached SpannableUtils, injected into LoginActivity, RegisterActivity, WxLoginBindPhoneActivity
   * and LandlordUploadQrcodeActivity.
   */
  private volatile Object spannableUtils = new MemoizedSentinel();

  /**
   * Cached JPushBuz, shared by AutoLoginService, LoginActivity and every LoginVM.
   */
  private volatile Object jPushBuz = new MemoizedSentinel();

  /**
   * Cached LocationExt, shared by the engineer install screens, EngineerAddDevice,
   * UserInsertRoomActivity and the three view models that take it.
   */
  private volatile Object locationExt = new MemoizedSentinel();

  /**
   * Cached UploadService, built from the context rather than from Retrofit. Only deviceBuz()
   * consumes it.
   */
  private volatile Object uploadService = new MemoizedSentinel();

  /**
   * Cached DeviceBuz, built from ApiService and UploadService and handed to many device, gateway
   * and engineer view models.
   */
  private volatile Object deviceBuz = new MemoizedSentinel();

  /**
   * Cached AgentApiService from Retrofit. Only agentBuz() consumes it.
   */
  private volatile Object agentApiService = new MemoizedSentinel();

  /**
   * Cached AgentBuz. Only agentHomeVM() consumes it.
   */
  private volatile Object agentBuz = new MemoizedSentinel();

  /**
   * Cached PropertyApiService from Retrofit. Only propertyBuz() consumes it.
   */
  private volatile Object propertyApiService = new MemoizedSentinel();

  /**
   * Cached PropertyBuz, used by the property view models and by a few others, such as roomDetailVM
   * and transactionInfoVM.
   */
  private volatile Object propertyBuz = new MemoizedSentinel();

  /**
   * Cached LandlordApiService from Retrofit. landlordBuz, userBuz and paymentBuz are each built
   * from this one instance.
   */
  private volatile Object landlordApiService = new MemoizedSentinel();

  /**
   * Cached LandlordBuz, combining ApiService and LandlordApiService. The widest-used business
   * object among the view models.
   */
  private volatile Object landlordBuz = new MemoizedSentinel();

  /**
   * Cached CommunitySelectBuz, built from ApiService alone and used by the community, property and
   * engineer view models.
   */
  private volatile Object communitySelectBuz = new MemoizedSentinel();

  /**
   * Cached MQTT manager, built from the context. AutoLoginService and every view model that takes
   * it receive this single instance.
   */
  private volatile Object iCMqttManager = new MemoizedSentinel();

  /**
   * Cached MqttParser with no constructor inputs. Every view model here that takes it also takes
   * the MQTT manager.
   */
  private volatile Object mqttParser = new MemoizedSentinel();

  /**
   * Cached EngineerApiService from Retrofit. Only engineerBuz() consumes it.
   */
  private volatile Object engineerApiService = new MemoizedSentinel();

  /**
   * Cached EngineerBuz, used by the engineer install view models and by userInsertRoomVM.
   */
  private volatile Object engineerBuz = new MemoizedSentinel();

  /**
   * Cached UserApiService from Retrofit, consumed by userBuz() and paymentBuz().
   */
  private volatile Object userApiService = new MemoizedSentinel();

  /**
   * Cached UserBuz, built from three API services and used by the help, message and user view
   * models.
   */
  private volatile Object userBuz = new MemoizedSentinel();

  /**
   * Cached PaymentBuz. It takes the same three services as UserBuz but is a separate instance, and
   * only landlordPaymentVM() receives it.
   */
  private volatile Object paymentBuz = new MemoizedSentinel();

  /**
   * Reached only from Builder.build(), after the module has been checked. It creates no shared
   * object, so all 25 cached fields still hold sentinels when it returns.
   */
  private DaggerMApp_HiltComponents_SingletonC(
  ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

  }

  /**
   * Each call returns a new Builder with no module set, so build() fails until
   * applicationContextModule() has been called on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Entry point for application injection. It hands off to injectMApp2, which sets MApp's
   * AccountBuz.
   */
  @Override
  public void injectMApp(MApp mApp) {
    injectMApp2(mApp);
  }

  /**
   * Returns a new builder on every call. Each build yields a separate ActivityRetainedCImpl with
   * its own retained lifecycle, while the shared objects still come from this root.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * Returns a new ServiceCBuilder on every call. It must be given a Service before build(), or
   * build() throws.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Creates Retrofit at most once. Example: threads A and B both call this on first use and both
   * read sentinel S. A locks S, builds R and stores it. B then gets the lock, re-reads the field,
   * finds R and returns it. provideRetrofit runs once, and both threads return R.
   */
  private Retrofit retrofit() {
    // Fast path: one volatile read. Once the instance is stored, every later call returns without
    // taking a lock.
    Object local = retrofit;
    // A sentinel means nothing is stored yet. Locking on the sentinel object itself means two
    // first callers that read the same sentinel queue on the same monitor.
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        // Re-read under the lock, because another thread may have finished creation while this one
        // waited. Without this check a second Retrofit could be built and replace the first.
        local = retrofit;
        if (local instanceof MemoizedSentinel) {
          // Built from the module's context alone. If this call throws, nothing is stored, the
          // field keeps its sentinel, and the next call tries again.
          local = AppModule_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // reentrantCheck returns the new instance unless the field was already replaced by a
          // different object while this one was being built. That case is the sign of a scoped
          // dependency cycle, and Dagger reports it with an IllegalStateException.
          retrofit = DoubleCheck.reentrantCheck(retrofit, local);
        }
      }
    }
    // local is either the stored instance or the one just built, never the sentinel, so this cast
    // always sees a Retrofit.
    return (Retrofit) local;
  }

  /**
   * Same double-checked creation as retrofit(). Building the ApiService calls retrofit() while
   * this field's sentinel is locked. Locks are always taken from consumer to dependency
   * (apiService, then retrofit), and no accessor here takes them the other way round.
   */
  private ApiService apiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          // The first ApiService request may therefore also be the moment Retrofit is created.
          local = AppModule_ProvideApiServiceFactory.provideApiService(retrofit());
          apiService = DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    return (ApiService) local;
  }

  /**
   * Built from the context alone, not from retrofit(), so creating Retrofit never creates this
   * client and the reverse also holds.
   */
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

  /**
   * Takes no inputs, so its first creation cannot cascade into any other cached object.
   */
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

  /**
   * The first call may create ApiService (and so Retrofit), OkHttpClient and Gson while this
   * field's sentinel is locked. Each of those takes only its own lock, so the nesting follows the
   * dependency direction.
   */
  private AccountBuz accountBuz() {
    Object local = accountBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = accountBuz;
        if (local instanceof MemoizedSentinel) {
          // Java evaluates the arguments left to right: apiService() (and through it retrofit())
          // runs first, then okHttpClient(), then gson(). If any of them throws, AccountBuz is not
          // built and this field keeps its sentinel.
          local = new AccountBuz(apiService(), okHttpClient(), gson());
          accountBuz = DoubleCheck.reentrantCheck(accountBuz, local);
        }
      }
    }
    return (AccountBuz) local;
  }

  /**
   * Built from the module's context. Every activity and fragment inject helper calls this, so the
   * first screen injected is what creates it.
   */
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

  /**
   * Built from the module's context. Only the four activities that declare a SpannableUtils member
   * read it.
   */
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

  /**
   * Built from the module's context. Read by AutoLoginService, LoginActivity and loginVM(), so all
   * three share one JPushBuz.
   */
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

  /**
   * Built from the module's context. The same LocationExt reaches activities, fragments and view
   * models, so any state it keeps is visible to all of them.
   */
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

  /**
   * Comes from AppModule's upload factory using the context, not retrofit(), so it does not share
   * the Retrofit instance built by retrofit().
   */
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

  /**
   * The first call creates ApiService (possibly with Retrofit) and then UploadService, in argument
   * order. A failure in either leaves deviceBuz unset for a later retry.
   */
  private DeviceBuz deviceBuz() {
    Object local = deviceBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = deviceBuz;
        if (local instanceof MemoizedSentinel) {
          local = new DeviceBuz(apiService(), uploadService());
          deviceBuz = DoubleCheck.reentrantCheck(deviceBuz, local);
        }
      }
    }
    return (DeviceBuz) local;
  }

  /**
   * Built from the shared Retrofit. Like the other API services, it depends on retrofit() having
   * succeeded at least once.
   */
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

  /**
   * Creation chain on first use: agentBuz, then agentApiService, then retrofit. Each link is
   * cached afterwards, so later calls return at the fast path.
   */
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

  /**
   * One of six API services built from the same Retrofit instance, so all of them share Retrofit's
   * configuration.
   */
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

  /**
   * Takes only PropertyApiService. Its first creation can therefore build Retrofit but none of the
   * context-based helpers.
   */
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

  /**
   * Built from the shared Retrofit and reused by three business objects: landlordBuz, userBuz and
   * paymentBuz.
   */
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

  /**
   * Its two inputs both come from the one Retrofit instance. The first call builds ApiService
   * first, then LandlordApiService.
   */
  private LandlordBuz landlordBuz() {
    Object local = landlordBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = landlordBuz;
        if (local instanceof MemoizedSentinel) {
          local = new LandlordBuz(apiService(), landlordApiService());
          landlordBuz = DoubleCheck.reentrantCheck(landlordBuz, local);
        }
      }
    }
    return (LandlordBuz) local;
  }

  /**
   * Takes only ApiService. Every community-selecting view model therefore shares one
   * CommunitySelectBuz.
   */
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

  /**
   * Built from the context through AppModule's MQTT factory. Because it is cached here,
   * AutoLoginService and every view model given the manager work through the same instance.
   */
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

  /**
   * The only cached object besides gson() built with no inputs at all. Its creation cannot trigger
   * any other cached object.
   */
  private MqttParser mqttParser() {
    Object local = mqttParser;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = mqttParser;
        if (local instanceof MemoizedSentinel) {
          local = new MqttParser();
          mqttParser = DoubleCheck.reentrantCheck(mqttParser, local);
        }
      }
    }
    return (MqttParser) local;
  }

  /**
   * Built from the shared Retrofit. Only engineerBuz() uses it.
   */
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

  /**
   * Chain on first use: engineerBuz, then engineerApiService, then retrofit.
   */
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

  /**
   * Built from the shared Retrofit, for userBuz() and paymentBuz().
   */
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

  /**
   * The first call builds UserApiService, ApiService and LandlordApiService in that order, all
   * from one Retrofit.
   */
  private UserBuz userBuz() {
    Object local = userBuz;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userBuz;
        if (local instanceof MemoizedSentinel) {
          local = new UserBuz(userApiService(), apiService(), landlordApiService());
          userBuz = DoubleCheck.reentrantCheck(userBuz, local);
        }
      }
    }
    return (UserBuz) local;
  }

  /**
   * Built from the same three services in the same order as userBuz(), but cached in its own
   * field, so PaymentBuz and UserBuz are always distinct objects.
   */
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
   * Sets MApp's AccountBuz. That can be the first request for AccountBuz, and so the point where
   * Retrofit, ApiService, OkHttpClient and Gson get created. Returns the same instance it was
   * given.
   */
  private MApp injectMApp2(MApp instance) {
    MApp_MembersInjector.injectAccountBuz(instance, accountBuz());
    return instance;
  }

  /**
   * Collects the Service for one ServiceC. build() refuses to run until service() has been given a
   * non-null Service.
   */
  private static final class ServiceCBuilder implements MApp_HiltComponents.ServiceC.Builder {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * Null until service() is called. build() checks it.
     */
    private Service service;

    private ServiceCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull throws NullPointerException on null, so a missing Service is caught when it
      // is set rather than later.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MApp_HiltComponents.ServiceC build() {
      // checkBuilderRequirement throws IllegalStateException naming Service when service() was
      // never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Service-level component. The only injection target it declares is AutoLoginService, and it
   * reaches all its objects through the root.
   */
  private static final class ServiceCImpl extends MApp_HiltComponents.ServiceC {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * Self-reference kept in the same shape as the other components.
     */
    private final ServiceCImpl serviceCImpl = this;

    /**
     * Stores the root. The Service given to the builder is received here as serviceParam.
     */
    private ServiceCImpl(DaggerMApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;

    }

    /**
     * Entry point Hilt calls for AutoLoginService. It hands off to the private helper below.
     */
    @Override
    public void injectAutoLoginService(AutoLoginService autoLoginService) {
      injectAutoLoginService2(autoLoginService);
    }

    /**
     * Sets three members in order: AccountBuz, JPushBuz, then the MQTT manager. If creating
     * AccountBuz throws, the later two are never set. All three are the root's shared instances,
     * so the service works with the same objects as the screens.
     */
    private AutoLoginService injectAutoLoginService2(AutoLoginService instance) {
      AutoLoginService_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
      AutoLoginService_MembersInjector.injectJPushBuz(instance, singletonC.jPushBuz());
      AutoLoginService_MembersInjector.injectMqttManager(instance, singletonC.iCMqttManager());
      return instance;
    }
  }

  /**
   * Retained-scope component shared by the activities built from it. It owns one lazily made
   * retained lifecycle and is the parent of the ActivityC and ViewModelC components.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * Self-reference passed to every ActivityCBuilder it creates, so those activities' components
     * point back to this retained component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Sentinel until lifecycle() first runs, then the lifecycle object. One per
     * ActivityRetainedCImpl, so separate retained components never share a lifecycle.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    /**
     * Stores only the root. The lifecycle is created later, on first request.
     */
    private ActivityRetainedCImpl(DaggerMApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Same double-checked creation as the root's accessors, keyed on this component's own
     * sentinel. Typed as Object, so callers cast the result.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            // Creates Hilt's retained lifecycle object. This runs at most once per component
            // unless it throws, in which case the field keeps its sentinel and the next call
            // retries.
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      // Returns either the stored lifecycle or the one just created, never the sentinel.
      return local;
    }

    /**
     * Returns a new ActivityCBuilder on every call. All activity components built from it share
     * this retained component as their parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Passing activityRetainedCImpl here is what ties each new ActivityCImpl to this component's
      // lifecycle and to its ViewModelCBuilder.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Hands out the memoized lifecycle, so repeated calls on the same component return the same
     * object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast relies on the object from newInstance implementing ActivityRetainedLifecycle,
      // which is the only kind of object lifecycle() ever stores.
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Component built for view-model creation. Its factory methods each build a new view model
     * from the root's shared objects, and its provider methods cache one SwitchingProvider per
     * view-model type in volatile fields that start out null.
     */
    private static final class ViewModelCImpl extends MApp_HiltComponents.ViewModelC {
      /**
       * Root used by every factory method to fetch shared objects such as landlordBuz() or
       * userBuz().
       */
      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      /**
       * Parent retained component, passed into each SwitchingProvider this component creates.
       */
      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Self-reference given to every SwitchingProvider, so that get() can call back into this
       * component's factory methods.
       */
      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * Provider caches for ids 13 to 38, from EngineerReplaceElectricVM through MsgDetailVM. Each
       * stays null until its provider method runs.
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
       * Stores the parents only. All provider fields start null, so a freshly built ViewModelCImpl
       * creates its providers anew. The SavedStateHandle arrives as savedStateHandleParam.
       */
      private ViewModelCImpl(DaggerMApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * Builds a new AgentHomeVM on every call. Its only input is the shared AgentBuz, whose first
       * creation walks agentBuz, agentApiService, retrofit, each cached afterwards.
       */
      private AgentHomeVM agentHomeVM() {
        return new AgentHomeVM(singletonC.agentBuz());
      }

      /**
       * Builds a new BindVM per call with PropertyBuz, then LandlordBuz, matching the
       * constructor's parameter order. Both are root singletons, so any state they keep is shared
       * with every other holder.
       */
      private BindVM bindVM() {
        return new BindVM(singletonC.propertyBuz(), singletonC.landlordBuz());
      }

      /**
       * New instance per call with AccountBuz and DeviceBuz. On a cold start this can create
       * ApiService, Retrofit, OkHttpClient, Gson and UploadService.
       */
      private ChangeUserInfoVM changeUserInfoVM() {
        return new ChangeUserInfoVM(singletonC.accountBuz(), singletonC.deviceBuz());
      }

      /**
       * New CommunityVM per call. Its CommunitySelectBuz is built from ApiService alone and shared
       * by every community-selecting view model.
       */
      private CommunityVM communityVM() {
        return new CommunityVM(singletonC.communitySelectBuz());
      }

      /**
       * Takes the same single input as communityVM(), but it is a separate class with its own key
       * and id, 4 as against 3.
       */
      private DeviceCommunityVM deviceCommunityVM() {
        return new DeviceCommunityVM(singletonC.communitySelectBuz());
      }

      /**
       * New DownloadViewModel per call. Its only input is the shared AccountBuz.
       */
      private DownloadViewModel downloadViewModel() {
        return new DownloadViewModel(singletonC.accountBuz());
      }

      /**
       * Same inputs, in the same order, as bindVM(): PropertyBuz, then LandlordBuz.
       */
      private ElecFeeVM elecFeeVM() {
        return new ElecFeeVM(singletonC.propertyBuz(), singletonC.landlordBuz());
      }

      /**
       * Four inputs in constructor order: DeviceBuz, MQTT manager, MqttParser, LandlordBuz. The
       * manager and parser are app-wide, so this view model works through the same manager as
       * AutoLoginService.
       */
      private ElectricityMeterDetailVM electricityMeterDetailVM() {
        return new ElectricityMeterDetailVM(singletonC.deviceBuz(), singletonC.iCMqttManager(), singletonC.mqttParser(), singletonC.landlordBuz());
      }

      /**
       * DeviceBuz comes first and CommunitySelectBuz second, the reverse of engineerClearVM().
       * Each order follows its own constructor and must not be swapped.
       */
      private ElectricityMeterListVM electricityMeterListVM() {
        return new ElectricityMeterListVM(singletonC.deviceBuz(), singletonC.communitySelectBuz());
      }

      /**
       * CommunitySelectBuz, then DeviceBuz. The same pair, in the same order, goes to the two
       * replace view models and to gatewayListVM().
       */
      private EngineerClearVM engineerClearVM() {
        return new EngineerClearVM(singletonC.communitySelectBuz(), singletonC.deviceBuz());
      }

      /**
       * LocationExt, CommunitySelectBuz, EngineerBuz, DeviceBuz. A cold first call can create the
       * location helper, Retrofit, ApiService, EngineerApiService and UploadService.
       */
      private EngineerInstallElemeterVM engineerInstallElemeterVM() {
        return new EngineerInstallElemeterVM(singletonC.locationExt(), singletonC.communitySelectBuz(), singletonC.engineerBuz(), singletonC.deviceBuz());
      }

      /**
       * Same first three inputs as engineerInstallElemeterVM(), but LandlordBuz in place of
       * DeviceBuz as the last argument.
       */
      private EngineerInstallGatewayVM engineerInstallGatewayVM() {
        return new EngineerInstallGatewayVM(singletonC.locationExt(), singletonC.communitySelectBuz(), singletonC.engineerBuz(), singletonC.landlordBuz());
      }

      /**
       * Built from EngineerBuz alone, so its first creation can only reach engineerApiService()
       * and retrofit().
       */
      private EngineerInstallRecordListVM engineerInstallRecordListVM() {
        return new EngineerInstallRecordListVM(singletonC.engineerBuz());
      }

      /**
       * CommunitySelectBuz, then DeviceBuz, identical to engineerClearVM() in inputs and order.
       */
      private EngineerReplaceElectricVM engineerReplaceElectricVM() {
        return new EngineerReplaceElectricVM(singletonC.communitySelectBuz(), singletonC.deviceBuz());
      }

      /**
       * Same inputs and order as engineerReplaceElectricVM(), but a distinct class, key and id
       * (14).
       */
      private EngineerReplaceGatewayVM engineerReplaceGatewayVM() {
        return new EngineerReplaceGatewayVM(singletonC.communitySelectBuz(), singletonC.deviceBuz());
      }

      /**
       * CommunitySelectBuz, then DeviceBuz. gatewayDetailVM() below uses DeviceBuz with
       * LandlordBuz instead.
       */
      private GatewayListVM gatewayListVM() {
        return new GatewayListVM(singletonC.communitySelectBuz(), singletonC.deviceBuz());
      }

      /**
       * DeviceBuz, then LandlordBuz. The first call can create ApiService, UploadService and
       * LandlordApiService.
       */
      private GatewayDetailVM gatewayDetailVM() {
        return new GatewayDetailVM(singletonC.deviceBuz(), singletonC.landlordBuz());
      }

      /**
       * Built from UserBuz alone. Its first creation builds UserApiService, ApiService and
       * LandlordApiService from one Retrofit.
       */
      private HelpListVM helpListVM() {
        return new HelpListVM(singletonC.userBuz());
      }

      /**
       * UserBuz only, the same shared instance given to helpListVM() and helpVM().
       */
      private HelpDetailVM helpDetailVM() {
        return new HelpDetailVM(singletonC.userBuz());
      }

      /**
       * UserBuz only. Each call still returns a new HelpVM, even though the UserBuz is shared.
       */
      private HelpVM helpVM() {
        return new HelpVM(singletonC.userBuz());
      }

      /**
       * MsgDetailVM takes UserBuz, not a message-specific object.
       */
      private MsgDetailVM msgDetailVM() {
        return new MsgDetailVM(singletonC.userBuz());
      }

      /**
       * LandlordBuz only. The first call may create ApiService and LandlordApiService.
       */
      private LandlordEditPlanVM landlordEditPlanVM() {
        return new LandlordEditPlanVM(singletonC.landlordBuz());
      }

      /**
       * LandlordBuz only, shared with every other landlord view model.
       */
      private LandlordElecBillDetailVM landlordElecBillDetailVM() {
        return new LandlordElecBillDetailVM(singletonC.landlordBuz());
      }

      /**
       * LandlordBuz only. A new list view model per call, with no caching at this level.
       */
      private LandlordElecBillListVM landlordElecBillListVM() {
        return new LandlordElecBillListVM(singletonC.landlordBuz());
      }

      /**
       * LandlordBuz only. A new instance each time get() runs with id 25.
       */
      private LandlordElecPlanVM landlordElecPlanVM() {
        return new LandlordElecPlanVM(singletonC.landlordBuz());
      }

      /**
       * LandlordBuz only. A new instance each time get() runs with id 26.
       */
      private LandlordMainVM landlordMainVM() {
        return new LandlordMainVM(singletonC.landlordBuz());
      }

      /**
       * LandlordBuz only. A new instance each time get() runs with id 27.
       */
      private LandlordPayVM landlordPayVM() {
        return new LandlordPayVM(singletonC.landlordBuz());
      }

      /**
       * The only consumer of paymentBuz(), which wraps UserApiService, ApiService and
       * LandlordApiService.
       */
      private LandlordPaymentVM landlordPaymentVM() {
        return new LandlordPaymentVM(singletonC.paymentBuz());
      }

      /**
       * LandlordBuz only. A new instance each time get() runs with id 29.
       */
      private LandlordRechargeHistoryVM landlordRechargeHistoryVM() {
        return new LandlordRechargeHistoryVM(singletonC.landlordBuz());
      }

      /**
       * LandlordBuz, AccountBuz, then MqttParser before the MQTT manager. That is the opposite
       * parser/manager order to electricityMeterDetailVM(), and each follows its own constructor.
       */
      private LandlordRechargeVM landlordRechargeVM() {
        return new LandlordRechargeVM(singletonC.landlordBuz(), singletonC.accountBuz(), singletonC.mqttParser(), singletonC.iCMqttManager());
      }

      /**
       * LandlordBuz only. A new instance each time get() runs with id 31.
       */
      private LandlordRenameCommunityVM landlordRenameCommunityVM() {
        return new LandlordRenameCommunityVM(singletonC.landlordBuz());
      }

      /**
       * LandlordBuz only. A new instance each time get() runs with id 32.
       */
      private LandlordUploadQrcodeVM landlordUploadQrcodeVM() {
        return new LandlordUploadQrcodeVM(singletonC.landlordBuz());
      }

      /**
       * AccountBuz, MQTT manager, JPushBuz, then the context held by applicationContextModule.
       * Reading the private module field through singletonC works because nested classes share the
       * outer class's access.
       */
      private LoginVM loginVM() {
        return new LoginVM(singletonC.accountBuz(), singletonC.iCMqttManager(), singletonC.jPushBuz(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));
      }

      /**
       * AccountBuz only. The class name is used as it stands for its key, provider and id 34.
       */
      private LogoggActionVM logoggActionVM() {
        return new LogoggActionVM(singletonC.accountBuz());
      }

      /**
       * AccountBuz only, the same shared instance used by login and registration.
       */
      private ForgetPwdVM forgetPwdVM() {
        return new ForgetPwdVM(singletonC.accountBuz());
      }

      /**
       * CommunitySelectBuz, then LandlordBuz. It comes from the landlord package, not a vm
       * subpackage, and its map key reflects that path.
       */
      private ModifyElemeterInfoVM modifyElemeterInfoVM() {
        return new ModifyElemeterInfoVM(singletonC.communitySelectBuz(), singletonC.landlordBuz());
      }

      /**
       * AccountBuz only. A new instance each time get() runs with id 36.
       */
      private ModifyPhoneVM modifyPhoneVM() {
        return new ModifyPhoneVM(singletonC.accountBuz());
      }

      /**
       * AccountBuz only. A new instance each time get() runs with id 37.
       */
      private ModifyPwdVM modifyPwdVM() {
        return new ModifyPwdVM(singletonC.accountBuz());
      }

      /**
       * PropertyBuz, then LandlordBuz, the same pair and order as bindVM().
       */
      private PowerVM powerVM() {
        return new PowerVM(singletonC.propertyBuz(), singletonC.landlordBuz());
      }

      /**
       * PropertyBuz, then LandlordBuz, again the same pair and order as bindVM().
       */
      private HouseholderHisVM householderHisVM() {
        return new HouseholderHisVM(singletonC.propertyBuz(), singletonC.landlordBuz());
      }

      /**
       * Provider for id 0. Example: the first call finds the field null, makes
       * SwitchingProvider(id 0) and stores it. A later get() on it reaches case 0 and runs
       * agentHomeVM().
       */
      private Provider<AgentHomeVM> agentHomeVMProvider() {
        // Reads the volatile field once into a local, so the null test and the return act on the
        // same value.
        Provider<AgentHomeVM> provider = agentHomeVMProvider;
        // No lock here. Two threads can both see null and each create a provider. The last write
        // stays cached, and both providers carry id 0, so either builds the same view model type.
        if (provider == null) {
          // The literal 0 is what routes get() to agentHomeVM(). It must equal that case label.
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
          // Storing the provider means later calls, including every getHiltViewModelMap() call,
          // reuse this same object.
          agentHomeVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 1, which get() maps to bindVM(). It is the map entry for BindVM.
       */
      private Provider<BindVM> bindVMProvider() {
        Provider<BindVM> provider = bindVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
          bindVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 2, routed to changeUserInfoVM().
       */
      private Provider<ChangeUserInfoVM> changeUserInfoVMProvider() {
        Provider<ChangeUserInfoVM> provider = changeUserInfoVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
          changeUserInfoVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 3, routed to communityVM().
       */
      private Provider<CommunityVM> communityVMProvider() {
        Provider<CommunityVM> provider = communityVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
          communityVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 4, routed to deviceCommunityVM(). It differs from the CommunityVM provider
       * only in this number.
       */
      private Provider<DeviceCommunityVM> deviceCommunityVMProvider() {
        Provider<DeviceCommunityVM> provider = deviceCommunityVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
          deviceCommunityVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 5, routed to downloadViewModel(). Its map key lies under the
       * utils.appupdate package.
       */
      private Provider<DownloadViewModel> downloadViewModelProvider() {
        Provider<DownloadViewModel> provider = downloadViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
          downloadViewModelProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 6, routed to elecFeeVM().
       */
      private Provider<ElecFeeVM> elecFeeVMProvider() {
        Provider<ElecFeeVM> provider = elecFeeVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
          elecFeeVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 7, routed to electricityMeterDetailVM(). Each get() builds a view model
       * holding the shared MQTT manager.
       */
      private Provider<ElectricityMeterDetailVM> electricityMeterDetailVMProvider() {
        Provider<ElectricityMeterDetailVM> provider = electricityMeterDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
          electricityMeterDetailVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 8, routed to electricityMeterListVM().
       */
      private Provider<ElectricityMeterListVM> electricityMeterListVMProvider() {
        Provider<ElectricityMeterListVM> provider = electricityMeterListVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
          electricityMeterListVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 9, routed to engineerClearVM().
       */
      private Provider<EngineerClearVM> engineerClearVMProvider() {
        Provider<EngineerClearVM> provider = engineerClearVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
          engineerClearVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 10, routed to engineerInstallElemeterVM().
       */
      private Provider<EngineerInstallElemeterVM> engineerInstallElemeterVMProvider() {
        Provider<EngineerInstallElemeterVM> provider = engineerInstallElemeterVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
          engineerInstallElemeterVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 11, routed to engineerInstallGatewayVM().
       */
      private Provider<EngineerInstallGatewayVM> engineerInstallGatewayVMProvider() {
        Provider<EngineerInstallGatewayVM> provider = engineerInstallGatewayVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
          engineerInstallGatewayVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 12, routed to engineerInstallRecordListVM(). The last id whose field is
       * declared in the block after msgDetailVMProvider().
       */
      private Provider<EngineerInstallRecordListVM> engineerInstallRecordListVMProvider() {
        Provider<EngineerInstallRecordListVM> provider = engineerInstallRecordListVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
          engineerInstallRecordListVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 13, routed to engineerReplaceElectricVM(). The first id whose cache field
       * is declared at the top of this class.
       */
      private Provider<EngineerReplaceElectricVM> engineerReplaceElectricVMProvider() {
        Provider<EngineerReplaceElectricVM> provider = engineerReplaceElectricVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
          engineerReplaceElectricVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 14, routed to engineerReplaceGatewayVM().
       */
      private Provider<EngineerReplaceGatewayVM> engineerReplaceGatewayVMProvider() {
        Provider<EngineerReplaceGatewayVM> provider = engineerReplaceGatewayVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
          engineerReplaceGatewayVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 15, routed to forgetPwdVM().
       */
      private Provider<ForgetPwdVM> forgetPwdVMProvider() {
        Provider<ForgetPwdVM> provider = forgetPwdVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
          forgetPwdVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 16, routed to gatewayDetailVM().
       */
      private Provider<GatewayDetailVM> gatewayDetailVMProvider() {
        Provider<GatewayDetailVM> provider = gatewayDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
          gatewayDetailVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 17, routed to gatewayListVM().
       */
      private Provider<GatewayListVM> gatewayListVMProvider() {
        Provider<GatewayListVM> provider = gatewayListVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
          gatewayListVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 18, routed to helpDetailVM().
       */
      private Provider<HelpDetailVM> helpDetailVMProvider() {
        Provider<HelpDetailVM> provider = helpDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
          helpDetailVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 19, routed to helpListVM().
       */
      private Provider<HelpListVM> helpListVMProvider() {
        Provider<HelpListVM> provider = helpListVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
          helpListVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 20, routed to helpVM().
       */
      private Provider<HelpVM> helpVMProvider() {
        Provider<HelpVM> provider = helpVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
          helpVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 21, routed to householderHisVM().
       */
      private Provider<HouseholderHisVM> householderHisVMProvider() {
        Provider<HouseholderHisVM> provider = householderHisVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
          householderHisVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 22, routed to landlordEditPlanVM(). Ids 22 to 32 cover the landlord vm
       * package in alphabetical order.
       */
      private Provider<LandlordEditPlanVM> landlordEditPlanVMProvider() {
        Provider<LandlordEditPlanVM> provider = landlordEditPlanVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
          landlordEditPlanVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 23, routed to landlordElecBillDetailVM().
       */
      private Provider<LandlordElecBillDetailVM> landlordElecBillDetailVMProvider() {
        Provider<LandlordElecBillDetailVM> provider = landlordElecBillDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
          landlordElecBillDetailVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 24, routed to landlordElecBillListVM().
       */
      private Provider<LandlordElecBillListVM> landlordElecBillListVMProvider() {
        Provider<LandlordElecBillListVM> provider = landlordElecBillListVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
          landlordElecBillListVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 25, routed to landlordElecPlanVM().
       */
      private Provider<LandlordElecPlanVM> landlordElecPlanVMProvider() {
        Provider<LandlordElecPlanVM> provider = landlordElecPlanVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
          landlordElecPlanVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 26, routed to landlordMainVM().
       */
      private Provider<LandlordMainVM> landlordMainVMProvider() {
        Provider<LandlordMainVM> provider = landlordMainVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
          landlordMainVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 27, routed to landlordPayVM().
       */
      private Provider<LandlordPayVM> landlordPayVMProvider() {
        Provider<LandlordPayVM> provider = landlordPayVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
          landlordPayVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 28, routed to landlordPaymentVM(), the only path that reaches
       * paymentBuz().
       */
      private Provider<LandlordPaymentVM> landlordPaymentVMProvider() {
        Provider<LandlordPaymentVM> provider = landlordPaymentVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
          landlordPaymentVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 29, routed to landlordRechargeHistoryVM().
       */
      private Provider<LandlordRechargeHistoryVM> landlordRechargeHistoryVMProvider() {
        Provider<LandlordRechargeHistoryVM> provider = landlordRechargeHistoryVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
          landlordRechargeHistoryVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 30, routed to landlordRechargeVM().
       */
      private Provider<LandlordRechargeVM> landlordRechargeVMProvider() {
        Provider<LandlordRechargeVM> provider = landlordRechargeVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
          landlordRechargeVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 31, routed to landlordRenameCommunityVM().
       */
      private Provider<LandlordRenameCommunityVM> landlordRenameCommunityVMProvider() {
        Provider<LandlordRenameCommunityVM> provider = landlordRenameCommunityVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
          landlordRenameCommunityVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 32, routed to landlordUploadQrcodeVM().
       */
      private Provider<LandlordUploadQrcodeVM> landlordUploadQrcodeVMProvider() {
        Provider<LandlordUploadQrcodeVM> provider = landlordUploadQrcodeVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
          landlordUploadQrcodeVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 33, routed to loginVM(). The map key for LoginVM leads here, then to case
       * 33.
       */
      private Provider<LoginVM> loginVMProvider() {
        Provider<LoginVM> provider = loginVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 33);
          loginVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 34, routed to logoggActionVM().
       */
      private Provider<LogoggActionVM> logoggActionVMProvider() {
        Provider<LogoggActionVM> provider = logoggActionVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 34);
          logoggActionVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 35, routed to modifyElemeterInfoVM().
       */
      private Provider<ModifyElemeterInfoVM> modifyElemeterInfoVMProvider() {
        Provider<ModifyElemeterInfoVM> provider = modifyElemeterInfoVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 35);
          modifyElemeterInfoVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 36, routed to modifyPhoneVM().
       */
      private Provider<ModifyPhoneVM> modifyPhoneVMProvider() {
        Provider<ModifyPhoneVM> provider = modifyPhoneVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 36);
          modifyPhoneVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 37, routed to modifyPwdVM().
       */
      private Provider<ModifyPwdVM> modifyPwdVMProvider() {
        Provider<ModifyPwdVM> provider = modifyPwdVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 37);
          modifyPwdVMProvider = provider;
        }
        return provider;
      }

      /**
       * Provider for id 38, routed to msgDetailVM(). The last id whose cache field is declared at
       * the top of this class.
       */
      private Provider<MsgDetailVM> msgDetailVMProvider() {
        Provider<MsgDetailVM> provider = msgDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 38);
          msgDetailVMProvider = provider;
        }
        return provider;
      }
      /**
       * Provider caches for ids 39 to 64, from PowerVM through UserMessageVM, declared next to
       * their accessors. Like the others, they are null until first use.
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
       * Provider for id 39, routed to powerVM(). The local shares the field's name, so this. is
       * needed on the write. Without it the assignment would only change the local and the cache
       * would stay null.
       */
      private Provider<PowerVM> powerVMProvider() {
        // Reads the field through this. into a local of the same name. Below, the bare name means
        // the local and this. means the field.
        Provider<PowerVM> powerVMProvider = this.powerVMProvider;
        if (powerVMProvider == null) {
          powerVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 39);
          this.powerVMProvider = powerVMProvider;
        }
        return powerVMProvider;
      }

      /**
       * PropertyBuz, then CommunitySelectBuz. propertyAnnouncementVM() takes the same pair in the
       * opposite order.
       */
      private PropertyAddAnnouncementVM propertyAddAnnouncementVM() {
        return new PropertyAddAnnouncementVM(singletonC.propertyBuz(), singletonC.communitySelectBuz());
      }

      /**
       * Provider for id 40, routed to propertyAddAnnouncementVM(), using the same this.-qualified
       * caching as powerVMProvider().
       */
      private Provider<PropertyAddAnnouncementVM> propertyAddAnnouncementVMProvider() {
        Provider<PropertyAddAnnouncementVM> propertyAddAnnouncementVMProvider = this.propertyAddAnnouncementVMProvider;
        if (propertyAddAnnouncementVMProvider == null) {
          propertyAddAnnouncementVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 40);
          this.propertyAddAnnouncementVMProvider = propertyAddAnnouncementVMProvider;
        }
        return propertyAddAnnouncementVMProvider;
      }

      /**
       * CommunitySelectBuz first, then PropertyBuz. The order differs from the other property view
       * models because it follows this constructor.
       */
      private PropertyAnnouncementVM propertyAnnouncementVM() {
        return new PropertyAnnouncementVM(singletonC.communitySelectBuz(), singletonC.propertyBuz());
      }

      /**
       * Provider for id 41, routed to propertyAnnouncementVM().
       */
      private Provider<PropertyAnnouncementVM> propertyAnnouncementVMProvider() {
        Provider<PropertyAnnouncementVM> propertyAnnouncementVMProvider = this.propertyAnnouncementVMProvider;
        if (propertyAnnouncementVMProvider == null) {
          propertyAnnouncementVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 41);
          this.propertyAnnouncementVMProvider = propertyAnnouncementVMProvider;
        }
        return propertyAnnouncementVMProvider;
      }

      /**
       * PropertyBuz, then CommunitySelectBuz. A new PropertyHomeVM on every get().
       */
      private PropertyHomeVM propertyHomeVM() {
        return new PropertyHomeVM(singletonC.propertyBuz(), singletonC.communitySelectBuz());
      }

      /**
       * Provider for id 42, routed to propertyHomeVM().
       */
      private Provider<PropertyHomeVM> propertyHomeVMProvider() {
        Provider<PropertyHomeVM> propertyHomeVMProvider = this.propertyHomeVMProvider;
        if (propertyHomeVMProvider == null) {
          propertyHomeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 42);
          this.propertyHomeVMProvider = propertyHomeVMProvider;
        }
        return propertyHomeVMProvider;
      }

      /**
       * PropertyBuz only. Its first creation reaches propertyApiService() and retrofit() and
       * nothing else.
       */
      private PropertyManualPayVM propertyManualPayVM() {
        return new PropertyManualPayVM(singletonC.propertyBuz());
      }

      /**
       * Provider for id 43, routed to propertyManualPayVM().
       */
      private Provider<PropertyManualPayVM> propertyManualPayVMProvider() {
        Provider<PropertyManualPayVM> propertyManualPayVMProvider = this.propertyManualPayVMProvider;
        if (propertyManualPayVMProvider == null) {
          propertyManualPayVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 43);
          this.propertyManualPayVMProvider = propertyManualPayVMProvider;
        }
        return propertyManualPayVMProvider;
      }

      /**
       * PropertyMsgVM is built from UserBuz, not PropertyBuz, so its first creation builds the
       * user-side API services.
       */
      private PropertyMsgVM propertyMsgVM() {
        return new PropertyMsgVM(singletonC.userBuz());
      }

      /**
       * Provider for id 44, routed to propertyMsgVM().
       */
      private Provider<PropertyMsgVM> propertyMsgVMProvider() {
        Provider<PropertyMsgVM> propertyMsgVMProvider = this.propertyMsgVMProvider;
        if (propertyMsgVMProvider == null) {
          propertyMsgVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 44);
          this.propertyMsgVMProvider = propertyMsgVMProvider;
        }
        return propertyMsgVMProvider;
      }

      /**
       * PropertyBuz, then CommunitySelectBuz, the same as propertyHomeVM().
       */
      private PropertyRechargeRecordVM propertyRechargeRecordVM() {
        return new PropertyRechargeRecordVM(singletonC.propertyBuz(), singletonC.communitySelectBuz());
      }

      /**
       * Provider for id 45, routed to propertyRechargeRecordVM().
       */
      private Provider<PropertyRechargeRecordVM> propertyRechargeRecordVMProvider() {
        Provider<PropertyRechargeRecordVM> propertyRechargeRecordVMProvider = this.propertyRechargeRecordVMProvider;
        if (propertyRechargeRecordVMProvider == null) {
          propertyRechargeRecordVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 45);
          this.propertyRechargeRecordVMProvider = propertyRechargeRecordVMProvider;
        }
        return propertyRechargeRecordVMProvider;
      }

      /**
       * PropertyBuz, then CommunitySelectBuz, the same as propertyHomeVM().
       */
      private PropertyRoomListVM propertyRoomListVM() {
        return new PropertyRoomListVM(singletonC.propertyBuz(), singletonC.communitySelectBuz());
      }

      /**
       * Provider for id 46, routed to propertyRoomListVM().
       */
      private Provider<PropertyRoomListVM> propertyRoomListVMProvider() {
        Provider<PropertyRoomListVM> propertyRoomListVMProvider = this.propertyRoomListVMProvider;
        if (propertyRoomListVMProvider == null) {
          propertyRoomListVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 46);
          this.propertyRoomListVMProvider = propertyRoomListVMProvider;
        }
        return propertyRoomListVMProvider;
      }

      /**
       * Five inputs in constructor order: PropertyBuz, LandlordBuz, AccountBuz, MQTT manager,
       * MqttParser. A cold first call can create most of the root's network objects.
       */
      private PropertyToPayVM propertyToPayVM() {
        return new PropertyToPayVM(singletonC.propertyBuz(), singletonC.landlordBuz(), singletonC.accountBuz(), singletonC.iCMqttManager(), singletonC.mqttParser());
      }

      /**
       * Provider for id 47, routed to propertyToPayVM().
       */
      private Provider<PropertyToPayVM> propertyToPayVMProvider() {
        Provider<PropertyToPayVM> propertyToPayVMProvider = this.propertyToPayVMProvider;
        if (propertyToPayVMProvider == null) {
          propertyToPayVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 47);
          this.propertyToPayVMProvider = propertyToPayVMProvider;
        }
        return propertyToPayVMProvider;
      }

      /**
       * AccountBuz only, shared with the login, password and phone view models.
       */
      private RegisterVM registerVM() {
        return new RegisterVM(singletonC.accountBuz());
      }

      /**
       * Provider for id 48, routed to registerVM().
       */
      private Provider<RegisterVM> registerVMProvider() {
        Provider<RegisterVM> registerVMProvider = this.registerVMProvider;
        if (registerVMProvider == null) {
          registerVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 48);
          this.registerVMProvider = registerVMProvider;
        }
        return registerVMProvider;
      }

      /**
       * Six inputs, the most of any view model here: PropertyBuz, LandlordBuz, AccountBuz,
       * DeviceBuz, MQTT manager, MqttParser. Its first build can touch every API service except
       * the agent, engineer and user ones.
       */
      private RoomDetailVM roomDetailVM() {
        return new RoomDetailVM(singletonC.propertyBuz(), singletonC.landlordBuz(), singletonC.accountBuz(), singletonC.deviceBuz(), singletonC.iCMqttManager(), singletonC.mqttParser());
      }

      /**
       * Provider for id 49, routed to roomDetailVM().
       */
      private Provider<RoomDetailVM> roomDetailVMProvider() {
        Provider<RoomDetailVM> roomDetailVMProvider = this.roomDetailVMProvider;
        if (roomDetailVMProvider == null) {
          roomDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 49);
          this.roomDetailVMProvider = roomDetailVMProvider;
        }
        return roomDetailVMProvider;
      }

      /**
       * LandlordBuz, DeviceBuz, then PropertyBuz. It sits in the common vm package but draws on
       * three role-specific business objects.
       */
      private TransactionInfoVM transactionInfoVM() {
        return new TransactionInfoVM(singletonC.landlordBuz(), singletonC.deviceBuz(), singletonC.propertyBuz());
      }

      /**
       * Provider for id 50, routed to transactionInfoVM().
       */
      private Provider<TransactionInfoVM> transactionInfoVMProvider() {
        Provider<TransactionInfoVM> transactionInfoVMProvider = this.transactionInfoVMProvider;
        if (transactionInfoVMProvider == null) {
          transactionInfoVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 50);
          this.transactionInfoVMProvider = transactionInfoVMProvider;
        }
        return transactionInfoVMProvider;
      }

      /**
       * LandlordBuz only. A new instance each time get() runs with id 51.
       */
      private UnionBusinessConfigVM unionBusinessConfigVM() {
        return new UnionBusinessConfigVM(singletonC.landlordBuz());
      }

      /**
       * Provider for id 51, routed to unionBusinessConfigVM().
       */
      private Provider<UnionBusinessConfigVM> unionBusinessConfigVMProvider() {
        Provider<UnionBusinessConfigVM> unionBusinessConfigVMProvider = this.unionBusinessConfigVMProvider;
        if (unionBusinessConfigVMProvider == null) {
          unionBusinessConfigVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 51);
          this.unionBusinessConfigVMProvider = unionBusinessConfigVMProvider;
        }
        return unionBusinessConfigVMProvider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 52.
       */
      private UserApplyRefundRecordVM userApplyRefundRecordVM() {
        return new UserApplyRefundRecordVM(singletonC.userBuz());
      }

      /**
       * Provider for id 52, routed to userApplyRefundRecordVM().
       */
      private Provider<UserApplyRefundRecordVM> userApplyRefundRecordVMProvider() {
        Provider<UserApplyRefundRecordVM> userApplyRefundRecordVMProvider = this.userApplyRefundRecordVMProvider;
        if (userApplyRefundRecordVMProvider == null) {
          userApplyRefundRecordVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 52);
          this.userApplyRefundRecordVMProvider = userApplyRefundRecordVMProvider;
        }
        return userApplyRefundRecordVMProvider;
      }

      /**
       * UserBuz, AccountBuz, MQTT manager, MqttParser, with the manager before the parser.
       */
      private UserApplyRefundVM userApplyRefundVM() {
        return new UserApplyRefundVM(singletonC.userBuz(), singletonC.accountBuz(), singletonC.iCMqttManager(), singletonC.mqttParser());
      }

      /**
       * Provider for id 53, routed to userApplyRefundVM().
       */
      private Provider<UserApplyRefundVM> userApplyRefundVMProvider() {
        Provider<UserApplyRefundVM> userApplyRefundVMProvider = this.userApplyRefundVMProvider;
        if (userApplyRefundVMProvider == null) {
          userApplyRefundVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 53);
          this.userApplyRefundVMProvider = userApplyRefundVMProvider;
        }
        return userApplyRefundVMProvider;
      }

      /**
       * Same four inputs, in the same order, as userApplyRefundVM(), but a different class and id.
       */
      private UserBalanceDetailVM userBalanceDetailVM() {
        return new UserBalanceDetailVM(singletonC.userBuz(), singletonC.accountBuz(), singletonC.iCMqttManager(), singletonC.mqttParser());
      }

      /**
       * Provider for id 54, routed to userBalanceDetailVM().
       */
      private Provider<UserBalanceDetailVM> userBalanceDetailVMProvider() {
        Provider<UserBalanceDetailVM> userBalanceDetailVMProvider = this.userBalanceDetailVMProvider;
        if (userBalanceDetailVMProvider == null) {
          userBalanceDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 54);
          this.userBalanceDetailVMProvider = userBalanceDetailVMProvider;
        }
        return userBalanceDetailVMProvider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 55.
       */
      private UserBuyElecRecordVM userBuyElecRecordVM() {
        return new UserBuyElecRecordVM(singletonC.userBuz());
      }

      /**
       * Provider for id 55, routed to userBuyElecRecordVM().
       */
      private Provider<UserBuyElecRecordVM> userBuyElecRecordVMProvider() {
        Provider<UserBuyElecRecordVM> userBuyElecRecordVMProvider = this.userBuyElecRecordVMProvider;
        if (userBuyElecRecordVMProvider == null) {
          userBuyElecRecordVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 55);
          this.userBuyElecRecordVMProvider = userBuyElecRecordVMProvider;
        }
        return userBuyElecRecordVMProvider;
      }

      /**
       * LandlordBuz, UserBuz, AccountBuz, then MqttParser before the manager. This parser-first
       * order matches landlordRechargeVM(), not userApplyRefundVM().
       */
      private UserEleMeterBalanceVM userEleMeterBalanceVM() {
        return new UserEleMeterBalanceVM(singletonC.landlordBuz(), singletonC.userBuz(), singletonC.accountBuz(), singletonC.mqttParser(), singletonC.iCMqttManager());
      }

      /**
       * Provider for id 56, routed to userEleMeterBalanceVM().
       */
      private Provider<UserEleMeterBalanceVM> userEleMeterBalanceVMProvider() {
        Provider<UserEleMeterBalanceVM> userEleMeterBalanceVMProvider = this.userEleMeterBalanceVMProvider;
        if (userEleMeterBalanceVMProvider == null) {
          userEleMeterBalanceVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 56);
          this.userEleMeterBalanceVMProvider = userEleMeterBalanceVMProvider;
        }
        return userEleMeterBalanceVMProvider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 57.
       */
      private UserElecBillDetailVM userElecBillDetailVM() {
        return new UserElecBillDetailVM(singletonC.userBuz());
      }

      /**
       * Provider for id 57, routed to userElecBillDetailVM().
       */
      private Provider<UserElecBillDetailVM> userElecBillDetailVMProvider() {
        Provider<UserElecBillDetailVM> userElecBillDetailVMProvider = this.userElecBillDetailVMProvider;
        if (userElecBillDetailVMProvider == null) {
          userElecBillDetailVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 57);
          this.userElecBillDetailVMProvider = userElecBillDetailVMProvider;
        }
        return userElecBillDetailVMProvider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 58.
       */
      private UserElecBillVM userElecBillVM() {
        return new UserElecBillVM(singletonC.userBuz());
      }

      /**
       * Provider for id 58, routed to userElecBillVM().
       */
      private Provider<UserElecBillVM> userElecBillVMProvider() {
        Provider<UserElecBillVM> userElecBillVMProvider = this.userElecBillVMProvider;
        if (userElecBillVMProvider == null) {
          userElecBillVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 58);
          this.userElecBillVMProvider = userElecBillVMProvider;
        }
        return userElecBillVMProvider;
      }

      /**
       * UserBuz only. The class name is used as it stands for its key and id 59.
       */
      private UserElectrictyAnalysisVM userElectrictyAnalysisVM() {
        return new UserElectrictyAnalysisVM(singletonC.userBuz());
      }

      /**
       * Provider for id 59, routed to userElectrictyAnalysisVM().
       */
      private Provider<UserElectrictyAnalysisVM> userElectrictyAnalysisVMProvider() {
        Provider<UserElectrictyAnalysisVM> userElectrictyAnalysisVMProvider = this.userElectrictyAnalysisVMProvider;
        if (userElectrictyAnalysisVMProvider == null) {
          userElectrictyAnalysisVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 59);
          this.userElectrictyAnalysisVMProvider = userElectrictyAnalysisVMProvider;
        }
        return userElectrictyAnalysisVMProvider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 60.
       */
      private UserInsertElecVM userInsertElecVM() {
        return new UserInsertElecVM(singletonC.userBuz());
      }

      /**
       * Provider for id 60, routed to userInsertElecVM().
       */
      private Provider<UserInsertElecVM> userInsertElecVMProvider() {
        Provider<UserInsertElecVM> userInsertElecVMProvider = this.userInsertElecVMProvider;
        if (userInsertElecVMProvider == null) {
          userInsertElecVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 60);
          this.userInsertElecVMProvider = userInsertElecVMProvider;
        }
        return userInsertElecVMProvider;
      }

      /**
       * LocationExt, UserBuz, CommunitySelectBuz, EngineerBuz. The only user view model that
       * reaches the engineer API service or the location helper.
       */
      private UserInsertRoomVM userInsertRoomVM() {
        return new UserInsertRoomVM(singletonC.locationExt(), singletonC.userBuz(), singletonC.communitySelectBuz(), singletonC.engineerBuz());
      }

      /**
       * Provider for id 61, routed to userInsertRoomVM().
       */
      private Provider<UserInsertRoomVM> userInsertRoomVMProvider() {
        Provider<UserInsertRoomVM> userInsertRoomVMProvider = this.userInsertRoomVMProvider;
        if (userInsertRoomVMProvider == null) {
          userInsertRoomVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 61);
          this.userInsertRoomVMProvider = userInsertRoomVMProvider;
        }
        return userInsertRoomVMProvider;
      }

      /**
       * UserBuz, then AccountBuz.
       */
      private UserMainVM userMainVM() {
        return new UserMainVM(singletonC.userBuz(), singletonC.accountBuz());
      }

      /**
       * Provider for id 62, routed to userMainVM().
       */
      private Provider<UserMainVM> userMainVMProvider() {
        Provider<UserMainVM> userMainVMProvider = this.userMainVMProvider;
        if (userMainVMProvider == null) {
          userMainVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 62);
          this.userMainVMProvider = userMainVMProvider;
        }
        return userMainVMProvider;
      }

      /**
       * AccountBuz only. Unlike most user view models it takes no UserBuz.
       */
      private UserMeVM userMeVM() {
        return new UserMeVM(singletonC.accountBuz());
      }

      /**
       * Provider for id 63, routed to userMeVM().
       */
      private Provider<UserMeVM> userMeVMProvider() {
        Provider<UserMeVM> userMeVMProvider = this.userMeVMProvider;
        if (userMeVMProvider == null) {
          userMeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 63);
          this.userMeVMProvider = userMeVMProvider;
        }
        return userMeVMProvider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 64.
       */
      private UserMessageVM userMessageVM() {
        return new UserMessageVM(singletonC.userBuz());
      }

      /**
       * Provider for id 64, routed to userMessageVM(), the last id whose field is declared in the
       * block beginning at powerVMProvider.
       */
      private Provider<UserMessageVM> userMessageVMProvider() {
        Provider<UserMessageVM> userMessageVMProvider = this.userMessageVMProvider;
        if (userMessageVMProvider == null) {
          userMessageVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 64);
          this.userMessageVMProvider = userMessageVMProvider;
        }
        return userMessageVMProvider;
      }
      /**
       * Provider caches for ids 0 to 12 (AgentHomeVM through EngineerInstallRecordListVM) and for
       * ids 65 to 69. Where a field is declared has no effect on its id, which comes only from the
       * literal in its provider method.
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

      private volatile Provider<UserPropertyPayVM> userPropertyPayVMProvider;

      private volatile Provider<UserPropertyRecordVM> userPropertyRecordVMProvider;

      private volatile Provider<UserRelatedUserVM> userRelatedUserVMProvider;

      private volatile Provider<UserRoomDetailVM> userRoomDetailVMProvider;

      private volatile Provider<WxLoginBindPhoneVM> wxLoginBindPhoneVMProvider;

      /**
       * UserBuz only. A new instance each time get() runs with id 65.
       */
      private UserPropertyPayVM userPropertyPayVM() {
        return new UserPropertyPayVM(singletonC.userBuz());
      }

      // Lazily creates the provider; the id selects the view model in SwitchingProvider.
      private Provider<UserPropertyPayVM> userPropertyPayVMProvider() {
        // A local named provider, so the field write below must keep its this. qualifier for the
        // cache to be filled.
        Provider<UserPropertyPayVM> provider = this.userPropertyPayVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 65);
          this.userPropertyPayVMProvider = provider;
        }
        return provider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 66.
       */
      private UserPropertyRecordVM userPropertyRecordVM() {
        return new UserPropertyRecordVM(singletonC.userBuz());
      }

      /**
       * Provider for id 66, routed to userPropertyRecordVM().
       */
      private Provider<UserPropertyRecordVM> userPropertyRecordVMProvider() {
        Provider<UserPropertyRecordVM> provider = this.userPropertyRecordVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 66);
          this.userPropertyRecordVMProvider = provider;
        }
        return provider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 67.
       */
      private UserRelatedUserVM userRelatedUserVM() {
        return new UserRelatedUserVM(singletonC.userBuz());
      }

      /**
       * Provider for id 67, routed to userRelatedUserVM().
       */
      private Provider<UserRelatedUserVM> userRelatedUserVMProvider() {
        Provider<UserRelatedUserVM> provider = this.userRelatedUserVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 67);
          this.userRelatedUserVMProvider = provider;
        }
        return provider;
      }

      /**
       * UserBuz only. A new instance each time get() runs with id 68.
       */
      private UserRoomDetailVM userRoomDetailVM() {
        return new UserRoomDetailVM(singletonC.userBuz());
      }

      /**
       * Provider for id 68, routed to userRoomDetailVM().
       */
      private Provider<UserRoomDetailVM> userRoomDetailVMProvider() {
        Provider<UserRoomDetailVM> provider = this.userRoomDetailVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 68);
          this.userRoomDetailVMProvider = provider;
        }
        return provider;
      }

      /**
       * AccountBuz, the module's context, then the MQTT manager. The context is second here, while
       * loginVM() passes it last, because each follows its own constructor.
       */
      private WxLoginBindPhoneVM wxLoginBindPhoneVM() {
        return new WxLoginBindPhoneVM(singletonC.accountBuz(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.iCMqttManager());
      }

      /**
       * Provider for id 69, the highest id. get() routes it to wxLoginBindPhoneVM(), and any
       * higher id would fall to the default branch.
       */
      private Provider<WxLoginBindPhoneVM> wxLoginBindPhoneVMProvider() {
        Provider<WxLoginBindPhoneVM> provider = this.wxLoginBindPhoneVMProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 69);
          this.wxLoginBindPhoneVMProvider = provider;
        }
        return provider;
      }

      /**
       * Maps each view model's fully qualified class name to its provider. The first call on a
       * ViewModelCImpl creates all 70 SwitchingProviders but builds no view model. The raw
       * (Provider) casts let the typed providers fit Provider<ViewModel>, which is why the
       * unchecked warning is suppressed. Example: the key for LoginVM leads to loginVMProvider(),
       * which leads to id 33 and then to loginVM().
       */
      @Override
      @SuppressWarnings("unchecked")
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The builder is sized for exactly 70 puts, one for each id from 0 to 69, in the same
        // alphabetical order as the cases in get(). Each put calls a provider method, so the
        // cached providers are reused on later calls.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(70).put("com.pelralia.taldania.ui.agent.vm.AgentHomeVM", (Provider) agentHomeVMProvider()).put("com.pelralia.taldania.ui.property.vm.BindVM", (Provider) bindVMProvider()).put("com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM", (Provider) changeUserInfoVMProvider()).put("com.pelralia.taldania.ui.property.vm.CommunityVM", (Provider) communityVMProvider()).put("com.pelralia.taldania.ui.common.vm.DeviceCommunityVM", (Provider) deviceCommunityVMProvider()).put("com.pelralia.taldania.utils.appupdate.DownloadViewModel", (Provider) downloadViewModelProvider()).put("com.pelralia.taldania.ui.property.vm.ElecFeeVM", (Provider) elecFeeVMProvider()).put("com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM", (Provider) electricityMeterDetailVMProvider()).put("com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM", (Provider) electricityMeterListVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerClearVM", (Provider) engineerClearVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM", (Provider) engineerInstallElemeterVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM", (Provider) engineerInstallGatewayVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM", (Provider) engineerInstallRecordListVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM", (Provider) engineerReplaceElectricVMProvider()).put("com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM", (Provider) engineerReplaceGatewayVMProvider()).put("com.pelralia.taldania.ui.account.ForgetPwdVM", (Provider) forgetPwdVMProvider()).put("com.pelralia.taldania.ui.common.vm.GatewayDetailVM", (Provider) gatewayDetailVMProvider()).put("com.pelralia.taldania.ui.common.vm.GatewayListVM", (Provider) gatewayListVMProvider()).put("com.pelralia.taldania.ui.common.vm.HelpDetailVM", (Provider) helpDetailVMProvider()).put("com.pelralia.taldania.ui.common.vm.HelpListVM", (Provider) helpListVMProvider()).put("com.pelralia.taldania.ui.common.vm.HelpVM", (Provider) helpVMProvider()).put("com.pelralia.taldania.ui.property.vm.HouseholderHisVM", (Provider) householderHisVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM", (Provider) landlordEditPlanVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordElecBillDetailVM", (Provider) landlordElecBillDetailVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM", (Provider) landlordElecBillListVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM", (Provider) landlordElecPlanVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordMainVM", (Provider) landlordMainVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordPayVM", (Provider) landlordPayVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM", (Provider) landlordPaymentVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM", (Provider) landlordRechargeHistoryVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM", (Provider) landlordRechargeVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM", (Provider) landlordRenameCommunityVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM", (Provider) landlordUploadQrcodeVMProvider()).put("com.pelralia.taldania.ui.account.LoginVM", (Provider) loginVMProvider()).put("com.pelralia.taldania.ui.account.LogoggActionVM", (Provider) logoggActionVMProvider()).put("com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM", (Provider) modifyElemeterInfoVMProvider()).put("com.pelralia.taldania.ui.account.ModifyPhoneVM", (Provider) modifyPhoneVMProvider()).put("com.pelralia.taldania.ui.account.ModifyPwdVM", (Provider) modifyPwdVMProvider()).put("com.pelralia.taldania.ui.common.vm.MsgDetailVM", (Provider) msgDetailVMProvider()).put("com.pelralia.taldania.ui.property.vm.PowerVM", (Provider) powerVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM", (Provider) propertyAddAnnouncementVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM", (Provider) propertyAnnouncementVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyHomeVM", (Provider) propertyHomeVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyManualPayVM", (Provider) propertyManualPayVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyMsgVM", (Provider) propertyMsgVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM", (Provider) propertyRechargeRecordVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyRoomListVM", (Provider) propertyRoomListVMProvider()).put("com.pelralia.taldania.ui.property.vm.PropertyToPayVM", (Provider) propertyToPayVMProvider()).put("com.pelralia.taldania.ui.account.RegisterVM", (Provider) registerVMProvider()).put("com.pelralia.taldania.ui.property.vm.RoomDetailVM", (Provider) roomDetailVMProvider()).put("com.pelralia.taldania.ui.common.vm.TransactionInfoVM", (Provider) transactionInfoVMProvider()).put("com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM", (Provider) unionBusinessConfigVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM", (Provider) userApplyRefundRecordVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserApplyRefundVM", (Provider) userApplyRefundVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM", (Provider) userBalanceDetailVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM", (Provider) userBuyElecRecordVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM", (Provider) userEleMeterBalanceVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM", (Provider) userElecBillDetailVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserElecBillVM", (Provider) userElecBillVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM", (Provider) userElectrictyAnalysisVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserInsertElecVM", (Provider) userInsertElecVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserInsertRoomVM", (Provider) userInsertRoomVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserMainVM", (Provider) userMainVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserMeVM", (Provider) userMeVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserMessageVM", (Provider) userMessageVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserPropertyPayVM", (Provider) userPropertyPayVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserPropertyRecordVM", (Provider) userPropertyRecordVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserRelatedUserVM", (Provider) userRelatedUserVMProvider()).put("com.pelralia.taldania.ui.user.vm.UserRoomDetailVM", (Provider) userRoomDetailVMProvider()).put("com.pelralia.taldania.ui.account.WxLoginBindPhoneVM", (Provider) wxLoginBindPhoneVMProvider()).build();
      }

      /**
       * A single provider class serves every view model, and its int id picks which one to build.
       * Returning the result as T needs an unchecked cast.
       */
      // Hands out the view model selected by id.
      @SuppressWarnings("unchecked")
      private static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Root reference passed in at creation. get() reaches shared objects through
         * viewModelCImpl instead.
         */
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        /**
         * Parent retained component passed in at creation, matching the other components'
         * constructor shape.
         */
        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Component whose factory methods get() calls, so every view model built by this provider
         * draws its shared objects through that component's root.
         */
        private final ViewModelCImpl viewModelCImpl;

        /**
         * Fixed when the provider is created, and it selects one case in get(). The numbers 0 to
         * 69 form a contract with whoever creates these providers. Inserting or renumbering a case
         * silently changes which view model an existing id returns.
         * The id stays fixed once set. The value must match the key position used when the
         * provider was created, for example 65 for UserPropertyPayVM.
         */
        private final int id;

        /**
         * Stores all four arguments unchanged. The id is not range-checked here, so an id outside
         * 0 to 69 fails only when get() runs.
         */
        SwitchingProvider(DaggerMApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          // The id is final, so a provider can never switch which view model it builds after
          // creation.
          this.id = id;
        }

        /**
         * Builds a new view model on every call with no caching at this level. Two get() calls on
         * one provider return two distinct instances that share the same root objects.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Chooses the factory by id. Example: id 47 falls to the case that calls
          // propertyToPayVM(), which builds a PropertyToPayVM from five shared objects.
          switch (id) {
            // Id 0 is AgentHomeVM, the first name in alphabetical order. The ids follow that order
            // through id 69.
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
            // Id 33 is LoginVM. This is the case loginVMProvider() reaches and the one the LoginVM
            // map key leads to.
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
            // Id 69, the highest valid id, builds WxLoginBindPhoneVM.
            case 69:
            return (T) viewModelCImpl.wxLoginBindPhoneVM();
            // Any id without a case lands here.
            default:
            // Throws AssertionError carrying the bad id. For example, a provider created with 70
            // fails on its first get() with AssertionError(70).
            throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Builder for one ViewModelC. getHiltInternalFactoryFactory() and
     * getViewModelComponentBuilder() each make a new one, and a SavedStateHandle must be supplied
     * before build().
     */
    private static final class ViewModelCBuilder implements MApp_HiltComponents.ViewModelC.Builder {
      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Null until savedStateHandle() is called. build() checks it.
       */
      private SavedStateHandle savedStateHandle;

      private ViewModelCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC,
      ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * Stores the handle and returns this for chaining.
       */
      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws NullPointerException for a null handle, at the moment it is set.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      /**
       * Produces a new ViewModelCImpl on every call, each starting with empty provider caches.
       */
      @Override
      public MApp_HiltComponents.ViewModelC build() {
        // Throws IllegalStateException naming SavedStateHandle when savedStateHandle() was never
        // called.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // Passes the root and retained component through, so view models built from this component
        // share the activity's retained scope and the app-wide objects.
        return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
      }
    }

    /**
     * Per-activity component. Each inject entry point hands off to a private helper that first
     * sets the ToastUtils declared on BaseActivity, then any members the concrete activity
     * declares. It also supplies the view-model factory, the view-model key set and builders for
     * fragment and view components.
     */
    private static final class ActivityCImpl extends MApp_HiltComponents.ActivityC {
      /**
       * Self-reference handed to FragmentCBuilder and ViewCBuilder, so child components can call
       * back into this activity component, for example for the view-model factory.
       */
      private final ActivityCImpl activityCImpl = this;

      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Stores the root and retained parents. The Activity arrives as a parameter and the helpers
       * receive the instance to inject separately.
       */
      private ActivityCImpl(DaggerMApp_HiltComponents_SingletonC singletonC,
      ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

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

      /**
       * LoginActivity's entry point. Its helper sets four members, more than any other activity
       * here.
       */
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

      /**
       * RegisterActivity's helper sets ToastUtils and SpannableUtils.
       */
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

      /**
       * WxLoginBindPhoneActivity's helper adds SpannableUtils after the base ToastUtils.
       */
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
       * EngineerAddDevice is injected like the activities, through BaseActivity's member injector,
       * followed by its own LocationExt member.
       */
      @Override
      public void injectEngineerAddDevice(EngineerAddDevice device) {
        injectEngineerAddDevice2(device);
      }

      /**
       * AddressAddActivity's helper adds the shared AccountBuz after ToastUtils.
       */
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

      /**
       * LandlordMeMoreActivity's helper adds the shared AccountBuz after ToastUtils.
       */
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

      /**
       * LandlordUploadQrcodeActivity's helper adds SpannableUtils after ToastUtils.
       */
      @Override
      public void injectLandlordUploadQrcodeActivity(LandlordUploadQrcodeActivity activity) {
        injectLandlordUploadQrcodeActivity2(activity);
      }

      @Override
      public void injectAddPropertyAnnouncementActivity(AddPropertyAnnouncementActivity activity) {
        injectAddPropertyAnnouncementActivity2(activity);
      }

      @Override
      public void injectBindHouseHoldActivity(BindHouseHoldActivity activity) {
        injectBindHouseHoldActivity2(activity);
      }

      @Override
      public void injectElecFeeActivity(ElecFeeActivity activity) {
        injectElecFeeActivity2(activity);
      }

      @Override
      public void injectLandlordAddDeviceActivity(LandlordAddDeviceActivity activity) {
        injectLandlordAddDeviceActivity2(activity);
      }

      @Override
      public void injectLandlordVillageRenameActivity(LandlordVillageRenameActivity activity) {
        injectLandlordVillageRenameActivity2(activity);
      }

      @Override
      public void injectModifyElemeterInfoActivity(ModifyElemeterInfoActivity activity) {
        injectModifyElemeterInfoActivity2(activity);
      }

      @Override
      public void injectOrderDetailActivity(OrderDetailActivity activity) {
        injectOrderDetailActivity2(activity);
      }

      @Override
      public void injectOrderListActivity(OrderListActivity activity) {
        injectOrderListActivity2(activity);
      }

      @Override
      public void injectOrderNewDetailActivity(OrderNewDetailActivity activity) {
        injectOrderNewDetailActivity2(activity);
      }

      @Override
      public void injectOrderNewDetailCancelActivity(OrderNewDetailCancelActivity activity) {
        injectOrderNewDetailCancelActivity2(activity);
      }

      @Override
      public void injectOrderNewDetailPayActivity(OrderNewDetailPayActivity activity) {
        injectOrderNewDetailPayActivity2(activity);
      }

      @Override
      public void injectOrderNewDetailWaitPayActivity(OrderNewDetailWaitPayActivity activity) {
        injectOrderNewDetailWaitPayActivity2(activity);
      }

      @Override
      public void injectPaymentListActivity(PaymentListActivity activity) {
        injectPaymentListActivity2(activity);
      }

      @Override
      public void injectPowerConservationActivity(PowerConservationActivity activity) {
        injectPowerConservationActivity2(activity);
      }

      @Override
      public void injectPropertyAnnounceDetailActivity(PropertyAnnounceDetailActivity activity) {
        injectPropertyAnnounceDetailActivity2(activity);
      }

      @Override
      public void injectPropertyAnnouncementActivity(PropertyAnnouncementActivity activity) {
        injectPropertyAnnouncementActivity2(activity);
      }

      @Override
      public void injectPropertyDeviceGatewayDetailActivity(PropertyDeviceGatewayDetailActivity activity) {
        injectPropertyDeviceGatewayDetailActivity2(activity);
      }

      @Override
      public void injectPropertyElemeterDetailActivity(PropertyElemeterDetailActivity activity) {
        injectPropertyElemeterDetailActivity2(activity);
      }

      @Override
      public void injectPropertyHistoryHouseHoldActivity(PropertyHistoryHouseHoldActivity activity) {
        injectPropertyHistoryHouseHoldActivity2(activity);
      }

      @Override
      public void injectPropertyMainActivity(PropertyMainActivity activity) {
        injectPropertyMainActivity2(activity);
      }

      @Override
      public void injectPropertyManualPayActivity(PropertyManualPayActivity activity) {
        injectPropertyManualPayActivity2(activity);
      }

      @Override
      public void injectPropertyModifyHouseHoldActivity(PropertyModifyHouseHoldActivity activity) {
        injectPropertyModifyHouseHoldActivity2(activity);
      }

      @Override
      public void injectPropertyRechargeRecordQueryActivity(PropertyRechargeRecordQueryActivity activity) {
        injectPropertyRechargeRecordQueryActivity2(activity);
      }

      @Override
      public void injectPropertyRoomQueryactivity(PropertyRoomQueryactivity activity) {
        injectPropertyRoomQueryactivity2(activity);
      }

      @Override
      public void injectPropertyToPayActivity(PropertyToPayActivity activity) {
        injectPropertyToPayActivity2(activity);
      }

      @Override
      public void injectPropertyToRechargeQueryActivity(PropertyToRechargeQueryActivity activity) {
        injectPropertyToRechargeQueryActivity2(activity);
      }

      @Override
      public void injectRechargeRecordActivity(RechargeRecordActivity activity) {
        injectRechargeRecordActivity2(activity);
      }

      @Override
      public void injectRoomDetailActivity(RoomDetailActivity activity) {
        injectRoomDetailActivity2(activity);
      }

      @Override
      public void injectSelectCommunityActivity(SelectCommunityActivity activity) {
        injectSelectCommunityActivity2(activity);
      }

      @Override
      public void injectSelectElecFeeActivity(SelectElecFeeActivity activity) {
        injectSelectElecFeeActivity2(activity);
      }

      @Override
      public void injectSelectPowerConservationActivity(SelectPowerConservationActivity activity) {
        injectSelectPowerConservationActivity2(activity);
      }

      @Override
      public void injectTicketAddActivity(TicketAddActivity activity) {
        injectTicketAddActivity2(activity);
      }

      @Override
      public void injectTicketEditActivity(TicketEditActivity activity) {
        injectTicketEditActivity2(activity);
      }

      @Override
      public void injectTicketListActivity(TicketListActivity activity) {
        injectTicketListActivity2(activity);
      }

      @Override
      public void injectTicketListChooseActivity(TicketListChooseActivity activity) {
        injectTicketListChooseActivity2(activity);
      }

      @Override
      public void injectToPayPostElePostRoomActivity(ToPayPostElePostRoomActivity activity) {
        injectToPayPostElePostRoomActivity2(activity);
      }

      @Override
      public void injectToPayPostElePreRoomActivity(ToPayPostElePreRoomActivity activity) {
        injectToPayPostElePreRoomActivity2(activity);
      }

      /**
       * UnionBusinessConfigActivity's helper adds the shared AccountBuz after ToastUtils.
       */
      @Override
      public void injectUnionBusinessConfigActivity(UnionBusinessConfigActivity activity) {
        injectUnionBusinessConfigActivity2(activity);
      }

      @Override
      public void injectUnionWebActivity(UnionWebActivity activity) {
        injectUnionWebActivity2(activity);
      }

      @Override
      public void injectUserAboutMeActivity(UserAboutMeActivity activity) {
        injectUserAboutMeActivity2(activity);
      }

      @Override
      public void injectUserApplyRefundActivity(UserApplyRefundActivity activity) {
        injectUserApplyRefundActivity2(activity);
      }

      @Override
      public void injectUserApplyRefundRecordActivity(UserApplyRefundRecordActivity activity) {
        injectUserApplyRefundRecordActivity2(activity);
      }

      @Override
      public void injectUserBalanceDetailActivity(UserBalanceDetailActivity activity) {
        injectUserBalanceDetailActivity2(activity);
      }

      @Override
      public void injectUserBillDetailActivity(UserBillDetailActivity activity) {
        injectUserBillDetailActivity2(activity);
      }

      @Override
      public void injectUserBuyElecRecordActivity(UserBuyElecRecordActivity activity) {
        injectUserBuyElecRecordActivity2(activity);
      }

      @Override
      public void injectUserEleMeterBalanceActivity(UserEleMeterBalanceActivity activity) {
        injectUserEleMeterBalanceActivity2(activity);
      }

      @Override
      public void injectUserEleMeterBuyActivity(UserEleMeterBuyActivity activity) {
        injectUserEleMeterBuyActivity2(activity);
      }

      @Override
      public void injectUserElecBillActivity(UserElecBillActivity activity) {
        injectUserElecBillActivity2(activity);
      }

      @Override
      public void injectUserElectrictyAnalysisActivity(UserElectrictyAnalysisActivity activity) {
        injectUserElectrictyAnalysisActivity2(activity);
      }

      @Override
      public void injectUserInsertElectricityActivity(UserInsertElectricityActivity activity) {
        injectUserInsertElectricityActivity2(activity);
      }

      /**
       * UserInsertRoomActivity's helper adds the shared LocationExt after ToastUtils.
       */
      @Override
      public void injectUserInsertRoomActivity(UserInsertRoomActivity activity) {
        injectUserInsertRoomActivity2(activity);
      }

      @Override
      public void injectUserMainActivity(UserMainActivity activity) {
        injectUserMainActivity2(activity);
      }

      @Override
      public void injectUserPayActivity(UserPayActivity activity) {
        injectUserPayActivity2(activity);
      }

      @Override
      public void injectUserPayWaterActivity(UserPayWaterActivity activity) {
        injectUserPayWaterActivity2(activity);
      }

      @Override
      public void injectUserPropertyBillRecodeActivity(UserPropertyBillRecodeActivity activity) {
        injectUserPropertyBillRecodeActivity2(activity);
      }

      @Override
      public void injectUserPropertyPayActivity(UserPropertyPayActivity activity) {
        injectUserPropertyPayActivity2(activity);
      }

      @Override
      public void injectUserPropertyTotalPayActivity(UserPropertyTotalPayActivity activity) {
        injectUserPropertyTotalPayActivity2(activity);
      }

      @Override
      public void injectUserReceiptActivity(UserReceiptActivity activity) {
        injectUserReceiptActivity2(activity);
      }

      @Override
      public void injectUserRelatedUserActivity(UserRelatedUserActivity activity) {
        injectUserRelatedUserActivity2(activity);
      }

      @Override
      public void injectUserRoomDetailActivity(UserRoomDetailActivity activity) {
        injectUserRoomDetailActivity2(activity);
      }

      @Override
      public void injectUserTotalPayActivity(UserTotalPayActivity activity) {
        injectUserTotalPayActivity2(activity);
      }

      @Override
      public void injectUserWaterBindActivity(UserWaterBindActivity activity) {
        injectUserWaterBindActivity2(activity);
      }

      @Override
      public void injectUserWaterChargeHisListActivity(UserWaterChargeHisListActivity activity) {
        injectUserWaterChargeHisListActivity2(activity);
      }

      @Override
      public void injectUserWaterPriceActivity(UserWaterPriceActivity activity) {
        injectUserWaterPriceActivity2(activity);
      }

      @Override
      public void injectUserWaterUnBindActivity(UserWaterUnBindActivity activity) {
        injectUserWaterUnBindActivity2(activity);
      }

      /**
       * WXEntryActivity's helper sets only ToastUtils, like most activities here.
       */
      @Override
      public void injectWXEntryActivity(WXEntryActivity activity) {
        injectWXEntryActivity2(activity);
      }

      /**
       * Builds Hilt's view-model factory helper from the Application, this component's key set and
       * a fresh ViewModelCBuilder. Hilt's default factory uses that builder to make a ViewModelC
       * when it creates a view model whose class is among the keys.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // getViewModelKeys() runs inside this call, so every call rebuilds the 70-key set and
        // allocates a new builder. Nothing is cached across calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
      }

      /**
       * One key from each view model's KeyModule, 70 in all, added in the same alphabetical order
       * as the map and the switch ids. SetBuilder is sized to match.
       */
      @Override
      public Set<String> getViewModelKeys() {
        // Each add call asks that view model's KeyModule for its key, so the set covers the same
        // 70 classes as getHiltViewModelMap().
        return SetBuilder.<String>newSetBuilder(70).add(AgentHomeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(BindVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ChangeUserInfoVM_HiltModules_KeyModule_ProvideFactory.provide()).add(CommunityVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceCommunityVM_HiltModules_KeyModule_ProvideFactory.provide()).add(DownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ElecFeeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ElectricityMeterDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ElectricityMeterListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerClearVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerInstallElemeterVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerInstallGatewayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerInstallRecordListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerReplaceElectricVM_HiltModules_KeyModule_ProvideFactory.provide()).add(EngineerReplaceGatewayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgetPwdVM_HiltModules_KeyModule_ProvideFactory.provide()).add(GatewayDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(GatewayListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HelpDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HelpListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HelpVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HouseholderHisVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordEditPlanVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordElecBillDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordElecBillListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordElecPlanVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordMainVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordPayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordPaymentVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordRechargeHistoryVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordRechargeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordRenameCommunityVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LandlordUploadQrcodeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginVM_HiltModules_KeyModule_ProvideFactory.provide()).add(LogoggActionVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ModifyElemeterInfoVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ModifyPhoneVM_HiltModules_KeyModule_ProvideFactory.provide()).add(ModifyPwdVM_HiltModules_KeyModule_ProvideFactory.provide()).add(MsgDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PowerVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyAddAnnouncementVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyAnnouncementVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyHomeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyManualPayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyMsgVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyRechargeRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyRoomListVM_HiltModules_KeyModule_ProvideFactory.provide()).add(PropertyToPayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(RegisterVM_HiltModules_KeyModule_ProvideFactory.provide()).add(RoomDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(TransactionInfoVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UnionBusinessConfigVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserApplyRefundRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserApplyRefundVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserBalanceDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserBuyElecRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserEleMeterBalanceVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserElecBillDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserElecBillVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserElectrictyAnalysisVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserInsertElecVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserInsertRoomVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserMainVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserMeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserMessageVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserPropertyPayVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserPropertyRecordVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserRelatedUserVM_HiltModules_KeyModule_ProvideFactory.provide()).add(UserRoomDetailVM_HiltModules_KeyModule_ProvideFactory.provide()).add(WxLoginBindPhoneVM_HiltModules_KeyModule_ProvideFactory.provide()).build();
      }

      /**
       * Direct route to a ViewModelC builder. Each call returns a new builder tied to this
       * activity's retained component.
       */
      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Uses the same two parents as the builder inside getHiltInternalFactoryFactory(), so both
        // routes yield equivalent components.
        return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
      }

      /**
       * Each call returns a new FragmentCBuilder whose fragments will see this activity component
       * as their parent.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Passing activityCImpl is what lets a FragmentCI delegate its view-model factory back to
        // this activity.
        return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
      }

      /**
       * Each call returns a new ViewCBuilder tied to this activity.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
      }

      /**
       * Sets only the ToastUtils declared on BaseActivity. The first activity injected creates the
       * shared ToastUtils from the module's context.
       */
      private AichatActivity injectAichatActivity2(AichatActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private AllUseMainActivity injectAllUseMainActivity2(AllUseMainActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private MainActivity injectMainActivity2(MainActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ForgetPwdActivity injectForgetPwdActivity2(ForgetPwdActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * The first LoginActivity injection may create SpannableUtils, AccountBuz (and with it
       * ApiService, Retrofit, OkHttpClient and Gson) and JPushBuz, in that order.
       */
      private LoginActivity injectLoginActivity2(LoginActivity instance) {
        // The base-class member is set first, as in every helper. The three lines after it fill
        // LoginActivity's own members.
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        LoginActivity_MembersInjector.injectSpannableUtils(instance, singletonC.spannableUtils());
        // The same AccountBuz instance that MApp, AutoLoginService and the login view model
        // receive.
        LoginActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        // The same JPushBuz that AutoLoginService and loginVM() hold, so all three share one push
        // object.
        LoginActivity_MembersInjector.injectJPushBuz(instance, singletonC.jPushBuz());
        return instance;
      }

      private LogoffActionActivity injectLogoffActionActivity2(LogoffActionActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ModifyPhoneActivity injectModifyPhoneActivity2(ModifyPhoneActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ModifyPwdActivity injectModifyPwdActivity2(ModifyPwdActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * ToastUtils, then SpannableUtils. If SpannableUtils creation throws, ToastUtils has already
       * been set on the instance.
       */
      private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        RegisterActivity_MembersInjector.injectSpannableUtils(instance, singletonC.spannableUtils());
        return instance;
      }

      private UserPolicyActivity injectUserPolicyActivity2(UserPolicyActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserPtzfxyActivity injectUserPtzfxyActivity2(UserPtzfxyActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * ToastUtils, then SpannableUtils, the same two members as RegisterActivity.
       */
      private WxLoginBindPhoneActivity injectWxLoginBindPhoneActivity2(
      WxLoginBindPhoneActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        WxLoginBindPhoneActivity_MembersInjector.injectSpannableUtils(instance, singletonC.spannableUtils());
        return instance;
      }

      private AgentDeviceGatewayDetailActivity injectAgentDeviceGatewayDetailActivity2(
      AgentDeviceGatewayDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private AgentElemeterDetailActivity injectAgentElemeterDetailActivity2(
      AgentElemeterDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private AgentMainActivity injectAgentMainActivity2(AgentMainActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ChangeNickNameActivity injectChangeNickNameActivity2(
      ChangeNickNameActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private HelpActivity injectHelpActivity2(HelpActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private HelpDetailActivity injectHelpDetailActivity2(HelpDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private MessageDetailActivity injectMessageDetailActivity2(MessageDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private SearchActivity injectSearchActivity2(SearchActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private UserInfoActivity injectUserInfoActivity2(UserInfoActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ElectricityMeterInstallRecordActivity injectElectricityMeterInstallRecordActivity2(
      ElectricityMeterInstallRecordActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerClearActivity injectEngineerClearActivity2(EngineerClearActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerDeviceGatewayDetailActivity injectEngineerDeviceGatewayDetailActivity2(
      EngineerDeviceGatewayDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerElecMeterInstallRecordQueryActivity injectEngineerElecMeterInstallRecordQueryActivity2(
      EngineerElecMeterInstallRecordQueryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerElemeterDetailActivity injectEngineerElemeterDetailActivity2(
      EngineerElemeterDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerGatewayInstallRecordQueryActivity injectEngineerGatewayInstallRecordQueryActivity2(
      EngineerGatewayInstallRecordQueryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerInstallGatewayActivity injectEngineerInstallGatewayActivity2(
      EngineerInstallGatewayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerInstallRecordGatewayDetailActivity injectEngineerInstallRecordGatewayDetailActivity2(
      EngineerInstallRecordGatewayDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerInstallRecordVillageElectricityMeterListActivity injectEngineerInstallRecordVillageElectricityMeterListActivity2(
      EngineerInstallRecordVillageElectricityMeterListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerInstallRecordVillageGatewayListActivity injectEngineerInstallRecordVillageGatewayListActivity2(
      EngineerInstallRecordVillageGatewayListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerInstallSingleActivity injectEngineerInstallSingleActivity2(
      EngineerInstallSingleActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerInstallSubDeviceActivity injectEngineerInstallSubDeviceActivity2(
      EngineerInstallSubDeviceActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private EngineerMainActivity injectEngineerMainActivity2(EngineerMainActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private GatewayInstallRecordActivity injectGatewayInstallRecordActivity2(
      GatewayInstallRecordActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ReplaceElectricityMeterActivity injectReplaceElectricityMeterActivity2(
      ReplaceElectricityMeterActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ReplaceGatewayActivity injectReplaceGatewayActivity2(ReplaceGatewayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * EngineerAddDevice goes through BaseActivity's injector for ToastUtils and its own injector
       * for LocationExt. A cold call can create the location helper here.
       */
      private EngineerAddDevice injectEngineerAddDevice2(EngineerAddDevice instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        EngineerAddDevice_MembersInjector.injectLocationExt(instance, singletonC.locationExt());
        return instance;
      }

      /**
       * Sets ToastUtils, then the shared AccountBuz, which may trigger the network object cascade
       * on first use.
       */
      private AddressAddActivity injectAddressAddActivity2(AddressAddActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        AddressAddActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * Same two members as AddressAddActivity, through AddressListActivity's own injector for the
       * AccountBuz.
       */
      private AddressListActivity injectAddressListActivity2(AddressListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        AddressListActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      private InvoiceDetailActivity injectInvoiceDetailActivity2(InvoiceDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordAliPayResultActivity injectLandlordAliPayResultActivity2(
      LandlordAliPayResultActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordBillDetailActivity injectLandlordBillDetailActivity2(
      LandlordBillDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordBindUserActivity injectLandlordBindUserActivity2(
      LandlordBindUserActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordChangeMeterActivity injectLandlordChangeMeterActivity2(
      LandlordChangeMeterActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordDeviceGatewayDetailActivity injectLandlordDeviceGatewayDetailActivity2(
      LandlordDeviceGatewayDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordEditPlanActivity injectLandlordEditPlanActivity2(
      LandlordEditPlanActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordElecBillListActivity injectLandlordElecBillListActivity2(
      LandlordElecBillListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordElecPlanActivity injectLandlordElecPlanActivity2(
      LandlordElecPlanActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordElemeterDetailActivity injectLandlordElemeterDetailActivity2(
      LandlordElemeterDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordGuaranteedPowerPlanActivity injectLandlordGuaranteedPowerPlanActivity2(
      LandlordGuaranteedPowerPlanActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordHistoryUserActivity injectLandlordHistoryUserActivity2(
      LandlordHistoryUserActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordInstallGatewayActivity injectLandlordInstallGatewayActivity2(
      LandlordInstallGatewayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordMainActivity injectLandlordMainActivity2(LandlordMainActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * ToastUtils, then AccountBuz through LandlordMeMoreActivity's own injector.
       */
      private LandlordMeMoreActivity injectLandlordMeMoreActivity2(LandlordMeMoreActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        LandlordMeMoreActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      private LandlordRechargeActivity injectLandlordRechargeActivity2(
      LandlordRechargeActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordRechargeHistoryActivity injectLandlordRechargeHistoryActivity2(
      LandlordRechargeHistoryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordRechargeHistoryQueryActivity injectLandlordRechargeHistoryQueryActivity2(
      LandlordRechargeHistoryQueryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordRenameCommunityActivity injectLandlordRenameCommunityActivity2(
      LandlordRenameCommunityActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordToRechargeActivity injectLandlordToRechargeActivity2(
      LandlordToRechargeActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private LandlordToRechargeQueryActivity injectLandlordToRechargeQueryActivity2(
      LandlordToRechargeQueryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * ToastUtils, then SpannableUtils. The only landlord activity here given SpannableUtils.
       */
      private LandlordUploadQrcodeActivity injectLandlordUploadQrcodeActivity2(
      LandlordUploadQrcodeActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        LandlordUploadQrcodeActivity_MembersInjector.injectSpannableUtils(instance, singletonC.spannableUtils());
        return instance;
      }

      private LandlordVillageRenameActivity injectLandlordVillageRenameActivity2(
      LandlordVillageRenameActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private ModifyElemeterInfoActivity injectModifyElemeterInfoActivity2(
      ModifyElemeterInfoActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * ToastUtils, then AccountBuz through OrderDetailActivity's own injector.
       */
      private OrderDetailActivity injectOrderDetailActivity2(OrderDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        OrderDetailActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * ToastUtils, then AccountBuz through OrderListActivity's own injector.
       */
      private OrderListActivity injectOrderListActivity2(OrderListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        OrderListActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      private OrderNewDetailActivity injectOrderNewDetailActivity2(OrderNewDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private OrderNewDetailCancelActivity injectOrderNewDetailCancelActivity2(
      OrderNewDetailCancelActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private OrderNewDetailPayActivity injectOrderNewDetailPayActivity2(
      OrderNewDetailPayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private OrderNewDetailWaitPayActivity injectOrderNewDetailWaitPayActivity2(
      OrderNewDetailWaitPayActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private PaymentListActivity injectPaymentListActivity2(PaymentListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private SelectCommunityActivity injectSelectCommunityActivity2(SelectCommunityActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private SelectElecFeeActivity injectSelectElecFeeActivity2(SelectElecFeeActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private SelectPowerConservationActivity injectSelectPowerConservationActivity2(
      SelectPowerConservationActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private TicketAddActivity injectTicketAddActivity2(TicketAddActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private TicketEditActivity injectTicketEditActivity2(TicketEditActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private TicketListActivity injectTicketListActivity2(TicketListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private TicketListChooseActivity injectTicketListChooseActivity2(
      TicketListChooseActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * ToastUtils, then AccountBuz through UnionBusinessConfigActivity's own injector.
       */
      private UnionBusinessConfigActivity injectUnionBusinessConfigActivity2(
      UnionBusinessConfigActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        UnionBusinessConfigActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * ToastUtils, then AccountBuz through UnionWebActivity's own injector.
       */
      private UnionWebActivity injectUnionWebActivity2(UnionWebActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        UnionWebActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      private LandlordAddDeviceActivity injectLandlordAddDeviceActivity2(
      LandlordAddDeviceActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      private AddPropertyAnnouncementActivity injectAddPropertyAnnouncementActivity2(
      AddPropertyAnnouncementActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * Per-fragment component. Its helpers set the ToastUtils declared on BaseFragment first,
       * then any members the concrete fragment declares. It reuses its activity's view-model
       * factory and can build ViewWithFragmentC components.
       */
      private static final class FragmentCI extends MApp_HiltComponents.FragmentC {
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Self-reference passed to ViewWithFragmentCBuilder, so view components built inside a
         * fragment keep a link to it.
         */
        private final FragmentCI fragmentCI = this;

        /**
         * Stores the three ancestors. The Fragment arrives as fragmentParam.
         */
        private FragmentCI(DaggerMApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        /**
         * PhoneLoginFragment's entry point. Its helper sets only BaseFragment's ToastUtils.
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

        /**
         * AgentMeFragment's helper adds AccountBuz through MeFragment's injector.
         */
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

        /**
         * EngineerDeviceGatewayDetailBaseInfoFragment's helper adds the shared DeviceBuz.
         */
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

        /**
         * EngineerInstallGatewayOneFragment's helper adds the shared LocationExt.
         */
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

        @Override
        public void injectEngineerInstallRecordVillageElectricityMeterListFragment(EngineerInstallRecordVillageElectricityMeterListFragment fragment) {
          injectEngineerInstallRecordVillageElectricityMeterListFragment2(fragment);
        }

        @Override
        public void injectEngineerInstallRecordVillageGatewayListFragment(EngineerInstallRecordVillageGatewayListFragment fragment) {
          injectEngineerInstallRecordVillageGatewayListFragment2(fragment);
        }

        /**
         * EngineerInstallSingleOneFragment's helper adds the shared LocationExt.
         */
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

        /**
         * LandlordMeFragment's helper adds AccountBuz through its own injector, not MeFragment's.
         */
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

        /**
         * UserMeFragment's helper adds AccountBuz through its own injector.
         */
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
         * Delegates to the activity component, so a fragment gets the same Application, the same
         * 70-key set and a fresh ViewModelCBuilder tied to the same retained component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Each call builds a new factory helper, exactly as the activity's own call does.
          return activityCImpl.getHiltInternalFactoryFactory();
        }

        /**
         * Each call returns a new builder carrying all four ancestors, including this fragment
         * component.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCI);
        }

        /**
         * Sets only BaseFragment's ToastUtils, the same shared instance the activities receive.
         */
        private PhoneLoginFragment injectPhoneLoginFragment2(PhoneLoginFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private UserNameLoginFragment injectUserNameLoginFragment2(UserNameLoginFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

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
         * ToastUtils, then AccountBuz through MeFragment's injector. EngineerMeFragment and
         * PropertyMeFragment use the same injector, while LandlordMeFragment and UserMeFragment
         * use their own.
         */
        private AgentMeFragment injectAgentMeFragment2(AgentMeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          MeFragment_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
          return instance;
        }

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

        private EngineerDeviceElemeterListFragment injectEngineerDeviceElemeterListFragment2(EngineerDeviceElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerDeviceFragment injectEngineerDeviceFragment2(EngineerDeviceFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * ToastUtils, then the shared DeviceBuz through injectDevicuBuz, whose name is used as it
         * stands. A cold first call may create ApiService, Retrofit and UploadService.
         */
        private EngineerDeviceGatewayDetailBaseInfoFragment injectEngineerDeviceGatewayDetailBaseInfoFragment2(EngineerDeviceGatewayDetailBaseInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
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
         * ToastUtils, then the shared LocationExt, the same object the engineer install view
         * models hold.
         */
        private EngineerInstallGatewayOneFragment injectEngineerInstallGatewayOneFragment2(EngineerInstallGatewayOneFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          EngineerInstallGatewayOneFragment_MembersInjector.injectLocationExt(instance, singletonC.locationExt());
          return instance;
        }

        private EngineerInstallGatewayTwoFragment injectEngineerInstallGatewayTwoFragment2(EngineerInstallGatewayTwoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerInstallRecordVillageElectricityMeterListFragment injectEngineerInstallRecordVillageElectricityMeterListFragment2(EngineerInstallRecordVillageElectricityMeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerInstallRecordVillageGatewayListFragment injectEngineerInstallRecordVillageGatewayListFragment2(EngineerInstallRecordVillageGatewayListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * ToastUtils, then the shared LocationExt, as in EngineerInstallGatewayOneFragment.
         */
        private EngineerInstallSingleOneFragment injectEngineerInstallSingleOneFragment2(
        EngineerInstallSingleOneFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          EngineerInstallSingleOneFragment_MembersInjector.injectLocationExt(instance, singletonC.locationExt());
          return instance;
        }

        private EngineerInstallSingleTwoFragment injectEngineerInstallSingleTwoFragment2(
        EngineerInstallSingleTwoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerInstallSubDeviceOneFragment injectEngineerInstallSubDeviceOneFragment2(
        EngineerInstallSubDeviceOneFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private EngineerInstallSubDeviceTwoFragment injectEngineerInstallSubDeviceTwoFragment2(
        EngineerInstallSubDeviceTwoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * ToastUtils, then AccountBuz through MeFragment's injector, as in AgentMeFragment.
         */
        private EngineerMeFragment injectEngineerMeFragment2(EngineerMeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          MeFragment_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
          return instance;
        }

        private GatewayDetailEleMeterListFragment injectGatewayDetailEleMeterListFragment2(
        GatewayDetailEleMeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private InstallRecordGatewayDetailBaseInfoFragment injectInstallRecordGatewayDetailBaseInfoFragment2(
        InstallRecordGatewayDetailBaseInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordDeviceElemeterListFragment injectLandlordDeviceElemeterListFragment2(
        LandlordDeviceElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordDeviceFragment injectLandlordDeviceFragment2(LandlordDeviceFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordDeviceGatewayDetailBaseInfoFragment injectLandlordDeviceGatewayDetailBaseInfoFragment2(
        LandlordDeviceGatewayDetailBaseInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordDeviceGatewayDetailElemeterListFragment injectLandlordDeviceGatewayDetailElemeterListFragment2(
        LandlordDeviceGatewayDetailElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordDeviceGatewayListFragment injectLandlordDeviceGatewayListFragment2(
        LandlordDeviceGatewayListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordElemeterDetailBaseInfoFragment injectLandlordElemeterDetailBaseInfoFragment2(
        LandlordElemeterDetailBaseInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordHomeFragment injectLandlordHomeFragment2(LandlordHomeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * ToastUtils, then AccountBuz through LandlordMeFragment's own injector.
         */
        private LandlordMeFragment injectLandlordMeFragment2(LandlordMeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          LandlordMeFragment_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
          return instance;
        }

        private LandlordMsgFragment injectLandlordMsgFragment2(LandlordMsgFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordPayFragment injectLandlordPayFragment2(LandlordPayFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordRoomManagerFragment injectLandlordRoomManagerFragment2(
        LandlordRoomManagerFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordFirstFragment injectLandlordFirstFragment2(LandlordFirstFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private LandlordSecondFragment injectLandlordSecondFragment2(LandlordSecondFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private OrderAllFragment injectOrderAllFragment2(OrderAllFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private OrderPayCancelFragment injectOrderPayCancelFragment2(OrderPayCancelFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private OrderPaySuccessFragment injectOrderPaySuccessFragment2(OrderPaySuccessFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private OrderPayWaitFragment injectOrderPayWaitFragment2(OrderPayWaitFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyDeviceFragment injectPropertyDeviceFragment2(PropertyDeviceFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyDeviceGatewayDetailElemeterListFragment injectPropertyDeviceGatewayDetailElemeterListFragment2(
        PropertyDeviceGatewayDetailElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyDeviceGatewayListFragment injectPropertyDeviceGatewayListFragment2(
        PropertyDeviceGatewayListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyElemeterDetailBaseInfoFragment injectPropertyElemeterDetailBaseInfoFragment2(
        PropertyElemeterDetailBaseInfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyElemeterDetailPayFragment injectPropertyElemeterDetailPayFragment2(
        PropertyElemeterDetailPayFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyElemeterListFragment injectPropertyElemeterListFragment2(
        PropertyElemeterListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyHomeFragment injectPropertyHomeFragment2(PropertyHomeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * ToastUtils, then AccountBuz through MeFragment's injector, as in AgentMeFragment.
         */
        private PropertyMeFragment injectPropertyMeFragment2(PropertyMeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          MeFragment_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
          return instance;
        }

        private PropertyMsgFragment injectPropertyMsgFragment2(PropertyMsgFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyMsgListFragment injectPropertyMsgListFragment2(PropertyMsgListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyPayFragment injectPropertyPayFragment2(PropertyPayFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyRoomDetailChartFragment injectPropertyRoomDetailChartFragment2(
        PropertyRoomDetailChartFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private PropertyRoomManagerFragment injectPropertyRoomManagerFragment2(
        PropertyRoomManagerFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private RoomDetailBaseinfoFragment injectRoomDetailBaseinfoFragment2(
        RoomDetailBaseinfoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private RoomDetailChart2Fragment injectRoomDetailChart2Fragment2(
        RoomDetailChart2Fragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private UserHomeFragment injectUserHomeFragment2(UserHomeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private UserInsertRoomOneFragment injectUserInsertRoomOneFragment2(
        UserInsertRoomOneFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private UserInsertRoomThreeFragment injectUserInsertRoomThreeFragment2(
        UserInsertRoomThreeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private UserInsertRoomTwoFragment injectUserInsertRoomTwoFragment2(
        UserInsertRoomTwoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * ToastUtils, then AccountBuz through UserMeFragment's own injector.
         */
        private UserMeFragment injectUserMeFragment2(UserMeFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          UserMeFragment_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
          return instance;
        }

        private UserMessageFragment injectUserMessageFragment2(UserMessageFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        private UserMessageListFragment injectUserMessageListFragment2(UserMessageListFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * Sets only BaseFragment's ToastUtils. The class name is used as it stands.
         */
        private UserShuibiaoFragment injectUserShuibiaoFragment2(UserShuibiaoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * Collects the View for a component nested under a fragment. build() refuses to run until
         * view() has been given a non-null View.
         */
        private static final class ViewWithFragmentCBuilder implements MApp_HiltComponents.ViewWithFragmentC.Builder {
          private final DaggerMApp_HiltComponents_SingletonC singletonC;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCI fragmentCI;

          /**
           * Null until view() is called. build() checks it.
           */
          private View view;

          private ViewWithFragmentCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCI fragmentCI) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCI = fragmentCI;
          }

          /**
           * Stores the view and returns this for chaining.
           */
          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // checkNotNull throws NullPointerException for a null View, when it is set.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          /**
           * Produces a new ViewWithFragmentCI per call, carrying all four ancestors.
           */
          @Override
          public MApp_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException naming View when view() was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            // The View is handed to the new component's constructor along with the ancestors.
            return new ViewWithFragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragmentCI, view);
          }
        }

        /**
         * Component for a view inside a fragment. It keeps references to its root, retained,
         * activity and fragment components and declares no inject methods of its own.
         */
        private static final class ViewWithFragmentCI extends MApp_HiltComponents.ViewWithFragmentC {
          private final ViewWithFragmentCI viewWithFragmentCI = this;

          private final DaggerMApp_HiltComponents_SingletonC singletonC;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCI fragmentCI;

          /**
           * Stores the four ancestors. The View is received as a constructor parameter.
           */
          private ViewWithFragmentCI(DaggerMApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCI fragmentCI, View view) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCI = fragmentCI;
          }
        }
      }

      /**
       * Component for a view attached directly to an activity. It keeps its three ancestors and
       * declares no inject methods of its own.
       */
      private static final class ViewCI extends MApp_HiltComponents.ViewC {
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final ViewCI viewCI = this;

        /**
         * Stores the three ancestors. The View is received as viewParam.
         */
        private ViewCI(DaggerMApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }
      }

      /**
       * Collects the View for a ViewC. build() checks that view() was called.
       */
      private static final class ViewCBuilder implements MApp_HiltComponents.ViewC.Builder {
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        /**
         * Stores the view and returns this. A null View throws NullPointerException here.
         */
        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        /**
         * Produces a new ViewCI per call, tied to this builder's activity component.
         */
        @Override
        public MApp_HiltComponents.ViewC build() {
          // Throws IllegalStateException naming View when view() was never called.
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCI(singletonC, activityRetainedCImpl, activityCImpl, view);
        }
      }

      /**
       * Sets only BaseActivity's ToastUtils, the shared instance from the root.
       */
      private BindHouseHoldActivity injectBindHouseHoldActivity2(BindHouseHoldActivity instance) {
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

      /**
       * Sets only ToastUtils. RoomDetailActivity's data comes through roomDetailVM(), which the
       * factory builds separately.
       */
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
       * ToastUtils first, then the shared LocationExt, the same instance userInsertRoomVM()
       * receives.
       */
      private UserInsertRoomActivity injectUserInsertRoomActivity2(UserInsertRoomActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        // UserInsertRoomActivity's own injector sets the location member after the base-class
        // member.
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
       * Sets only BaseActivity's ToastUtils and returns the instance it was given.
       */
      private WXEntryActivity injectWXEntryActivity2(WXEntryActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * Collects the Fragment for a FragmentC. build() refuses to run until fragment() has been
       * given a non-null Fragment.
       */
      private static final class FragmentCBuilder implements MApp_HiltComponents.FragmentC.Builder {
        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonC = singletonC;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        /**
         * Stores the fragment and returns this for chaining.
         */
        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // checkNotNull throws NullPointerException for a null Fragment, when it is set.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        /**
         * Produces a new FragmentCI per call under this builder's activity component.
         */
        @Override
        public MApp_HiltComponents.FragmentC build() {
          // Throws IllegalStateException naming Fragment when fragment() was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          // The Fragment is passed to the new component's constructor along with its three
          // ancestors.
          return new FragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragment);
        }
      }
    }

    /**
     * Collects the Activity for one ActivityC. build() refuses to run until activity() has been
     * given a non-null Activity.
     */
    private static final class ActivityCBuilder implements MApp_HiltComponents.ActivityC.Builder {
      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private Activity activity;

      private ActivityCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC,
      ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * Stores the activity and returns this for chaining.
       */
      @Override
      public ActivityCBuilder activity(Activity activity) {
        // checkNotNull throws NullPointerException for a null Activity, when it is set.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      /**
       * Produces a new ActivityCImpl on every call, tied to this builder's retained component.
       */
      @Override
      public MApp_HiltComponents.ActivityC build() {
        // Throws IllegalStateException naming Activity when activity() was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // Each new activity component shares the root and retained parents held by this builder.
        return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
      }
    }
  }

  /**
   * The only route to a SingletonC. It needs an ApplicationContextModule before build().
   */
  public static final class Builder {
    /**
     * Null until applicationContextModule() is called. build() checks it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Stores the module and returns this for chaining. A null module throws NullPointerException
     * here.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Calling this again replaces the earlier module. Only the last one set reaches the
      // component.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call constructs a new root with all 25 cached fields still at their sentinels. Two
     * roots built this way never share their objects.
     */
    public MApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the module was never
      // set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerMApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * Builder for ActivityRetainedC with no inputs, so build() needs nothing set beforehand.
   */
  private static final class ActivityRetainedCBuilder implements MApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * Each call returns a new ActivityRetainedCImpl with its own lazily created lifecycle.
     */
    @Override
    public MApp_HiltComponents.ActivityRetainedC build() {
      // Only the root is passed, so the new retained component reaches shared objects through it.
      return new ActivityRetainedCImpl(singletonC);
    }
  }
}
