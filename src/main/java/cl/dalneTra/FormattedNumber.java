package cl.dalneTra;

import java.util.Hashtable;

// THis class is a generator of numbers in a given rande(which can include
// 0, 1, -1)
// depending of that numbers, value type and decimal formatt.

// String types allowed: Integer, Stet, Power

// There are three basic types of Number: 1)A valid interval [a,b] with parameters
// to control any point of the interval to be considered valid.2)A single value.
// 3) a (k1)^k2 form. This type only considers a and b(k1^k2 belongs [a,b])



public class FormattedNumber{

	/**
	 * Defaults allowing 0, 1 and -1 are overwritten in the constructor by getBoolean, which yields
	 * false when a key is absent.
	 */
	protected boolean isStet_d = false;
	protected boolean isPower_d = false;
	protected boolean isInteger_d = false;
	protected boolean isPositiveOne_d = true;
	protected boolean isNegativeOne_d = true;
	protected boolean isZero_d = true;

	protected int negativePercent_d = 0;
	protected int decimalPlaces_d = 0;

	protected double start_d = 0;
	protected double end_d = 10;
	protected double dividableBy_d = 1;
	protected double value_d = 0;

	protected String str_value_d = null;


	/**
	 * Missing or unparsable numeric keys become 0, so a table without min and max gives the range
	 * [0,0].
	 */
	public FormattedNumber(Hashtable pairs)
	{

		String num = (String)pairs.get(DalneTra_Constants.TYPE);

			if(num!=null) {
			if(num.equalsIgnoreCase(DalneTra_Constants.INTEGER))
			{
				// Case 1: Integer. The value is a multiple of the fraction parameter, cast to int.
				// Notice that when you want to take the following steps (case 1, case 2, case3)
				// you can stack as many includes of "setDividableBy()" but the last one is the
				// final of course.

				isInteger_d = true;
				setDividableBy(getDoubleFromString((String)(pairs.get(DalneTra_Constants.FRACTION_PARAM))));

			}
			else
			if(num.equalsIgnoreCase(DalneTra_Constants.STET))
			{
			// Case 2: The number is a Stet which return a string.
				isStet_d = true;
				str_value_d = (String)(pairs.get(DalneTra_Constants.STETVAL));

			}
			else
				if(num.equalsIgnoreCase(DalneTra_Constants.POWER))
				{
				// Case 3: The formatted number is an integer which can be expressed as: a^b
					isPower_d = true;
					setDividableBy(1);

				}
				else
				{
				// Case 4: Although "10" is an integer it can be formatted
				// if the number of decimal places is 0-10
					decimalPlaces_d = getIntFromString((String)(pairs.get(DalneTra_Constants.DECIMAL_PLACES)));


				}
		}
		else
		{
		// Case 5: No type given; the number is an integer.
			isInteger_d = true;
			setDividableBy(1);

		}

	// Some general cases along all the casess.
		negativePercent_d = getIntFromString((String)pairs.get(DalneTra_Constants.PERCENT_NEGATIVE));
		start_d = getDoubleFromString((String)pairs.get(DalneTra_Constants.MIN));
		end_d = getDoubleFromString((String)pairs.get(DalneTra_Constants.MAX));
		isPositiveOne_d = getBoolean((String)pairs.get(DalneTra_Constants.POSITIVE_ONE));
		isNegativeOne_d = getBoolean((String)pairs.get(DalneTra_Constants.NEGATIVE_ONE));
		isZero_d = getBoolean((String)pairs.get(DalneTra_Constants.ZERO));



	}

	public double[] getRange(){

		double rande[] ;

		rande = new double[2];
		rande[0] = start_d;
		rande[1] = end_d;

		return rande;

	}

		public void setRange(double rande[]){

		start_d = rande[0];
		end_d = rande[1];

	}

	public boolean canBeZero(){return isZero_d;}

	public void setisZero(boolean value){

		isZero_d = value;

	}

	protected void setValue() throws NotInRangeException
	{
		if(isStet_d)return;
	// The case where the Formatted Number is a value like "a^m"

		if(isPower_d){

		// Largest exponent k with start^k <= end; start must be above 1 and end above start, or
		// the log ratio is negative, infinite or NaN. The small term keeps a ratio such as
		// 2.9999999999999996 for 10 and 1000 from dropping to 2.
		int max = (int)(Math.log(end_d)/Math.log(start_d) + 1e-9);

		// Picks 1..max, so the value lies in the range; with start=2, end=16 the values are
		// 2,4,8,16.
		int power = 1 + (int)(Math.random()*max);


	// Warning: Constrains must be made for this random code here!!!!!!!
		value_d = (Math.pow(start_d,power));
		return;
		}
		else
		value_d = RandomNumber.randomNumber(start_d/dividableBy_d,end_d/dividableBy_d,decimalPlaces_d,RandomNumber.insidePercentRande(negativePercent_d));
		// Notice that all the validations rolls over start_d and end_d

		// Scale back by dividableBy_d, which is 1 unless a fraction parameter was given.
		value_d *= dividableBy_d;

	// Check little almost unlikely cases.
		if(!isPositiveOne_d && (value_d == 1)){

			setValue();

		}else
		if(!isNegativeOne_d && (value_d == -1)){

			setValue();

		}else
		if(!isZero_d && (value_d == 0)){

			setValue();
		}

	}

// Utility functions: a friendly way to cast Strings to numbers safely.

	protected int getIntFromString(String str){

		int num = 0;

		try{

			if(str != null)
			num = Integer.parseInt(str);

		}catch(NumberFormatException e){}

		return num;

	}

	protected double getDoubleFromString(String str){

		double num = 0;

		try{

			if(str != null)
			num = Double.valueOf(str).doubleValue();

		}catch(NumberFormatException e){}

		return num;

	}

	protected boolean getBoolean(String str)
	{

		boolean val = false;

		if(str == null)
			return val;

		if(str.equalsIgnoreCase("true"))
			val = true;

		return val;
	}

// Notice that you can call this method as many times as you need!!! the last one
// DO prevails.

	public void setDividableBy(double value) {

		// Zero, infinite or NaN values are ignored and the previous divisor is kept.
		if(value==0||Double.isInfinite(value)||Double.isNaN(value))return;
		dividableBy_d = Math.abs(value);
	}

	public String getValue() throws NotInRangeException
	{
	  setValue();
	  // Integer values are truncated toward zero by the cast, not rounded.
	  if(isInteger_d)
	  return String.valueOf((int)value_d);
	  else
		  if(isStet_d)
			  return str_value_d;

	  return String.valueOf(value_d);
	}

}
