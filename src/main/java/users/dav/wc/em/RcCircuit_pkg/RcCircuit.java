/*
 * Simulates a resistor-capacitor circuit driven by a square-wave or sine source. It integrates the
 * capacitor charge Q together with time t, and the view is fed from the model's public fields.
 * Static methods parse arguments, set search paths and register localized HTML pages before a
 * constructor builds the simulation. On each step the inner ODE class copies Q and t into its
 * state array, advances the solver and writes the result back. A zero-crossing event flips the
 * sign of V0 to shape the square wave, and _evolution2 then derives VC and VS. User-interface
 * callbacks change R, C, frequency and experiment presets through fields shared with the solver,
 * which notices outside edits to Q or t and reinitializes.
 */
package users.dav.wc.em.RcCircuit_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.StateEvent;
import org.opensourcephysics.numerics.ode_solvers.rk.CashKarp45;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

public class RcCircuit extends Model {
	/** The simulation associated with this model */
	public RcCircuitSimulation _simulation = null;
	/** The view associated with this model */
	public RcCircuitView      _view = null;
	/** A reference to this model */
	public RcCircuit                  _model = this;

	/**
	 * Creates the page set for a class name the first time it is seen. An entry is added only when
	 * the language resolves to a LocaleItem, so unknown languages are silently dropped.
	 */
	public static void _addHtmlPageInfo(String className, String language, String title, String file) {
		Set<HtmlPageInfo> info = __htmlPagesMap.get(className);
		if (info==null) {
			info = new HashSet<HtmlPageInfo>();
			__htmlPagesMap.put(className, info); 
		}
		LocaleItem localeItem = LocaleItem.getLocaleItem(language);
		if (localeItem!=null) info.add( new HtmlPageInfo(localeItem, title, file) );
	}
	
	/**
	 * An exact locale match is returned as soon as it is found. Otherwise the last default-locale
	 * page seen is returned, and null comes back when the class was never registered or it has
	 * neither a match nor a default page.
	 */
	public static HtmlPageInfo _getHtmlPageClassInfo(String className, LocaleItem item) {
		Set<HtmlPageInfo> info = __htmlPagesMap.get(className);
		if (info==null) return null;
		HtmlPageInfo defaultInfo = null;
		for (HtmlPageInfo htmlInfo : info) {
			if(htmlInfo.getLocaleItem().isDefaultItem()) defaultInfo = htmlInfo;
			if (htmlInfo.getLocaleItem().equals(item)) return htmlInfo;
		}
		return defaultInfo;
	}
	
  /** Returns the information about linked HTML page associated to this class */
  public HtmlPageInfo _getHtmlPageInfo(String className, LocaleItem item) {
  	return _getHtmlPageClassInfo(className, item);
  }
  
  /** Returns the path of the ejs model used to create this model */
  public static String _getEjsModel() { return "/users/dav/wc/em/RcCircuit.xml"; } 
  /** Returns the search path of resources (usually the location of this model, relative to the working directory) */
  public static String _getModelDirectory() { return "users/dav/wc/em/" ;}
  /** Returns a preferred dimension for the applet */
  public static Dimension _getEjsAppletDimension() { return new Dimension(780,447); }

  /** Returns other resource paths (besides the ejs model) used for this model */
  public static Set<String> _getEjsResources() {
    // Each path is rooted at the model directory, so ResourceLoader can resolve it against the
    // search path added in _common_initialization.
    Set<String> files = new HashSet<String>();
	files.add("/users/dav/wc/em/RcCircuit/RcCircuit.html");	files.add("/users/dav/wc/em/RcCircuit/ejsPage.css");	files.add("/users/dav/wc/em/RcCircuit/rc_ode_eqn.gif");	files.add("/users/dav/wc/em/RcCircuit/RcCircuit.gif");
	return files;
  }

