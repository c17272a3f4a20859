/*
 * Dagger members-injection binding for JsApiMediator: attach looks up the ThreadUtils binding,
 * getDependencies reports it, and injectMembers copies its value into the mediator's _threadUtils
 * field.
 */
package com.dralazo.mountainbike.jsapi;

import com.dralazo.mountainbike.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> threadUtils;

  public JsApiMediator$$InjectAdapter() {
    // The null provide key and false singleton flag mean this binding never creates mediators; it
    // only fills fields of ones built elsewhere.
    super(null, "members/com.dralazo.mountainbike.jsapi.JsApiMediator", false, JsApiMediator.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.dralazo.mountainbike.utils.concurrent.ThreadUtils", JsApiMediator.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(threadUtils);
  }

  @Override
  public void injectMembers(JsApiMediator object) {
    object._threadUtils = threadUtils.get();
  }

}
