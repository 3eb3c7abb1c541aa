// Stand-in for the simulation library's ControlTextField (org.colos.ejs.library.control.swing), which
// no registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

/** A text field of a view: it shows its variable, and sets it when the user presses Enter. */
public class ControlTextField extends ControlElement {
  private final JTextField field = new JTextField();
  private Object value;
  private boolean editing;

  /** Creates the field */
  public ControlTextField() {
    field.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent event) {
        if (editing || event.getKeyChar() == '\n' || !field.isEditable()) return;
        editing = true;
        block();
      }
    });
    field.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        if (!field.isEditable()) return;
        editing = false;
        Object entered = parse(field.getText());
        if (entered == null) unblock();
        else userChanged(entered, "action");
      }
    });
  }

  /** Reads the text the user entered, or returns null when it is not valid */
  protected Object parse(String text) { return text; }

  /** Writes a value as text */
  protected String format(Object value) { return String.valueOf(value); }

  @Override
  public Object getObject() { return field; }

  @Override
  protected void reset() { editing = false; }

  @Override
  protected void apply(String property, Object newValue) {
    if ("variable".equals(property)) value = newValue;
    else if ("editable".equals(property)) field.setEditable(toBoolean(newValue));
    else if ("columns".equals(property)) field.setColumns(toInt(newValue));
    else {
      super.apply(property, newValue);
      return;
    }
    showValue();
  }

  /** Shows the variable's value, unless the user is typing */
  protected void showValue() {
    if (!editing && value != null) field.setText(format(value));
  }
}
