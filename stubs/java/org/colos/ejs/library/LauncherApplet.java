// Stand-in for the simulation library's LauncherApplet (org.colos.ejs.library), which no registry
// serves.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/** An applet that runs a model and shows its main window inside itself. */
@SuppressWarnings("removal")
public abstract class LauncherApplet extends JApplet {
  /** The model the applet runs */
  public Model _model;
  /** The simulation of the model */
  public Simulation _simulation;
  /** The view of the model */
  public View _view;

  /** Returns the frame that holds the applet, or null */
  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return (window instanceof Frame) ? (Frame) window : null;
  }

  /** Shows the named window inside the applet, when the view built it as a panel for it */
  public void captureWindow(Model model, String name) {
    Component component = model._getView().getComponent(name);
    if (component == null || component instanceof Window) return;
    getContentPane().add(component, BorderLayout.CENTER);
    validate();
  }

  /** Resets the simulation */
  public abstract void _reset();

  /** Initializes the model */
  public abstract void _initialize();
}
