// Stand-in for the simulation library's ControlPlottingPanel (org.colos.ejs.library.control.swing),
// which no registry serves.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

/** A plotting panel of a view, holding trails. */
public class ControlPlottingPanel extends ControlElement {
  private final PlottingPanel2D panel = new PlottingPanel2D();

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void addChild(ControlElement child) { panel.addTrail((ElementTrail) child.getObject()); }

  @Override
  protected void updated() { panel.repaint(); }

  @Override
  protected void apply(String property, Object value) {
    if ("autoscaleX".equals(property)) panel.setAutoscaleX(toBoolean(value));
    else if ("autoscaleY".equals(property)) panel.setAutoscaleY(toBoolean(value));
    else if ("maximumX".equals(property)) panel.setPreferredMaximumX(toDouble(value));
    else if ("minimumY".equals(property)) panel.setPreferredMinimumY(toDouble(value));
    else if ("maximumY".equals(property)) panel.setPreferredMaximumY(toDouble(value));
    else if ("yMarginPercentage".equals(property)) panel.setYMarginPercentage(toDouble(value));
    else if ("titleX".equals(property)) panel.setTitleX(toText(value));
    else if ("titleY".equals(property)) panel.setTitleY(toText(value));
    else super.apply(property, value);
  }
}
