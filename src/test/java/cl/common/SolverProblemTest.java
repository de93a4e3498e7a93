/*
 * Tests SolverProblem as a node in a messaging tree. A problem made from a parent becomes that
 * parent's child, named by level and letter, such as 2-b for the second child at level 2.
 * Addresses join the names from the root with "/", and a message delivered at the root reaches
 * every node below. The nested TextProblem fills the parsed equation or expression fields, and
 * Listener is a bare node that records the content it receives.
 */
package cl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cl.communication.AddressableNode;
import cl.communication.MessageObject;
import cl.communication.MessagingAddress;
import cl.communication.MessagingNode;
import cl.utilities.sm.SMParserSettings;
import cl.utilities.sm.SymbolManipulator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class SolverProblemTest
{
    /** A problem of the kind the solver builds: an equation or expression from text. */
    static class TextProblem extends SolverProblem
    {
        /**
         * A root problem: both equation fields are parsed from the text, and a failed parse leaves
         * them null.
         */
        TextProblem(String equation)
        {
            eq = initEquation(equation);
            unsimpEq = initEquation(equation);
        }

        /**
         * A child: the super call links it to the parent and names it, and the expression is
         * parsed with the HS_DEFAULT settings.
         */
        TextProblem(SolverProblem parent, String expression)
        {
            super(parent);
            ex = initExpression(expression, new SymbolManipulator(SMParserSettings.HS_DEFAULT));
        }
    }

    /** A caller's node that records what it receives. */
    static class Listener implements AddressableNode
    {
        /**
         * Contents of delivered messages, in arrival order.
         */
        final List received = new ArrayList();
        MessagingNode parent;

        public void deliverMessage(MessageObject m) { received.add(m.getContent()); }
        public void addChild(MessagingNode child) {}
        public void removeChild(MessagingNode child) {}
        public AddressableNode getChildByName(String name) { return null; }
        public Set getChildNames() { return Collections.EMPTY_SET; }
        public MessagingNode getMessagingParent() { return parent; }
        public void setParent(MessagingNode p) { parent = p; }
        public void setMessagingName(String name) {}
        public String getMessagingName() { return "listener"; }
        public MessagingAddress getMessagingAddress() { return MessagingAddress.getMessagingAddress(this); }
    }

    @Test
    public void holdsAnEquationAndDerivesChildProblems() throws Exception
    {
        TextProblem original = new TextProblem("2x+3=7");
        assertTrue(original.isSolveEquation());
        assertEquals("2x+3=7", original.toString());
        assertEquals("2x", original.getLeftOrExpression().substring(0, 2));
        // Reversing swaps the two sides, so the text reads 7=2x+3 from here on.
        original.reverseEquationSides();
        assertEquals("7=2x+3", original.toString());
        // A root problem sits at level 1.
        assertEquals("1-a", original.getMessagingName());

        TextProblem first = new TextProblem(original, "2x");
        TextProblem second = new TextProblem(original, "7-3");
        // The grandchild's letter starts again at a, since letters count per parent.
        TextProblem grandchild = new TextProblem(second, "4");
        assertEquals("2-a", first.getMessagingName());
        assertEquals("2-b", second.getMessagingName());
        assertEquals("3-a", grandchild.getMessagingName());
        assertEquals("1-a/2-b/3-a", grandchild.getMessagingAddress().toString());
        assertSame(original, grandchild.getOriginalProblem());
        // The root's reversed text is returned, so the string comes from the root as it is now.
        assertEquals("7=2x+3", grandchild.getOriginalProblemString());
        assertTrue(second.isSimpExpression());
        assertEquals("7-3", second.getLeftOrExpression());
        // Names come back in the order the children were made.
        assertEquals(Arrays.asList("2-a", "2-b"), new ArrayList(original.getChildNames()));
        assertSame(second, original.getChildByName("2-b"));

        Listener listener = new Listener();
        // The listener hangs three levels below the root.
        grandchild.addChild(listener);
        original.deliverMessage(new MessageObject("hint"));
        assertEquals(Arrays.asList("hint"), listener.received);
    }

    @Test
    public void namingAndParentRules()
    {
        TextProblem original = new TextProblem("x=1");
        TextProblem first = new TextProblem(original, "x");
        TextProblem second = new TextProblem(original, "1");

        // Renaming to a sibling's name is refused, and the old name is kept.
        second.setMessagingName("2-a");
        assertEquals("a sibling's name is refused", "2-b", second.getMessagingName());
        // A free name is accepted, and the parent then finds the child under it.
        second.setMessagingName("2-z");
        assertSame(second, original.getChildByName("2-z"));

        TextProblem other = new TextProblem("y=2");
        TextProblem namesake = new TextProblem(other, "y");
        // The namesake is also called 2-a, which original already has, so the add is refused.
        original.addChild(namesake);
        assertSame("a parent already holding that name is refused", other, namesake.getMessagingParent());
        assertSame(first, original.getChildByName("2-a"));

        // Removal clears the parent link and the name, and a detached problem is its own original.
        original.removeChild(first);
        assertNull(first.getMessagingParent());
        assertNull(original.getChildByName("2-a"));
        assertSame(first, first.getOriginalProblem());
    }

    @Test
    public void textThatDoesNotParseGivesNull()
    {
        // Text that does not parse leaves the equation null, and toString gives the default text.
        TextProblem broken = new TextProblem("2x+=");
        assertNull(broken.getEquation());
        assertEquals("Uninitialized SolverProblem", broken.toString());
        // A child's expression that does not parse is null as well.
        assertNull(new TextProblem(broken, "3*").getExpression());
    }
}
