package cl.TeachersToolkit;

import java.util.ArrayList;
import java.util.List;

/**
 * This project's own small version of the larger program's data manager: it holds all the
 * classes (CL_Class) that the caller loads, for look-ups such as
 * CL_Curriculum.getClassListforCurriculum.
 */
public class TT_DataManager
{
    /** The one manager; it starts empty. */
    public static TT_DataManager theDataManager = new TT_DataManager();

    private List all_classes_d = new ArrayList();

    public List getAllClasses()
    {
        // This returns the held list itself, so changing it changes the manager's classes.
        return all_classes_d;
    }

    /**
     * Replaces the loaded classes with the given list of CL_Class.
     */
    public void setAllClasses(List classes)
    {
        // The list itself is kept, not a copy, so later changes by the caller show through
        // getAllClasses.
        all_classes_d = classes;
    }
}
