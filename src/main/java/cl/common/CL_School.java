/*
 * Holds a school entity whose address, preferences, curriculum licenses, password policies and
 * activation status live in a mutable State. States are filled through setters and attached by
 * create, then updated either with mergeUpdates, which overwrites only the fields the incoming
 * State carries, or with replaceState, which swaps the whole State. Status and deactivation
 * message move together: setStatus derives the message, and merge passes it through
 * setDeactivationMessage, where a sentinel clears it. A license removal is recorded on one State
 * and carried out on the target during merge, and the entity getters read the current State
 * directly.
 */
package cl.common;

import cl.common.exception.ExceptionKeys;
import cl.utilities.Logging.Logger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * CL_School holds the attributes of a school: address, preferences, curriculum licenses, password policies and status.
 */
public class CL_School extends CL_ClassEntity
{
	/**
	 * Sentinel deactivation message: merge treats a null field as absent, so a current status is
	 * signalled by this value instead, and setDeactivationMessage turns it into null on the
	 * target.
	 */
	public static final String		CLEAR_DEACTIVATION_MSG				= "RESET_DEACTIVATION_MSG";
	/**
	 * The constants from here down are preference keys read with getSchoolPreference.
	 */
	public static final String		STUDENT_PASSWORD_PREFERENCE			= "RequireStudentPasswords";
	public static final String		STUDENT_REPAIR_DATA					= "AllowStudentRepairOfData";
	public static final String		CHECK_INSTRUCTOR_PRIVILEGES			= "CheckInstructorPrivilege";
	public static final String		LOCK_STUDENT_DATA					= "LockStudentData";
	public static final String		COLLECT_RESEARCH_PROTOCOL			= "CollectResearchProtocols";
	public static final String		CUSTOM_CURRICULUM_PRIVILEGES		= "CustomCurriculumPrivileges";
	public static final String		APP_IDLE_TIME						= "ApplicationIdleTime";

	/**
	 * Current attributes, read directly by every entity getter; create(_ent) gives an empty State,
	 * while create(_ent, null) or replaceState(null) leaves it null.
	 */
	protected State					last_saved_state_d;

	/*
	 * Factory methods
	 */
	public static final CL_School create(Object _ent)
	{
		// With an empty State most getters return null, though getSchoolPreference needs
		// preferences to have been set.
		return new CL_School(_ent, new CL_School.State());
	}

	public static final CL_School create(Object _ent,
										 State _s)
	{
		return new CL_School(_ent, _s);
	}

	/**
	 * Merges the state of _school into _result. mergeSchoolStates doesn't modify the _school object, only the _result
	 * which is returned.
	 */
	public static State mergeSchoolStates(State _result,
										  CL_School _school)
	{
		// Fields that _school holds as null leave _result's values in place, and _school's pending
		// license removal is applied to _result's licenses.
		_result.merge(_school.last_saved_state_d);
		return _result;
	}

	/**
	 * Returns the live State, so changes to it act on this school without going through
	 * mergeUpdates.
	 */
	public State getInternalState()
	{
		return last_saved_state_d;
	}

	/**
	 * Public Accessor methods, for use by client applications, returning the school attributes.
	 */
	public final String getSchoolName()
	{
		return last_saved_state_d.school_name_d;
	}

	public final String getSchoolAddress()
	{
		return last_saved_state_d.address_d;
	}

	public final String getSchoolCity()
	{
		return last_saved_state_d.city_d;
	}

	public final String getSchoolState()
	{
		return last_saved_state_d.state_d;
	}

	public final String getSchoolZip()
	{
		return last_saved_state_d.zip_d;
	}

	public final String getSchoolDistrict()
	{
		return last_saved_state_d.district_d;
	}

	public final Properties getSchoolPreferences()
	{
		return last_saved_state_d.preferences_d;
	}

	public final String getSchoolPreference(String _key)
	{
		return last_saved_state_d.getSchoolPreference(_key);
	}

	/**
	 * Returns the school's curricula, derived from its curriculum licenses.
	 */
	public final List getSchoolCurricula()
	{
		// Derived on each call from the license list held in the State.
		return last_saved_state_d.getSchoolCurricula();
	}

	public final CL_PasswordPolicy getInstructorPasswordPolicy()
	{
		return last_saved_state_d.getInstructorPasswordPolicy();
	}

	public final CL_PasswordPolicy getStudentPasswordPolicy()
	{
		return last_saved_state_d.getStudentPasswordPolicy();
	}

	public final List getCurriculaLicenses()
	{
		return last_saved_state_d.getLicensedCurricula();
	}

	public final boolean isSchoolCurrent()
	{
		return last_saved_state_d.isSchoolCurrent();
	}

