// Stand-in for the element of the simulation library's views (org.colos.ejs.library.control), which
// no registry serves.
package org.colos.ejs.library.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

/** One element of a view: a Swing component or a drawable, set up by named properties. */
public abstract class ControlElement {
  EjsControl control;
  final Map<String, String> properties = new HashMap<String, String>();
  private final Set<String> bound = new LinkedHashSet<String>();
  /** True while the element shows a value from the model, so that it is not taken for a user's change */
  protected boolean updating;

  /** Sets a property: a constant, the name of a variable, or "%target.method()%" */
  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    if (control.isBound(value)) bound.add(property);
    else bound.remove(property);
    if ("parent".equals(property)) control.getElement(value).addChild(this);
    else show(property, control.resolve(value));
    return this;
  }

  /** Returns the object the element shows: a component or a drawable */
  public abstract Object getObject();

  /** Called once the element is added; replaced is true when a window is to be built as a panel */
  protected void added(boolean replaced) { }

  /** Shows a property's value; this part handles those that every component has */
  protected void apply(String property, Object value) {
    if (!(getObject() instanceof Component)) return;
    Component component = (Component) getObject();
    if ("visible".equals(property)) {
      component.setVisible(toBoolean(value));
      if (component.getParent() != null) component.getParent().revalidate();
    }
    else if ("size".equals(property)) component.setPreferredSize(size(component, value));
    else if ("background".equals(property)) component.setBackground(toColor(value));
    else if ("foreground".equals(property)) component.setForeground(toColor(value));
    else if ("font".equals(property)) component.setFont(toFont(value));
    else if ("tooltip".equals(property)) ((JComponent) component).setToolTipText(String.valueOf(value));
  }

  /** Puts a child element inside this one, at the child's "position" */
  protected void addChild(ControlElement child) {
    String position = child.properties.get("position");
    Object constraint = (position == null) ? null
        : Character.toUpperCase(position.charAt(0)) + position.substring(1).toLowerCase();
    ((Container) getObject()).add((Component) child.getObject(), constraint);
  }

  /** Called at the end of every update of the view */
  protected void updated() { }

  /** Empties the data the element has collected */
  protected void clearData() { }

  /** Drops what the user has half typed */
  protected void reset() { }

  void refresh() {
    for (String property : bound) show(property, control.resolve(properties.get(property)));
    updated();
  }

  private void show(String property, Object value) {
    updating = true;
    try { apply(property, value); }
    finally { updating = false; }
  }

  /** Returns the value of a property as it was set */
  protected String getProperty(String property) { return properties.get(property); }

  /** Returns the variable the "variable" property is bound to, or null */
  protected String variable() {
    String variable = properties.get("variable");
    return control.isVariable(variable) ? variable : null;
  }

  /** The user set the element's variable: the model reads it, then the given action runs */
  protected void userChanged(Object value, String action) {
    control.userChanged(this, variable(), value, action);
  }

  /** The user acted on the element without changing a variable */
  protected void userAction(String action) { control.userChanged(this, null, null, action); }

  /** The user began to edit the variable: the model does not overwrite it */
  protected void block() { control.block(variable()); }

  /** The user gave up an edit: the variable and the element show the model's value again */
  protected void unblock() {
    control.readIntoModel(variable());
    show("variable", control.resolve(properties.get("variable")));
  }

  /** Calls "target.method()" and returns its result */
  protected Object invoke(String expression) { return control.invoke(expression); }

  /** Returns the top left corner of the screen the windows open on */
  protected static Point screenOrigin() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.defaultScreen;
    if (screen < 0 || screen >= screens.length) return new Point();
    return screens[screen].getDefaultConfiguration().getBounds().getLocation();
  }

  /** Reads a number */
  protected static double toDouble(Object value) {
    return (value instanceof Number) ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value).trim());
  }

  /** Reads a whole number */
  protected static int toInt(Object value) { return (int) Math.round(toDouble(value)); }

  /** Reads a boolean */
  protected static boolean toBoolean(Object value) {
    return (value instanceof Boolean) ? (Boolean) value : "true".equalsIgnoreCase(String.valueOf(value).trim());
  }

  /** Reads a text, with the ohm and micro signs written as $\Omega$ and $\micro$ */
  protected static String toText(Object value) {
    return String.valueOf(value).replace("$\\Omega$", "\u03A9").replace("$\\micro$", "\u00B5");
  }

  /** Reads a colour: a name such as RED, or "r,g,b,a" */
  protected static Color toColor(Object value) {
    String[] parts = String.valueOf(value).trim().split(",");
    if (parts.length < 3) {
      try { return (Color) Color.class.getField(parts[0].toUpperCase()).get(null); }
      catch (Exception exc) { return Color.BLACK; }
    }
    int alpha = (parts.length > 3) ? toInt(parts[3]) : 255;
    return new Color(toInt(parts[0]), toInt(parts[1]), toInt(parts[2]), alpha);
  }

  /** Reads a font: "Name,STYLE,size" */
  protected static Font toFont(Object value) {
    String[] parts = String.valueOf(value).split(",");
    int style = Font.PLAIN;
    try { style = Font.class.getField(parts[1].trim().toUpperCase()).getInt(null); }
    catch (Exception exc) { }
    return new Font(parts[0].trim(), style, toInt(parts[2]));
  }

  /** Reads a size "w,h", where 0 keeps the component's own size on that side */
  protected static Dimension size(Component component, Object value) {
    String[] parts = String.valueOf(value).split(",");
    Dimension own = component.getPreferredSize();
    int width = toInt(parts[0]), height = toInt(parts[1]);
    return new Dimension(width == 0 ? own.width : width, height == 0 ? own.height : height);
  }
}
