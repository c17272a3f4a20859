/*
 * Dagger binding for DirectEntitlementParser that both builds instances and injects them. attach()
 * must run before get() or injectMembers(), because it fills the supertype binding that every
 * injection delegates to. The parser's own class has no injected fields, so injection only reaches
 * the members inherited from BaseXmlParser.
 */
package com.dralazo.mountainbike.entitlement;

import com.dralazo.mountainbike.utils.BaseXmlParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DirectEntitlementParser$$InjectAdapter extends Binding<DirectEntitlementParser> implements MembersInjector<DirectEntitlementParser>, Provider<DirectEntitlementParser> {
  private Binding<BaseXmlParser> supertype;

  public DirectEntitlementParser$$InjectAdapter() {
    super("com.dralazo.mountainbike.entitlement.DirectEntitlementParser", "members/com.dralazo.mountainbike.entitlement.DirectEntitlementParser", true, DirectEntitlementParser.class);
  }
  @Override
  public void attach(Linker linker) {
    // Requests the members-only binding of the superclass rather than a provider, so that the
    // superclass fields are set on an object this adapter already created.
    supertype = (Binding<BaseXmlParser>)linker.requestBinding("members/com.dralazo.mountainbike.utils.BaseXmlParser", DirectEntitlementParser.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependencies) {
    // Recorded as a dependency and not as an injectable, since the binding is only used for member
    // injection.
    dependencies.add(supertype);
  }

  @Override
  public DirectEntitlementParser get() {
    DirectEntitlementParser result = new DirectEntitlementParser();
    // The parser is created with its no-argument constructor first, and the inherited members are
    // filled in afterwards.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DirectEntitlementParser object) {
    supertype.injectMembers(object);
  }

}
