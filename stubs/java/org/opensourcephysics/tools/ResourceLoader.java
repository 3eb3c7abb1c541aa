// Stand-in for the simulation library's ResourceLoader (org.opensourcephysics.tools), which no
// registry serves.
package org.opensourcephysics.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Finds images and pages: on the class path, then under the search paths. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();
  private static final List<String> appletSearchPaths = new ArrayList<String>();

  /** Adds a folder or URL to look in */
  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** Adds a class-path folder to look in */
  public static void addAppletSearchPath(String path) {
    if (path != null && !appletSearchPaths.contains(path)) appletSearchPaths.add(path);
  }

  /** Returns the URL of a resource, or null when it is nowhere */
  public static URL getResource(String name) {
    // In this stub getResource returns a plain URL, unlike the library's ResourceLoader, whose
    // getResource returns a Resource.
    URL url = ResourceLoader.class.getResource(name.startsWith("/") ? name : "/" + name);
    for (int i = 0; url == null && i < appletSearchPaths.size(); i++) {
      url = ResourceLoader.class.getResource(join(appletSearchPaths.get(i), name));
    }
    for (int i = 0; url == null && i < searchPaths.size(); i++) url = find(join(searchPaths.get(i), name));
    return url;
  }

  private static String join(String path, String name) {
    return path.replaceAll("/+$", "") + "/" + name.replaceAll("^/+", "");
  }

  private static URL find(String path) {
    try {
      if (!path.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
        File file = new File(path);
        return file.exists() ? file.toURI().toURL() : null;
      }
      URL url = new URL(path);
      InputStream stream = url.openStream();
      stream.close();
      return url;
    } catch (Exception exc) {
      return null;
    }
  }
}