  /** Processes the command-line arguments and sets up look and feel, search paths and library location */
  public static boolean _common_initialization(String[] args) {
  	// Decoration defaults to true, so "-_decorateWindows" only restates the default. The look and
  	// feel is applied only when "-_lookAndFeel" was given.
  	String lookAndFeel = null;
  	boolean decorateDialogs = true;
	 if(args != null) {
     for(int index = 0; index < args.length; index++) {
    	// The pre-increment consumes the following argument as the look-and-feel name, so the loop
    	// skips it and does not test it as an option.
    	if(args[index].equals("-_lookAndFeel")) lookAndFeel = args[++index];
    	else if(args[index].equals("-_decorateWindows")) decorateDialogs = true;
    	else if(args[index].equals("-_doNotDecorateWindows")) decorateDialogs = false;
    }
   }
  	if(lookAndFeel != null) OSPRuntime.setLookAndFeel(decorateDialogs,lookAndFeel);


    ResourceLoader.addSearchPath("users/dav/wc/em/");

	// Records whether the "osp_ejs" property already set the library path, so the fallback call
	// below does not set it a second time.
	boolean setLibrary = false;
    // Check if launched from the OSP launcher
    try { if("true".equals(System.getProperty("org.osp.launcher"))) OSPRuntime.setLauncherMode(true); }
    catch (Exception exc) { }
    try { if(System.getProperty("osp_ejs")!=null) { Simulation.setPathToLibrary("/Users/ejsuser/Documents/EJS_Workspace/bin/config/"); setLibrary = true; } }
    catch (Exception exc) { setLibrary = false; } // Nothing to do 
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); }
    catch(Exception exc) { } // Nothing to do

    		if (!setLibrary) Simulation.setPathToLibrary("/Users/ejsuser/Documents/EJS_Workspace/bin/config/");

    _addHtmlPageInfo("RC Circuit", "_default_", "RC Circuit", "/users/dav/wc/em/RcCircuit/RcCircuit.html");
    return true;
  }

  /** The main method used to launch the model as a java application */
  public static void main(String[] args) {
	// _common_initialization as written always returns true, so construction always follows.
	if(!_common_initialization(args))  {
		if(OSPRuntime.isLauncherMode()) return;
		System.exit(-1);
	}
    new RcCircuit(args);
  }

  /** Creates the model inside the given frame and returns its main window component */
  public static JComponent getModelPane(String[] args, JFrame parentFrame) {
	if(!_common_initialization(args))  return null;
    RcCircuit model = new RcCircuit("mainFrame",parentFrame,null,null,args,true);
    return (JComponent) model._getView().getComponent("mainFrame");
  }

  /** The default constructor */
  public RcCircuit() { this(null,null,null,null,null,false); }

  /** The constructor used to launch the model as a java application */
  public RcCircuit(String[] args) { this(null,null,null,null,args,true); }

  /** The full constructor: creates the simulation and processes the arguments */
  public RcCircuit(String _id, Frame _parentFrame, URL _startingURL, LauncherApplet _applet, String[] args, boolean didThisStaticMethodRunCommonInitialization) {
	// Windows stay hidden while the simulation is built and the arguments are processed, and are
	// released only once both are done.
	ControlWindow.setKeepHidden(true);
	__theArguments=args; __theApplet=_applet;
    NumberFormat nf = NumberFormat.getInstance();
    if (nf instanceof DecimalFormat) { DecimalFormatSymbols symbols = ((DecimalFormat)nf).getDecimalFormatSymbols(); symbols.setDecimalSeparator('.'); ((DecimalFormat)nf).setDecimalFormatSymbols(symbols); }
	_simulation = new RcCircuitSimulation(this,_id,_parentFrame,_startingURL,didThisStaticMethodRunCommonInitialization);
	_simulation.processArguments(args);
	ControlWindow.setKeepHidden(false);
  }

	/** Returns the path of the ejs model used to create this model */
	public String _getClassEjsModel() { return _getEjsModel(); }
	/** Returns the ejs resources used to build to create this model */
	public Set<String> _getClassEjsResources() { return _getEjsResources(); }
	/** Returns the search path of resources (usually the location of this model, relative to the working directory) */
	public String _getClassModelDirectory() { return _getModelDirectory(); }
	/** Returns the view associated with this model */
	public View _getView() {return _view;}
	/** Returns the simulation associated with this model */
	public Simulation _getSimulation() {return _simulation;}
	/** Returns the preferred number of steps per display */
	public int _getPreferredStepsPerDisplay() { return 2; }
  /**
   * Restores the same starting values as the field initializers below, so a reset matches a fresh
   * launch. Here scaledC = 3.0E-5·1e6/1 = 30, and omega = 2π·1900 ≈ 11938 rad/s.
   */
  public void _resetModel() {
		_isEnabled_evolution1 = true;
		_isEnabled_evolution1_Event1 = true;
		_isEnabled_evolution2 = true;
		R = 10.0;
		C = 3.0E-5;
		m = 1.0;
		scaledC = (((C*1000000.0)/m));
		f = 1900.0;
		scaledF = 1.9;
		omega = ((2*Math.PI*f));
		tol = 1.0E-6;
		selectExp = "Show";
		unknownC = false;
		n = 1.0;
		unknownR = false;
		scaledR = ((R/n));
		squareWave = true;
		VC = 0.0;
		VS = 0.0;
		V0 = 10.0;
		phase = 0.0;
		Q = 0.0;
		t = 0.0;
		dt = 5.0E-6;
    // A new ODE wrapper re-registers under "ODE Solver method", which replaces the previous
    // Hashtable entry and goes back to the CashKarp45 solver.
    _ODEi_evolution1 = new _ODE_evolution1(); 
  } 

  public void _initializeSolvers() { 
    for (EjsS_ODE ode : _privateOdesList.values()) ode.initializeSolver(); 
  } 
  public void _initializeModel() { 
    __shouldBreak=false; 
    _initializeSolvers(); 
  } 

	public void _automaticResetSolvers() { 
		_ODEi_evolution1.automaticResetSolver(); 
	}

	public void _resetSolvers() { 
		_ODEi_evolution1.resetSolver(); 
	}

  /**
   * The ODE is stepped before _evolution2, so VC and VS are computed from the Q and t that were
   * just integrated.
   */
  public void _stepModel() { 
    __shouldBreak=false; // Ensures that the execution of this step will not be disrupted 
    // The enable flags are snapshotted, so a page toggled during this step takes effect only on
    // the next step.
    boolean __tempODEi_evolution1=_isEnabled_evolution1; 
    boolean __tempeq2=_isEnabled_evolution2; 
    if(__tempODEi_evolution1) _ODEi_evolution1.step();
    if (__shouldBreak) return; 
    if(__tempeq2) _evolution2(); 
    if (__shouldBreak) return; 
  } 

  public void _updateModel() { 
    __shouldBreak=false; 
  } 

  /**
   * After this call _ODEi_evolution1 is null, so the model must not be stepped again until
   * _resetModel recreates it.
   */
  public void _freeMemory() { 
	getSimulation().setEnded(); 
    _ODEi_evolution1 = null; 
    System.gc(); 
  } 

  protected Hashtable<String,EjsS_ODE> _privateOdesList = new Hashtable<String,EjsS_ODE>(); 
  /**
   * Hashtable rejects null keys by throwing, so a null name is caught here and yields null. An
   * unknown name simply yields null.
   */
  public EjsS_ODE _getODE(String name) { 
    try { 
      return _privateOdesList.get(name); 
    } catch (Exception exc) { return null; } 
  } 
  public InterpolatorEventSolver _getEventSolver(String name) { 
    try { 
      // For an unknown name get returns null and the chained call throws, which the catch turns
      // into a null result.
      return _privateOdesList.get(name).getEventSolver(); 
    } catch (Exception exc) { return null; } 
  } 
  public void _setSolverClass(String name,Class<?> solverClass) { 
    try { 
      _privateOdesList.get(name).setSolverClass(solverClass); 
    } catch (Exception exc) { 
      System.err.println("There is no ODE with this name "+name); 
    } 
  } 
  public String _setSolverClass(String name,String solverClassName) { 
    if (solverClassName == null) { 
      System.err.println("Null solver class name!"); 
      return null; 
    } 
    try { 
      return _privateOdesList.get(name).setSolverClass(solverClassName); 
    } catch (Exception exc) { 
      System.err.println("There is no ODE with this name "+name); 
      return null; 
    } 
  } 
