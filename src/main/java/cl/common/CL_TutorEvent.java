/*
 * Models the tutor's logged events as one abstract base with a nested subclass per event kind.
 * Each subclass stores its payload in fields, and most add a multi-line toString. Every event
 * keeps its timestamp string and lazily converts it to an int millisecond count through the shared
 * MessageFormat, caching the result until setTimestamp replaces the text. The base toString
 * triggers that conversion, so printing any event parses its timestamp. millis2HHMMSS turns a
 * millisecond count back into padded text with the same format, and Skill_Probability pairs a
 * skill name with a float probability.
 */
package cl.common;

import java.text.MessageFormat;
import java.util.List;

public abstract class CL_TutorEvent {

	//                        Nested Classes
	///////////////////////////////////////////////////////////////////////////
	//  Events classes      (note that all subclasses of CL_TutorEvent are nested)
	///////////////////////////////////////////////////////////////////////////
	public static class Login extends CL_TutorEvent {

		/**
		 * These public fields can be read or overwritten directly. toString prints the student but
		 * not the application name.
		 */
		public String student_login_d;
		public String application_name_d;

		public Login(String timestamp, String student, String application) {
			super(timestamp);
			student_login_d = student;
			application_name_d = application;
		}

		public final String toString() {
			return "\nCL_TutorEvent.Login" + " : " + super.toString() + "\n" + "--- student = " + student_login_d + "\n";
		}
	} 

	public static class NewUnit extends CL_TutorEvent {

		/**
		 * Only the unit name has a getter and is printed; print_name_d is just stored.
		 */
		public String unit_name_d;
		public String print_name_d;

		public NewUnit(String ts, String u, String pu) {
			super(ts);
			unit_name_d = u;
			print_name_d = pu;
		}

		public final String getUnitName() {
			return unit_name_d;
		}

		public final String toString() {
			return "\nCL_TutorEvent.NewUnit" + " : " + super.toString() + "\n" + "--- unit = " + unit_name_d;
		}
	} 

	public static class EndUnit extends CL_TutorEvent {

		/**
		 * EndUnit carries nothing beyond the timestamp, so printing it uses the base toString.
		 */
		public EndUnit(String timestamp) {
			super(timestamp);
		}
	} 

	public static class NewSection extends CL_TutorEvent {

		public String section_name_d;
		public String print_name_d;

		public NewSection(String ts, String s, String p) {
			super(ts);
			section_name_d = s;
			print_name_d = p;
		}

		public final String getSectionName() {
			return section_name_d;
		}

		public final String toString() {
			return "\nCL_TutorEvent.NewSection" + " : " + super.toString() + "\n" + "--- section = " + section_name_d;
		}
	} 

	public static class EndSection extends CL_TutorEvent {

		public EndSection(String timestamp) {
			super(timestamp);
		}

		public final String toString() {
			return "\nCL_TutorEvent.EndSection" + " : " + super.toString();
		}
	} 

	// BasicOp-NewSectionProbabilities
	public static class NewSectionProbabilities extends CL_TutorEvent {

		private List skill_probabilities_d;

		public NewSectionProbabilities(String timestamp) {
			super(timestamp);
		}
	} 

	// Outcome=CCompleted  - - (when all curriculum content has been completed)
	public static class CCompleted extends CL_TutorEvent {

		public int ignore_me_d;

		public CCompleted(String ts) {
			super(ts);
		}
	} 

	// Outcome=Logout      - - (when students hit the LOGOUT button)
	public static class Logout extends CL_TutorEvent {

		public int ignore_me_d;

		public Logout(String ts) {
			super(ts);
		}
	} 

	// BasicOp-InitialProbabilities
	public static class InitialProbabilities extends CL_TutorEvent {

		private List skill_probabilities_d;

		public InitialProbabilities(String timestamp) {
			super(timestamp);
		}
	} 

	// Outcome=InteractionSummary
	public static class InteractionSummary extends CL_TutorEvent {

