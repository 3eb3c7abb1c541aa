// Stand-in for the simulation library's ElementTrail (org.opensourcephysics.drawing2d), which no
// registry serves.
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A line through the points added to it, keeping at most a maximum number of the newest. */
public class ElementTrail {
  private final List<double[]> points = new ArrayList<double[]>();
  private int maximumPoints;
  private boolean noRepeat;
  private Color lineColor = Color.BLACK;
  private float lineWidth = 1;

  /** Sets how many points are kept; 0 keeps them all */
  public void setMaximumPoints(int maximum) { maximumPoints = maximum; }

  /** Sets whether a point equal to the last is left out */
  public void setNoRepeat(boolean noRepeat) { this.noRepeat = noRepeat; }

  /** Sets the colour of the line */
  public void setLineColor(Color color) { lineColor = color; }

  /** Sets the width of the line */
  public void setLineWidth(float width) { lineWidth = width; }

  /** Adds a point, dropping the oldest when there are too many */
  public void addPoint(double x, double y) {
    if (noRepeat && !points.isEmpty()) {
      double[] last = points.get(points.size() - 1);
      if (last[0] == x && last[1] == y) return;
    }
    points.add(new double[] { x, y });
    while (maximumPoints > 0 && points.size() > maximumPoints) points.remove(0);
  }

  /** Removes every point */
  public void clear() { points.clear(); }

  /** Returns the points, oldest first */
  public List<double[]> getPoints() { return Collections.unmodifiableList(points); }

  /** Draws the line, taking the points to pixels with the given transform */
  public void draw(Graphics2D g, AffineTransform toPixels) {
    if (points.size() < 2) return;
    Path2D.Double path = new Path2D.Double();
    path.moveTo(points.get(0)[0], points.get(0)[1]);
    for (double[] point : points) path.lineTo(point[0], point[1]);
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    g.draw(toPixels.createTransformedShape(path));
  }
}
