/*
 * Tests per-curriculum student status and skill mastery. Partial CL_StudentStatus.State updates
 * are merged into a status, with numeric fields sent as text. CL_SectionSkill estimates the chance
 * that a skill is known: it applies a Bayes-rule update for each correct or incorrect action,
 * followed by a learning step, and runs a sequence of actions one after another.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CL_StudentStatusTest
{
    @Test
    public void tracksProgressAndSkills()
    {
        CL_Curriculum algebra = CL_Curriculum.create("C1", "Algebra");
        CL_StudentStatus status = CL_StudentStatus.create(algebra);
        assertSame(algebra, status.getCurriculum());
        // A new status starts as an active curriculum and not completed.
        assertEquals(CL_CurriculumFlags.ACTIVE_CURRICULUM, status.getCurriculumFlags().activationStatus);
        assertFalse(status.completed());

        CL_Problem problem = CL_Problem.create("P1", "first");
        CL_StudentStatus.State update = new CL_StudentStatus.State();
        update.setCurrentProblem(problem);
        update.setHints("3");
        update.setErrors("2");
        update.addStudentSkill("slope", "0.75");
        // "n/a" is not a number, so this skill is dropped and only "slope" is kept.
        update.addStudentSkill("intercept", "n/a");
        update.setCompleted();
        status.mergeUpdates(update);
        assertSame(problem, status.getCurrentProblem());
        assertEquals(Integer.valueOf(3), status.getHints());
        assertTrue(status.completed());
        assertEquals(1, status.getStudentSkills().size());
        // The skill list is raw, hence the cast.
        CL_StudentSkill skill = (CL_StudentSkill) status.getStudentSkills().get(0);
        assertEquals("slope", skill.getSkill().getId());
        assertEquals(Float.valueOf(0.75f), skill.getPKnown());

        CL_StudentStatus.State next = new CL_StudentStatus.State();
        // Unparseable counts become 0 rather than keeping their old values.
        next.setHints("lots");
        next.setErrors("none");
        next.setFoundDataIssue();
        status.mergeUpdates(next);
        assertEquals("bad text counts as 0", Integer.valueOf(0), status.getHints());
        assertEquals(Integer.valueOf(0), status.getErrors());
        assertTrue(status.foundDataIssue());
        assertSame("unset fields keep their values", problem, status.getCurrentProblem());

        CL_Student.State student = new CL_Student.State();
        student.addStudentStatus(status);
        // Lookup finds the status by the curriculum object it was made with. A new curriculum with
        // the same id and name finds nothing.
        assertSame(status, CL_Student.create("s1", student).getStudentStatus(algebra));
        assertNull(CL_Student.create("s1", student).getStudentStatus(CL_Curriculum.create("C1", "Algebra")));
    }

    @Test
    public void updatesSkillMastery()
    {
        // correct: 0.5*0.9 / (0.5*0.9 + 0.5*0.2) = 0.818..., then + 0.1*(1 - 0.818...)
        assertEquals(0.8364, CL_SectionSkill.calculateNewPKnownSingleAction(true, 0.5f, 0.2f, 0.1f, 0.1f), 1e-4);
        // incorrect: 0.5*0.1 / (0.5*0.1 + 0.5*0.8) = 0.111..., then + 0.1*(1 - 0.111...)
        assertEquals(0.2, CL_SectionSkill.calculateNewPKnownSingleAction(false, 0.5f, 0.2f, 0.1f, 0.1f), 1e-4);

        // The parameters arrive as text and equal the ones passed directly above.
        CL_SectionSkill.State state = new CL_SectionSkill.State();
        state.setInitialPKnown("0.5");
        state.setPGuess("0.2");
        state.setPLearn("0.1");
        state.setPSlip("0.1");
        CL_SectionSkill skill = CL_SectionSkill.create(state);
        // Actions apply in order: the correct one raises 0.5 to about 0.836, then the incorrect
        // one lowers it to about 0.451. There is one null subskill slot per action.
        float twice = skill.calculateNewPKnownMultipleActions(new boolean[] { true, false },
            new CL_SectionSubskill[2]);
        float expected = CL_SectionSkill.calculateNewPKnownSingleAction(false,
            CL_SectionSkill.calculateNewPKnownSingleAction(true, 0.5f, 0.2f, 0.1f, 0.1f), 0.2f, 0.1f, 0.1f);
        assertEquals(expected, twice, 1e-6);
        // One action against two subskill slots gives -1 as an error marker.
        assertEquals(-1.0f, skill.calculateNewPKnownMultipleActions(new boolean[1], new CL_SectionSubskill[2]), 0);
        // No actions leave the initial 0.5 unchanged.
        assertEquals(0.5f, skill.calculateNewPKnownMultipleActions(new boolean[0], new CL_SectionSubskill[0]), 0);
    }
}
