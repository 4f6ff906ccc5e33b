/*
 * Pools values in groups keyed by PoolKey. Groups sit in a circular doubly linked list around a
 * sentinel head, with a HashMap for lookup. get moves its group just before head, and a new group
 * from put goes just after head. removeEldest scans forward from head.next, so groups that have
 * not been fetched recently are drained first, and it drops any empty groups it passes.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupedLinkedMap {
  private final LinkedEntry head = new LinkedEntry();
  private final Map keyToEntry = new HashMap();
  private void moveToHead(LinkedEntry entry) {
    unlink(entry);
    // Inserts the entry between the last node and head, which is the far end of removeEldest's
    // scan.
    entry.next = head;
    entry.prev = head.prev;
    insertNode(entry);
  }

  private void moveToTail(LinkedEntry entry) {
    unlink(entry);
    // Inserts the entry right after head, where removeEldest looks first.
    entry.next = head.next;
    entry.prev = head;
    insertNode(entry);
  }

  private static void unlink(LinkedEntry entry) {
    LinkedEntry next = entry.next;
    next.prev = entry.prev;
    entry.prev.next = next;
  }

  private static void insertNode(LinkedEntry entry) {
    entry.prev.next = entry;
    entry.next.prev = entry;
  }
  public Object get(PoolKey key) {
    LinkedEntry entry = (LinkedEntry) keyToEntry.get(key);
    if (entry == null) {
      // An unknown key still gets an empty group, so get returns null, and the group stays until
      // removeEldest drops it.
      entry = new LinkedEntry(key);
      keyToEntry.put(key, entry);
    } else {
      // The map keeps the first key it saw, so offer() is called on the caller's equal key instead
      // of storing it.
      key.offer();
    }
    moveToHead(entry);
    return entry.removeLast();
  }

  public void put(PoolKey key, Object value) {
    LinkedEntry entry = (LinkedEntry) keyToEntry.get(key);
    if (entry == null) {
      entry = new LinkedEntry(key);
      moveToTail(entry);
      keyToEntry.put(key, entry);
    } else {
      key.offer();
    }
    entry.add(value);
  }

  public Object removeEldest() {
    for (LinkedEntry e = head.next; !e.equals(head); e = e.next) {
      Object value = e.removeLast();
      if (value != null) {
        return value;
      }
      // unlink leaves e.next intact, so the loop still advances after the empty group is dropped.
      unlink(e);
      keyToEntry.remove(e.key);

      PoolKey key = (PoolKey) e.key;
        key.offer();
    }

    return null;
  }


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("GroupedLinkedMap( ");
    boolean hasEntries = false;
    for (LinkedEntry entry = head.prev; !entry.equals(head); entry = entry.prev) {
      hasEntries = true;
      builder.append('{').append(entry.key).append(':').append(entry.size()).append("}, ");
    }
    if (hasEntries) {
      builder.delete(builder.length() - 2, builder.length());
    }
    builder.append(" )");
    return builder.toString();
  }

  private static class LinkedEntry {
    final Object key;
    private List values;
    LinkedEntry next = this;
    LinkedEntry prev = this;
    LinkedEntry() {
      this(null);
    }
    LinkedEntry(Object key) {
      this.key = key;
    }
    public void add(Object value) {
      if (values == null) {
        values = new ArrayList();
      }
      values.add(value);
    }
  public Object removeLast() {
      int valueSize = size();
      // Values come back last-in, first-out within a group.
      return valueSize > 0 ? values.remove(valueSize - 1) : null;
    }
  public int size() {
      return values != null ? values.size() : 0;
    }
  }
}
