package cl.dalneTra;

import cl.utilities.Logging.Logger;

// This class writes real random numbers in base 10 fixed point. The main method of
// this class is "randomNumber" in witch you can specific the rande of numbers and the
// case of negative numbers and round decimals.

public class RandomNumber
{

// Returns a double primitive type between "min" and "max" with "decimals" number of digits
// decimals. If neg==true the double primitive returned should be negative.

	public static double randomNumber(double min, double max, int decimals,boolean neg) throws NotInRangeException
	{
			// With min equal to max the value is min, still passed through fixed-point rounding.
			double n = min;

		if(min != max){
			n = (Math.random()*(max- min)+min);
		}

			n = DoubleToFixpoint(n,decimals);

		// Rounding can push n past max, e.g. 9.996 with 2 decimals in [0,9.99]; that throws rather
		// than clamping.
		if((n < min) || (n > max))
		{
			if( Logger.LoggingOn )
			Logger.log("Num = " + n + " not in " + min + " " + max);
			throw new NotInRangeException();
		}
		// The sign is applied after the range check, so a negative result lies in [-max,-min].
		if(neg && (n!=0))
			n = -1*n;

		return n;


	}

	public static String LastIntDigit(double n)
    {

	String digit;

    // Last integer digit of floor(n), e.g. 123.7 gives 3.
	double myDiff = Math.floor(n) - 10*Math.floor(n/10.0);
	digit = Integer.toString((int) Math.rint(myDiff));

	return(digit);
    }


	static double DoubleToFixpoint(double x,int decimals)
	{
	int i=0;
	StringBuffer  result;
	boolean intof=true;
	double orig_x;

	orig_x = x;

	result = new StringBuffer();

	// Precision is capped at 10 decimals.
	if (decimals > 10) decimals = 10;

	//take up to 10 digit precision
	x = Math.rint(Math.abs(x)*Math.pow(10.0,decimals));
	// Emits digits from the least significant end; intof holds back leading trailing zeros of the
	// fraction part until the first nonzero digit or the decimal point.
	while (x > 0.5*Math.abs(orig_x) || x >= 1 || intof)
	{

	  //append numbers in reverse order before '.'
	  //append numbers in reverse order after '.'
	  String digit = LastIntDigit(x);

	  if (i == decimals)
	  {
	  if(intof==false)result.insert(0,".");
	  intof=false;
	  }

	// Trailing zeros are skipped until the first non-zero digit
	if(!"0".equals(digit))
	 {
	 intof=false;
	 }
	if(intof==false)result.insert(0,digit);

	  x /= 10;
	  i++;
	}

	 //append '-' if number < 0
	 if (orig_x < 0) result.insert(0,"-");

	 return new Double(result.toString()).doubleValue();

	}

 public static boolean insidePercentRande(int percent){

 	// 0 and 100 short-circuit; otherwise the draw rounds to 0..100, with half a share at each end,
 	// which makes the chance (percent+0.5)/100.
 	if(percent == 0)return false;
 	if(percent == 100)return true;
 	// Obtain the random number between 0 and 100 and check if it is between 0 and percent.

	double num = 0;
 	try{
	 // The range exception cannot occur for 0..100 at 0 decimals, so it is ignored.
	 num = RandomNumber.randomNumber(0,100,0,false);
	}catch(NotInRangeException nirExp){}

	 if(num <= percent)return true;
	 return false;
	}

// Returns a random ordering of the integers between 0 and "size"-1

  public static int[] randomize(int size){

	boolean taken[];
	int helper[];
// use size - 1 since the last slot will be filled in with the last unordered number.
	int hcount = size - 1;

	taken = new boolean[size];
	helper = new int[size];

		     for(int i=0;i<hcount;i++)
		     {

			     int a = positionedNumber(size,taken);
			     taken[a] = true;
			     helper[i] = a;

	     }

// FIND WHAT IS MISSING!

		      int missing = 0;
		      for(int i=0;i<size;i++){

		      if(!taken[i]){

		       missing = i;

		       break;

		      }

	     }

		   helper[hcount] = missing;

		return helper;
	}

// This is a helper function of randomize(int).This function try to write a random
// number between 0 and size-1, in a "non-positioned" place, i.e. if a number exits in
// "pos" and some number must be written try this number as a random number must be
// discad and look for a random number. pos would be a boolean array where T indicates
// occuped locations in the format number -> position in an array.

    public static int positionedNumber(int size,boolean pos[]){

	   int num2 = 0;

	try{

		// Retries by recursion until a free slot is hit, so deep recursion is possible as the
		// array fills. Each index gets a unit-wide share of the range before rounding, the ends too.
		num2 = (int)randomNumber(-0.5,size-0.5,0,false);

		if(pos[num2])num2 = positionedNumber(size,pos);


	}catch(NotInRangeException nire){}

		return num2;


      }
}