		/**
		 * Counters are stored exactly as passed in. toString prints helps, bugs, fbugs and nulls,
		 * but not cycles, credits or debits.
		 */
		public String problem_name_d;
		public int n_helps_d;
		public int n_cycles_d;
		public int n_credits_d;
		public int n_debits_d;
		public int n_bugs_d;
		public int n_fbugs_d;
		public int n_nulls_d;

		/**
		 * Arguments map in order to problem name, helps, cycles, credits, debits, bugs, fbugs and
		 * nulls.
		 */
		public InteractionSummary(String timestamp, String pn, int n_helps, int n_cycs, int n_cr, int n_db, int n_bgs, int n_fbgs, int n_nlls) {
			super(timestamp);
			problem_name_d = pn;
			n_helps_d = n_helps;
			n_cycles_d = n_cycs;
			n_credits_d = n_cr;
			n_debits_d = n_db;
			n_bugs_d = n_bgs;
			n_fbugs_d = n_fbgs;
			n_nulls_d = n_nlls;
		}

		public final String getProblemName() {
			return problem_name_d;
		}

		public final int getHelps() {
			return n_helps_d;
		}

		public final int getErrors() {
			// Errors are the sum of the two bug counters; for example, 2 bugs and 1 fbug give 3.
			return (n_bugs_d + n_fbugs_d);
		}

		public final String toString() {
			return "\nCL_TutorEvent.InteractionSummary" + " : " + super.toString() + "\n" + "--- problem_name = " + problem_name_d
                   + "\n" + "--- # helps    : " + n_helps_d + "\n" + "--- # bugs     : " + n_bugs_d 
                   + "\n" + "--- # F/bugs   : " + n_fbugs_d + "\n"
                   + "--- # nulls    : " + n_nulls_d;
		}
	} 

	public static class EndProblem extends CL_TutorEvent {

		public EndProblem(String timestamp) {
			super(timestamp);
		}
	} 

	public static class StartProblem extends CL_TutorEvent {

		public String unit_name_d;
		public String section_name_d;
		public String problem_name_d;
		public boolean remedial_flag_d;

		public StartProblem(String ts, String u, String s, String p, boolean rmd) {
			super(ts);
			unit_name_d = u;
			section_name_d = s;
			problem_name_d = p;
			remedial_flag_d = rmd;
		}

		public final String getUnitName() {
			return unit_name_d;
		}

		public final String getSectionName() {
			return section_name_d;
		}

		public final String getProblemName() {
			return problem_name_d;
		}

		public final boolean getRemedial() {
			return remedial_flag_d;
		}

		public final String toString() {
			return "\nCL_TutorEvent.StartProblem" + " : " + super.toString() + "\n" + "--- Unit    = " + unit_name_d + "\n" + "--- Section = " + section_name_d
                   + "\n" + "--- Problem = " + problem_name_d + "\n"
                   + "--- Remedial? " + remedial_flag_d;
		}
	} 

	public static class PromotedOutOfSection extends CL_TutorEvent {

		public String section_name_d;
		public String print_name_d;

		public PromotedOutOfSection(String ts, String s, String p) {
			super(ts);
			section_name_d = s;
			print_name_d = p;
		}

		public final String getSectionName() {
			return section_name_d;
		}

		public final String toString() {
			return "\nCL_TutorEvent.PromotedOutOfSection" + " : " + super.toString() + "\n" + "--- section = " + section_name_d;
		}
	} 

	//	BasicOp-ChangePlacement:
	//	   date, prior unit/section/problem, new unit/section/problem and a note
	public static class TT_ChangePlacement extends CL_TutorEvent {

		/**
		 * This is a separate date string kept beside the base timestamp. Nothing parses it.
		 */
		public String date_stamp_d;
		public String note_d;
		public String prev_unit_name_d;
		public String prev_section_name_d;
		public String prev_problem_name_d;
		public String new_unit_name_d;
		public String new_section_name_d;
		public String new_problem_name_d;