	public String getDeactivationMessage()
	{
		return last_saved_state_d.getDeactivationMessage();
	}

	public final boolean isExpiredCurriculum(CL_Curriculum curriculum)
	{
		return last_saved_state_d.isExpiredCurriculum(curriculum);
	}

	public final String getLicenseWarningMessage()
	{
		return last_saved_state_d.getLicenseWarningMessage();
	}

	public final String getStatusString()
	{
		return last_saved_state_d.getStatusString();
	}

	/*
	 * Other public methods
	 */
	public final String toString()
	{
		StringBuffer b = new StringBuffer();

		b.append(super.toString());
		if (last_saved_state_d != null) {
			b.append(last_saved_state_d.toString());
		}
		return b.toString();
	}

	/**
	 * The first call stores _s itself; later calls keep any field that _s leaves null, unlike
	 * replaceState, which drops every current value.
	 */
	public synchronized void mergeUpdates(State _s)
	{
		if (last_saved_state_d == null) {
			last_saved_state_d = _s;
		} else {
			last_saved_state_d.merge(_s);
		}
	}

	public synchronized void replaceState(State _s)
	{
		last_saved_state_d = _s;
	}

	/*
	 * Private constructors, only for internal use
	 */
	private CL_School(Object _ent,
					  State _s)
	{
		super(_ent);

		last_saved_state_d = _s;
	}

	/*
	 * State class containing all the attributes of a CL_School
	 */
	public static class State implements Cloneable
	{
		protected String				school_name_d					= null;
		protected String				address_d						= null;
		protected String				city_d							= null;
		protected String				state_d							= null;
		protected String				zip_d							= null;
		protected String				district_d						= null;
		protected Properties			preferences_d					= null;
		/**
		 * Null means no list has been given; addSchoolCurriculum and addSchoolCurricula create it
		 * on first use.
		 */
		protected List					curriculum_licenses_d			= null;
		/**
		 * Only recorded here; merging this State into another removes its curriculum's license
		 * there.
		 */
		protected CL_CurriculumLicense	curriculum_to_remove_d			= null;
		/**
		 * Holds CURRENT_SCHOOL or one of the DEACTIVATED_SCHOOL strings in the case setStatus
		 * stores them; null counts as current.
		 */
		protected String				school_status_d					= null;
		/**
		 * May hold the CLEAR_DEACTIVATION_MSG sentinel on a State that setStatus marked current;
		 * merging that State turns it into null on the target.
		 */
		protected String				deactivation_message_d;
		protected CL_PasswordPolicy		instructor_password_policy_d;
		protected CL_PasswordPolicy		student_password_policy_d;
		protected String				license_warning_msg_d			= null;

		public State()
		{
			instructor_password_policy_d = null;
			student_password_policy_d = null;
		}

		//
		//  Public methods, for use by client applications, for accessing results from State
		//
		public final String getSchoolName()
		{
			return school_name_d;
		}

		public final void setSchoolName(String _v)
		{
			school_name_d = _v;
		}

		public final String getSchoolAddress()
		{
			return address_d;
		}

		public final void setSchoolAddress(String _v)
		{
			address_d = _v;
		}

		public final String getSchoolCity()
		{
			return city_d;
		}

		public final void setSchoolCity(String _v)
		{
			city_d = _v;
		}

		public final String getSchoolState()
		{
			return state_d;
		}

		public final void setSchoolState(String _v)
		{
			state_d = _v;
		}

		public final String getSchoolZip()
		{
			return zip_d;
		}

		public final void setSchoolZip(String _v)
		{
			zip_d = _v;
		}

		public final String getSchoolDistrict()
		{
			return district_d;
		}

		public final void setSchoolDistrict(String _v)
		{
			district_d = _v;
		}

		public final CL_PasswordPolicy getInstructorPasswordPolicy()
		{
			return instructor_password_policy_d;
		}

		public final void setInstructorPasswordPolicy(CL_PasswordPolicy _v)
		{
			instructor_password_policy_d = _v;
		}

		public final CL_PasswordPolicy getStudentPasswordPolicy()
		{
			return student_password_policy_d;
		}

		public final void setStudentPasswordPolicy(CL_PasswordPolicy _v)
		{
			student_password_policy_d = _v;
		}

		public final void addSchoolPreference(String _key,
											  String _value)
		{
			if (preferences_d == null) {
				preferences_d = new Properties();
			}
			preferences_d.put(_key, _value);
		}

		/**
		 * Replaces the whole preference set, including any entries added one at a time before.
		 */
		public final void setSchoolPreferences(Properties _preferences)
		{
			preferences_d = _preferences;
		}

