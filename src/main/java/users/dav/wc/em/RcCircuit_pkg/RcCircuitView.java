/*
 * Builds and runs the Swing window for an RC Circuit simulation and keeps its controls and the
 * model's fields in step. The constructor links view and model to each other, builds the element
 * tree on the event dispatch thread, and then registers one listener per shared variable. When a
 * control changes, read(String) copies its value into the matching model field. propagateValues
 * pushes model fields back out to the controls, skipping any variable that blockVariable has
 * frozen. reset restores the fixed look of every element and clears all freezes before handing
 * over to the base reset.
 */
package users.dav.wc.em.RcCircuit_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlTrail2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlComboBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTextField;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/**
 * View half of the simulation. It extends EjsControl, so every widget is a named element whose
 * properties are strings, and bindings or actions are resolved through the targets registered in
 * the constructor.
 */
class RcCircuitView extends EjsControl implements View {
  /**
   * The simulation that owns this view. It is asked for the model and for its playing and paused
   * state on each propagateValues call.
   */
  private RcCircuitSimulation _simulation;
  /**
   * The model whose public fields this view reads and writes directly. The constructor sets its
   * _view back to this object, so the two hold references to each other.
   */
  private RcCircuit _model;

  /**
   * The Swing objects below are kept as public fields so model code can reach them. Each is the
   * getObject result of one element, cast to the class that element is expected to yield, so a
   * different control type would fail the cast at build time.
   */
  public Component mainFrame;
  /**
   * Plot that receives both voltage trails. Its axis limits come from model methods, not from
   * fixed numbers.
   */
  public PlottingPanel2D voltagePlottingPanel;
  /**
   * Trail fed from variables t and VS, drawn in gray.
   */
  public ElementTrail VSTrail;
  public ElementTrail VCTrail;
  /**
   * Bottom strip of the main frame holding the run buttons, the slider row and the square-wave
   * box.
   */
  public JPanel controlPanel;
  public JPanel buttonPanel;
  /**
   * Two-state button whose face follows _isPaused, which propagateValues refreshes from the
   * simulation on every pass.
   */
  public JButton startStopButton;
  public JButton stepButton;
  public JButton resetTimeButton;
  public JButton resetButton;
  public JPanel fPanel;
  public JLabel fLabel;
  /**
   * Slider bound to scaledF, not to f. Any link between the two values lives in the model's drag
   * action.
   */
  public JSliderDouble fSlider;
  public JPanel fieldPanel;
  public JTextField fField;
  public JLabel fUnitsLabel;
  /**
   * Check box bound straight to the boolean squareWave with no action method, so a click reaches
   * the model only through the listener and read(String).
   */
  public JCheckBox squareWaveCheck;
  public JPanel circuitPanel;
  public JPanel RPanel;
  public JPanel RFieldPanel;
  public JLabel RLabel;
  public JTextField RField;
  /**
   * Panel shown only while unknownR is true, because its visible property is bound to that
   * variable.
   */
  public JPanel RUnknownPanel;
  public JLabel RMultiplyLabel;
  public JTextField RMulitplier;
  public JLabel RUnitsLabel;
  public JPanel CPanel;
  public JPanel CFieldPanel;
  public JLabel CLabel;
  public JTextField CField;
  public JPanel CUnknownPanel;
  public JLabel CMultiplyLabel;
  public JTextField CMulitplier;
  public JLabel CUnitsLabel;
  public JPanel QPanel;
  public JPanel QFieldPanel;
  public JLabel QLabel;
  public JTextField QField;
  public JPanel QMultiplierPanel;
  public JLabel QMultiplyLabel;
  public JTextField QMultiplier;
  public JLabel QUnitsLabel;
  public JPanel IPanel;
  public JPanel IFieldPanel;
  public JLabel ILabel;
  public JTextField IField;
  public JPanel IMultiplierPanel;
  public JLabel IMultiplyLabel;
  public JTextField IMultiplier;
  public JLabel IUnitsLabel;
  public JPanel expPanel;
  /**
   * Combo box whose chosen text is stored in the String field selectExp.
   */
  public JComboBox expBox;

