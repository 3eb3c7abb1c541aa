// Stand-in for the simulation library's EjsControl (org.colos.ejs.library.control), which no registry
// serves.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.colos.ejs.library.View;

/**
 * Holds the elements of a view by name and the variables they show, and joins them to the model:
 * a property is a constant, the name of a variable, or "%target.method()%".
 */
public class EjsControl {
  static int defaultScreen = -1;
  private final Object defaultTarget;
  private final String replaceName;
  private final View view = (this instanceof View) ? (View) this : null;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, Object> variables = new HashMap<String, Object>();
  private final Set<String> listened = new HashSet<String>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  private boolean updateSimulation = true;
  private URL userCodebase;

  /**
   * Creates the control; actions with no target run on the first argument, and the window named
   * replaceName is built as a panel for the given frame instead of as a window of its own.
   */
  public EjsControl(Object target, String replaceName, Frame replaceOwnerFrame) {
    this.defaultTarget = target;
    this.replaceName = replaceName;
  }

  /** Sets the screen on which windows open, where that screen exists */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** Names an object that actions and properties can call */
  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** Has a user's change to the variable read into the model */
  public void addListener(String variable) { listened.add(variable); }

  /** Sets a boolean variable */
  public void setValue(String variable, boolean value) { variables.put(variable, value); }

  /** Sets a double variable */
  public void setValue(String variable, double value) { variables.put(variable, value); }

  /** Sets a text variable */
  public void setValue(String variable, String value) { variables.put(variable, value); }

  /** Returns a double variable */
  public double getDouble(String variable) { return ControlElement.toDouble(variables.get(variable)); }

  /** Returns a text variable */
  public String getString(String variable) { return String.valueOf(variables.get(variable)); }

  /** Returns a boolean variable */
  public boolean getBoolean(String variable) { return ControlElement.toBoolean(variables.get(variable)); }

  /** Adds an element under a name and returns it */
  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.added(name.equals(replaceName));
    elements.put(name, element);
    return element;
  }

  /** Returns the element of that name */
  public ControlElement getElement(String name) { return elements.get(name); }

  /** Returns the element of that name, for the properties that change with the language */
  public ControlElement getConfigurableElement(String name) { return elements.get(name); }

  /** Returns the Swing component of the named element */
  public Component getComponent(String name) {
    ControlElement element = elements.get(name);
    Object object = (element == null) ? null : element.getObject();
    return (object instanceof Component) ? (Component) object : null;
  }

  /** Shows the model's initial values */
  public void initialize() { update(); }

  /** Copies the model's values into the variables and refreshes every property bound to them */
  public void update() {
    if (view != null) view.propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  /** Drops what the user has half typed */
  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** Empties the data the elements have collected */
  public void clearData() {
    for (ControlElement element : elements.values()) element.clearData();
  }

  /** Sets whether a user's changes reach the model */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Sets the code base for the user's own files */
  public void setUserCodebase(URL codebase) { userCodebase = codebase; }

  /** Adds the elements' entries to the popup menu; the elements here have none */
  public void addElementsMenuEntries() { }

  boolean isBound(String value) {
    return value != null && (isExpression(value) || isVariable(value));
  }

  private static boolean isExpression(String value) {
    return value.length() > 1 && value.startsWith("%") && value.endsWith("%");
  }

  boolean isVariable(String value) { return value != null && variables.containsKey(value); }

  Object resolve(String value) {
    if (value != null && isExpression(value)) return invoke(value);
    return variables.containsKey(value) ? variables.get(value) : value;
  }

  /** Calls "target.method()", or "method()" on the default target, and returns its result */
  Object invoke(String expression) {
    String call = expression.replace("%", "").trim();
    if (call.endsWith("()")) call = call.substring(0, call.length() - 2);
    int dot = call.lastIndexOf('.');
    Object target = (dot < 0) ? defaultTarget : targets.get(call.substring(0, dot));
    try {
      return target.getClass().getMethod(call.substring(dot + 1)).invoke(target);
    } catch (Exception exc) {
      exc.printStackTrace();
      return null;
    }
  }

  /** A user changed a variable (or none): the model reads it, then the element's actions run */
  void userChanged(ControlElement element, String variable, Object value, String action) {
    if (variable != null) variables.put(variable, value);
    if (!updateSimulation) return;
    readIntoModel(variable);
    for (String property : new String[] { action, "_ejs_SecondAction_" }) {
      String call = (property == null) ? null : element.properties.get(property);
      if (call != null) invoke(call);
    }
  }

  void block(String variable) {
    if (variable != null && view != null) view.blockVariable(variable);
  }

  /** Copies a listened variable into the model, which also ends its block */
  void readIntoModel(String variable) {
    if (variable != null && listened.contains(variable) && view != null) view.read(variable);
  }
}