		/**
		 * Needs preferences_d to be non-null, which only addSchoolPreference or
		 * setSchoolPreferences makes it.
		 */
		public final String getSchoolPreference(String _key)
		{
			return preferences_d.getProperty(_key);
		}

		public final Properties getSchoolPreferences()
		{
			return preferences_d;
		}

		public final void addSchoolCurriculum(CL_CurriculumLicense _curriculum_license)
		{
			if (curriculum_licenses_d == null) {
				curriculum_licenses_d = new ArrayList();
			}
			curriculum_licenses_d.add(_curriculum_license);
		}

		/**
		 * Appends to any licenses already held rather than replacing them.
		 */
		public final void addSchoolCurricula(List _curricula_licenses)
		{
			if (curriculum_licenses_d == null) {
				curriculum_licenses_d = new ArrayList();
			}
			curriculum_licenses_d.addAll(_curricula_licenses);
		}

		public final void removeSchoolCurriculum(CL_CurriculumLicense _curriculum_to_remove)
		{
			curriculum_to_remove_d = _curriculum_to_remove;
		}

		/**
		 * Returns the curricula covered by the school's curriculum licenses
		 */
		public final List getSchoolCurricula()
		{
			return CL_CurriculumLicense.getCurricula(curriculum_licenses_d);
		}

		/**
		 * Returns the school's list of curriculum licenses
		 */
		public final List getLicensedCurricula()
		{
			return curriculum_licenses_d;
		}

		public final boolean isExpiredCurriculum(CL_Curriculum curriculum)
		{
			// a curriculum without a license is not treated as expired
			CL_CurriculumLicense license = CL_CurriculumLicense.findLicense(curriculum_licenses_d, curriculum);
			if (license == null) {
				return false;
			}
			return license.isExpired();
		}

		public final void setStatus(String _status)
		{
			String deactivationmsg;
			// Null and CURRENT_SCHOOL, in any case, both mark the school current and set the
			// clearing sentinel, so a merge also empties the target's message.
			if (_status != null && !_status.equalsIgnoreCase("CURRENT_SCHOOL")) {
				// Matching ignores case but stores the canonical form, e.g. 'deactivated_school :
				// expired' is kept as 'DEACTIVATED_SCHOOL : Expired', so getStatusString returns
				// one spelling.
				if (_status.equalsIgnoreCase("DEACTIVATED_SCHOOL : Expired")) {
					school_status_d = "DEACTIVATED_SCHOOL : Expired";
					deactivationmsg = ExceptionKeys.getString("Exception.SchoolLicenseExpired.message");
					deactivation_message_d = deactivationmsg;
				} else if (_status.equalsIgnoreCase("DEACTIVATED_SCHOOL : New Version")) {
					school_status_d = "DEACTIVATED_SCHOOL : New Version";
					deactivationmsg = ExceptionKeys.getString("Exception.SchoolUpgraded.message");
					deactivation_message_d = deactivationmsg;
				} else if (_status.equalsIgnoreCase("DEACTIVATED_SCHOOL : Local Server")) {
					school_status_d = "DEACTIVATED_SCHOOL : Local Server";
					deactivationmsg = ExceptionKeys.getString("Exception.SchoolConfigurationChange.message");
					deactivation_message_d = deactivationmsg;
				} else {
					// An unknown status is logged and treated as current, but unlike the null case
					// it leaves deactivation_message_d unchanged.
					if (Logger.LoggingOn) {
						Logger.log("??? Unrecognized school status string: '" + _status + "'");
					}
					school_status_d = "CURRENT_SCHOOL";
				}
			} else {
				school_status_d = "CURRENT_SCHOOL";
				deactivation_message_d = CL_School.CLEAR_DEACTIVATION_MSG;
			}
		}

		private final void setDeactivationMessage(String _message)
		{
			// Compares ignoring case, like setStatus; null and the sentinel both clear the
			// message.
			if (_message != null && !_message.equalsIgnoreCase(CL_School.CLEAR_DEACTIVATION_MSG)) {
				deactivation_message_d = _message;
			} else {
				deactivation_message_d = null;
			}
		}

		public final String getDeactivationMessage()
		{
			return deactivation_message_d;
		}

		public final boolean isSchoolCurrent()
		{
			if (school_status_d == null) {
				// A missing status counts as current
				return true;
			}
			// Compared ignoring case, so a status merged in any case still counts as current.
			if (!school_status_d.equalsIgnoreCase("CURRENT_SCHOOL")) {
				return false;
			}
			return true;
		}

		public final String getStatusString()
		{
			return school_status_d;
		}

		public final String getLicenseWarningMessage()
		{
			return license_warning_msg_d;
		}

