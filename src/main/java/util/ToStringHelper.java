/*
 * Builds nested text of the form name(a=b, c) into a shared StringBuilder, and addObject lets a
 * Describable write its own fields inside parentheses. ToStringHelperImpl tracks with hasEntry
 * whether a comma is due before the next entry. Example: begin("P"), addName("x"), addRaw("1"),
 * addName("y"), addRaw("2"), end() gives P(x=1, y=2).
 */
package util;

public abstract class ToStringHelper {

  public abstract ToStringHelper addName(String name);

  public ToStringHelper addValue(String value) {
    addRaw(value == null ? "null" : StringEscaper.escape(value));
    return this;
  }

  public ToStringHelper addObject(Describable describable) {
    if (describable == null) {
      addRaw("null");
    } else {
      begin(describable.describeName());
      describable.describeTo(this);
      end();
    }
    return this;
  }

  public abstract ToStringHelper end();

  public abstract ToStringHelper begin(String name);

  public abstract ToStringHelper addRaw(String rawValue);

  public static final class ToStringHelperImpl extends ToStringHelper {

    private StringBuilder builder;

    private boolean hasEntry = false;

    public ToStringHelperImpl(StringBuilder builder) {
      this.builder = builder;
    }

    private void separate() {
      if (hasEntry) {
        builder.append(", ");
      } else {
        hasEntry = true;
      }
    }

    @Override
    public ToStringHelper addName(String name) {
      separate();
      builder.append(name).append('=');
      // Cleared so the value written right after '=' gets no comma before it.
      this.hasEntry = false;
      return this;
    }

    @Override
    public ToStringHelper end() {
      builder.append(")");
      // Set so an entry following the closing parenthesis is preceded by a comma.
      this.hasEntry = true; // new grouping
      return this;
    }

    @Override
    public ToStringHelper begin(String name) {
      // begin writes no comma of its own, so a nested object usually follows addName, as in
      // p=Q(...).
      if (name != null) {
        builder.append(name);
      }
      builder.append("(");
      this.hasEntry = false; // new grouping
      return this;
    }

    @Override
    public ToStringHelper addRaw(String rawValue) {
      separate();
      builder.append(rawValue);
      return this;
    }
  }
}
