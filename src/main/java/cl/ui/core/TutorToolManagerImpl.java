package cl.ui.core;

/**
 * This project's own small version of the larger program's tutor tool manager: only the
 * curriculum settings that CL_Curriculum publishes to it.
 */
public class TutorToolManagerImpl
{
    /** The curriculum's "known" setting, written by CL_Curriculum.getCurriculumKnown. */
    public static String knownCondition = null;

    /** The curriculum's glossary setting, written by CL_Curriculum.State.setCurriculumGlossary. */
    public static String glossarySend = null;
}