/**
 * Circuit state shared with the solver and the view. Q is charge in coulombs, C is in farads, and
 * R in ohms is the product n·scaledR. The defaults give a time constant R·C = 10·3e-5 = 3e-4 s.
 */
public double R = 10.0; // From initialization
public double C = 3.0E-5; // From initialization
public double m = 1.0; // From initialization
public double scaledC = (((C*1000000.0)/m)); // From initialization
public double f = 1900.0; // From initialization
public double scaledF = 1.9; // From initialization
public double omega = ((2*Math.PI*f)); // From initialization
public double tol = 1.0E-6; // From initialization
public String selectExp = "Show"; // From initialization
public boolean unknownC = false; // From initialization
public double n = 1.0; // From initialization
public boolean unknownR = false; // From initialization
public double scaledR = ((R/n)); // From initialization
public boolean squareWave = true; // From initialization
public double VC = 0.0; // From initialization
public double VS = 0.0; // From initialization
public double V0 = 10.0; // From initialization
public double phase = 0.0; // From initialization
public double Q = 0.0; // From initialization
public double t = 0.0; // From initialization
public double dt = 5.0E-6; // From initialization
private boolean _isEnabled_evolution1 = true; // From initialization
private _ODE_evolution1  _ODEi_evolution1; // From initialization
private boolean _isEnabled_evolution1_Event1 = true; // From initialization
private boolean _isEnabled_evolution2 = true; // From initialization

