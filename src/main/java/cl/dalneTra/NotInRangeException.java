package cl.dalneTra;

// User defined exception which it is throw when a random number is in an invalid rande
// or it does not meet its specifications.

public class NotInRangeException extends Exception
{

		/**
		 * Package-private constructor; thrown by RandomNumber when a rounded value leaves its
		 * range.
		 */
		NotInRangeException()
		{

			super();

		}

		public String toString(){return "NotInRangeException";}



}
