// Stand-in for the simulation library's Model class (org.colos.ejs.library), which no registry serves.
package org.colos.ejs.library;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

/** The model side of a simulation: its variables and how they evolve. */
public abstract class Model {
  /** The command-line arguments the model was started with */
  public String[] __theArguments;
  /** The applet that holds the model, or null */
  public LauncherApplet __theApplet;
  /** Set to stop the rest of the current step */
  public boolean __shouldBreak;
  /** The translation helper shared by all models */
  public static TranslatorUtil __translatorUtil;

  /** Whether the model runs inside an applet */
  public boolean _isApplet() { return __theApplet != null; }

  /** Returns the applet that holds the model, or null */
  public LauncherApplet _getApplet() { return __theApplet; }

  /** Returns the simulation that runs this model */
  public Simulation getSimulation() { return _getSimulation(); }

  /** Starts playing the simulation */
  public void _play() { getSimulation().play(); }

  /** Pauses the simulation */
  public void _pause() { getSimulation().pause(); }

  /** Plays one frame */
  public void _step() { getSimulation().step(); }

  /** Puts every variable back to its initial value */
  public void _reset() { getSimulation().reset(); }

  /** Runs the initialization of the model again */
  public void _initialize() { getSimulation().initialize(); }

  /** Sets the variables to their initial values */
  public abstract void _resetModel();
  /** Prepares the solvers for a run from the current values */
  public abstract void _initializeModel();
  /** Advances the model one step */
  public abstract void _stepModel();
  /** Recomputes the values that depend on the state */
  public abstract void _updateModel();
  /** Tells the solvers that the state was changed from outside */
  public abstract void _automaticResetSolvers();
  /** Releases what the model holds when the simulation ends */
  public abstract void _freeMemory();
  /** Returns the view of the model */
  public abstract View _getView();
  /** Returns the simulation of the model */
  public abstract Simulation _getSimulation();
  /** Returns the page registered under the given name for a locale */
  public abstract HtmlPageInfo _getHtmlPageInfo(String className, LocaleItem item);
}