static {
	ToolForData.setTool(new ToolForDataFull());
	__translatorUtil = new TranslatorUtil();
}
  // PROTECTED/INNER Implementation of the EJS classes 

  private class _ODE_evolution1 implements EjsS_ODE, VelocityVerletSavvy { 
    /**
     * Holds the solver's working copy of the state, laid out as [Q, t]. The flags record whether
     * the next step needs a full initialization, a user-requested reinitialization or an automatic
     * one.
     */
    private SolverEngine __solver = null; 
    private InterpolatorEventSolver __eventSolver = null; 
    private Class<?> __solverClass = null; 
    private double[] __state = null; 
    private boolean __ignoreErrors = false; 
    private boolean __mustInitialize = true; 
    private boolean __isEnabled = true; 
    private boolean __mustUserReinitialize = false; 
    private boolean __mustReinitialize = true; 

    /**
     * Starts with CashKarp45 and registers itself under the name that _getODE and _setPageEnabled
     * use.
     */
    _ODE_evolution1() { 
      __solverClass = CashKarp45.class; 
      __instantiateSolver(); 
      _privateOdesList.put("ODE Solver method",this); 
    } 
    public InterpolatorEventSolver getEventSolver() { 
      return __eventSolver; 
    } 
    public void setSolverClass(Class<?> solverClass) { 
      __solverClass = solverClass; 
      __instantiateSolver(); 
    } 
    /**
     * Names are matched by substring after trimming and lowercasing, and the first test that hits
     * wins. For example, "Dormand-Prince 8" contains "dorm" and "8", so it maps to rk.Dopri853.
     * "Fehlberg 7(8)" contains "7" and maps to rk.Fehlberg78.
     */
    public String setSolverClass(String name) { 
      String prefix = "org.opensourcephysics.numerics.ode_solvers.";  
      name = name.trim().toLowerCase(); 
      if (name.indexOf("euler") >= 0) 
        if (name.indexOf("rich") >= 0) name = prefix + "rk.EulerRichardson"; 
        else name = prefix + "rk.Euler"; 
      else if (name.indexOf("verlet") >= 0) name = prefix + "symplectic.VelocityVerlet"; 
      else if (name.indexOf("runge") >= 0) name = prefix + "rk.RK4"; 
      else if (name.indexOf("rk4") >= 0) name = prefix + "rk.RK4"; 
      else if (name.indexOf("boga") >= 0) name = prefix + "rk.BogackiShampine23"; 
      else if (name.indexOf("cash") >= 0) name = prefix + "rk.CashKarp45"; 
      else if (name.indexOf("fehl") >= 0) 
        if (name.indexOf("7") >= 0) name = prefix + "rk.Fehlberg78"; 
        else name = prefix + "rk.Fehlberg8"; 
      else if (name.indexOf("dorm") >= 0 || name.indexOf("dopri") >= 0) 
        if (name.indexOf("8") >= 0) name = prefix + "rk.Dopri853"; 
        else name = prefix + "rk.Dopri5"; 
      else if (name.indexOf("radau") >= 0) name = prefix + "rk.Radau5"; 
      else { 
        System.err.println("There is no solver with this name "+name); 
        return null; 
      } 
      try { 
        setSolverClass(Class.forName(name)); 
      } catch (Exception exc) { exc.printStackTrace(); } 
      // The qualified name is returned even when Class.forName throws, because the exception is
      // only printed.
      return name; 
    } 
    /**
     * A fresh two-slot array is filled from Q and t before the solver is built. Setting
     * __mustInitialize makes the next step run initializeSolver.
     */
    private void __instantiateSolver() { 
      __state = new double[2]; 
      __pushState(); 
      try { 
        __solver = (SolverEngine) __solverClass. 
            getDeclaredConstructor(). 
            	newInstance(); 
      } catch (Exception exc) { exc.printStackTrace(); } 
      __eventSolver = new InterpolatorEventSolver(__solver,this); 
      __mustInitialize = true; 
    } 
    public void setEnabled(boolean active) { 
      __isEnabled = active; 
    } 
    public double getIndependentVariableValue() { 
      return __eventSolver.getIndependentVariableValue(); 
    } 
    public double getInternalStepSize() { 
      return __eventSolver.getInternalStepSize(); 
    } 
    public boolean isAccelerationIndependentOfVelocity() { 
      return false; 
    } 
    /**
     * The model fields are pushed first so the solver starts from the current Q and t. The event
     * list is rebuilt each time, so the crossing event is present only while its page is enabled.
     */
    public void initializeSolver() { 
      __pushState(); 
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.removeAllEvents(); 
		if(_isEnabled_evolution1_Event1) 
						__eventSolver.addEvent(new _ODE_evolution1_Event1()); 
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(tol,tol);
      __mustReinitialize = true; 
      __mustInitialize = false; 
    } 

    /**
     * Copies Q then t into the state. Any value that differs from the solver's copy means
     * something outside the solver changed it, for example resetTime, so a reinitialization is
     * flagged.
     */
    private void __pushState() { 
      int to = 0; 
      if(__state[to] != Q)  __mustReinitialize = true; __state[to++] = Q;
      if(__state[to] != t)  __mustReinitialize = true; __state[to++] = t;
    } 
    /**
     * A user reset takes precedence in __privateStep over the automatic reset set by the method
     * below.
     */
    public void resetSolver() { 
      __mustUserReinitialize = true; 
    } 
    public void automaticResetSolver() { 
      __mustReinitialize = true; 
    } 
    /**
     * Answering Yes ignores all later errors and Cancel pauses the simulation, while No just
     * continues. Every answer forces a reinitialization on the next step.
     */
    private void __errorAction() { 
      if (__ignoreErrors) return; 
      System.err.println(__eventSolver.getErrorMessage());
      int result = JOptionPane.showConfirmDialog( 
        _view.getComponent(_simulation.getMainWindow()), Simulation.getEjsString("ODEError.Continue"),Simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION); 
      if(result == JOptionPane.YES_OPTION) __ignoreErrors = true; 
      else if(result == JOptionPane.CANCEL_OPTION) _pause(); 
      __mustReinitialize = true; 
    } 
    public double step() { 
      return __privateStep(false); 
    } 
    public double solverStep() { 
      return __privateStep(true); 
    } 
    /**
     * Nothing advances while the wrapper is disabled or dt is zero, and 0 is returned in both
     * cases.
     */
    private double __privateStep(boolean canTakeLargerSteps) { 
      if (!__isEnabled) return 0; 
      if(dt==0.0) return 0; 
      if (__mustInitialize) initializeSolver(); 
      // Step size and tolerances are refreshed on every step, so edits to dt or tol apply
      // immediately.
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setTolerances(tol,tol);
      // Pushing here catches edits to Q or t made between steps, before the reinitialize decision
      // below.
      __pushState(); 
      if (__mustUserReinitialize) {
        __eventSolver.userReinitialize();
        __mustUserReinitialize = false; 
        __mustReinitialize = false; 
        if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction(); 
      } 
      else if(__mustReinitialize) {
      	__eventSolver.reinitialize();
      	__mustReinitialize = false; 
      	if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction(); 
      } 
      // The local t holds the value returned by the solver. The model's field is written through
      // RcCircuit.this.t because the local name shadows it.
      double t = 
       (canTakeLargerSteps) ? __eventSolver.maxStep(): __eventSolver.step(); 
      int from = 0; 
      // Reads back the order __pushState wrote, so the model sees the integrated charge and time.
      Q = __state[from++];
      RcCircuit.this.t = __state[from++];
      if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction(); 
      return t; 
    } 
    public double[] getState() { 
      return __state; 
    } 
    /**
     * Implements dQ/dt = −Q/(RC) + Vs(t)/R and dt/dt = 1. With Q = 0 and Vs = 10 V, dQ/dt = 10/10
     * = 1 A.
     */
    public void getRate(double[] __rate, double[] __state) { 
__rate[__rate.length-1] = 0.0; 
	int __stateFrom = 0; 
	double _Q_ = __state[__stateFrom++];
	double _t_ = __state[__stateFrom++];
  
    int __rateTo = 0; 
	__rate[__rateTo++] = -_Q_/C/R+voltageSource(_t_)/R;
	__rate[__rateTo++] = 1.0;

} 


/**
 * Marks the zero crossings of sin(omega·t + phase). At each crossing the sign of V0 flips, so the
 * constant source becomes a square wave with half-period 1/(2f). At 1900 Hz that is about 263 µs,
 * or roughly 53 steps of 5 µs.
 */
private class _ODE_evolution1_Event1 implements StateEvent { 
  public int getTypeOfEvent() { return 1; } 
  public int getRootFindingMethod() { return 1; } 
  public int getMaxIterations() { return 100; } 
  public String toString() { return "Sqare Wave Crossing"; } 
  public double getTolerance() { return tol; } 
  public double evaluate(double _state[]) { 
int from = 0; 
double Q = _state[from++];
double t = _state[from++];
  // In sine mode the function is the constant 1, which never crosses zero, so the event never
  // fires.
  return (squareWave ? Math.sin(omega*t+phase): 1); } 
  /**
   * Solver state is copied into the model fields so the user action sees the crossing point, then
   * written back in case the action changed Q or t. Returning true ends the current step at the
   * event.
   */
  public boolean action() { 
	int from = 0; 
	Q = _ODE_evolution1.this.__state[from++];
	t = _ODE_evolution1.this.__state[from++];
  
    boolean endThisStep = userDefinedAction(); 
    int to = 0; 
	_ODE_evolution1.this.__state[to++] = Q;
	_ODE_evolution1.this.__state[to++] = t;

	return endThisStep; 
  } 

  private boolean userDefinedAction() {
V0 = -V0;
	return true; 
  }

} 

  } 