		/**
		 * The argument order is timestamp, date, three prior names, three new names, then the
		 * note. All are Strings, so swapping prior and new arguments still compiles.
		 */
		public TT_ChangePlacement(String timestamp, String date, String prev_u, String prev_s, String prev_p, String new_u, String new_s, String new_p, String note) {
			super(timestamp);
			date_stamp_d = date;
			note_d = note;
			prev_unit_name_d = prev_u;
			prev_section_name_d = prev_s;
			prev_problem_name_d = prev_p;
			new_unit_name_d = new_u;
			new_section_name_d = new_s;
			new_problem_name_d = new_p;
		}

		public final String toString() {
			return "\nCL_TutorEvent.TT_ChangePlacement : " + super.toString() + "\n"
                   + "--- date    : " + date_stamp_d + "\n" + "--- prior unit    : " + prev_unit_name_d + "\n"
                   + "--- prior section : " + prev_section_name_d + "\n"
                   + "--- prior problem : " + prev_problem_name_d + "\n"
                   + "--- new unit      : " + new_unit_name_d + "\n"
                   + "--- new section   : " + new_section_name_d + "\n"
                   + "--- new problem   : " + new_problem_name_d + "\n"
                   + "---  note : " + note_d;
		}
	} 

	//	TT-SkipProblem:
	//	   date, unit, section, problem and a note
	public static class TT_SkipProblem extends CL_TutorEvent {

		public String date_stamp_d;
		public String unit_name_d;
		public String section_name_d;
		public String problem_name_d;
		public String note_d;

		/**
		 * All arguments are Strings, so unit, section and problem must be passed in exactly this
		 * order.
		 */
		public TT_SkipProblem(String timestamp, String date, String unit, String section, String problem, String note) {
			super(timestamp);
			date_stamp_d = date;
			unit_name_d = unit;
			section_name_d = section;
			problem_name_d = problem;
			note_d = note;
		}

		public final String toString() {
			return "\nCL_TutorEvent.TT_SkipProblem : " + super.toString() + "\n" + "--- date    : " + date_stamp_d + "\n"
                   + "--- unit    : " + unit_name_d + "\n"
                   + "--- section : " + section_name_d + "\n"
                   + "--- problem : " + problem_name_d + "\n"
                   + "---  note : " + note_d;
		}
	} 

	//	TT-RestartProblem:
	//	   date, unit, section, problem and a note
	public static class TT_RestartProblem extends CL_TutorEvent {

		public String date_stamp_d;
		public String unit_name_d;
		public String section_name_d;
		public String problem_name_d;
		public String note_d;

		public TT_RestartProblem(String timestamp, String date, String unit, String section, String problem, String note) {
			super(timestamp);
			date_stamp_d = date;
			unit_name_d = unit;
			section_name_d = section;
			problem_name_d = problem;
			note_d = note;
		}

		public final String toString() {
			return "\nCL_TutorEvent.TT_RestartProblem : " + super.toString() + "\n" + "--- date    : " + date_stamp_d + "\n"
                   + "--- unit    : " + unit_name_d + "\n"
                   + "--- section : " + section_name_d + "\n"
                   + "--- problem : " + problem_name_d + "\n"
                   + "---  note : " + note_d;
		}
	} 

	//	TT-ChangeName:
	//	   date and prior login
	public static class TT_ChangeName extends CL_TutorEvent {

		/**
		 * Both fields are set by the constructor, and toString prints the date before the prior
		 * login.
		 */
		public String prior_login_d = null;
		public String date_stamp_d = null;

		public TT_ChangeName(String timestamp, String date, String login) {
			super(timestamp);
			date_stamp_d = date;
			prior_login_d = login;
		}

		public final String toString() {
			return "\nCL_TutorEvent.TT_ChangeName : " + super.toString() + "\n" + "--- date :       " + date_stamp_d + "\n"
                   + "--- prior name:  " + prior_login_d;
		}
	} 

	//	TT-Transfer:
	//	   date, from class, to class and a note
	public static class TT_Transfer extends CL_TutorEvent {

		public String date_stamp_d;
		public String from_class_d;
		public String to_class_d;
		public String note_d;

