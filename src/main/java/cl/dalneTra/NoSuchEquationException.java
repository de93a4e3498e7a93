package cl.dalneTra;

// If the name typed by the author is not found you must throw the exeception.


public class NoSuchEquationException extends Exception
{

	/**
	 * Constructor is package-private, so only classes in this package can throw it.
	 */
	NoSuchEquationException()
	{

				super();
	}

	public String toString(){

	return "NoSuchEquationException";

	}
}
