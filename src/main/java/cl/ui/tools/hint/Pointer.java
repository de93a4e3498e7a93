package cl.ui.tools.hint;

/**
 * Something a tutor message points at while it is shown. The caller that hands pointers to
 * CL_TutorMessage implements it.
 */
public interface Pointer
{
    public void doPoint();

    /**
     * This ends the pointing that doPoint began.
     */
    public void undoPoint();
}