/**
 * Derives the displayed capacitor voltage VC = Q/C and source voltage VS from the integrated
 * values.
 */
public void _evolution2() {
VC = Q/C;
VS = voltageSource(t);
} 

/**
 * Changing Q and t here makes the next __pushState detect the difference and reinitialize the
 * solver.
 */
public void resetTime() {
t = 0.0;
Q = 0.0;
VC = Q/C;
VS = voltageSource(t);
phase = 0.0;
_view.clearData();
}	

/**
 * Square mode returns V0 as is, and its sign is toggled by the crossing event. Sine mode scales V0
 * by sin(omega·t + phase).
 */
public double voltageSource (double t) {
return (squareWave?V0:V0*Math.sin(omega*t+phase));
}

/**
 * Keeps the source angle continuous when the frequency changes. For t = 0.001 s at 1900 Hz the
 * angle mod 2π is about 11.938 − 6.283 = 5.655. At 2000 Hz, omega·t = 4π ≡ 0, so the new phase is
 * 5.655 and the waveform resumes at the same angle.
 */
public void adjustFrequency() {
double phaseTemp = (omega*t + phase)%(2*Math.PI);
// Clamps scaledF to the range 0 to 10, which gives f from 0 to 10000 Hz.
scaledF = Math.max(scaledF, 0.0);
scaledF = Math.min(scaledF, 10);
f = 1000*scaledF;
omega = 2*Math.PI*f;
phase = phaseTemp - (omega*t)%(2*Math.PI);
}

