// Stand-in for the simulation library's ControlTwoStateButton (org.colos.ejs.library.control.swing),
// which no registry serves.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;

/** A button that shows and runs one of two images and actions, as its variable is true or false. */
public class ControlTwoStateButton extends ControlButton {
  private boolean state = true;
  private Icon imageOn, imageOff;

  @Override
  protected void pressed() { userAction(state ? "actionOn" : "actionOff"); }

  @Override
  protected void apply(String property, Object value) {
    if ("variable".equals(property)) state = toBoolean(value);
    else if ("imageOn".equals(property)) imageOn = icon(value);
    else if ("imageOff".equals(property)) imageOff = icon(value);
    else {
      super.apply(property, value);
      return;
    }
    button.setIcon(state ? imageOn : imageOff);
  }
}
