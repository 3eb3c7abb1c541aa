/*
 * Builds and configures the simulation for an RcCircuit model. The constructor links model and
 * simulation both ways, creates the view and stores it in model._view, sets frame rate and steps
 * per display, resets with autoplay off, and adds the description page and locale. setViewLocale
 * fills named view elements with titles, labels, number formats, tooltips and button images, then
 * hands over to the superclass. initMoodle creates a MoodleConnection only when every required
 * applet parameter is present.
 */
package users.dav.wc.em.RcCircuit_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

class RcCircuitSimulation extends Simulation {
  /**
   * This is the same object placed in model._view; setViewLocale looks up elements through it.
   */
  private RcCircuitView mMainView;
  
  public RcCircuitSimulation (RcCircuit model, String viewName, Frame frame, URL comesFromServer, boolean isStandalone) {
    videoUtil = new VideoUtilClass();
    try {
      // Only the exact string "true" turns EJS mode on; an exception from reading the property,
      // such as a SecurityException in a sandboxed applet, leaves it off.
      this.setUnderEjs( "true".equals(System.getProperty("osp_ejs")));
    } catch (Exception exception) { this.setUnderEjs(false); }
    this.setCodebase(comesFromServer);
    this.setModel(model);
    model._simulation = this;
        
    // Create view
    mMainView = model._view = new RcCircuitView(this,viewName,frame);
    this.setView(model._view);
    
    // capture initial view size
    if (model._isApplet()) model._getApplet().captureWindow(model,"mainFrame");
        
    // Get Ready
    this.setFPS( 20);
    // Steps per display come from the model, so each frame of the 20 per second can cover several
    // model steps.
    this.setStepsPerDisplay( model._getPreferredStepsPerDisplay());
    // Both branches end with autoplay off; they differ only in whether reset runs before or after
    // autoplay is cleared.
    if (isStandalone) {
      this.setAutoplay(false);
      this.reset();
    } else {
      this.reset();
      this.setAutoplay(false);
    }
    this.addDescriptionPage("RC Circuit", 679, 297, true);
    this.recreateDescriptionPanel();
        
    // Re-sets Locale
    if ((model._getApplet()==null) || (model._getApplet().getParameter("locale")==null)) this.setLocaleItem(this.getLocaleItem(), false);
    else this.setLocaleItem(LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")), false);
  }
     
  /**
   * Returns list of the available window names
   */
  @Override
  public List<String> getWindowsList() {
    // Lists a single window, the same "mainFrame" name that getMainWindow returns.
    List<String> windows = new ArrayList<String>();
    windows.add("mainFrame");
    return windows;
  }
  
  /**
   * Returns the name of the main window
   */
  @Override
  public String getMainWindow() { return "mainFrame"; }

  /**
   * This method sets up the ConfigurableElements
   */
  @Override
  protected void setViewLocale() {
    // setProperty returns the element, so calls chain; the size string is width and height, here
    // 780 by 425.
    mMainView.getConfigurableElement("mainFrame").setProperty("title", "RC Circuit").setProperty("size", "780,425");
    mMainView.getConfigurableElement("voltagePlottingPanel").setProperty("titleX", "time").setProperty("titleY", "voltage");
    // Some elements are only looked up here and get no properties set.
    mMainView.getConfigurableElement("VSTrail");
    mMainView.getConfigurableElement("VCTrail");
    mMainView.getConfigurableElement("controlPanel");
    mMainView.getConfigurableElement("buttonPanel").setProperty("size", "160,22");
    mMainView.getConfigurableElement("startStopButton").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    mMainView.getConfigurableElement("stepButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif");
    mMainView.getConfigurableElement("resetTimeButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif");
    mMainView.getConfigurableElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif");
    mMainView.getConfigurableElement("fPanel");
    mMainView.getConfigurableElement("fLabel").setProperty("text", "   f = ");
    mMainView.getConfigurableElement("fSlider");
    mMainView.getConfigurableElement("fieldPanel");
    // The pattern "0.00" shows f with two decimals, so 1.5 appears as 1.50.
    mMainView.getConfigurableElement("fField").setProperty("format", "0.00").setProperty("size", "0,23");
    mMainView.getConfigurableElement("fUnitsLabel").setProperty("text", "KHz  ");
    mMainView.getConfigurableElement("squareWaveCheck").setProperty("text", " square wave");
    mMainView.getConfigurableElement("circuitPanel");
    mMainView.getConfigurableElement("RPanel");
    mMainView.getConfigurableElement("RFieldPanel");
    mMainView.getConfigurableElement("RLabel").setProperty("text", " R = ");
    mMainView.getConfigurableElement("RField").setProperty("format", "0.0");
    mMainView.getConfigurableElement("RUnknownPanel");
    mMainView.getConfigurableElement("RMultiplyLabel").setProperty("text", " * ");
    mMainView.getConfigurableElement("RMulitplier").setProperty("tooltip", "Unknown multiplier");
    mMainView.getConfigurableElement("RUnitsLabel").setProperty("text", " $\\Omega$");
    mMainView.getConfigurableElement("CPanel");
    mMainView.getConfigurableElement("CFieldPanel");
    mMainView.getConfigurableElement("CLabel").setProperty("text", " C = ");
    mMainView.getConfigurableElement("CField").setProperty("format", "0.00");
    mMainView.getConfigurableElement("CUnknownPanel");
    mMainView.getConfigurableElement("CMultiplyLabel").setProperty("text", " * ");
    mMainView.getConfigurableElement("CMulitplier").setProperty("tooltip", "Unknown multiplier");
    mMainView.getConfigurableElement("CUnitsLabel").setProperty("text", " $\\micro$F");
    mMainView.getConfigurableElement("QPanel");
    mMainView.getConfigurableElement("QFieldPanel");
    mMainView.getConfigurableElement("QLabel").setProperty("text", " Q = ");
    mMainView.getConfigurableElement("QField").setProperty("format", "0.00").setProperty("tooltip", "Charge on capacitor.");
    mMainView.getConfigurableElement("QMultiplierPanel");
    mMainView.getConfigurableElement("QMultiplyLabel").setProperty("text", " * ");
    mMainView.getConfigurableElement("QMultiplier").setProperty("tooltip", "Unknown multiplier");
    mMainView.getConfigurableElement("QUnitsLabel").setProperty("text", " $\\micro$C");
    mMainView.getConfigurableElement("IPanel");
    mMainView.getConfigurableElement("IFieldPanel");
    mMainView.getConfigurableElement("ILabel").setProperty("text", " I = ");
    mMainView.getConfigurableElement("IField").setProperty("format", "0.00").setProperty("tooltip", "Current through components.");
    mMainView.getConfigurableElement("IMultiplierPanel");
    mMainView.getConfigurableElement("IMultiplyLabel").setProperty("text", " * ");
    mMainView.getConfigurableElement("IMultiplier").setProperty("tooltip", "Unknown multiplier");
    mMainView.getConfigurableElement("IUnitsLabel").setProperty("text", " mA");
    mMainView.getConfigurableElement("expPanel");
    // The options string holds three choices split by semicolons; the value selects the first, so
    // the known R and C case is picked at start.
    mMainView.getConfigurableElement("expBox").setProperty("options", "Known R & C;Unknown C;Unknown R").setProperty("value", "Known R & C");
    // The superclass runs after all the element properties above have been set.
    super.setViewLocale();
  }
  
  /**
   * Initialize the MoodleConnection
   */
  @Override
  public LauncherApplet initMoodle () {
    LauncherApplet applet = super.initMoodle();
    // Any missing parameter of the six checked returns the applet at once and leaves moodle
    // unchanged; for example, a missing "user_id" stops at the third check.
    if ((applet==null) || (applet.getParameter("moodle_upload_file")==null)) return applet;
    if (applet.getParameter("ejsapp_id")==null) return applet;
    if (applet.getParameter("user_id")==null) return applet;
    if (applet.getParameter("context_id")==null) return applet;
    if (applet.getParameter("language")==null) return applet;
    if (applet.getParameter("username")==null) return applet;
    // A connection is made only after every parameter check above has passed.
    this.moodle = new MoodleConnection(applet,this);
    return applet;
  }
}
