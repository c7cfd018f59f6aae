package com.pelralia.taldania.app;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.pelralia.taldania.base.BaseFragment_MembersInjector;
import com.pelralia.taldania.ui.common.MeFragment_MembersInjector;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleOneFragment;
import com.pelralia.taldania.ui.engineer.EngineerInstallSingleOneFragment_MembersInjector;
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
import com.pelralia.taldania.ui.landlord.LandlordMeFragment_MembersInjector;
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
import com.pelralia.taldania.ui.user.UserMeFragment_MembersInjector;
import com.pelralia.taldania.ui.user.UserMessageFragment;
import com.pelralia.taldania.ui.user.UserMessageListFragment;
import com.pelralia.taldania.ui.user.UserShuibiaoFragment;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Root component of the object graph. Every child component (activity-retained, activity,
 * fragment, view-with-fragment) keeps a reference to this instance. Whatever a child reaches
 * through singletonC therefore resolves against one shared application-level graph.
 */
public final class DaggerMApp_HiltComponents_SingletonC extends MApp_HiltComponents.SingletonC {
  /**
   * Self-reference, the same object as this. It lets this class and every nested class refer to
   * the root through a field named singletonC.
   */
  private final DaggerMApp_HiltComponents_SingletonC singletonC = this;

  private final ApplicationContextModule applicationContextModule;

  /**
   * The Builder's constructor is private, so only code inside this class can create one. Setters
   * return the Builder so calls can be chained before build.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A null module fails here with NullPointerException, at the call that passes it, not later
     * inside build. Calling this twice keeps the last module given.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fails with IllegalStateException if applicationContextModule was never set. Each call
     * creates a new, separate root component. Objects reached through two roots built this way are
     * not shared, so callers should build once and keep the result.
     */
    public MApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerMApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  /**
   * Needs no seed object, unlike the activity, fragment and view builders. build therefore cannot
   * fail, and each call returns a new ActivityRetainedCImpl attached to the same root.
   */
  private static final class ActivityRetainedCBuilder implements MApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public MApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Scope between the application and single activities. It carries the root reference and passes
   * it to ActivityCBuilder together with itself.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final DaggerMApp_HiltComponents_SingletonC singletonC;

    /**
     * An ActivityC is always built for exactly one Activity. The builder holds the two ancestor
     * components and stores the activity until build.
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

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // A null activity is rejected right away with NullPointerException. A later call replaces
        // an earlier activity.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public MApp_HiltComponents.ActivityC build() {
        // Throws IllegalStateException naming Activity when activity() was never called. A
        // component cannot exist without its activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
      }
    }

    /**
     * Holds both the root and the retained component. Fragment components created under it can
     * then reach bindings from either enclosing scope.
     */
    private static final class ActivityCImpl extends MApp_HiltComponents.ActivityC {
      private final ActivityCImpl activityCImpl = this;

      private final DaggerMApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Each FragmentC is tied to one Fragment. This builder passes the root, retained and
       * activity components down unchanged and only adds the fragment.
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

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // A null fragment fails here with NullPointerException. The last non-null fragment given
          // is the one used.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public MApp_HiltComponents.FragmentC build() {
          // Throws IllegalStateException naming Fragment if fragment() was not called before
          // build.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragment);
        }
      }

      /**
       * Fragment-level component. Each injectX2 method sets members on a fragment that already
       * exists and returns that same instance, so injecting and using the fragment can happen in
       * one expression.
       */
      private static final class FragmentCI extends MApp_HiltComponents.FragmentC {
        private final FragmentCI fragmentCI = this;

        private final DaggerMApp_HiltComponents_SingletonC singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * toastUtils, declared through BaseFragment_MembersInjector, is set before the subclass's
         * locationExt, so base-class members are filled first. Among the fragments here, this is
         * the only one that also receives locationExt.
         */
        private EngineerInstallSingleOneFragment injectEngineerInstallSingleOneFragment2(
            EngineerInstallSingleOneFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          EngineerInstallSingleOneFragment_MembersInjector.injectLocationExt(instance, singletonC.locationExt());
          return instance;
        }

        /**
         * Like most fragments below, this one gets only toastUtils from the BaseFragment injector.
         * A fragment that adds injected members of its own needs further injector calls after this
         * line, as the Me fragments have.
         */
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
         * Gets toastUtils first, then accountBuz through MeFragment_MembersInjector.
         * PropertyMeFragment takes the same path. LandlordMeFragment and UserMeFragment use
         * injectors named for their own classes, so the four Me fragments are not wired the same
         * way.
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
         * Same two steps as the other Me fragments, base-class toastUtils first and then
         * accountBuz from the root. Here accountBuz goes through
         * LandlordMeFragment_MembersInjector.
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
         * accountBuz is set through MeFragment_MembersInjector, the same path as
         * EngineerMeFragment, after the base-class toastUtils.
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
         * accountBuz is set through UserMeFragment_MembersInjector after toastUtils, matching the
         * ordering used by every other fragment with more than one member.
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
         * Like the other single-member fragments, only toastUtils is set. Both values here and
         * everywhere in this class come from the root component, never from the fragment or
         * activity scope.
         */
        private UserShuibiaoFragment injectUserShuibiaoFragment2(UserShuibiaoFragment instance) {
          BaseFragment_MembersInjector.injectToastUtils(instance, singletonC.toastUtils());
          return instance;
        }

        /**
         * Builds the innermost component, for a View that belongs to a fragment. It needs all four
         * ancestor components plus the view, so bindings of every enclosing scope stay reachable
         * from it.
         */
        private static final class ViewWithFragmentCBuilder implements MApp_HiltComponents.ViewWithFragmentC.Builder {
          private final DaggerMApp_HiltComponents_SingletonC singletonC;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCI fragmentCI;

          private View view;

          private ViewWithFragmentCBuilder(DaggerMApp_HiltComponents_SingletonC singletonC,
              ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
              FragmentCI fragmentCI) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCI = fragmentCI;
          }

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            // A null view fails here with NullPointerException. A second call replaces the stored
            // view.
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public MApp_HiltComponents.ViewWithFragmentC build() {
            // Throws IllegalStateException naming View when view() was never called. A
            // ViewWithFragmentC cannot be created without one.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCI(singletonC, activityRetainedCImpl, activityCImpl, fragmentCI, view);
          }
        }

        /**
         * Keeps references to the root, retained, activity and fragment components. Anything it
         * provides can then draw on any enclosing scope without walking back up through parents.
         */
        private static final class ViewWithFragmentCI extends MApp_HiltComponents.ViewWithFragmentC {
          private final ViewWithFragmentCI viewWithFragmentCI = this;

          private final DaggerMApp_HiltComponents_SingletonC singletonC;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ActivityCImpl activityCImpl;

          private final FragmentCI fragmentCI;

          /**
           * The ancestor references are assigned in order from outermost to innermost, matching
           * the parameter order used by ViewWithFragmentCBuilder.build.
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
    }
  }
}
