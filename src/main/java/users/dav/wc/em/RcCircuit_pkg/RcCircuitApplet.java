/*
 * Launches the RC circuit simulation as an applet. The static block switches off the translator
 * and export tools when the class loads, before init runs. init registers resource search paths
 * and the HTML description page, then builds an RcCircuit model and takes its simulation and view.
 * Reset, initialize and stop each pass straight to the model or its simulation.
 */
package users.dav.wc.em.RcCircuit_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class RcCircuitApplet extends LauncherApplet {
  
  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadExportTool = false;
  }
  
  @Override
  public void init () {
    super.init();
    // Initialize resource loader
    ResourceLoader.addAppletSearchPath("/users/dav/wc/em/");
    // The code base makes resource lookups resolve relative to the place the applet was loaded
    // from, next to the fixed relative path added below.
    ResourceLoader.addSearchPath(this.getCodeBase()+"users/dav/wc/em/");
    ResourceLoader.addSearchPath("users/dav/wc/em/");
    
    // Register the HTML description page
    RcCircuit._addHtmlPageInfo("RC Circuit", "_default_", "RC Circuit", "/users/dav/wc/em/RcCircuit/RcCircuit.html");
                                                        
    // Create the model and the simulation
    if (this.getParentFrame()!=null) {
      // With a parent frame, the main window is built under the name "mainFrame" inside that
      // frame; the other branch passes null for both.
      _model = new RcCircuit("mainFrame",this.getParentFrame(),this.getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else {
      _model = new RcCircuit(null,null,this.getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // This must follow the branch above, because initMoodle is called on the _simulation that the
    // branch just assigned.
    _simulation.initMoodle();
  }
  
  /**
   * Resets the simulation.
   */
  @Override
  public void _reset() {_model._reset();}
  
  /**
   * Initializes the model.
   */
  @Override
  public void _initialize() {_model._initialize();}
  
  /**
   * Runs the simulation's OnExit code.
   */
  @Override
  public void stop() {
    _model.getSimulation().onExit();
  }
  
}
