// Stand-in for the simulation library's ControlFrame (org.colos.ejs.library.control.swing), which no
// registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A frame of a view, or a panel when the view is built for another program's frame. A frame that
 * waits for the reset shows once the model is built, when ControlWindow stops keeping windows hidden.
 */
public class ControlFrame extends ControlWindow {
  private Container container;

  @Override
  protected void added(boolean replaced) {
    if (replaced) {
      container = new JPanel(new BorderLayout());
      return;
    }
    final JFrame frame = new JFrame();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        if (!toBoolean(getProperty("exit"))) return;
        invoke("onExit()");
        System.exit(0);
      }
    });
    container = frame;
  }

  @Override
  public Object getObject() { return container; }

  @Override
  protected void apply(String property, Object value) {
    JFrame frame = (container instanceof JFrame) ? (JFrame) container : null;
    if ("layout".equals(property)) container.setLayout(ControlPanel.layout(String.valueOf(value)));
    else if (frame == null) super.apply(property, value);
    else if ("title".equals(property)) frame.setTitle(toText(value));
    else if ("visible".equals(property)) setWindowVisible(frame, toBoolean(value));
    else if ("size".equals(property)) frame.setSize(size(frame, value));
    else if ("background".equals(property)) frame.getContentPane().setBackground(toColor(value));
    else if ("location".equals(property)) {
      String[] xy = String.valueOf(value).split(",");
      Point origin = screenOrigin();
      frame.setLocation(origin.x + toInt(xy[0]), origin.y + toInt(xy[1]));
    }
  }
}
