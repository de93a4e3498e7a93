/*
 * Builds a small curriculum tree of curriculum, unit, section and nested problem sets, each set
 * with a selection algorithm run at "precompile" or "runtime", and checks lookups, problem lists,
 * debug strings, merges and the object cache. One test writes the shared data manager's class
 * list, and the @After method empties it so no test sees another's classes.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cl.TeachersToolkit.TT_DataManager;
import cl.ui.core.TutorToolManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class CL_CurriculumTest
{
    /** A selection algorithm of the kind callers hand in by class name. */
    public static class Runtime extends CL_SelectionAlgorithm
    {
        /**
         * A minimal algorithm: precompile returns the list unchanged and pickNextProblem takes the
         * first problem. It is public and static with a no-argument constructor, and the cache
         * test expects asking for it by class name to yield an instance.
         */
        public Runtime()
        {
            setExecutionPoint("runtime");
        }

        public List precompile(List problems, CL_ProblemSet ps, CL_Problem prev_prob)
        {
            return problems;
        }

        public CL_Problem pickNextProblem(List problems, CL_ProblemSet ps, CL_StudentStatus status)
        {
            return (CL_Problem) problems.get(0);
        }
    }

    /**
     * Members may be problems or nested problem sets and go into a mutable list. The execution
     * point is written straight to the field, overriding the one the constructor sets.
     */
    private static CL_ProblemSet problemSet(String id, String executionPoint, Object... members)
    {
        CL_ProblemSet.State state = new CL_ProblemSet.State();
        state.addProblemEntity(new ArrayList(Arrays.asList(members)));
        Runtime algorithm = new Runtime();
        algorithm.execution_point_d = executionPoint;
        state.setSelectionAlgorithm(algorithm);
        return CL_ProblemSet.create(id, state);
    }

    private final CL_Problem p1 = CL_Problem.create("P1", "first");
    private final CL_Problem p2 = CL_Problem.create("P2", "second");
    private final CL_Problem p3 = CL_Problem.create("P3", "remedial");
    private final CL_Problem p4 = CL_Problem.create("P4", "inner remedial");

    /** Curriculum "Algebra" > unit "Linear" > section "One step" with p1, p2 and nested sets. */
    private CL_Curriculum buildCurriculum()
    {
        // The section's set PS1 is precompile and holds p1, the precompile set PS4 (p2 and the
        // runtime set PS3 with p4), and the runtime set PS2 with p3.
        CL_ProblemSet runtimeInner = problemSet("PS3", "runtime", p4);
        CL_ProblemSet remedial = problemSet("PS2", "runtime", p3);
        CL_ProblemSet required = problemSet("PS4", "precompile", p2, runtimeInner);
        CL_Section.State section = new CL_Section.State();
        section.setSectionName("One step");
        section.setProblemSet(problemSet("PS1", "precompile", p1, required, remedial));
        CL_Unit.State unit = new CL_Unit.State();
        unit.setUnitName("Linear");
        unit.addSection(CL_Section.create("S1", section));
        CL_Curriculum.State curriculum = new CL_Curriculum.State();
        curriculum.setCurriculumName("Algebra");
        curriculum.setCurriculumType("custom");
        curriculum.addUnit(CL_Unit.create("U1", unit));
        return CL_Curriculum.create("C1", curriculum);
    }

    @After
    public void emptyTheDataManager()
    {
        // The data manager's class list is shared static state, so it is reset after each test.
        TT_DataManager.theDataManager.setAllClasses(new ArrayList());
    }

    @Test
    public void buildsACurriculumAndLooksThingsUp()
    {
        CL_Curriculum curriculum = buildCurriculum();
        // Unit, section and problem lookups by name or id ignore case.
        CL_Unit unit = curriculum.findNamedUnit("LINEAR");
        assertSame(unit, curriculum.findUnitByID("u1"));
        assertEquals(0, curriculum.findUnitPosition(unit));
        // Unit numbers are two digits followed by two spaces; the unit at position 0 is numbered
        // "01".
        assertEquals("01  Linear", curriculum.findCurriculum_Unit(unit).getNumberedUnitName());
        assertEquals(CL_Curriculum.CURR_STRING_CUSTOM, curriculum.getCurriculumTypeString());

        CL_Section section = unit.findNamedSection("one step");
        // Section positions start at 1, while the unit position above starts at 0; the second
        // section added later is at 2.
        assertEquals(1, unit.findSectionPositionByName("One Step"));
        assertSame(p3, section.findProblemByName("REMEDIAL"));
        assertSame(p4, section.findProblemByID("p4"));
        assertNull(section.findProblemByName("missing"));
        // The flat list walks the members depth first, in the order given: p1, then PS4's p2 and
        // p4, then PS2's p3.
        assertEquals(Arrays.asList(p1, p2, p4, p3), section.getProblemSet().getProblemList());
        // Required problems are only those reached through precompile sets, so p4 and p3 are left
        // out.
        assertEquals(Arrays.asList(p1, p2), CL_Section.get_required_problems(section));
        // p4's runtime set sits inside a precompile set below the section's set, and is remedial too
        assertEquals(Arrays.asList(p4, p3), CL_Section.get_remedial_problems(section));
    }

    @Test
    public void debugStringsShowTheUnits()
    {
        CL_Curriculum curriculum = buildCurriculum();
        // The argument is the indent, so each expected line starts with a newline and two spaces.
        String shortString = curriculum.toShortDebugString(2);
        assertTrue(shortString, shortString.contains("\n  CurriculumNames: (no short name)  --  Algebra"));
        assertTrue(shortString, shortString.contains("\n  Unit count:  1"));
        String state = curriculum.last_saved_state_d.toString();
        assertTrue(state, state.contains("\nUnit:\n01  Linear"));
        assertTrue(curriculum.toLongDebugString(0).contains("Currriculum Type:  CUSTOM"));
    }

    @Test
    public void curriculumTypeSetByValue()
    {
        CL_Curriculum.State custom = new CL_Curriculum.State();
        // Type 1 reads as custom, 0 as standard and null as not specified.
        custom.setCurriculumType(Integer.valueOf(1));
        assertEquals(CL_Curriculum.CURR_STRING_CUSTOM, custom.getCurriculumTypeString());
        assertTrue(custom.toShortString(0).contains("Currriculum Type:  CUSTOM"));
        assertTrue(custom.toString().contains("Currriculum Type:  CUSTOM"));

        CL_Curriculum.State standard = new CL_Curriculum.State();
        standard.setCurriculumType(Integer.valueOf(0));
        assertTrue(standard.toShortString(0).contains("Currriculum Type:  STANDARD"));
        assertTrue(standard.toString().contains("Currriculum Type:  STANDARD"));
        // The cast picks the setter overload that takes an Integer.
        standard.setCurriculumType((Integer) null);
        assertTrue(standard.toString().contains("Currriculum Type:  NOT SPECIFIED"));
    }

    @Test
    public void mergesUpdates()
    {
        CL_Curriculum curriculum = buildCurriculum();
        CL_Curriculum.State update = new CL_Curriculum.State();
        update.setCurriculumShortName("ALG");
        update.setCurriculumKnown("true");
        update.setCurriculumGlossary(null);
        update.addUnit(CL_Unit.create("U2", "Quadratic"));
        // The update sets no name, so the name stays "Algebra" while the new unit is added beside
        // the old one. The expected static values in TutorToolManagerImpl show the merge passing
        // on the known flag and, for a null glossary, "false".
        curriculum.mergeUpdates(update);

        assertEquals("Algebra", curriculum.getCurriculumName());
        assertEquals("ALG", curriculum.getCurriculumShortName());
        assertEquals(2, curriculum.getUnits().size());
        assertEquals("true", curriculum.getCurriculumKnown());
        assertEquals("true", TutorToolManagerImpl.knownCondition);
        assertEquals("false", TutorToolManagerImpl.glossarySend);

        CL_Unit.State sections = new CL_Unit.State();
        sections.addSection(CL_Section.create("S2", "Two step"));
        CL_Unit unit = curriculum.findNamedUnit("Linear");
        // The sequence number is set directly on the saved state so that the merge below can be
        // seen to keep it.
        unit.last_saved_state_d.sequence_num_d = 3;
        unit.mergeUpdates(sections);
        assertEquals(2, unit.getSectionCount());
        assertEquals(2, unit.findSectionPositionByName("Two step"));
        assertTrue("a partial update keeps the sequence number", unit.toString().contains("Sequence Number: 3"));

        CL_ProblemSet set = unit.findNamedSection("One step").getProblemSet();
        // Four problems come from the flattened nested sets; a membership update then replaces
        // that cached list rather than adding to it.
        assertEquals(4, set.getProblemList().size());
        CL_ProblemSet.State members = new CL_ProblemSet.State();
        members.addProblemEntity(new ArrayList(Arrays.asList(p3)));
        set.mergeUpdates(members);
        assertEquals("new members replace the cached problems", Arrays.asList(p3), set.getProblemList());
    }

    @Test
    public void findsTheClassesUsingACurriculum() throws Exception
    {
        CL_Curriculum algebra = buildCurriculum();
        CL_Curriculum geometry = CL_Curriculum.create("C2", "Geometry");
        CL_Class.State first = new CL_Class.State();
        first.addCurriculum(geometry);
        first.addCurriculum(algebra);
        CL_Class.State second = new CL_Class.State();
        second.addCurriculum(geometry);
        CL_Class uses = CL_Class.create("K1", first);
        // K1 uses both curricula and K2 only geometry, so only K1 should be found for algebra.
        TT_DataManager.theDataManager.setAllClasses(Arrays.asList(uses, CL_Class.create("K2", second)));

        assertEquals(Arrays.asList(uses), CL_Curriculum.getClassListforCurriculum(algebra));
        // A curriculum no class uses gives null, not an empty list.
        assertNull(CL_Curriculum.getClassListforCurriculum(CL_Curriculum.create("C3", "Unused")));
    }

    @Test
    public void cacheHandsOutOneObjectPerId()
    {
        // The empty braces make an anonymous subclass to create the cache from.
        CurriculumCache cache = new CurriculumCache() {};
        CL_Curriculum fractions = cache.getCurriculumObject("Fractions");
        // Ids ignore case, and the first spelling requested is kept as the id.
        assertSame(fractions, cache.getCurriculumObject("FRACTIONS"));
        assertEquals("Fractions", fractions.getId());
        assertNotSame(fractions, cache.getCurriculumObject("Decimals"));
        assertSame(cache.getProblemObject("p1"), cache.getProblemObject("P1"));
        assertSame(cache.getSectionObject("s1"), cache.getSectionObject("S1"));

        CL_SelectionAlgorithm algorithm = cache.getSelectionAlgorithmObject("alg", Runtime.class.getName());
        assertTrue(algorithm instanceof Runtime);
        assertEquals("alg", algorithm.getId());
        assertTrue(algorithm.hasName(Runtime.class.getName()));
        // A cached id returns the existing algorithm even with a class name that does not resolve;
        // a new id with such a name gives null.
        assertSame(algorithm, cache.getSelectionAlgorithmObject("ALG", "no.such.Class"));
        assertNull(cache.getSelectionAlgorithmObject("bad", "no.such.Class"));
    }
}
