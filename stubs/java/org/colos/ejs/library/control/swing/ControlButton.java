// Stand-in for the simulation library's ControlButton (org.colos.ejs.library.control.swing), which no
// registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** A button of a view that runs its action. */
public class ControlButton extends ControlElement {
  /** The button shown */
  protected final JButton button = new JButton();

  /** Creates the button */
  public ControlButton() {
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) { pressed(); }
    });
  }

  /** Runs what a press of the button does */
  protected void pressed() { userAction("action"); }

  @Override
  public Object getObject() { return button; }

  @Override
  protected void apply(String property, Object value) {
    if ("image".equals(property)) button.setIcon(icon(value));
    else if ("text".equals(property)) button.setText(toText(value));
    else super.apply(property, value);
  }

  /** Reads an image from its resource path */
  protected static Icon icon(Object path) {
    URL url = ResourceLoader.getResource(String.valueOf(path));
    return (url == null) ? null : new ImageIcon(url);
  }
}
