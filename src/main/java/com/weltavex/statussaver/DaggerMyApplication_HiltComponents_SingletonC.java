/*
 * Builds the app's dependency injection graph as a chain of nested components, each an inner class
 * that can reach the singleton's ApplicationContextModule. Hilt_MyApplication creates the
 * singleton through Builder. Its retained builder makes a retained component, which makes activity
 * components, which in turn make fragment components. A fragment component injects its activity
 * component's FilesHelper provider into three fragment types. It also gives the view model factory
 * machinery a one-key set and a ViewModelCBuilder, whose component maps the PageViewModel class
 * name to a provider built from the application context.
 */
package com.weltavex.statussaver;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.weltavex.statussaver.hilt.ActivityModule_ProvideFilesHelperFactory;
import com.weltavex.statussaver.hilt.ViewModelModule_ProvideStatusHelperFactory;
import com.weltavex.statussaver.ui.activity.MainActivity;
import com.weltavex.statussaver.ui.activity.MainActivity_GeneratedInjector;
import com.weltavex.statussaver.ui.fragment.ImagePreviewFragment;
import com.weltavex.statussaver.ui.fragment.ImagePreviewFragment_GeneratedInjector;
import com.weltavex.statussaver.ui.fragment.ImagePreviewFragment_MembersInjector;
import com.weltavex.statussaver.ui.fragment.ListFragment;
import com.weltavex.statussaver.ui.fragment.ListFragment_GeneratedInjector;
import com.weltavex.statussaver.ui.fragment.VideoPreviewFragment;
import com.weltavex.statussaver.ui.fragment.VideoPreviewFragment_GeneratedInjector;
import com.weltavex.statussaver.ui.fragment.VideoPreviewFragment_MembersInjector;
import com.weltavex.statussaver.ui.fragment.tabs.PageViewModel_Factory;
import com.weltavex.statussaver.ui.fragment.tabs.PageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.weltavex.statussaver.ui.fragment.tabs.PagerFragment;
import com.weltavex.statussaver.ui.fragment.tabs.PagerFragment_GeneratedInjector;
import com.weltavex.statussaver.ui.fragment.tabs.PagerFragment_MembersInjector;
import com.weltavex.statussaver.utils.FilesHelper;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The app's component tree in the form Dagger generates it: singleton, activity retained,
 * activity, fragment and view model components, holding only the bindings this app injects
 * (FilesHelper into the entry point fragments, PageViewModel through the Hilt view model factory).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMyApplication_HiltComponents_SingletonC implements GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  // The only state of the singleton; every context or application value handed out below is drawn
  // from this module.
  private final ApplicationContextModule applicationContextModule;

  private DaggerMyApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Creates a new provider over the same module on each call. It is called once per activity
  // component and again on every view model map lookup.
  private Provider<Context> contextProvider() {
    return ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws if applicationContextModule(...) was never called, so that
     * setter must run before build().
     */
    public DaggerMyApplication_HiltComponents_SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerMyApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  private final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl();
    }
  }

  private final class ActivityRetainedCImpl implements ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * The lifecycle is fetched once, when this retained component is created, and
     * getActivityRetainedLifecycle returns that same instance for as long as the component lives.
     */
    private final ActivityRetainedLifecycle lifecycle = (ActivityRetainedLifecycle) ((Provider) ActivityRetainedComponentManager_Lifecycle_Factory.create()).get();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  // Builds activity components; the activity passed in is only null-checked and never stored, so
  // ActivityCImpl depends on nothing from it.
  private final class ActivityCBuilder implements ActivityComponentBuilder {
    @Override
    public ActivityCBuilder activity(Activity activity) {
      Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      return new ActivityCImpl();
    }
  }

  private final class ActivityCImpl implements ActivityComponent, GeneratedComponent, MainActivity_GeneratedInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    /**
     * One FilesHelper provider per activity component, built over the application context. Every
     * fragment component made from this activity reaches it through activityCImpl, so all of that
     * activity's fragments draw from the same provider.
     */
    private final Provider<FilesHelper> provideFilesHelperProvider = ActivityModule_ProvideFilesHelperFactory.create(contextProvider());

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Hands this activity component to the builder, which is how fragment components reach
      // provideFilesHelperProvider.
      return new FragmentCBuilder(this);
    }
  }

  private final class FragmentCBuilder implements FragmentComponentBuilder {
    private final ActivityCImpl activityCImpl;

    private FragmentCBuilder(ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // The fragment is only null-checked, not kept; FragmentCImpl receives just the activity
      // component.
      Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      return new FragmentCImpl(activityCImpl);
    }
  }

  private final class FragmentCImpl implements FragmentComponent, GeneratedComponent, PagerFragment_GeneratedInjector, VideoPreviewFragment_GeneratedInjector, ImagePreviewFragment_GeneratedInjector, ListFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint {
    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectPagerFragment(PagerFragment pagerFragment) {
      // Each inject call wraps the activity's FilesHelper provider in a new members injector and
      // fills the fragment's injected members from it; the two methods below do the same for their
      // fragment types.
      PagerFragment_MembersInjector.create(activityCImpl.provideFilesHelperProvider).injectMembers(pagerFragment);
    }

    @Override
    public void injectVideoPreviewFragment(VideoPreviewFragment videoPreviewFragment) {
      VideoPreviewFragment_MembersInjector.create(activityCImpl.provideFilesHelperProvider).injectMembers(videoPreviewFragment);
    }

    @Override
    public void injectImagePreviewFragment(ImagePreviewFragment imagePreviewFragment) {
      ImagePreviewFragment_MembersInjector.create(activityCImpl.provideFilesHelperProvider).injectMembers(imagePreviewFragment);
    }

    @Override
    public void injectListFragment(ListFragment listFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Supplies the parts the default view model factory needs: the Application from the module,
      // a one-element key set from the PageViewModel key module, and a new ViewModelCBuilder that
      // builds the components providing the view models themselves.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), Collections.<String>singleton(PageViewModel_HiltModules_KeyModule_ProvideFactory.provide()), new ViewModelCBuilder());
    }
  }

  private final class ViewModelCBuilder implements ViewModelComponentBuilder {
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // The SavedStateHandle is only null-checked and not passed on; PageViewModel's factory
      // receives only the status helper provider.
      Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      return new ViewModelCImpl();
    }
  }

  private final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The map is keyed by the fully qualified class name string. Each call builds a new map, a
      // new PageViewModel factory and a new status helper provider over the application context.
      return Collections.<String, Provider<ViewModel>>singletonMap("com.weltavex.statussaver.ui.fragment.tabs.PageViewModel", (Provider) PageViewModel_Factory.create(ViewModelModule_ProvideStatusHelperFactory.create(contextProvider())));
    }
  }
}