/**
 * Each preset sets the multipliers m and n alongside the shown scaledC and scaledR. "Unknown C"
 * gives C = 10·2·1e-6 = 2e-5 F while displaying 10, and "Unknown R" gives R = 4·5 = 20 Ω while
 * displaying 4. Any other choice restores 30 µF and 10 Ω.
 */
public void selectExperiment() {
if (selectExp.equals("Unknown C")){
unknownC = true;
unknownR = false;
scaledC = 10;
m = 2;
C = scaledC*m*1e-6;
scaledR = 10;
n = 1;
R = scaledR*n;
} else if (selectExp.equals("Unknown R")){
unknownR = true;
scaledR = 4;
n = 5;
R = scaledR*n;
unknownC = false;
m = 1;
scaledC = 30;
C = scaledC*m*1e-6;
}
else {
unknownC = false;
unknownR = false;
m = 1;
scaledC = 30;
C = scaledC*m*1e-6;
scaledR = 10;
n = 1;
R = scaledR*n;
}
}

/**
 * With the default dt of 5e-6 s the plot spans 1e-3 s.
 */
public double _method_for_voltagePlottingPanel_maximumX() {
return 200*dt;
}

public double _method_for_voltagePlottingPanel_minimumY() {
return -Math.abs(V0);
}

