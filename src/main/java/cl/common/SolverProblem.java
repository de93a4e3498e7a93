package cl.common;

import cl.communication.AddressableNode;
import cl.communication.MessageDeliveryException;
import cl.communication.MessageObject;
import cl.communication.MessagingAddress;
import cl.communication.MessagingNode;
import cl.communication.MessagingNodeChildren;
import cl.utilities.Logging.Logger;
import cl.utilities.sm.BadExpressionError;
import cl.utilities.sm.Equation;
import cl.utilities.sm.Expression;
import cl.utilities.sm.SymbolManipulator;

import java.io.Serializable;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class represents an Equation or Expression. It is separate
 * so we can sort out which is which.
 * 
 */
@SuppressWarnings("serial")
public class SolverProblem implements AddressableNode, SolverConstants,
      Serializable
{
	protected Equation eq = null;

	protected Expression ex = null;

	protected Equation unsimpEq = null;

	protected Expression unsimpEx = null;

	/** The messaging parent of this node. */
	private MessagingNode parent = null;
	
	/** The messaging name for this node (the name used to send message to it). */
	private String messagingName = null;
	
	/** The children for this Node. These include any child Solver(s) that have
	 *  originated from this node. */
	private MessagingNodeChildren children = new MessagingNodeChildren(this);
	
	/** when isClassified is false, classification menu is displayed */
	protected boolean isClassified = true;

	/**
	 * Constructor for SolverProblem, which represents an equation or expression.
	 */
	public SolverProblem()
	{
		// Every root problem starts as "1-a", the name the copy constructor parses to number its
		// descendants.
		setMessagingName(ORIG_PROBLEM_MESG_NAME);
	}

	/**
	 * Copy constructor that creates a Node with a messaging name based
	 * on the preceding Node.
	 *
	 * e.g.
	 *  original problem = 1-a
	 *	first level children = 2-a, 2-b, 2-c, 2-d, etc.
	 *  etc.
	 * @param sn The Node that preceded this Node to be created.
	 */
	public SolverProblem(SolverProblem sn)
	{
		// The name must be "<number>-<suffix>"; parseInt throws NumberFormatException on a
		// non-numeric first segment, and a name with no "-" still parses as a whole number.
		String prevNodeName = sn.getMessagingName();
		StringTokenizer nameTok = new StringTokenizer(prevNodeName, "-");
		// get the prev node's number
		int oldNumber = Integer.parseInt(nameTok.nextToken());
		// The letter suffix counts the parent's existing children, so the third child of "1-a"
		// becomes "2-c"; past 26 children the char runs beyond 'z'.
		int prevNode2ndSegment = sn.getChildNames().size();

		// increment the number and set it to this node's number
		setMessagingName((oldNumber + 1) + "-"
				+ (char) ('a' + prevNode2ndSegment));
		// add this node as a child of sn
		sn.addChild(this);

	}

	/**
	 * Finds the ultimate parent of this Solver.  NOTE: This method assumes that
	 * the parental structure of a Node continues in an unbroken line until the
	 * original problem (which is typically named '1-a') is reached.
	 * @return the topmost SolverProblem reachable through the messaging parents
	 */
	public SolverProblem getOriginalProblem()
	{
		SolverProblem curr = this;
		try
		{
			// Walks upward until a node has no parent; a parent that is not a SolverProblem throws
			// ClassCastException, which ends the walk at the last SolverProblem reached.
			while (curr.getMessagingParent() != null)
			{
				curr = (SolverProblem) curr.getMessagingParent();
			}
		}
		catch (ClassCastException cce)
		{}; // done
		return curr;

	}

	/**
	 * Finds the current Solver's original problem and gives its
	 * problem string.
	 * @return String problem string of the original problem
	 */
	public String getOriginalProblemString()
	{
		SolverProblem cur = getOriginalProblem();
		return cur.toString();
	}

	/**
	 * Tests if this SolverIterator is looking at an Equation.
	 * 
	 * @return true if the SolverIterator is looking at an Equation.
	 */
	public boolean isSolveEquation()
	{
		return eq != null;
	}

	/**
	 * Tests if this SolverIterator is looking at an Expression.
	 * 
	 * @return true if the SolverIterator is looking at an Expression.
	 */
	public boolean isSimpExpression()
	{
		return ex != null;
	}

	/**
	 * Returns currently stored Expression.
	 * 
	 * @return currently stored Expression.
	 */
	public Expression getExpression()
	{
		return ex;
	}

	/**
	 * Returns currently stored Equation.
	 * 
	 * @return currently stored Equation.
	 */
	public Equation getEquation()
	{
		return eq;
	}

	/**
	 * Returns the string version of the expression, or of the equation's left side.
	 * 
	 * @return the string version of the expression or left side.
	 */
	public String getLeftOrExpression()
	{
		// Falls through to the equation whenever ex is null, so with neither set this throws
		// NullPointerException.
		if (isSimpExpression())
		{
			return ex.toString();
		}
		else
		{
			return eq.getLeft().toString();
		}
	}

	/**
	 * Returns the equation or expression as a string.
	 */
	public String toString()
	{
		// An equation takes precedence when both eq and ex are set.
		String ans = null;
		if (eq != null)
		{
			ans = eq.toString();
		}
		else if (ex != null)
		{
			ans = ex.toString();
		}
		else
		{
			ans = "Uninitialized SolverProblem";
		}
		return ans;
	}

	/**
	 * Reverses the sides of the equation (if this is an equation).
	 */
	public void reverseEquationSides()
	{
		// Assumes an equation: with eq or unsimpEq null this throws NullPointerException, and eq
		// is swapped before unsimpEq is touched.
		eq = new Equation(eq.getRight(), eq.getLeft());
		unsimpEq = new Equation(unsimpEq.getRight(), unsimpEq.getLeft());
	}

	/** A convenience method for creating a valid Expression for this Problem */
	protected Expression initExpression(String someExpressionText,
			SymbolManipulator theSM)
	{
		Expression tmpEx = null;
		try
		{
			// On a parse failure the error is logged and null is returned, so callers must check
			// for null.
			tmpEx = theSM.parseCE(someExpressionText);
		}
		catch (BadExpressionError bee)
		{
			Logger
					.log("solverdebug",
							"SolverProblem.initExpression: expression does not parse: "
									+ someExpressionText);
			Logger.log(bee);
		}
		return tmpEx;
	}

	/** A convenience method for creating a valid Equation for this Problem */
	protected Equation initEquation(String theEquationText)
	{
		Equation tmpEq = null;
		try
		{
			// Same contract as initExpression: a text that does not parse yields null rather than
			// an exception.
			tmpEq = new Equation(theEquationText);
		}
		catch (BadExpressionError bee)
		{
			Logger.log("solverdebug",
					"SolverProblem.initEquation: equation does not parse: "
							+ theEquationText);
			Logger.log(bee);
		}
		return tmpEq;
	}

	public MessagingNode getMessagingParent()
	{
		return this.parent;
	}

	public void setParent(MessagingNode theParent)
	{
		// A parent that already holds a child with this node's name is refused and the old parent
		// is kept; passing null always clears the parent.
		if (theParent != null
				&& theParent.getChildByName(this.messagingName) != null)
		{
			if (Logger.LoggingOn)
			{
				Logger.log("Cannot set new parent " + theParent + " of node "
						+ this + " because the parent already "
						+ "contains a child with the same name");
			}
		}
		else
		{
			this.parent = theParent;
		}

	}

	public void deliverMessage(MessageObject theMesgObj)
			throws MessageDeliveryException
	{
		// deliver a message to children.
		this.children.deliverMessage(theMesgObj);
	}

	public void addChild(MessagingNode theChild)
	{
		this.children.addChild(theChild);
	}

	public void removeChild(MessagingNode theChild)
	{
		this.children.removeChild(theChild);
	}

	public AddressableNode getChildByName(String theName)
	{
		return this.children.getChildByName(theName);
	}

	public Set getChildNames()
	{
		return this.children.getChildNames();
	}

	/**
	 * Set this Node's messaging name, making sure that the name
	 * doesn't conflict with the names of this Node's
	 * siblings (if any).
	 * @param theName The messaging name for this Node.
	 */
	public void setMessagingName(String theName)
	{
		// On a conflict the call is silently ignored and the previous name, possibly null, stays.
		if (!MessagingNodeChildren.hasSiblingNameConflicts(this, theName))
		{
			this.messagingName = theName; //set the attribute for future reference
		}
	}

	public String getMessagingName()
	{
		return this.messagingName;
	}

	public MessagingAddress getMessagingAddress()
	{
		return MessagingAddress.getMessagingAddress(this);
	}
	
	/**
	 *
	 * @return True if the SolverProblem is classified, false if not
	 */
	public boolean isClassified()
	{
		return isClassified;
	}
	
	/**
	 * 
	 * @param classified is true or false depending on whether we want
	 * to display the classification menu
	 */
	public void setClassified(boolean classified)
	{
		this.isClassified = classified;
	}

}
