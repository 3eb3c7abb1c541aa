// Stand-in for the simulation library's ControlLabel (org.colos.ejs.library.control.swing), which no
// registry serves.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

/** A label of a view. */
public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  @Override
  public Object getObject() { return label; }

  @Override
  protected void apply(String property, Object value) {
    if ("text".equals(property)) label.setText(toText(value));
    else super.apply(property, value);
  }
}
