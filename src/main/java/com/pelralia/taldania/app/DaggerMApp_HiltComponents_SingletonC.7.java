package com.pelralia.taldania.app;

import com.pelralia.taldania.base.BaseActivity_MembersInjector;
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
import com.pelralia.taldania.ui.engineer.addDevice.EngineerAddDevice_MembersInjector;
import com.pelralia.taldania.ui.landlord.AddressAddActivity;
import com.pelralia.taldania.ui.landlord.AddressAddActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.AddressListActivity;
import com.pelralia.taldania.ui.landlord.AddressListActivity_MembersInjector;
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
import com.pelralia.taldania.ui.landlord.LandlordMeMoreActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.LandlordRechargeActivity;
import com.pelralia.taldania.ui.landlord.LandlordRechargeHistoryActivity;
import com.pelralia.taldania.ui.landlord.LandlordRechargeHistoryQueryActivity;
import com.pelralia.taldania.ui.landlord.LandlordRenameCommunityActivity;
import com.pelralia.taldania.ui.landlord.LandlordToRechargeActivity;
import com.pelralia.taldania.ui.landlord.LandlordToRechargeQueryActivity;
import com.pelralia.taldania.ui.landlord.LandlordUploadQrcodeActivity;
import com.pelralia.taldania.ui.landlord.LandlordUploadQrcodeActivity_MembersInjector;
import com.pelralia.taldania.ui.landlord.LandlordVillageRenameActivity;
import com.pelralia.taldania.ui.landlord.ModifyElemeterInfoActivity;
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
import com.pelralia.taldania.ui.property.AddPropertyAnnouncementActivity;

/*
 * Hilt singleton component. Its activity component injects shared app
 * services (toastUtils(), locationExt(), accountBuz(), spannableUtils())
 * into each activity.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * Static nested classes have no hidden reference to an outer instance. This self-reference is
   * what each nested component copies into its own singletonC field so it can reach the app-wide
   * providers.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    /**
     * This is the retained component's only path to singleton bindings. Pass it the same object
     * that created the component, or the activity components built from it will read from a
     * different graph.
     */
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * Activity component. Each injectXxx2 method sets the injected fields of exactly one activity
     * type and returns the same instance it received, so a caller may chain on the result or
     * ignore it.
     */
    private static final class ActivityCImpl extends MApp_HiltComponents.ActivityC {
      /**
       * Every inject method below fetches its dependencies through this reference and never
       * through any other field. Injected activities therefore share the singleton component's
       * providers, not copies.
       */
      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      /**
       * Base-only injection: the activity contributes no injected fields of its own, so the
       * BaseActivity injector is the single step. If the activity gains an injected field, its
       * MembersInjector call must follow this one, as in the two-step methods further down.
       */
      private HelpDetailActivity injectHelpDetailActivity2(HelpDetailActivity instance) {
        // Leaving this call out leaves the activity's toastUtils field at its default of null. No
        // other line in this component assigns it.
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

      /**
       * Base-only. Like every method in this component, it passes the live instance and mutates it
       * in place rather than building a new object.
       */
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

      /**
       * Same single base step as the other engineer screens. Nothing engineer-specific is
       * injected, even into the main screen.
       */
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
       * Two-step injection: first the field declared on BaseActivity, then the field declared on
       * the subclass. Dagger injects supertype members before subtype members. Keep the base call
       * first when adding steps, so a subclass injector never runs ahead of the base one.
       */
      private EngineerAddDevice injectEngineerAddDevice2(EngineerAddDevice instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        // EngineerAddDevice is the only activity here that receives locationExt. A new screen
        // needing it must get its own MembersInjector call; it is not inherited from the base
        // injector.
        EngineerAddDevice_MembersInjector.injectLocationExt(instance, singletonC.locationExt());
        return instance;
      }

      /**
       * accountBuz is injected per class through each class's own MembersInjector, not through
       * BaseActivity. It reaches AddressAdd, AddressList, LandlordMeMore, OrderDetail, OrderList,
       * UnionBusinessConfig and UnionWeb activities only. Any other activity calling
       * accountBuz-dependent code gets no instance from this component.
       */
      private AddressAddActivity injectAddressAddActivity2(AddressAddActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        AddressAddActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * Same order as AddressAddActivity. Both address screens must keep receiving accountBuz
       * together if either one's dependencies change.
       */
      private AddressListActivity injectAddressListActivity2(AddressListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        AddressListActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * Base-only. Invoice screens receive no account dependency, unlike the order screens.
       */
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

      /**
       * The landlord main screen also gets toastUtils only. Per-screen dependencies such as
       * accountBuz are wired into individual landlord activities, not inherited from here.
       */
      private LandlordMainActivity injectLandlordMainActivity2(LandlordMainActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * Base first, then accountBuz. This is the only "Me" screen here that receives it.
       */
      private LandlordMeMoreActivity injectLandlordMeMoreActivity2(LandlordMeMoreActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        LandlordMeMoreActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * Recharge screens get toastUtils only. None of the four recharge-related methods injects
       * accountBuz.
       */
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
       * LandlordUploadQrcodeActivity is the only activity given spannableUtils. It follows the
       * same base-first order as the other two-step methods.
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
       * OrderDetailActivity receives accountBuz, but the OrderNewDetail variants further down
       * receive toastUtils only. Screens with similar names do not share a dependency set here.
       */
      private OrderDetailActivity injectOrderDetailActivity2(OrderDetailActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        OrderDetailActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * Base first, then accountBuz, matching OrderDetailActivity. Both list and detail depend on
       * the same provider call.
       */
      private OrderListActivity injectOrderListActivity2(OrderListActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        OrderListActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * Base-only injection, unlike OrderDetailActivity above. If this screen later declares its
       * own injected field, add its MembersInjector call after the base call.
       */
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
       * Base first, then accountBuz, the same order as UnionWebActivity below.
       */
      private UnionBusinessConfigActivity injectUnionBusinessConfigActivity2(
          UnionBusinessConfigActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        UnionBusinessConfigActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * accountBuz goes into both Union screens. A new Union screen needs its own injectAccountBuz
       * call to match.
       */
      private UnionWebActivity injectUnionWebActivity2(UnionWebActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        UnionWebActivity_MembersInjector.injectAccountBuz(instance, singletonC.accountBuz());
        return instance;
      }

      /**
       * The landlord add-device screen gets toastUtils only. locationExt goes solely to the
       * engineer add-device screen at the EngineerAddDevice method.
       */
      private LandlordAddDeviceActivity injectLandlordAddDeviceActivity2(
          LandlordAddDeviceActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }

      /**
       * This activity comes from a different package from the rest, yet it gets the same base-only
       * treatment. Package does not decide which fields are injected; only the per-class injector
       * calls do.
       */
      private AddPropertyAnnouncementActivity injectAddPropertyAnnouncementActivity2(
          AddPropertyAnnouncementActivity instance) {
        BaseActivity_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
        return instance;
      }
    }
  }
}
