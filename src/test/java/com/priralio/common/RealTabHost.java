/*
 * Neither shadow declares methods, so Robolectric hands every call on these classes to framework
 * code.
 */
package com.priralio.common;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the framework's own TabHost code run in place of Robolectric's ShadowTabHost. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
  /**
   * TabSpec needs its own empty shadow; this nested class covers it the same way.
   */
  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {}
}
