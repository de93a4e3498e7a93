/*
 * Builds a generated linear-equation problem and nests it in a problem set, section, unit and
 * curriculum, then finds it again by those names and prints its initial state. It then prints the
 * sum of two parsed fractions and checks two passwords for one user against a password policy. The
 * objects are built bottom-up: each State is filled first, and each create call takes its finished
 * State.
 */
import cl.common.CL_Curriculum;
import cl.common.CL_PasswordPolicy;
import cl.common.CL_Problem;
import cl.common.CL_ProblemSet;
import cl.common.CL_Section;
import cl.common.CL_Unit;
import cl.common.ProblemType;
import cl.common.fractions.FractionUtils;
import cl.common.fractions.NumericFraction;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the library as a caller would: a curriculum with a generated problem, a sum of two
 * fractions and a password check.
 */
public class Example
{
    public static void main(String[] args)
    {
        // a GENERATE problem: a linear equation with drawn numbers
        CL_Problem.State problem_state = new CL_Problem.State();
        problem_state.setProblemName("linear-1");
        problem_state.setProblemType(ProblemType.GENERATE);
        // The keys a, b and c are single letters carrying a number block. In
        // SymbolicEquation.generateEquation, that is the case drawn as a parameter by a
        // FormattedNumber; removeDoubleSigns is one of its switches.
        problem_state.setGenerateParameters("type=linear,solveFor=x,removeDoubleSigns=true,"
            + "{{a={type=Integer,min=2,max=9},b={type=Integer,min=-9,max=9,zero=false},c={type=Integer,min=1,max=20}}}");
        CL_Problem problem = CL_Problem.create("p1", problem_state);

        // curriculum > unit > section > problem set > problem
        List<Object> members = new ArrayList<>();
        members.add(problem);
        CL_ProblemSet.State set_state = new CL_ProblemSet.State();
        // The problem goes in through a list, so more members can be added to the same set.
        set_state.addProblemEntity(members);
        CL_Section.State section_state = new CL_Section.State();
        section_state.setSectionName("One-step equations");
        section_state.setProblemSet(CL_ProblemSet.create("ps1", set_state));
        CL_Unit.State unit_state = new CL_Unit.State();
        unit_state.setUnitName("Linear Equations");
        unit_state.addSection(CL_Section.create("s1", section_state));
        CL_Curriculum.State curriculum_state = new CL_Curriculum.State();
        curriculum_state.setCurriculumName("Algebra");
        curriculum_state.addUnit(CL_Unit.create("u1", unit_state));
        CL_Curriculum curriculum = CL_Curriculum.create("c1", curriculum_state);

        // Each lookup goes by a name given to a State above. The unit, section and problem names
        // used here must match those settings exactly.
        CL_Section section = curriculum.findNamedUnit("Linear Equations").findNamedSection("One-step equations");
        System.out.println("Initial state of " + section.findProblemByName("linear-1").getProblemName() + ":");
        System.out.println(section.findProblemByName("linear-1").getProblemInitialState());

        // The exact sum is 7/12, since 1/3 + 1/4 = 4/12 + 3/12.
        NumericFraction sum = FractionUtils.addNumericFractions(NumericFraction.parseFraction("1/3"),
                                                                NumericFraction.parseFraction("1/4"));
        System.out.println("1/3 + 1/4 = " + sum);

        CL_PasswordPolicy policy = CL_PasswordPolicy.create(true, "8", null, "3", true, "30", "1.5");
        // The two checks pair one user name with a word followed by digits, then with a mix of
        // letters, digits and a symbol.
        System.out.println("winner10 allowed for Ann Lee: " + policy.check("winner10", "Ann Lee"));
        System.out.println("qz7!kr9p allowed for Ann Lee: " + policy.check("qz7!kr9p", "Ann Lee"));
    }
}
