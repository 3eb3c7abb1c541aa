// Stand-in for the simulation library's ControlCheckBox (org.colos.ejs.library.control.swing), which
// no registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** A check box of a view that sets its boolean variable. */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  /** Creates the check box */
  public ControlCheckBox() {
    box.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) { userChanged(box.isSelected(), "action"); }
    });
  }

  @Override
  public Object getObject() { return box; }

  @Override
  protected void apply(String property, Object value) {
    if ("variable".equals(property)) box.setSelected(toBoolean(value));
    else if ("text".equals(property)) box.setText(toText(value));
    else super.apply(property, value);
  }
}
