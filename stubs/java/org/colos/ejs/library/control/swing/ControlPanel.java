// Stand-in for the simulation library's ControlPanel (org.colos.ejs.library.control.swing), which no
// registry serves.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/** A panel of a view. */
public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel(new BorderLayout());

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void apply(String property, Object value) {
    if ("layout".equals(property)) panel.setLayout(layout(String.valueOf(value)));
    else if ("borderType".equals(property)) {
      String type = String.valueOf(value).toUpperCase();
      int kind = type.startsWith("LOWERED") ? EtchedBorder.LOWERED : EtchedBorder.RAISED;
      panel.setBorder(type.endsWith("ETCHED") ? BorderFactory.createEtchedBorder(kind) : BorderFactory.createBevelBorder(kind));
    }
    else super.apply(property, value);
  }

  /** Reads a layout: "border", "BORDER:h,v", "GRID:rows,columns,h,v" or "FLOW:align,h,v" */
  static LayoutManager layout(String spec) {
    String[] parts = spec.trim().split("[:,]");
    int[] numbers = new int[parts.length];
    for (int i = 1; i < parts.length; i++) {
      try { numbers[i] = Integer.parseInt(parts[i].trim()); }
      catch (NumberFormatException exc) { }
    }
    String kind = parts[0].toUpperCase();
    if (kind.equals("GRID")) return new GridLayout(numbers[1], numbers[2], numbers[3], numbers[4]);
    if (kind.equals("FLOW")) {
      int align = FlowLayout.CENTER;
      try { align = FlowLayout.class.getField(parts[1].trim().toUpperCase()).getInt(null); }
      catch (Exception exc) { }
      return new FlowLayout(align, numbers[2], numbers[3]);
    }
    return (parts.length > 2) ? new BorderLayout(numbers[1], numbers[2]) : new BorderLayout();
  }
}
