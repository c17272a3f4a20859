package com.dralazo.mountainbike.webview;

import com.dralazo.mountainbike.analytics.TrackerService;
import com.dralazo.mountainbike.folioview.gesture.OnGestureListener;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding<DpsWebViewGestureListener> implementation which satisfies Dagger's required API while avoiding
 * the use of reflection.  {@code DpsWebViewGestureListener} has no visible constructors with
 * {@link javax.inject.Inject @Inject}-annotated constructor(s), and thus, this binding cannot create
 * new instances.
 *
 * @generated
 */
public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener> implements MembersInjector<DpsWebViewGestureListener> {
  private Binding<TrackerService> _trackerService;
  private Binding<OnGestureListener.SimpleOnGestureListener> supertype;

  public DpsWebViewGestureListener$$InjectAdapter() {
    super(
        null,
        "members/com.dralazo.mountainbike.webview.DpsWebViewGestureListener",
        false,
        DpsWebViewGestureListener.class
    );
  }

  @Override
  public void attach(Linker linker) {
    _trackerService = (Binding<TrackerService>)linker.requestBinding(
        "com.dralazo.mountainbike.analytics.TrackerService",
        DpsWebViewGestureListener.class
    );
    supertype = (Binding<OnGestureListener.SimpleOnGestureListener>)linker.requestBinding(
        "members/com.dralazo.mountainbike.folioview.gesture.OnGestureListener$SimpleOnGestureListener",
        DpsWebViewGestureListener.class,
        false,
        true
    );
  }

  @Override
  public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> attachedBindings
  ) {
    attachedBindings.add(_trackerService);
    attachedBindings.add(supertype);
  }

  @Override
  public void injectMembers(DpsWebViewGestureListener object) {
    object._trackerService = _trackerService.get();
    supertype.injectMembers(object);
  }

}