  /**
   * One flag per shared variable; all 21 start true. A false flag makes propagateValues skip that
   * variable, so the control keeps its own value. blockVariable clears a flag, and read(String) or
   * reset sets it again. Any new shared variable needs a flag here and a matching branch in read,
   * propagateValues and blockVariable.
   */
  private boolean __R_canBeChanged__ = true;
  private boolean __C_canBeChanged__ = true;
  private boolean __m_canBeChanged__ = true;
  private boolean __scaledC_canBeChanged__ = true;
  private boolean __f_canBeChanged__ = true;
  private boolean __scaledF_canBeChanged__ = true;
  private boolean __omega_canBeChanged__ = true;
  private boolean __tol_canBeChanged__ = true;
  private boolean __selectExp_canBeChanged__ = true;
  private boolean __unknownC_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __unknownR_canBeChanged__ = true;
  private boolean __scaledR_canBeChanged__ = true;
  private boolean __squareWave_canBeChanged__ = true;
  private boolean __VC_canBeChanged__ = true;
  private boolean __VS_canBeChanged__ = true;
  private boolean __V0_canBeChanged__ = true;
  private boolean __phase_canBeChanged__ = true;
  private boolean __Q_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;

  /**
   * Order matters here: targets and model state must exist before initialize and createControl
   * run, and simulation updates stay off until the controls are built and have shown the model's
   * values.
   */
  public RcCircuitView(RcCircuitSimulation _simulation, String _string, Frame _frame) {
    super(_simulation, _string, _frame);

    this._simulation = _simulation;
    this._model = (RcCircuit) _simulation.getModel();
    // Gives the model a handle back to this view so model code can reach the widget fields and
    // view methods.
    this._model._view = this;
    // Registers the names used inside property strings, so action texts such as
    // "_model._method_for_stepButton_action()" and bound values wrapped in % marks resolve to
    // these two objects.
    addTarget("_simulation", this._simulation);
    addTarget("_model", this._model);
    // Sets the model to its starting values before any element reads them. Otherwise the first
    // update would push whatever the fields held at construction.
    _model._resetModel();
    initialize();

    // Turned off while the tree is built so that widget changes made during setup do not drive the
    // simulation. It is turned back on once everything has been created.
    setUpdateSimulation(false);
    
    // System.getProperty returns null when jnlp.codebase is not set, and the URL constructor then
    // throws. That exception is swallowed, so outside a launch that sets the property the user
    // codebase is simply not changed.
    try {
      setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch (Exception _exc) {
      // do nothing
    }
    // First update runs before the widgets exist, so the values the model holds are ready when the
    // elements are created.
    update();
    // Swing components must be built on the event dispatch thread. If the constructor already runs
    // there, createControl is called directly; calling invokeAndWait from that thread would throw
    // instead.
    if (SwingUtilities.isEventDispatchThread()) {
      createControl();
    } else {
      try {
        // invokeAndWait blocks until createControl has finished, so every widget field is set
        // before the code after this block touches the elements.
        SwingUtilities.invokeAndWait(new Runnable() {

          public void run() {
            createControl();
          }

        });
      } catch (InvocationTargetException exc) {
        // A failure inside createControl is only printed. Construction goes on, and later calls
        // may then meet widget fields that are still null.
        exc.printStackTrace();
      } catch (InterruptedException exc) {
        exc.printStackTrace();
      }
    }
    // Added after createControl, so the menu entries can cover the elements that now exist.
    addElementsMenuEntries();
    // Second update runs with all elements present, so the plot, fields and buttons show the
    // model's current state before the user can act.
    update();
    // From here on, widget changes are allowed to drive the simulation again.
    setUpdateSimulation(true);
    // One listener per shared variable, 21 in all, matching the 21 flags and the branches in
    // read(String). A variable missing here would never reach the model from its control.
    addListener("R");
    addListener("C");
    addListener("m");
    addListener("scaledC");
    addListener("f");
    addListener("scaledF");
    addListener("omega");
    addListener("tol");
    addListener("selectExp");
    addListener("unknownC");
    addListener("n");
    addListener("unknownR");
    addListener("scaledR");
    addListener("squareWave");
    addListener("VC");
    addListener("VS");
    addListener("V0");
    addListener("phase");
    addListener("Q");
    addListener("t");
    addListener("dt");
  }

  /**
   * The no-argument read does nothing. Values come in one at a time through read(String).
   */
  public void read() {}

  /**
   * Copies a single named control value into the model field of the same name and lifts any block
   * on it. Each branch is tested on its own, so an unknown name changes nothing. For example,
   * read("R") stores getDouble("R") into _model.R and sets its flag to true, so the next
   * propagateValues sends R out again.
   */
  public void read(String _property) {
    if ("R".equals(_property)) {
      _model.R = getDouble("R");
      __R_canBeChanged__ = true;
    }
    if ("C".equals(_property)) {
      _model.C = getDouble("C");
      __C_canBeChanged__ = true;
    }
    if ("m".equals(_property)) {
      _model.m = getDouble("m");
      __m_canBeChanged__ = true;
    }
    if ("scaledC".equals(_property)) {
      _model.scaledC = getDouble("scaledC");
      __scaledC_canBeChanged__ = true;
    }
    if ("f".equals(_property)) {
      _model.f = getDouble("f");
      __f_canBeChanged__ = true;
    }
    if ("scaledF".equals(_property)) {
      _model.scaledF = getDouble("scaledF");
      __scaledF_canBeChanged__ = true;
    }
    if ("omega".equals(_property)) {
      _model.omega = getDouble("omega");
      __omega_canBeChanged__ = true;
    }
    if ("tol".equals(_property)) {
      _model.tol = getDouble("tol");
      __tol_canBeChanged__ = true;
    }
    // selectExp is the only String variable. It is read with getString and ends up holding the
    // combo box text, such as "Unknown C".
    if ("selectExp".equals(_property)) {
      _model.selectExp = getString("selectExp");
      __selectExp_canBeChanged__ = true;
    }
    // unknownC, unknownR and squareWave are booleans and use getBoolean. unknownC and unknownR
    // also drive the visible property of the multiplier panels.
    if ("unknownC".equals(_property)) {
      _model.unknownC = getBoolean("unknownC");
      __unknownC_canBeChanged__ = true;
    }
    if ("n".equals(_property)) {
      _model.n = getDouble("n");
      __n_canBeChanged__ = true;
    }
    if ("unknownR".equals(_property)) {
      _model.unknownR = getBoolean("unknownR");
      __unknownR_canBeChanged__ = true;
    }
    if ("scaledR".equals(_property)) {
      _model.scaledR = getDouble("scaledR");
      __scaledR_canBeChanged__ = true;
    }
    if ("squareWave".equals(_property)) {
      _model.squareWave = getBoolean("squareWave");
      __squareWave_canBeChanged__ = true;
    }
    if ("VC".equals(_property)) {
      _model.VC = getDouble("VC");
      __VC_canBeChanged__ = true;
    }
    if ("VS".equals(_property)) {
      _model.VS = getDouble("VS");
      __VS_canBeChanged__ = true;
    }
    if ("V0".equals(_property)) {
      _model.V0 = getDouble("V0");
      __V0_canBeChanged__ = true;
    }
    if ("phase".equals(_property)) {
      _model.phase = getDouble("phase");
      __phase_canBeChanged__ = true;
    }
    if ("Q".equals(_property)) {
      _model.Q = getDouble("Q");
      __Q_canBeChanged__ = true;
    }
    if ("t".equals(_property)) {
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if ("dt".equals(_property)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
  }

  /**
   * Pushes model values out to the bound controls, skipping any whose flag is false. For example,
   * after blockVariable("scaledF") the slider and field keep their own value even while
   * _model.scaledF changes, until read("scaledF") or reset sets the flag again.
   */
  public void propagateValues() {
    // _isPlaying and _isPaused have no flags and are sent on every call, so the start/stop button
    // always follows the simulation state.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    if (__R_canBeChanged__) setValue("R", _model.R);
    if (__C_canBeChanged__) setValue("C", _model.C);
    if (__m_canBeChanged__) setValue("m", _model.m);
    if (__scaledC_canBeChanged__) setValue("scaledC", _model.scaledC);
    if (__f_canBeChanged__) setValue("f", _model.f);
    if (__scaledF_canBeChanged__) setValue("scaledF", _model.scaledF);
    if (__omega_canBeChanged__) setValue("omega", _model.omega);
    if (__tol_canBeChanged__) setValue("tol", _model.tol);
    // Sending selectExp moves the combo box to the option whose text equals the model's string.
    if (__selectExp_canBeChanged__) setValue("selectExp", _model.selectExp);
    if (__unknownC_canBeChanged__) setValue("unknownC", _model.unknownC);
    if (__n_canBeChanged__) setValue("n", _model.n);
    if (__unknownR_canBeChanged__) setValue("unknownR", _model.unknownR);
    if (__scaledR_canBeChanged__) setValue("scaledR", _model.scaledR);
    if (__squareWave_canBeChanged__) setValue("squareWave", _model.squareWave);
    if (__VC_canBeChanged__) setValue("VC", _model.VC);
    if (__VS_canBeChanged__) setValue("VS", _model.VS);
    if (__V0_canBeChanged__) setValue("V0", _model.V0);
    if (__phase_canBeChanged__) setValue("phase", _model.phase);
    if (__Q_canBeChanged__) setValue("Q", _model.Q);
    if (__t_canBeChanged__) setValue("t", _model.t);
    if (__dt_canBeChanged__) setValue("dt", _model.dt);
  }

  /**
   * Freezes propagation for one variable by clearing its flag. Nothing else is touched, and an
   * unknown name is ignored. Calling it again is harmless, because the flag just stays false.
   */
  public void blockVariable(String _property) {
    if ("R".equals(_property)) __R_canBeChanged__ = false;
    if ("C".equals(_property)) __C_canBeChanged__ = false;
    if ("m".equals(_property)) __m_canBeChanged__ = false;
    if ("scaledC".equals(_property)) __scaledC_canBeChanged__ = false;
    if ("f".equals(_property)) __f_canBeChanged__ = false;
    if ("scaledF".equals(_property)) __scaledF_canBeChanged__ = false;
    if ("omega".equals(_property)) __omega_canBeChanged__ = false;
    if ("tol".equals(_property)) __tol_canBeChanged__ = false;
    if ("selectExp".equals(_property)) __selectExp_canBeChanged__ = false;
    if ("unknownC".equals(_property)) __unknownC_canBeChanged__ = false;
    if ("n".equals(_property)) __n_canBeChanged__ = false;
    if ("unknownR".equals(_property)) __unknownR_canBeChanged__ = false;
    if ("scaledR".equals(_property)) __scaledR_canBeChanged__ = false;
    if ("squareWave".equals(_property)) __squareWave_canBeChanged__ = false;
    if ("VC".equals(_property)) __VC_canBeChanged__ = false;
    if ("VS".equals(_property)) __VS_canBeChanged__ = false;
    if ("V0".equals(_property)) __V0_canBeChanged__ = false;
    if ("phase".equals(_property)) __phase_canBeChanged__ = false;
    if ("Q".equals(_property)) __Q_canBeChanged__ = false;
    if ("t".equals(_property)) __t_canBeChanged__ = false;
    if ("dt".equals(_property)) __dt_canBeChanged__ = false;
  }

  /**
   * Builds the element tree one element at a time. Each element names a parent that was added
   * earlier, so keep that order when inserting elements. The sequence continues in
   * createControl50, which adds four more elements.
   */
  private void createControl() {
    // Hidden 100 by 100 frame, never made visible by this class.
    addElement(new ControlFrame(), "_TOP_SECRET_").setProperty("waitForReset", "true").setProperty("visible", "false").setProperty("background", "green").setProperty("size", "100,100");
    // Main window: 780 by 425 at position 22,20, using a border layout that holds the plot in the
    // center, the circuit strip in the north and the control strip in the south. Its exit property
    // is true, and every element here carries the same second action, updateAfterModelAction().
    mainFrame = (Component) addElement(new ControlFrame(), "mainFrame").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("exit", "true").setProperty("waitForReset", "true").setProperty("title", "RC Circuit").setProperty("layout", "border").setProperty("visible", "true").setProperty("location", "22,20").setProperty("size", "780,425").getObject();
    // Both axes autoscale, while maximumX, minimumY and maximumY are read from model methods each
    // time the bound values are evaluated. yMarginPercentage 10 adds a margin on the y axis.
    voltagePlottingPanel = (PlottingPanel2D) addElement(new ControlPlottingPanel(), "voltagePlottingPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "mainFrame").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("maximumX", "%_model._method_for_voltagePlottingPanel_maximumX()%").setProperty("minimumY", "%_model._method_for_voltagePlottingPanel_minimumY()%").setProperty("maximumY", "%_model._method_for_voltagePlottingPanel_maximumY()%").setProperty("yMarginPercentage", "10").setProperty("titleX", "time").setProperty("titleY", "voltage").getObject();
    // Keeps at most 500 points. With norepeat true, a repeat of the same point is not added again.
    VSTrail = (ElementTrail) addElement(new ControlTrail2D(), "VSTrail").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "voltagePlottingPanel").setProperty("inputX", "t").setProperty("inputY", "VS").setProperty("maximumPoints", "500").setProperty("norepeat", "true").setProperty("lineColor", "GRAY").setProperty("lineWidth", "2").getObject();
    // Blue trail of VC against t, with the same 500-point limit and norepeat setting as the VS
    // trail, so both curves cover the same span.
    VCTrail = (ElementTrail) addElement(new ControlTrail2D(), "VCTrail").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "voltagePlottingPanel").setProperty("inputX", "t").setProperty("inputY", "VC").setProperty("maximumPoints", "500").setProperty("norepeat", "true").setProperty("lineColor", "BLUE").setProperty("lineWidth", "2").getObject();
    // Border layout with zero gaps: the buttons go west, the frequency row goes in the center and
    // the square-wave box goes east.
    controlPanel = (JPanel) addElement(new ControlPanel(), "controlPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "mainFrame").setProperty("layout", "BORDER:0,0").setProperty("borderType", "LOWERED_ETCHED").getObject();
    // Grid spec 1,4 with zero gaps, filled by the four buttons that follow. The size 160,22 sets
    // this panel's space in the strip.
    buttonPanel = (JPanel) addElement(new ControlPanel(), "buttonPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "controlPanel").setProperty("layout", "GRID:1,4,0,0").setProperty("size", "160,22").getObject();
    // When _isPaused is true the play image and actionOn are used; when it is false, the pause
    // image and actionOff. Each action calls a model method.
    startStopButton = (JButton) addElement(new ControlTwoStateButton(), "startStopButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "buttonPanel").setProperty("variable", "_isPaused").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("actionOn", "_model._method_for_startStopButton_actionOn()").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("actionOff", "_model._method_for_startStopButton_actionOff()").getObject();
    // Step, reset-time and reset buttons each run their own model method. Their position values
    // are set even though their parent uses a grid.
    stepButton = (JButton) addElement(new ControlButton(), "stepButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonPanel").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif").setProperty("action", "_model._method_for_stepButton_action()").getObject();
    resetTimeButton = (JButton) addElement(new ControlButton(), "resetTimeButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "buttonPanel").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("action", "_model._method_for_resetTimeButton_action()").getObject();
    resetButton = (JButton) addElement(new ControlButton(), "resetButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "buttonPanel").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("action", "_model._method_for_resetButton_action()").getObject();
    fPanel = (JPanel) addElement(new ControlPanel(), "fPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "controlPanel").setProperty("layout", "BORDER:0,0").getObject();
    fLabel = (JLabel) addElement(new ControlLabel(), "fLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "fPanel").setProperty("text", "   f = ").getObject();
    // The slider runs from 0 to 10 and calls the model's drag method while it moves. The number
    // field below is bound to the same scaledF, so moving one moves the other through the shared
    // variable.
    fSlider = (JSliderDouble) addElement(new ControlSlider(), "fSlider").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "fPanel").setProperty("variable", "scaledF").setProperty("minimum", "0").setProperty("maximum", "10").setProperty("dragaction", "_model._method_for_fSlider_dragaction()").getObject();
    fieldPanel = (JPanel) addElement(new ControlPanel(), "fieldPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "fPanel").setProperty("layout", "border").getObject();
    // Shows scaledF with two decimals, for example 2.50. Pressing the field's action runs the
    // model's fField method. The units label next to it reads KHz.
    fField = (JTextField) addElement(new ControlParsedNumberField(), "fField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "fieldPanel").setProperty("variable", "scaledF").setProperty("format", "0.00").setProperty("action", "_model._method_for_fField_action()").setProperty("columns", "4").setProperty("size", "0,23").getObject();
    fUnitsLabel = (JLabel) addElement(new ControlLabel(), "fUnitsLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "fieldPanel").setProperty("text", "KHz  ").getObject();
    // East side of the control strip. It has no action, so only the squareWave variable carries
    // the change.
    squareWaveCheck = (JCheckBox) addElement(new ControlCheckBox(), "squareWaveCheck").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "controlPanel").setProperty("variable", "squareWave").setProperty("text", " square wave").getObject();
    circuitPanel = (JPanel) addElement(new ControlPanel(), "circuitPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "mainFrame").setProperty("layout", "FLOW:center,10,0").setProperty("borderType", "LOWERED_ETCHED").getObject();
    RPanel = (JPanel) addElement(new ControlPanel(), "RPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "circuitPanel").setProperty("layout", "BORDER:0,0").getObject();
    RFieldPanel = (JPanel) addElement(new ControlPanel(), "RFieldPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "RPanel").setProperty("layout", "border").getObject();
    RLabel = (JLabel) addElement(new ControlLabel(), "RLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "RFieldPanel").setProperty("text", " R = ").setProperty("foreground", "0,191,0,255").getObject();
    // Editable field bound to scaledR with one decimal. Its action runs the model's RField method.
    // The label before it and the Ω label after it share the color 0,191,0,255.
    RField = (JTextField) addElement(new ControlParsedNumberField(), "RField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "RFieldPanel").setProperty("variable", "scaledR").setProperty("format", "0.0").setProperty("action", "_model._method_for_RField_action()").setProperty("columns", "4").getObject();
    // Visible only while unknownR is true. It holds the red "*" label and the read-only multiplier
    // box.
    RUnknownPanel = (JPanel) addElement(new ControlPanel(), "RUnknownPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "RPanel").setProperty("layout", "border").setProperty("visible", "unknownR").getObject();
    RMultiplyLabel = (JLabel) addElement(new ControlLabel(), "RMultiplyLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "RUnknownPanel").setProperty("text", " * ").setProperty("foreground", "RED").getObject();
    // Read-only box whose value comes from a model method, not from a stored variable. The red
    // background marks it. The name RMulitplier must match exactly wherever this element is looked
    // up.
    RMulitplier = (JTextField) addElement(new ControlTextField(), "RMulitplier").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "RUnknownPanel").setProperty("variable", "%_model._method_for_RMulitplier_variable()%").setProperty("editable", "false").setProperty("columns", "2").setProperty("background", "RED").setProperty("foreground", "BLACK").setProperty("font", "Courier New,BOLD,12").setProperty("tooltip", "Unknown multiplier").getObject();
    // Units label placed east in RPanel, after the unknown-multiplier panel in the center, so the
    // multiplier sits between the value and its units.
    RUnitsLabel = (JLabel) addElement(new ControlLabel(), "RUnitsLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "RPanel").setProperty("text", " $\\Omega$").setProperty("foreground", "0,191,0,255").getObject();
    CPanel = (JPanel) addElement(new ControlPanel(), "CPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "circuitPanel").setProperty("layout", "BORDER:0,0").getObject();
    CFieldPanel = (JPanel) addElement(new ControlPanel(), "CFieldPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "CPanel").setProperty("layout", "border").getObject();
    CLabel = (JLabel) addElement(new ControlLabel(), "CLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "CFieldPanel").setProperty("text", " C = ").setProperty("foreground", "BLUE").getObject();
    CField = (JTextField) addElement(new ControlParsedNumberField(), "CField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "CFieldPanel").setProperty("variable", "scaledC").setProperty("format", "0.00").setProperty("action", "_model._method_for_CField_action()").setProperty("columns", "4").getObject();
    // Bound to unknownC. QMultiplierPanel uses the same variable, so the C and Q multipliers
    // always show or hide together.
    CUnknownPanel = (JPanel) addElement(new ControlPanel(), "CUnknownPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "CPanel").setProperty("layout", "border").setProperty("visible", "unknownC").getObject();
    CMultiplyLabel = (JLabel) addElement(new ControlLabel(), "CMultiplyLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "CUnknownPanel").setProperty("text", " * ").setProperty("foreground", "RED").getObject();
    CMulitplier = (JTextField) addElement(new ControlTextField(), "CMulitplier").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "CUnknownPanel").setProperty("variable", "%_model._method_for_CMulitplier_variable()%").setProperty("editable", "false").setProperty("columns", "2").setProperty("background", "RED").setProperty("foreground", "BLACK").setProperty("font", "Courier New,BOLD,12").setProperty("tooltip", "Unknown multiplier").getObject();
    CUnitsLabel = (JLabel) addElement(new ControlLabel(), "CUnitsLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "CPanel").setProperty("text", " $\\micro$F").setProperty("foreground", "BLUE").getObject();
    QPanel = (JPanel) addElement(new ControlPanel(), "QPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "circuitPanel").setProperty("layout", "BORDER:0,0").getObject();
    QFieldPanel = (JPanel) addElement(new ControlPanel(), "QFieldPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "QPanel").setProperty("layout", "border").getObject();
    QLabel = (JLabel) addElement(new ControlLabel(), "QLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "QFieldPanel").setProperty("text", " Q = ").getObject();
    // Read-only field that shows a model method's result with two decimals and μC units. Users
    // cannot type into it, and it has no action.
    QField = (JTextField) addElement(new ControlParsedNumberField(), "QField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "QFieldPanel").setProperty("variable", "%_model._method_for_QField_variable()%").setProperty("format", "0.00").setProperty("editable", "false").setProperty("columns", "4").setProperty("tooltip", "Charge on capacitor.").getObject();
    // Shown only while unknownC is true, like the capacitance multiplier.
    QMultiplierPanel = (JPanel) addElement(new ControlPanel(), "QMultiplierPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "QPanel").setProperty("layout", "border").setProperty("visible", "unknownC").getObject();
    QMultiplyLabel = (JLabel) addElement(new ControlLabel(), "QMultiplyLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "QMultiplierPanel").setProperty("text", " * ").setProperty("foreground", "RED").getObject();
    QMultiplier = (JTextField) addElement(new ControlTextField(), "QMultiplier").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "QMultiplierPanel").setProperty("variable", "%_model._method_for_QMultiplier_variable()%").setProperty("editable", "false").setProperty("columns", "2").setProperty("background", "RED").setProperty("foreground", "BLACK").setProperty("font", "Courier New,BOLD,12").setProperty("tooltip", "Unknown multiplier").getObject();
    QUnitsLabel = (JLabel) addElement(new ControlLabel(), "QUnitsLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "QPanel").setProperty("text", " $\\micro$C").setProperty("foreground", "BLUE").getObject();
    IPanel = (JPanel) addElement(new ControlPanel(), "IPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "circuitPanel").setProperty("layout", "BORDER:0,0").getObject();
    IFieldPanel = (JPanel) addElement(new ControlPanel(), "IFieldPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "IPanel").setProperty("layout", "border").getObject();
    ILabel = (JLabel) addElement(new ControlLabel(), "ILabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "IFieldPanel").setProperty("text", " I = ").getObject();
    // Read-only, two decimals, mA units. Its value comes from a model method.
    IField = (JTextField) addElement(new ControlParsedNumberField(), "IField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "IFieldPanel").setProperty("variable", "%_model._method_for_IField_variable()%").setProperty("format", "0.00").setProperty("editable", "false").setProperty("columns", "4").setProperty("tooltip", "Current through components.").getObject();
    IMultiplierPanel = (JPanel) addElement(new ControlPanel(), "IMultiplierPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "IPanel").setProperty("layout", "border").setProperty("visible", "unknownR").getObject();
    IMultiplyLabel = (JLabel) addElement(new ControlLabel(), "IMultiplyLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "IMultiplierPanel").setProperty("text", " * ").setProperty("foreground", "RED").getObject();
    // Continues the build with the four remaining elements. Both methods run inside the same call
    // on the event dispatch thread.
    createControl50();
  }

  /**
   * Adds the last four elements. Their parents, IMultiplierPanel, IPanel and circuitPanel, were
   * created in createControl, so this must run after it.
   */
  private void createControl50() {
    // Same red read-only multiplier setup as the R, C and Q boxes, with its value taken from a
    // model method.
    IMultiplier = (JTextField) addElement(new ControlTextField(), "IMultiplier").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "IMultiplierPanel").setProperty("variable", "%_model._method_for_IMultiplier_variable()%").setProperty("editable", "false").setProperty("columns", "2").setProperty("background", "RED").setProperty("foreground", "BLACK").setProperty("font", "Courier New,BOLD,12").setProperty("tooltip", "Unknown multiplier").getObject();
    IUnitsLabel = (JLabel) addElement(new ControlLabel(), "IUnitsLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "IPanel").setProperty("text", " mA").getObject();
    expPanel = (JPanel) addElement(new ControlPanel(), "expPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "circuitPanel").setProperty("layout", "border").getObject();
    // The three options are separated by semicolons. The chosen text goes into selectExp, and the
    // action runs the model's expBox method. The initial value must match one option exactly, here
    // "Known R & C".
    expBox = (JComboBox) addElement(new ControlComboBox(), "expBox").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "expPanel").setProperty("options", "Known R & C;Unknown C;Unknown R").setProperty("variable", "selectExp").setProperty("value", "Known R & C").setProperty("action", "_model._method_for_expBox_action()").getObject();
  }

  /**
   * Restores the fixed appearance of each element, then reopens propagation for every variable
   * before the base reset runs. Parents, positions and most bindings are not set again; only
   * expBox gets its variable and value again, which sends the combo box back to "Known R & C".
   */
  public void reset() {
    // Makes the main frame visible again and restores its title.
    getElement("mainFrame").setProperty("title", "RC Circuit").setProperty("visible", "true");
    // The model-bound axis limits are not repeated here, so they keep following the model's
    // methods after a reset.
    getElement("voltagePlottingPanel").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("yMarginPercentage", "10").setProperty("titleX", "time").setProperty("titleY", "voltage");
    getElement("VSTrail").setProperty("maximumPoints", "500").setProperty("norepeat", "true").setProperty("lineColor", "GRAY").setProperty("lineWidth", "2");
    getElement("VCTrail").setProperty("maximumPoints", "500").setProperty("norepeat", "true").setProperty("lineColor", "BLUE").setProperty("lineWidth", "2");
    getElement("controlPanel").setProperty("borderType", "LOWERED_ETCHED");
    getElement("buttonPanel").setProperty("size", "160,22");
    getElement("startStopButton").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    getElement("stepButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif");
    getElement("resetTimeButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif");
    getElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif");
    getElement("fPanel");
    getElement("fLabel").setProperty("text", "   f = ");
    getElement("fSlider").setProperty("minimum", "0").setProperty("maximum", "10");
    getElement("fieldPanel");
    getElement("fField").setProperty("format", "0.00").setProperty("columns", "4").setProperty("size", "0,23");
    getElement("fUnitsLabel").setProperty("text", "KHz  ");
    getElement("squareWaveCheck").setProperty("text", " square wave");
    getElement("circuitPanel").setProperty("borderType", "LOWERED_ETCHED");
    getElement("RPanel");
    getElement("RFieldPanel");
    getElement("RLabel").setProperty("text", " R = ").setProperty("foreground", "0,191,0,255");
    getElement("RField").setProperty("format", "0.0").setProperty("columns", "4");
    getElement("RUnknownPanel");
    getElement("RMultiplyLabel").setProperty("text", " * ").setProperty("foreground", "RED");
    getElement("RMulitplier").setProperty("editable", "false").setProperty("columns", "2").setProperty("background", "RED").setProperty("foreground", "BLACK").setProperty("font", "Courier New,BOLD,12").setProperty("tooltip", "Unknown multiplier");
    getElement("RUnitsLabel").setProperty("text", " $\\Omega$").setProperty("foreground", "0,191,0,255");
    getElement("CPanel");
    getElement("CFieldPanel");
    getElement("CLabel").setProperty("text", " C = ").setProperty("foreground", "BLUE");
    getElement("CField").setProperty("format", "0.00").setProperty("columns", "4");
    getElement("CUnknownPanel");
    getElement("CMultiplyLabel").setProperty("text", " * ").setProperty("foreground", "RED");
    getElement("CMulitplier").setProperty("editable", "false").setProperty("columns", "2").setProperty("background", "RED").setProperty("foreground", "BLACK").setProperty("font", "Courier New,BOLD,12").setProperty("tooltip", "Unknown multiplier");
    getElement("CUnitsLabel").setProperty("text", " $\\micro$F").setProperty("foreground", "BLUE");
    getElement("QPanel");
    getElement("QFieldPanel");
    getElement("QLabel").setProperty("text", " Q = ");
    getElement("QField").setProperty("format", "0.00").setProperty("editable", "false").setProperty("columns", "4").setProperty("tooltip", "Charge on capacitor.");
    getElement("QMultiplierPanel");
    getElement("QMultiplyLabel").setProperty("text", " * ").setProperty("foreground", "RED");
    getElement("QMultiplier").setProperty("editable", "false").setProperty("columns", "2").setProperty("background", "RED").setProperty("foreground", "BLACK").setProperty("font", "Courier New,BOLD,12").setProperty("tooltip", "Unknown multiplier");
    getElement("QUnitsLabel").setProperty("text", " $\\micro$C").setProperty("foreground", "BLUE");
    getElement("IPanel");
    getElement("IFieldPanel");
    getElement("ILabel").setProperty("text", " I = ");
    getElement("IField").setProperty("format", "0.00").setProperty("editable", "false").setProperty("columns", "4").setProperty("tooltip", "Current through components.");
    getElement("IMultiplierPanel");
    getElement("IMultiplyLabel").setProperty("text", " * ").setProperty("foreground", "RED");
    getElement("IMultiplier").setProperty("editable", "false").setProperty("columns", "2").setProperty("background", "RED").setProperty("foreground", "BLACK").setProperty("font", "Courier New,BOLD,12").setProperty("tooltip", "Unknown multiplier");
    getElement("IUnitsLabel").setProperty("text", " mA");
    getElement("expPanel");
    // Setting value here puts the combo box back on the first option, so the experiment choice
    // shown returns to "Known R & C" on each reset.
    getElement("expBox").setProperty("options", "Known R & C;Unknown C;Unknown R").setProperty("variable", "selectExp").setProperty("value", "Known R & C");
    // All 21 flags go back to true, so the next propagateValues sends every model value out,
    // including any variable that was frozen when reset was called.
    __R_canBeChanged__ = true;
    __C_canBeChanged__ = true;
    __m_canBeChanged__ = true;
    __scaledC_canBeChanged__ = true;
    __f_canBeChanged__ = true;
    __scaledF_canBeChanged__ = true;
    __omega_canBeChanged__ = true;
    __tol_canBeChanged__ = true;
    __selectExp_canBeChanged__ = true;
    __unknownC_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __unknownR_canBeChanged__ = true;
    __scaledR_canBeChanged__ = true;
    __squareWave_canBeChanged__ = true;
    __VC_canBeChanged__ = true;
    __VS_canBeChanged__ = true;
    __V0_canBeChanged__ = true;
    __phase_canBeChanged__ = true;
    __Q_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    // Called last, after the view's own properties and flags are restored.
    super.reset();
  }

}
