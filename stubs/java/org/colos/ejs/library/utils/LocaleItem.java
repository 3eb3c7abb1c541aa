// Stand-in for the simulation library's LocaleItem (org.colos.ejs.library.utils), which no registry serves.
package org.colos.ejs.library.utils;

/** A language that pages and texts can be given in; "_default_" stands for the default one. */
public class LocaleItem {
  private final String keyword;

  private LocaleItem(String keyword) { this.keyword = keyword; }

  /** Returns the item for a language keyword, or null when there is none */
  public static LocaleItem getLocaleItem(String keyword) {
    if (keyword == null || keyword.trim().isEmpty()) return null;
    return new LocaleItem(keyword.trim());
  }

  /** Whether this is the default language */
  public boolean isDefaultItem() { return "_default_".equals(keyword); }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocaleItem && ((LocaleItem) other).keyword.equals(keyword);
  }

  @Override
  public int hashCode() { return keyword.hashCode(); }
}
