// Stand-in for the simulation library's ControlComboBox (org.colos.ejs.library.control.swing), which
// no registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import org.colos.ejs.library.control.ControlElement;

/** A combo box of a view: the option chosen is the value of its variable. */
public class ControlComboBox extends ControlElement {
  private final JComboBox<String> box = new JComboBox<String>();

  /** Creates the combo box */
  public ControlComboBox() {
    box.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        if (!updating && box.getSelectedItem() != null) userChanged(box.getSelectedItem(), "action");
      }
    });
  }

  @Override
  public Object getObject() { return box; }

  @Override
  protected void apply(String property, Object value) {
    if ("options".equals(property)) box.setModel(new DefaultComboBoxModel<String>(String.valueOf(value).split(";")));
    else if ("variable".equals(property) || "value".equals(property)) {
      if (((DefaultComboBoxModel<String>) box.getModel()).getIndexOf(value) >= 0) box.setSelectedItem(value);
    }
    else super.apply(property, value);
  }
}
