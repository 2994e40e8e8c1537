package util;

/**
 * An object that ToStringHelper can print as name(fields).
 */
public interface Describable {
  String describeName();

  void describeTo(ToStringHelper helper);
}
