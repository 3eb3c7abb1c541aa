// Stand-in for the simulation library's ControlTrail2D (org.colos.ejs.library.control.drawing2d),
// which no registry serves.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementTrail;

/** A trail of a view: at each update it adds the point (inputX, inputY). */
public class ControlTrail2D extends ControlElement {
  private final ElementTrail trail = new ElementTrail();
  private double x, y;

  @Override
  public Object getObject() { return trail; }

  @Override
  protected void updated() { trail.addPoint(x, y); }

  @Override
  protected void clearData() { trail.clear(); }

  @Override
  protected void apply(String property, Object value) {
    if ("inputX".equals(property)) x = toDouble(value);
    else if ("inputY".equals(property)) y = toDouble(value);
    else if ("maximumPoints".equals(property)) trail.setMaximumPoints(toInt(value));
    else if ("norepeat".equals(property)) trail.setNoRepeat(toBoolean(value));
    else if ("lineColor".equals(property)) trail.setLineColor(toColor(value));
    else if ("lineWidth".equals(property)) trail.setLineWidth((float) toDouble(value));
  }
}
