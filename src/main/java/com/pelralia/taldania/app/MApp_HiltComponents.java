/*
 * Wires the app's dependency-injection graph as a tree of Dagger components. SingletonC is the
 * root, with ActivityRetainedC and ServiceC below it; ActivityRetainedC is the parent of ActivityC
 * and ViewModelC, ActivityC of FragmentC and ViewC, and FragmentC of ViewWithFragmentC. A parent
 * learns of a child only through a small module: its subcomponents attribute names the child, and
 * its @Binds method exposes the child's Builder under the matching Hilt builder type. At run time
 * Hilt's component managers walk down this tree. Each takes the parent component, treats it as one
 * of the builder entry-point interfaces it implements, builds the child, and then calls the inject
 * methods the child inherits from the per-class injector interfaces. ViewModels are split across
 * two levels: their keys are installed in ActivityRetainedC and their construction bindings in
 * ViewModelC.
 */
package com.pelralia.taldania.app;

import com.pelralia.taldania.ai.AichatActivity_GeneratedInjector;
import com.pelralia.taldania.ui.AllUseMainActivity_GeneratedInjector;
import com.pelralia.taldania.ui.MainActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.AutoLoginService_GeneratedInjector;
import com.pelralia.taldania.ui.account.ForgetPwdActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.ForgetPwdVM_HiltModules;
import com.pelralia.taldania.ui.account.LoginActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.LoginVM_HiltModules;
import com.pelralia.taldania.ui.account.LogoffActionActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.LogoggActionVM_HiltModules;
import com.pelralia.taldania.ui.account.ModifyPhoneActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.ModifyPhoneVM_HiltModules;
import com.pelralia.taldania.ui.account.ModifyPwdActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.ModifyPwdVM_HiltModules;
import com.pelralia.taldania.ui.account.PhoneLoginFragment_GeneratedInjector;
import com.pelralia.taldania.ui.account.RegisterActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.RegisterVM_HiltModules;
import com.pelralia.taldania.ui.account.UserNameLoginFragment_GeneratedInjector;
import com.pelralia.taldania.ui.account.UserPolicyActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.UserPtzfxyActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneActivity_GeneratedInjector;
import com.pelralia.taldania.ui.account.WxLoginBindPhoneVM_HiltModules;
import com.pelralia.taldania.ui.agent.AgentDeviceElemeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentDeviceFragment_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailBaseInfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayDetailElemeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentDeviceGatewayListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentElemeterDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentHomeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentMainActivity_GeneratedInjector;
import com.pelralia.taldania.ui.agent.AgentMeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.agent.vm.AgentHomeVM_HiltModules;
import com.pelralia.taldania.ui.common.ChangeNickNameActivity_GeneratedInjector;
import com.pelralia.taldania.ui.common.ElectricDataFragment_GeneratedInjector;
import com.pelralia.taldania.ui.common.HelpActivity_GeneratedInjector;
import com.pelralia.taldania.ui.common.HelpDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.common.HelpListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.common.MessageDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.common.SearchActivity_GeneratedInjector;
import com.pelralia.taldania.ui.common.TransactionInfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.common.UserInfoActivity_GeneratedInjector;
import com.pelralia.taldania.ui.common.vm.ChangeUserInfoVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.DeviceCommunityVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterDetailVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.ElectricityMeterListVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.GatewayDetailVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.GatewayListVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.HelpDetailVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.HelpListVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.HelpVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.MsgDetailVM_HiltModules;
import com.pelralia.taldania.ui.common.vm.TransactionInfoVM_HiltModules;
import com.pelralia.taldania.ui.engineer.ElectricityMeterInstallRecordActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerClearActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerDeviceElemeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerDeviceFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailBaseInfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayDetailElemeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerDeviceGatewayListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerElecMeterInstallRecordQueryActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerElemeterDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerElemeterDetailBaseInfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerGatewayInstallRecordQueryActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerHomeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayOneFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallGatewayTwoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordGatewayDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageElectricityMeterListActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageElectricityMeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageGatewayListActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallRecordVillageGatewayListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleOneFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleTwoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceOneFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallSubDeviceTwoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerMainActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.EngineerMeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.GatewayDetailEleMeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.GatewayInstallRecordActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.InstallRecordGatewayDetailBaseInfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.ReplaceElectricityMeterActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.ReplaceGatewayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.addDevice.EngineerAddDevice_GeneratedInjector;
import com.pelralia.taldania.ui.engineer.vm.EngineerClearVM_HiltModules;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallElemeterVM_HiltModules;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallGatewayVM_HiltModules;
import com.pelralia.taldania.ui.engineer.vm.EngineerInstallRecordListVM_HiltModules;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceElectricVM_HiltModules;
import com.pelralia.taldania.ui.engineer.vm.EngineerReplaceGatewayVM_HiltModules;
import com.pelralia.taldania.ui.landlord.AddressAddActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.AddressListActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.InvoiceDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordAliPayResultActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordBillDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordBindUserActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordChangeMeterActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordDeviceElemeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordDeviceFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailBaseInfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayDetailElemeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordDeviceGatewayListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordEditPlanActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordElecBillListActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordElecPlanActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordElemeterDetailBaseInfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordGuaranteedPowerPlanActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordHistoryUserActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordHomeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordInstallGatewayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordMainActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordMeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordMeMoreActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordMsgFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordPayFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordRechargeActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordRechargeHistoryActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordRechargeHistoryQueryActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordRenameCommunityActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordRoomManagerFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordToRechargeActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordToRechargeQueryActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordUploadQrcodeActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.LandlordVillageRenameActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.ModifyElemeterInfoActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.ModifyElemeterInfoVM_HiltModules;
import com.pelralia.taldania.ui.landlord.OrderDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.OrderListActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.OrderNewDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.OrderNewDetailCancelActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.OrderNewDetailPayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.OrderNewDetailWaitPayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.PaymentListActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.SelectCommunityActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.SelectElecFeeActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.SelectPowerConservationActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.TicketAddActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.TicketEditActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.TicketListActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.TicketListChooseActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.UnionBusinessConfigActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.UnionWebActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.addDevice.LandlordAddDeviceActivity_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.addDevice.LandlordFirstFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.addDevice.LandlordSecondFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderAllFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayCancelFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPaySuccessFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.orderFragment.OrderPayWaitFragment_GeneratedInjector;
import com.pelralia.taldania.ui.landlord.vm.LandlordEditPlanVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillDetailVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecBillListVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordElecPlanVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordMainVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordPayVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordPaymentVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeHistoryVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordRechargeVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordRenameCommunityVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.LandlordUploadQrcodeVM_HiltModules;
import com.pelralia.taldania.ui.landlord.vm.UnionBusinessConfigVM_HiltModules;
import com.pelralia.taldania.ui.property.AddPropertyAnnouncementActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.BindHouseHoldActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.ElecFeeActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PowerConservationActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyAnnounceDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyAnnouncementActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyDeviceFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayDetailElemeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyDeviceGatewayListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailBaseInfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyElemeterDetailPayFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyElemeterListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyHistoryHouseHoldActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyHomeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyMainActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyManualPayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyMeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyModifyHouseHoldActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyMsgFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyMsgListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyPayFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyRechargeRecordQueryActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyRoomDetailChartFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyRoomManagerFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyRoomQueryactivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyToPayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.PropertyToRechargeQueryActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.RechargeRecordActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.RoomDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.RoomDetailBaseinfoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.RoomDetailChart2Fragment_GeneratedInjector;
import com.pelralia.taldania.ui.property.ToPayPostElePostRoomActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.ToPayPostElePreRoomActivity_GeneratedInjector;
import com.pelralia.taldania.ui.property.vm.BindVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.CommunityVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.ElecFeeVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.HouseholderHisVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PowerVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PropertyAddAnnouncementVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PropertyAnnouncementVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PropertyHomeVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PropertyManualPayVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PropertyMsgVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PropertyRechargeRecordVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PropertyRoomListVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.PropertyToPayVM_HiltModules;
import com.pelralia.taldania.ui.property.vm.RoomDetailVM_HiltModules;
import com.pelralia.taldania.ui.user.UserAboutMeActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserApplyRefundActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserApplyRefundRecordActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserBalanceDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserBillDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserBuyElecRecordActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserEleMeterBalanceActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserEleMeterBuyActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserElecBillActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserElectrictyAnalysisActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserHomeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserInsertElectricityActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserInsertRoomActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserInsertRoomOneFragment_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserInsertRoomThreeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserInsertRoomTwoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserMainActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserMeFragment_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserMessageFragment_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserMessageListFragment_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserPayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserPayWaterActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserPropertyBillRecodeActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserPropertyPayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserPropertyTotalPayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserReceiptActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserRelatedUserActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserRoomDetailActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserShuibiaoFragment_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserTotalPayActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserWaterBindActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserWaterChargeHisListActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserWaterPriceActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.UserWaterUnBindActivity_GeneratedInjector;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundRecordVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserApplyRefundVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserBalanceDetailVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserBuyElecRecordVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserEleMeterBalanceVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserElecBillDetailVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserElecBillVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserElectrictyAnalysisVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserInsertElecVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserInsertRoomVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserMainVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserMeVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserMessageVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserPropertyPayVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserPropertyRecordVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserRelatedUserVM_HiltModules;
import com.pelralia.taldania.ui.user.vm.UserRoomDetailVM_HiltModules;
import com.pelralia.taldania.utils.appupdate.DownloadViewModel_HiltModules;
import com.pelralia.taldania.wxapi.WXEntryActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace: every component, its Builder and every builder module are static
 * nested types, and the outer class holds no bindings of its own. The nested names are how the
 * annotations in this file link the pieces, for example ActivityCBuilderModule naming
 * ActivityC.class. Renaming a nested component therefore means updating the module that attaches
 * it and any module list that installs that module.
 */
