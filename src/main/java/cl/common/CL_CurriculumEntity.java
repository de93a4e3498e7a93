package cl.common;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;

public abstract class CL_CurriculumEntity implements Cloneable, Serializable
{
    protected boolean is_loaded_d;
    
    protected Object id_d = null;
    protected Object obj_locator_d = null;
	
    protected CL_CurriculumEntity(Object id)
    {
        id_d = id;
        // A new entity always starts unloaded, whatever its id.
        is_loaded_d = false;
    }

    protected CL_CurriculumEntity()
    {
        id_d = null;
        is_loaded_d = false;
    }

    public boolean isLoaded()
    {
        return(is_loaded_d);
    }

    public void setIsLoaded()
    {
        is_loaded_d = true;
    }

    public void resetIsLoaded()
    {
        is_loaded_d = false;
    }

    public Object clone()
    {
        CL_CurriculumEntity clone;

        try
        {
            clone = (CL_CurriculumEntity)super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            // Unreachable, since this class implements Cloneable. The copy is shallow, so id and
            // locator objects are shared with the original.
            clone = this; // should never throw exception
        }
        return(clone);
    }

    /**
     * The getId method returns the identification of the CL_CurriculumEntity.
     * 
     * @return Object
     *		returns the record's id.
     */
    public final Object getId()
    {
        return(id_d);
    }

    /**
     * The setId method sets the identification of the CL_CurriculumEntity.
     * 
     * @param id
     *		the new id for this curriculum entity
     */
    public final void setId(Object id)
    {
        id_d = id;
    }

    /**
     * The isEquivalent method compares the string id between two CL_CurriculumEntity objects to see if
     * they are equivalent.
     * 
     * @param entity
     *		the CL_CurriculumEntity object to be compared to this object
     * @return boolean
     *		returns true if the objects have matching string ids, otherwise false.
     */
    public final boolean isEquivalent(CL_CurriculumEntity entity)
    {
        // Ids are compared by string form, ignoring case. Both ids must be non-null or this
        // throws.
        return(id_d.toString().equalsIgnoreCase(entity.id_d.toString()));
    }
    /**
     * The getObjectLocator method retrieves an Object which identifies the location
     * of this entity in the data store, if known (otherwise null).
     * 
     * @return Object
     *		the objectLocator for this entity.
     */
    public final Object getObjectLocator()
    {
        return(obj_locator_d);
    }

    /**
     * The setObjectLocator method sets the Object which identifies the location
     * of this entity in the data store, if known (otherwise null).
     * 
     * @param obj_locator
     *		a Object identifying the location of the entity in the 
     *              data store, or null if this information is unknown
     */
    public final void setObjectLocator(Object obj_locator)
    {
        obj_locator_d = obj_locator;
    }

    /**
     * The mergeNoDuplicateIds method appends to current_list those entities of
     * new_list whose ids are not already present in current_list.  Duplicates
     * are removed from new_list.
     * 
     * @param current_list
     *		current list of objects
     * @param new_list
     *		new list of objects to be merged
     */
    public static void mergeNoDuplicateIds(List current_list, List new_list)
    {
        // A null or empty new list changes nothing. A null current_list with a non-empty new_list
        // throws.
        if((new_list == null) || (new_list.isEmpty()))
        {
            return;
        }
        
        // Remove the entries already present in the current list
        ListIterator lite = new_list.listIterator();
        int i;
        while(lite.hasNext())
        {
            CL_CurriculumEntity new_entity = (CL_CurriculumEntity)lite.next();
            for(i=0;(i<current_list.size());i++)
            {
                CL_CurriculumEntity current_entity = (CL_CurriculumEntity)current_list.get(i);
                if(current_entity.isEquivalent(new_entity))
                {
                    // Removing goes through the iterator, so new_list is altered in place as a
                    // side effect. Duplicates inside new_list itself are not removed, only ones
                    // already in current_list.
                    lite.remove();
                    break;
                }
            }
        }
        
        if(!new_list.isEmpty())
        {
            // Survivors are appended in their original order after the existing entries.
            current_list.addAll(new_list);
        }
        
    }

    /**
     * The toString method returns information about the CL_CurriculumEntity.
     * 
     * @return String
     *		this method returns a string with the object data.
     */
    public String toString()
    {
        StringBuffer str_value = new StringBuffer();

        if(id_d != null)
        {
            str_value.append("  ID: ");
            str_value.append(id_d.toString());
        }
        if(obj_locator_d != null)
        {
            str_value.append("\nObject Locator: ");
            str_value.append(obj_locator_d.toString());
        }
        return(str_value.toString());
    }
		
}