/**
 * The absolute value is used because V0 changes sign at every square-wave crossing.
 */
public double _method_for_voltagePlottingPanel_maximumY() {
return Math.abs(V0);
}

public void _method_for_startStopButton_actionOn() {
_play();
}

public void _method_for_startStopButton_actionOff() {
_pause();
}

public void _method_for_stepButton_action() {
 _step();
}

public void _method_for_resetTimeButton_action() {
 resetTime();
}

public void _method_for_resetButton_action() {
 _reset();
}

public void _method_for_fSlider_dragaction() {
adjustFrequency();
}

public void _method_for_fField_action() {
adjustFrequency();
}

public void _method_for_RField_action() {
// The lower bound 0.1 keeps R positive, since R divides getRate and _method_for_IField_variable.
scaledR = Math.max(scaledR,.1);
R = n*scaledR;
}

public String _method_for_RMulitplier_variable() {
return  " Y";
}

public void _method_for_CField_action() {
// The lower bound keeps C positive, since Q/C and getRate divide by it. At m = 1 the smallest C is
// 1e-7 F.
scaledC = Math.max(scaledC,.1);
C = scaledC*m*1e-6 ;
}

public String _method_for_CMulitplier_variable() {
return  " X"; 
}

/**
 * Shows charge scaled by 1e6/m, matching the scaledC units. Q = 3e-5 C with m = 1 shows as 30.
 */
public double _method_for_QField_variable() {
return (Q*1000000/m);
}

public String _method_for_QMultiplier_variable() {
return  " X"; 
}

/**
 * The current (VS − VC)/R is also divided by n. With "Unknown R", R = 20 and n = 5, so a 10 V
 * difference shows as 0.1.
 */
public double _method_for_IField_variable() {
return (VS-VC)/R/n;
}

public String _method_for_IMultiplier_variable() {
return  " Y"; 
}

public void _method_for_expBox_action() {
selectExperiment();
}

private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
/** This method is used to enable/disable optional pages that may have inter-dependency, and therefore the model (i.e. this class) should control them*/
public void _setPageEnabled(String pageName, boolean enabled) {
	// Page names are matched independently, so an unmatched name is only reported and changes
	// nothing.
	boolean found = false;
	if("ODE Solver method".equals(pageName) ) {found=true; _isEnabled_evolution1=enabled; _automaticResetSolvers();}
	// Reinitializing the solver rebuilds its event list, so the crossing event is added or dropped
	// at once.
	if("Sqare Wave Crossing".equals(pageName) ) {found=true; _isEnabled_evolution1_Event1=enabled; _ODEi_evolution1.initializeSolver();}
	if("Compute Voltage".equals(pageName) ) {found=true; _isEnabled_evolution2=enabled;}
   if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
}

}