		public final void setLicenseWarningMessage(String _message)
		{
			license_warning_msg_d = _message;
		}

		/**
		 * Other public methods
		 */
		public final String toString()
		{
			StringBuffer b = new StringBuffer();
			Iterator i;
			CL_CurriculumLicense cl;

			b.append("\nSCHOOL:");

			// Empty strings are skipped like nulls, while the status is always printed, as null if
			// unset.
			if (school_name_d != null && school_name_d.length() > 0) {
				b.append("\n");
				b.append(school_name_d);
			}
			b.append("\nStatus:  ");
			b.append(school_status_d);

			if (deactivation_message_d != null) {
				b.append("\nDeactivation Msg:  ");
				b.append(deactivation_message_d);
			}

			if (district_d != null && district_d.length() > 0) {
				b.append("\nDistrict:  ");
				b.append(district_d);
			}
			if (address_d != null && address_d.length() > 0) {
				b.append("\n");
				b.append(address_d);
			}
			if (city_d != null && city_d.length() > 0) {
				b.append("\n");
				b.append(city_d);
			}
			if (state_d != null && state_d.length() > 0) {
				b.append("\n");
				b.append(state_d);
			}
			if (zip_d != null && zip_d.length() > 0) {
				b.append("\n");
				b.append(zip_d);
			}

			b.append("\n:Curricula Licenses: ");
			// A null license list prints as ALL and an empty one as NONE.
			if (curriculum_licenses_d == null) {
				b.append("ALL");

			} else if (curriculum_licenses_d.isEmpty()) {
				b.append("NONE");
			} else {
				i = curriculum_licenses_d.iterator();
				while (i.hasNext()) {
					cl = (CL_CurriculumLicense) i.next();

					b.append("\n");
					b.append(cl);
				}
			}
			if (preferences_d != null) {
				b.append("\n:School Preferences:");
				// propertyNames also yields keys from the Properties defaults, and getProperty
				// resolves those keys the same way.
				Enumeration e = preferences_d.propertyNames();
				while (e.hasMoreElements()) {
					b.append("\nPreference Attribute = ");
					String key = (String) e.nextElement();
					b.append(key);
					b.append("  Value= ");
					b.append(preferences_d.getProperty(key));
				}
			} else {
				b.append("\nSchool Preferences = NULL");
			}
			if (instructor_password_policy_d != null) {
				b.append("\n:Instructor Password Policy:");
				b.append(instructor_password_policy_d.toString());
			}
			if (student_password_policy_d != null) {
				b.append("\n:Student Password Policy:");
				b.append(student_password_policy_d.toString());
			}
			return b.toString();
		}

		/**
		 * Applies _s onto this State: each non-null field of _s overwrites the current one, and
		 * null fields keep the current value.
		 */
		protected void merge(State _s)
		{
			if (_s.school_name_d != null) {
				school_name_d = _s.school_name_d;
			}
			if (_s.address_d != null) {
				address_d = _s.address_d;
			}
			if (_s.city_d != null) {
				city_d = _s.city_d;
			}
			if (_s.state_d != null) {
				state_d = _s.state_d;
			}
			if (_s.zip_d != null) {
				zip_d = _s.zip_d;
			}
			if (_s.district_d != null) {
				district_d = _s.district_d;
			}
			if (_s.preferences_d != null) {
				preferences_d = _s.preferences_d;
			}
			// Licenses are replaced before the removal step, so a removal and a new list arriving
			// together act on the new list.
			if (_s.curriculum_licenses_d != null) {
				curriculum_licenses_d = _s.curriculum_licenses_d;
			}
			// Removal goes by the license's curriculum and needs a license list on this State
			// after the replacement step; with none, it is ignored.
			if (_s.curriculum_to_remove_d != null && curriculum_licenses_d != null) {
				CL_CurriculumLicense.removeCurriculum(curriculum_licenses_d, _s.curriculum_to_remove_d.getCurriculum());
			}
			if (_s.school_status_d != null) {
				school_status_d = _s.school_status_d;
			}
			// Routed through setDeactivationMessage so that the sentinel set by setStatus for a
			// current school clears this State's message instead of being stored.
			if (_s.deactivation_message_d != null) {
				setDeactivationMessage(_s.deactivation_message_d);
			}
			if (_s.license_warning_msg_d != null) {
				license_warning_msg_d = _s.license_warning_msg_d;
			}
			// Policies can be set but never cleared by merge, since a null policy in _s means
			// absent.
			if (_s.instructor_password_policy_d != null) {
				instructor_password_policy_d = _s.instructor_password_policy_d;
			}
			if (_s.student_password_policy_d != null) {
				student_password_policy_d = _s.student_password_policy_d;
			}
		}
	}
}
