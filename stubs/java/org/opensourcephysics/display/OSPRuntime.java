// Stand-in for the simulation library's OSPRuntime (org.opensourcephysics.display), which no registry
// serves.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/** Settings of the running program: tools to load, look and feel, launcher mode. */
public class OSPRuntime {
  /** Whether the translation tool is loaded */
  public static boolean loadTranslatorTool = true;
  /** Whether the export tool is loaded */
  public static boolean loadExportTool = true;
  private static boolean launcherMode;

  /** Sets the look and feel by class name or installed name; decorated windows take its borders */
  public static boolean setLookAndFeel(boolean decorateWindows, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name.trim())) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found: " + name);
      return false;
    }
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    return true;
  }

  /** Sets whether the program was started by a launcher */
  public static void setLauncherMode(boolean mode) { launcherMode = mode; }

  /** Whether the program was started by a launcher */
  public static boolean isLauncherMode() { return launcherMode; }
}
