/*
 * An abstract base holding an identifier, an opaque object locator and a loaded flag. It offers
 * shallow cloning, an ID comparison that ignores case, and a toString listing the ID and locator.
 */
package cl.common;

public abstract class CL_ClassEntity implements Cloneable
{
  // INSTANCE VARIABLEs
  protected Object id_d     = null;
  protected Object obj_locator_d = null;
  /**
   * Starts false in both constructors, and setIsLoaded can only turn it on.
   */
  protected boolean is_loaded_d;

  // CONSTRUCTORS
  protected CL_ClassEntity (Object id)
  {
     id_d = id;
     is_loaded_d = false;
  } // constructor

  protected CL_ClassEntity ()
  {
     id_d = null;
     is_loaded_d = false;
  } // constructor

  // SETTERS & GETTERS

  public final boolean isLoaded()
  {
    return is_loaded_d;
  }

  public final void setIsLoaded ()
  {
    is_loaded_d = true;
  } // setIsLoaded

  public final Object clone ()
  {
   Object new_cl_entity = null;

   try {
     // Object.clone makes a shallow copy, so the clone shares the ID and locator objects; since
     // the class implements Cloneable, the fallback of returning this is not reached from this
     // code.
     new_cl_entity = super.clone();
   } catch (CloneNotSupportedException ex) {
     new_cl_entity = this;
   };

   return new_cl_entity;
  } // clone

  public final Object getId() {
     return id_d;
   } // getId

  public final void setId (Object id) {

     id_d = id;
   } // setId

  public final boolean isEquivalent (CL_ClassEntity rhs)
  {
    // Compares the toString of both IDs ignoring case, so "A12" matches "a12". Both IDs must be
    // non-null.
    return (id_d.toString()).equalsIgnoreCase(rhs.id_d.toString());
  } // isEquivalent

  public final Object getObjectLocator() {

     return obj_locator_d;

  } // getObjectLocator

  public final void setObjectLocator (Object obj_locator) {

     obj_locator_d = obj_locator;

   } // setObjectLocator

   public String toString ()
   {
     StringBuffer buffer = new StringBuffer();

     if (id_d != null) {
       buffer.append("\n");
       buffer.append("ID: ");
       buffer.append(id_d.toString());
     } else {
       // Unlike the other branch, the null case has no leading newline.
       buffer.append("ID = NULL");
     }

     if (obj_locator_d != null) {
       buffer.append("\n");
       buffer.append("Object Locator: ");
       buffer.append(obj_locator_d.toString());
     } else {
       buffer.append("\nObject Locator = NULL");
     }

     return buffer.toString();
   } // toString
} // CL_ClassEntity
