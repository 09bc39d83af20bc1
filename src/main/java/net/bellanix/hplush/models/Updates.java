package net.bellanix.hplush.models;

/**
 * A fixed number of name and time slots. The capacity is set at construction and never grows.
 */
public class Updates {
  private final String[] names;
  private final long[] times;

  public Updates(int size) {
    names = new String[size];
    times = new long[size];
  }

  /**
   * Stores an update time with its name. Returns the index of the name in the list, or -1 if
   * there is no free slot.
   * If entry already exists, update it.
   */
  public int add(String name, long time) {
    // Scanning down from the end leaves pos at the lowest free slot. A stored name equal to name
    // is updated in place instead. Returns -1 when every slot is taken.
    int pos = -1;
    for (int i = names.length - 1; i >= 0; i--) {
      if (names[i] == null) {
        pos = i;
      } else if (names[i] != null && names[i].equals(name)) {
        times[i] = time;
        return i;
      }
    }

    if (pos != -1) {
      names[pos] = name;
      times[pos] = time;
    }

    return pos;
  }

  public long getTime(String name) {
    for (int i = names.length - 1; i >= 0; i--) {
      if (names[i] != null && names[i].equals(name)) {
        return times[i];
      }
    }

    return -1;
  }

  /**
   * Returns the name of the highest-index slot holding this time, or "" when none does.
   */
  public String getName(long time) {
    for (int i = times.length - 1; i >= 0; i--) {
      if (times[i] == time) {
        return names[i];
      }
    }

    return "";
  }
}