public final class MApp_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated. Nothing here has instance state, and
   * all use goes through the static nested types.
   */
  private MApp_HiltComponents() {
  }

  /**
   * Innermost component and the child of FragmentC, reached through
   * ViewWithFragmentCBuilderModule, which only FragmentC installs. It declares no modules and
   * extends no injector interface, so it adds no bindings or inject methods of its own and only
   * hands out what it inherits from FragmentC and the components above it. Because its parent is a
   * fragment component, anything built in it can see fragment-level bindings that a ViewC built
   * directly under ActivityC cannot.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder. Binding it to ViewWithFragmentComponentBuilder lets
     * ViewComponentManager ask FragmentC for that library type and get this component back. The
     * view instance is handed to the builder before build(), so the view is available as a binding
     * inside the component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component and the child of ActivityC through FragmentCBuilderModule. Each
   * injector interface it extends adds one inject method for the named fragment, so a fragment
   * whose interface is not in this list has no inject method on this component. Installing
   * ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and
   * ViewWithFragmentComponentBuilderEntryPoint exposes that child's builder to
   * ViewComponentManager. FragmentEntryPoint lets a fragment get the default ViewModel factory,
   * which relies on ViewModel keys inherited from ActivityRetainedC two levels up.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements FragmentComponent,
      PhoneLoginFragment_GeneratedInjector,
      UserNameLoginFragment_GeneratedInjector,
      AgentDeviceElemeterListFragment_GeneratedInjector,
      AgentDeviceFragment_GeneratedInjector,
      AgentDeviceGatewayDetailBaseInfoFragment_GeneratedInjector,
      AgentDeviceGatewayDetailElemeterListFragment_GeneratedInjector,
      AgentDeviceGatewayListFragment_GeneratedInjector,
      AgentHomeFragment_GeneratedInjector,
      AgentMeFragment_GeneratedInjector,
      ElectricDataFragment_GeneratedInjector,
      HelpListFragment_GeneratedInjector,
      TransactionInfoFragment_GeneratedInjector,
      EngineerDeviceElemeterListFragment_GeneratedInjector,
      EngineerDeviceFragment_GeneratedInjector,
      EngineerDeviceGatewayDetailBaseInfoFragment_GeneratedInjector,
      EngineerDeviceGatewayDetailElemeterListFragment_GeneratedInjector,
      EngineerDeviceGatewayListFragment_GeneratedInjector,
      EngineerElemeterDetailBaseInfoFragment_GeneratedInjector,
      EngineerHomeFragment_GeneratedInjector,
      EngineerInstallGatewayOneFragment_GeneratedInjector,
      EngineerInstallGatewayTwoFragment_GeneratedInjector,
      EngineerInstallRecordVillageElectricityMeterListFragment_GeneratedInjector,
      EngineerInstallRecordVillageGatewayListFragment_GeneratedInjector,
      EngineerInstallSingleOneFragment_GeneratedInjector,
      EngineerInstallSingleTwoFragment_GeneratedInjector,
      EngineerInstallSubDeviceOneFragment_GeneratedInjector,
      EngineerInstallSubDeviceTwoFragment_GeneratedInjector,
      EngineerMeFragment_GeneratedInjector,
      GatewayDetailEleMeterListFragment_GeneratedInjector,
      InstallRecordGatewayDetailBaseInfoFragment_GeneratedInjector,
      LandlordDeviceElemeterListFragment_GeneratedInjector,
      LandlordDeviceFragment_GeneratedInjector,
      LandlordDeviceGatewayDetailBaseInfoFragment_GeneratedInjector,
      LandlordDeviceGatewayDetailElemeterListFragment_GeneratedInjector,
      LandlordDeviceGatewayListFragment_GeneratedInjector,
      LandlordElemeterDetailBaseInfoFragment_GeneratedInjector,
      LandlordHomeFragment_GeneratedInjector,
      LandlordMeFragment_GeneratedInjector,
      LandlordMsgFragment_GeneratedInjector,
      LandlordPayFragment_GeneratedInjector,
      LandlordRoomManagerFragment_GeneratedInjector,
      LandlordFirstFragment_GeneratedInjector,
      LandlordSecondFragment_GeneratedInjector,
      OrderAllFragment_GeneratedInjector,
      OrderPayCancelFragment_GeneratedInjector,
      OrderPaySuccessFragment_GeneratedInjector,
      OrderPayWaitFragment_GeneratedInjector,
      PropertyDeviceFragment_GeneratedInjector,
      PropertyDeviceGatewayDetailElemeterListFragment_GeneratedInjector,
      PropertyDeviceGatewayListFragment_GeneratedInjector,
      PropertyElemeterDetailBaseInfoFragment_GeneratedInjector,
      PropertyElemeterDetailPayFragment_GeneratedInjector,
      PropertyElemeterListFragment_GeneratedInjector,
      PropertyHomeFragment_GeneratedInjector,
      PropertyMeFragment_GeneratedInjector,
      PropertyMsgFragment_GeneratedInjector,
      PropertyMsgListFragment_GeneratedInjector,
      PropertyPayFragment_GeneratedInjector,
      PropertyRoomDetailChartFragment_GeneratedInjector,
      PropertyRoomManagerFragment_GeneratedInjector,
      RoomDetailBaseinfoFragment_GeneratedInjector,
      RoomDetailChart2Fragment_GeneratedInjector,
      UserHomeFragment_GeneratedInjector,
      UserInsertRoomOneFragment_GeneratedInjector,
      UserInsertRoomThreeFragment_GeneratedInjector,
      UserInsertRoomTwoFragment_GeneratedInjector,
      UserMeFragment_GeneratedInjector,
      UserMessageFragment_GeneratedInjector,
      UserMessageListFragment_GeneratedInjector,
      UserShuibiaoFragment_GeneratedInjector,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    // Bound to FragmentComponentBuilder in FragmentCBuilderModule. FragmentComponentManager reads
    // that type off the activity's ActivityC through FragmentComponentBuilderEntryPoint, passes in
    // the fragment instance and calls build(), so each fragment instance gets its own FragmentC.
    // That FragmentC shares its parent ActivityC with the activity's other fragments.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level component directly under ActivityC, attached by ViewCBuilderModule, which ActivityC
   * installs. Like ViewWithFragmentC it carries no modules and no injector interfaces, so it only
   * exposes bindings inherited from ActivityC, ActivityRetainedC and SingletonC. Fragment bindings
   * are not visible here because FragmentC is a sibling of this component, not its parent.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder. ViewComponentManager treats ActivityC as a
     * ViewComponentBuilderEntryPoint, takes this builder from it, hands it the view and builds one
     * ViewC for that view.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component built for a single ViewModel instance. It is the child of ActivityRetainedC because
   * ViewModelCBuilderModule is installed there and nowhere else in this file. Each listed
   * BindsModule puts one ViewModel's construction binding into the map that HiltViewModelFactory
   * reads through ViewModelFactoriesEntryPoint, and
   * HiltWrapper_HiltViewModelFactory_ViewModelModule supplies the library's side of that map.
   * Every ViewModel with a BindsModule here also has its KeyModule in ActivityRetainedC, and the
   * two lists must stay in step. The factory first checks the keys to decide whether a class is
   * handled here, then expects the matching binding in this component.
   */
  @Subcomponent(
      modules = {
          AgentHomeVM_HiltModules.BindsModule.class,
          BindVM_HiltModules.BindsModule.class,
          ChangeUserInfoVM_HiltModules.BindsModule.class,
          CommunityVM_HiltModules.BindsModule.class,
          DeviceCommunityVM_HiltModules.BindsModule.class,
          DownloadViewModel_HiltModules.BindsModule.class,
          ElecFeeVM_HiltModules.BindsModule.class,
          ElectricityMeterDetailVM_HiltModules.BindsModule.class,
          ElectricityMeterListVM_HiltModules.BindsModule.class,
          EngineerClearVM_HiltModules.BindsModule.class,
          EngineerInstallElemeterVM_HiltModules.BindsModule.class,
          EngineerInstallGatewayVM_HiltModules.BindsModule.class,
          EngineerInstallRecordListVM_HiltModules.BindsModule.class,
          EngineerReplaceElectricVM_HiltModules.BindsModule.class,
          EngineerReplaceGatewayVM_HiltModules.BindsModule.class,
          ForgetPwdVM_HiltModules.BindsModule.class,
          GatewayDetailVM_HiltModules.BindsModule.class,
          GatewayListVM_HiltModules.BindsModule.class,
          HelpDetailVM_HiltModules.BindsModule.class,
          HelpListVM_HiltModules.BindsModule.class,
          HelpVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HouseholderHisVM_HiltModules.BindsModule.class,
          LandlordEditPlanVM_HiltModules.BindsModule.class,
          LandlordElecBillDetailVM_HiltModules.BindsModule.class,
          LandlordElecBillListVM_HiltModules.BindsModule.class,
          LandlordElecPlanVM_HiltModules.BindsModule.class,
          LandlordMainVM_HiltModules.BindsModule.class,
          LandlordPayVM_HiltModules.BindsModule.class,
          LandlordPaymentVM_HiltModules.BindsModule.class,
          LandlordRechargeHistoryVM_HiltModules.BindsModule.class,
          LandlordRechargeVM_HiltModules.BindsModule.class,
          LandlordRenameCommunityVM_HiltModules.BindsModule.class,
          LandlordUploadQrcodeVM_HiltModules.BindsModule.class,
          LoginVM_HiltModules.BindsModule.class,
          LogoggActionVM_HiltModules.BindsModule.class,
          ModifyElemeterInfoVM_HiltModules.BindsModule.class,
          ModifyPhoneVM_HiltModules.BindsModule.class,
          ModifyPwdVM_HiltModules.BindsModule.class,
          MsgDetailVM_HiltModules.BindsModule.class,
          PowerVM_HiltModules.BindsModule.class,
          PropertyAddAnnouncementVM_HiltModules.BindsModule.class,
          PropertyAnnouncementVM_HiltModules.BindsModule.class,
          PropertyHomeVM_HiltModules.BindsModule.class,
          PropertyManualPayVM_HiltModules.BindsModule.class,
          PropertyMsgVM_HiltModules.BindsModule.class,
          PropertyRechargeRecordVM_HiltModules.BindsModule.class,
          PropertyRoomListVM_HiltModules.BindsModule.class,
          PropertyToPayVM_HiltModules.BindsModule.class,
          RegisterVM_HiltModules.BindsModule.class,
          RoomDetailVM_HiltModules.BindsModule.class,
          TransactionInfoVM_HiltModules.BindsModule.class,
          UnionBusinessConfigVM_HiltModules.BindsModule.class,
          UserApplyRefundRecordVM_HiltModules.BindsModule.class,
          UserApplyRefundVM_HiltModules.BindsModule.class,
          UserBalanceDetailVM_HiltModules.BindsModule.class,
          UserBuyElecRecordVM_HiltModules.BindsModule.class,
          UserEleMeterBalanceVM_HiltModules.BindsModule.class,
          UserElecBillDetailVM_HiltModules.BindsModule.class,
          UserElecBillVM_HiltModules.BindsModule.class,
          UserElectrictyAnalysisVM_HiltModules.BindsModule.class,
          UserInsertElecVM_HiltModules.BindsModule.class,
          UserInsertRoomVM_HiltModules.BindsModule.class,
          UserMainVM_HiltModules.BindsModule.class,
          UserMeVM_HiltModules.BindsModule.class,
          UserMessageVM_HiltModules.BindsModule.class,
          UserPropertyPayVM_HiltModules.BindsModule.class,
          UserPropertyRecordVM_HiltModules.BindsModule.class,
          UserRelatedUserVM_HiltModules.BindsModule.class,
          UserRoomDetailVM_HiltModules.BindsModule.class,
          WxLoginBindPhoneVM_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder. HiltViewModelFactory gives this builder the ViewModel's
    // SavedStateHandle before build(), so each ViewModel gets a fresh ViewModelC instead of
    // sharing one. The trace for a ViewModel class X runs as follows: an activity or fragment asks
    // its default factory for X, the factory finds X's key among those inherited from
    // ActivityRetainedC, builds a ViewModelC here, and X's BindsModule entry in the map constructs
    // X.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component and the child of ActivityRetainedC via ActivityCBuilderModule. The
   * injector interfaces it extends give it one inject method per listed activity.
   * HiltWrapper_ActivityModule and HiltWrapper_DefaultViewModelFactories_ActivityModule are the
   * library's activity modules. Installing FragmentCBuilderModule and ViewCBuilderModule here
   * makes FragmentC and ViewC its children. Because its parent is ActivityRetainedC rather than
   * SingletonC, retained bindings and ViewModel keys are visible to every activity and, through
   * it, to its fragments and views.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements ActivityComponent,
      AichatActivity_GeneratedInjector,
      AllUseMainActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ForgetPwdActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      LogoffActionActivity_GeneratedInjector,
      ModifyPhoneActivity_GeneratedInjector,
      ModifyPwdActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector,
      UserPolicyActivity_GeneratedInjector,
      UserPtzfxyActivity_GeneratedInjector,
      WxLoginBindPhoneActivity_GeneratedInjector,
      AgentDeviceGatewayDetailActivity_GeneratedInjector,
      AgentElemeterDetailActivity_GeneratedInjector,
      AgentMainActivity_GeneratedInjector,
      ChangeNickNameActivity_GeneratedInjector,
      HelpActivity_GeneratedInjector,
      HelpDetailActivity_GeneratedInjector,
      MessageDetailActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      UserInfoActivity_GeneratedInjector,
      ElectricityMeterInstallRecordActivity_GeneratedInjector,
      EngineerClearActivity_GeneratedInjector,
      EngineerDeviceGatewayDetailActivity_GeneratedInjector,
      EngineerElecMeterInstallRecordQueryActivity_GeneratedInjector,
      EngineerElemeterDetailActivity_GeneratedInjector,
      EngineerGatewayInstallRecordQueryActivity_GeneratedInjector,
      EngineerInstallGatewayActivity_GeneratedInjector,
      EngineerInstallRecordGatewayDetailActivity_GeneratedInjector,
      EngineerInstallRecordVillageElectricityMeterListActivity_GeneratedInjector,
      EngineerInstallRecordVillageGatewayListActivity_GeneratedInjector,
      EngineerInstallSingleActivity_GeneratedInjector,
      EngineerInstallSubDeviceActivity_GeneratedInjector,
      EngineerMainActivity_GeneratedInjector,
      GatewayInstallRecordActivity_GeneratedInjector,
      ReplaceElectricityMeterActivity_GeneratedInjector,
      ReplaceGatewayActivity_GeneratedInjector,
      EngineerAddDevice_GeneratedInjector,
      AddressAddActivity_GeneratedInjector,
      AddressListActivity_GeneratedInjector,
      InvoiceDetailActivity_GeneratedInjector,
      LandlordAliPayResultActivity_GeneratedInjector,
      LandlordBillDetailActivity_GeneratedInjector,
      LandlordBindUserActivity_GeneratedInjector,
      LandlordChangeMeterActivity_GeneratedInjector,
      LandlordDeviceGatewayDetailActivity_GeneratedInjector,
      LandlordEditPlanActivity_GeneratedInjector,
      LandlordElecBillListActivity_GeneratedInjector,
      LandlordElecPlanActivity_GeneratedInjector,
      LandlordElemeterDetailActivity_GeneratedInjector,
      LandlordGuaranteedPowerPlanActivity_GeneratedInjector,
      LandlordHistoryUserActivity_GeneratedInjector,
      LandlordInstallGatewayActivity_GeneratedInjector,
      LandlordMainActivity_GeneratedInjector,
      LandlordMeMoreActivity_GeneratedInjector,
      LandlordRechargeActivity_GeneratedInjector,
      LandlordRechargeHistoryActivity_GeneratedInjector,
      LandlordRechargeHistoryQueryActivity_GeneratedInjector,
      LandlordRenameCommunityActivity_GeneratedInjector,
      LandlordToRechargeActivity_GeneratedInjector,
      LandlordToRechargeQueryActivity_GeneratedInjector,
      LandlordUploadQrcodeActivity_GeneratedInjector,
      LandlordVillageRenameActivity_GeneratedInjector,
      ModifyElemeterInfoActivity_GeneratedInjector,
      OrderDetailActivity_GeneratedInjector,
      OrderListActivity_GeneratedInjector,
      OrderNewDetailActivity_GeneratedInjector,
      OrderNewDetailCancelActivity_GeneratedInjector,
      OrderNewDetailPayActivity_GeneratedInjector,
      OrderNewDetailWaitPayActivity_GeneratedInjector,
      PaymentListActivity_GeneratedInjector,
      SelectCommunityActivity_GeneratedInjector,
      SelectElecFeeActivity_GeneratedInjector,
      SelectPowerConservationActivity_GeneratedInjector,
      TicketAddActivity_GeneratedInjector,
      TicketEditActivity_GeneratedInjector,
      TicketListActivity_GeneratedInjector,
      TicketListChooseActivity_GeneratedInjector,
      UnionBusinessConfigActivity_GeneratedInjector,
      UnionWebActivity_GeneratedInjector,
      LandlordAddDeviceActivity_GeneratedInjector,
      AddPropertyAnnouncementActivity_GeneratedInjector,
      BindHouseHoldActivity_GeneratedInjector,
      ElecFeeActivity_GeneratedInjector,
      PowerConservationActivity_GeneratedInjector,
      PropertyAnnounceDetailActivity_GeneratedInjector,
      PropertyAnnouncementActivity_GeneratedInjector,
      PropertyDeviceGatewayDetailActivity_GeneratedInjector,
      PropertyElemeterDetailActivity_GeneratedInjector,
      PropertyHistoryHouseHoldActivity_GeneratedInjector,
      PropertyMainActivity_GeneratedInjector,
      PropertyManualPayActivity_GeneratedInjector,
      PropertyModifyHouseHoldActivity_GeneratedInjector,
      PropertyRechargeRecordQueryActivity_GeneratedInjector,
      PropertyRoomQueryactivity_GeneratedInjector,
      PropertyToPayActivity_GeneratedInjector,
      PropertyToRechargeQueryActivity_GeneratedInjector,
      RechargeRecordActivity_GeneratedInjector,
      RoomDetailActivity_GeneratedInjector,
      ToPayPostElePostRoomActivity_GeneratedInjector,
      ToPayPostElePreRoomActivity_GeneratedInjector,
      UserAboutMeActivity_GeneratedInjector,
      UserApplyRefundActivity_GeneratedInjector,
      UserApplyRefundRecordActivity_GeneratedInjector,
      UserBalanceDetailActivity_GeneratedInjector,
      UserBillDetailActivity_GeneratedInjector,
      UserBuyElecRecordActivity_GeneratedInjector,
      UserEleMeterBalanceActivity_GeneratedInjector,
      UserEleMeterBuyActivity_GeneratedInjector,
      UserElecBillActivity_GeneratedInjector,
      UserElectrictyAnalysisActivity_GeneratedInjector,
      UserInsertElectricityActivity_GeneratedInjector,
      UserInsertRoomActivity_GeneratedInjector,
      UserMainActivity_GeneratedInjector,
      UserPayActivity_GeneratedInjector,
      UserPayWaterActivity_GeneratedInjector,
      UserPropertyBillRecodeActivity_GeneratedInjector,
      UserPropertyPayActivity_GeneratedInjector,
      UserPropertyTotalPayActivity_GeneratedInjector,
      UserReceiptActivity_GeneratedInjector,
      UserRelatedUserActivity_GeneratedInjector,
      UserRoomDetailActivity_GeneratedInjector,
      UserTotalPayActivity_GeneratedInjector,
      UserWaterBindActivity_GeneratedInjector,
      UserWaterChargeHisListActivity_GeneratedInjector,
      UserWaterPriceActivity_GeneratedInjector,
      UserWaterUnBindActivity_GeneratedInjector,
      WXEntryActivity_GeneratedInjector,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder. ActivityComponentManager gets it from ActivityRetainedC
    // through ActivityComponentBuilderEntryPoint, gives it the activity, and builds an ActivityC
    // for that activity instance. A recreated activity therefore starts with a new ActivityC,
    // while the ActivityRetainedC above it can carry over. The two other entry points on ActivityC
    // supply the default ViewModel factory and the creation inputs HiltViewModelFactory needs.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component Hilt keeps across activity configuration changes, and the child of SingletonC
   * through ActivityRetainedCBuilderModule. It holds every ViewModel's KeyModule, so the activity
   * and fragment components below it inherit the full key collection the default factory uses to
   * recognise Hilt ViewModels. It also installs ActivityCBuilderModule and
   * ViewModelCBuilderModule, making ActivityC and ViewModelC its children, so a ViewModel sees
   * retained bindings but never activity ones. The lifecycle module supplies the retained
   * lifecycle object. The position of the two builder modules inside this list does not affect the
   * bindings.
   */
  @Subcomponent(
      modules = {
          AgentHomeVM_HiltModules.KeyModule.class,
          BindVM_HiltModules.KeyModule.class,
          ChangeUserInfoVM_HiltModules.KeyModule.class,
          CommunityVM_HiltModules.KeyModule.class,
          DeviceCommunityVM_HiltModules.KeyModule.class,
          DownloadViewModel_HiltModules.KeyModule.class,
          ElecFeeVM_HiltModules.KeyModule.class,
          ElectricityMeterDetailVM_HiltModules.KeyModule.class,
          ElectricityMeterListVM_HiltModules.KeyModule.class,
          EngineerClearVM_HiltModules.KeyModule.class,
          EngineerInstallElemeterVM_HiltModules.KeyModule.class,
          EngineerInstallGatewayVM_HiltModules.KeyModule.class,
          EngineerInstallRecordListVM_HiltModules.KeyModule.class,
          EngineerReplaceElectricVM_HiltModules.KeyModule.class,
          EngineerReplaceGatewayVM_HiltModules.KeyModule.class,
          ForgetPwdVM_HiltModules.KeyModule.class,
          GatewayDetailVM_HiltModules.KeyModule.class,
          GatewayListVM_HiltModules.KeyModule.class,
          HelpDetailVM_HiltModules.KeyModule.class,
          HelpListVM_HiltModules.KeyModule.class,
          HelpVM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HouseholderHisVM_HiltModules.KeyModule.class,
          LandlordEditPlanVM_HiltModules.KeyModule.class,
          LandlordElecBillDetailVM_HiltModules.KeyModule.class,
          LandlordElecBillListVM_HiltModules.KeyModule.class,
          LandlordElecPlanVM_HiltModules.KeyModule.class,
          LandlordMainVM_HiltModules.KeyModule.class,
          LandlordPayVM_HiltModules.KeyModule.class,
          LandlordPaymentVM_HiltModules.KeyModule.class,
          LandlordRechargeHistoryVM_HiltModules.KeyModule.class,
          LandlordRechargeVM_HiltModules.KeyModule.class,
          LandlordRenameCommunityVM_HiltModules.KeyModule.class,
          LandlordUploadQrcodeVM_HiltModules.KeyModule.class,
          LoginVM_HiltModules.KeyModule.class,
          LogoggActionVM_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ModifyElemeterInfoVM_HiltModules.KeyModule.class,
          ModifyPhoneVM_HiltModules.KeyModule.class,
          ModifyPwdVM_HiltModules.KeyModule.class,
          MsgDetailVM_HiltModules.KeyModule.class,
          PowerVM_HiltModules.KeyModule.class,
          PropertyAddAnnouncementVM_HiltModules.KeyModule.class,
          PropertyAnnouncementVM_HiltModules.KeyModule.class,
          PropertyHomeVM_HiltModules.KeyModule.class,
          PropertyManualPayVM_HiltModules.KeyModule.class,
          PropertyMsgVM_HiltModules.KeyModule.class,
          PropertyRechargeRecordVM_HiltModules.KeyModule.class,
          PropertyRoomListVM_HiltModules.KeyModule.class,
          PropertyToPayVM_HiltModules.KeyModule.class,
          RegisterVM_HiltModules.KeyModule.class,
          RoomDetailVM_HiltModules.KeyModule.class,
          TransactionInfoVM_HiltModules.KeyModule.class,
          UnionBusinessConfigVM_HiltModules.KeyModule.class,
          UserApplyRefundRecordVM_HiltModules.KeyModule.class,
          UserApplyRefundVM_HiltModules.KeyModule.class,
          UserBalanceDetailVM_HiltModules.KeyModule.class,
          UserBuyElecRecordVM_HiltModules.KeyModule.class,
          UserEleMeterBalanceVM_HiltModules.KeyModule.class,
          UserElecBillDetailVM_HiltModules.KeyModule.class,
          UserElecBillVM_HiltModules.KeyModule.class,
          UserElectrictyAnalysisVM_HiltModules.KeyModule.class,
          UserInsertElecVM_HiltModules.KeyModule.class,
          UserInsertRoomVM_HiltModules.KeyModule.class,
          UserMainVM_HiltModules.KeyModule.class,
          UserMeVM_HiltModules.KeyModule.class,
          UserMessageVM_HiltModules.KeyModule.class,
          UserPropertyPayVM_HiltModules.KeyModule.class,
          UserPropertyRecordVM_HiltModules.KeyModule.class,
          UserRelatedUserVM_HiltModules.KeyModule.class,
          UserRoomDetailVM_HiltModules.KeyModule.class,
          WxLoginBindPhoneVM_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder. The retained-component manager fetches it from
    // SingletonC through the ActivityRetainedComponentBuilderEntryPoint wrapper and builds an
    // ActivityRetainedC that it reuses while the activity is recreated.
    // ActivityRetainedLifecycleEntryPoint lets the manager pull the lifecycle object back out of
    // that component when the retained state is cleared.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component and the child of SingletonC via ServiceCBuilderModule. As a sibling of
   * ActivityRetainedC, it lets services see singleton bindings but not retained, activity or
   * ViewModel ones. AutoLoginService_GeneratedInjector is the only injector interface it extends,
   * so AutoLoginService is the only service this component has an inject method for.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, AutoLoginService_GeneratedInjector,
      GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder. ServiceComponentManager reaches it through the
     * ServiceComponentBuilderEntryPoint that SingletonC implements, passes the service instance
     * and builds a ServiceC for that service.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements MApp_GeneratedInjector,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Declares ViewWithFragmentC as a child of whatever component installs this module. Only
   * FragmentC lists it, so FragmentC is its one parent, and no view component under ActivityC
   * alone can reach fragment bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  static interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Makes FragmentC a child of the component that installs this module. ActivityC is the only
   * installer in this file, so every fragment component hangs under an activity component and
   * inherits its bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  static interface FragmentCBuilderModule {
    /**
     * Aliases FragmentC.Builder as FragmentComponentBuilder, the type that the
     * FragmentComponentBuilderEntryPoint on ActivityC returns. Without this alias the manager
     * could not obtain a FragmentC from an activity's component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Attaches ViewC under ActivityC, its only installer here. FragmentC installs the
   * ViewWithFragmentC module instead, which is why there are two separate view components with
   * different parents.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  static interface ViewCBuilderModule {
    /**
     * Aliases ViewC.Builder as ViewComponentBuilder, the type ActivityC hands out through
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Attaches ViewModelC under ActivityRetainedC, the only component that installs it. This
   * parentage lets ViewModels depend on retained and singleton bindings but never on an activity
   * or fragment instance, so they can outlive a configuration change without holding on to a
   * destroyed activity.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  static interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelC.Builder as ViewModelComponentBuilder, the type HiltViewModelFactory uses
     * to create a ViewModelC each time it builds a Hilt ViewModel.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Attaches ActivityC under ActivityRetainedC, its only installer. Installing it in another
   * component would give activities a different parent and change which bindings and ViewModel
   * keys they can see.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  static interface ActivityCBuilderModule {
    /**
     * Aliases ActivityC.Builder as ActivityComponentBuilder, the type returned by the
     * ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Attaches ActivityRetainedC under SingletonC, the only component that installs it, so retained
   * components can use singleton bindings.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  static interface ActivityRetainedCBuilderModule {
    /**
     * Aliases ActivityRetainedC.Builder as ActivityRetainedComponentBuilder, the type SingletonC
     * exposes through its retained-builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Attaches ServiceC under SingletonC, its only installer, so services sit beside the activity
   * branch rather than under it.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  static interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC.Builder as ServiceComponentBuilder, the type SingletonC returns through
     * ServiceComponentBuilderEntryPoint when ServiceComponentManager asks for it.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