		public TT_Transfer(String timestamp, String date, String from_class, String to_class, String note) {
			super(timestamp);
			date_stamp_d = date;
			from_class_d = from_class;
			to_class_d = to_class;
			note_d = note;
		}

		public final String toString() {
			return "\nCL_TutorEvent.TT_Transfer : " + super.toString() + "\n" + "---  date : " + date_stamp_d + "\n"
                   + "---  from : " + from_class_d + "\n"
                   + "---  to   : " + to_class_d + "\n"
                   + "---  note : " + note_d;
		}
	} 

	// skill probabilities at the end of a problem
	public static class EOP_Probabilities extends CL_TutorEvent {

		/**
		 * The list is stored by reference and printed through its own toString. If it holds
		 * Skill_Probability objects, each prints as a tab-indented "name value" line.
		 */
		private List skill_probabilities_d;

		public EOP_Probabilities(String timestamp, List probabilities) {
			super(timestamp);
			skill_probabilities_d = probabilities;
		}

		public final String toString() {
			return "\nCL_TutorEvent.EOP_Probabilities : " + super.toString() + "\n" + "---  skills & probabilities:  " + skill_probabilities_d;
		}
	} 

	public final void setTimestamp(String timestamp) {
		// Replacing the text drops the cached value, so getTimeInMillis reparses on its next call.
		timestamp_d = timestamp;
		millisecs_d = -1;
	}

	public final String getTimestamp() {
		return timestamp_d;
	}

	// parsed lazily; -1 means not parsed yet (or unparseable)
	public final int getTimeInMillis() {
		// A failed parse also yields -1, so an unparseable timestamp is parsed again on every
		// call.
		if (millisecs_d == -1)
			millisecs_d = parseTimestamp(timestamp_d);
		return millisecs_d;
	}

	public String toString() {
		// Calling getTimeInMillis here fills the cache as a side effect of printing.
		return "\n" + "--- Timestamp = " + timestamp_d + "  ( " + getTimeInMillis() + " ) ";
	}

	public static final int parseTimestamp(String timestamp) {
		try {
			// Text that does not match the pattern, or any other exception raised here, ends in
			// -1.
			Object[] parts = mf.parse(timestamp);
			// The three numbers combine as (first*60 + second)*1000 + third. For example,
			// "001:02:03" gives (1*60+2)*1000+3 = 62003.
			return ((((Number) parts[0]).intValue() * 60) + ((Number) parts[1]).intValue()) * 1000 + ((Number) parts[2]).intValue();
		} catch (Exception e) {
			return -1;
		}
	}

	public static String millis2HHMMSS(int millis) {
		// Leftover milliseconds above 500 round the seconds up, but exactly 500 does not. For
		// example, 3725600 gives ms 600 and secs 3726, so s=6, m=2, h=1 and the text "001:02:06".
		// Hours are not wrapped at 24.
		int ms = millis % 1000;
		int secs = millis / 1000;
		if (ms > 500)
			++secs;
		int s = secs % 60;
		int m = (secs / 60) % 60;
		int h = secs / 3600;
		Object[] list = {new Integer(h), new Integer(m), new Integer(s)};
		return mf.format(list);
	}

	protected CL_TutorEvent(String timestamp) {
		timestamp_d = timestamp;
		// The timestamp starts unparsed, so the first getTimeInMillis call does the conversion.
		millisecs_d = -1;
	}

	/**
	 * Shared by parseTimestamp and millis2HHMMSS. The 000 and 00 patterns zero-pad to three and
	 * two digits. It is set during class initialization, before any static method runs.
	 */
	private static MessageFormat mf = new MessageFormat("{0,number,000}:{1,number,00}:{2,number,00}");
	protected String timestamp_d;
	protected int millisecs_d;

	public static class Skill_Probability {

		/**
		 * A public, mutable pair. toString gives a newline, a tab, the name, a space and the
		 * probability.
		 */
		public      String skillName;
		public      float probability;

		public Skill_Probability(String skillName, float probability) {
			this.skillName = skillName;
			this.probability = probability;
		}

		public final String toString() {
			return "\n\t" + skillName + " " + probability;
		}
	}
}
