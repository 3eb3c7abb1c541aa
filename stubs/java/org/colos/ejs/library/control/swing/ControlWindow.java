// Stand-in for the simulation library's ControlWindow (org.colos.ejs.library.control.swing), which no
// registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;

/** A window of a view; windows asked to show while they are kept hidden show once that ends. */
public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<Component> waiting = new ArrayList<Component>();

  /** Keeps the windows hidden, or shows those that were asked to show meanwhile */
  public static synchronized void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (hidden) return;
    for (Component window : waiting) window.setVisible(true);
    waiting.clear();
  }

  /** Shows or hides a window, unless windows are kept hidden */
  protected static synchronized void setWindowVisible(Component window, boolean visible) {
    waiting.remove(window);
    if (visible && keepHidden) waiting.add(window);
    else window.setVisible(visible);
  }
}
