/*
 * A HashMap whose values are lists: put wraps any non-List value in a one-element list, add
 * appends to the key's list and creates it on first use, and deleteElement removes one element
 * from an existing key's list.
 */
package cl.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssociatedList extends HashMap {
  public AssociatedList () {
    super();
  }

  public AssociatedList (int capacity) {
    super(capacity);
  }

  /**
   * Returns the previous stored list, not a single element, and a List value is stored by
   * reference.
   */
  public Object put (Object key, Object value)
  {
      Object oldvalue;

      oldvalue = this.get(key);
      if (value instanceof java.util.List)
        super.put(key, value);
      else {
        List v = new ArrayList(1);
        v.add(value);
        super.put(key, v);
      }

      return oldvalue;
  }

  public void add (Object key, Object value)
  {
      List v = (List)this.get(key);

      if (v == null) {
        v = new ArrayList();
        v.add(value);
        this.put(key,v);
      }
      else {
        v.add(value);
      }
  }

  /**
   * The key must already be present, since the looked-up list is dereferenced without a null
   * check.
   */
  public void deleteElement (Object key, Object element)
  {
      ((List)this.get(key)).remove(element);
  }
}
