/*
 * For one tutor domain, gathers the skills, tools, executables and searchable attributes drawn
 * from its sections, each in its own list without duplicates. mergeSectionInfo is the path from a
 * section: it unwraps the section's skill and tool-spec entries and feeds them, along with the
 * executables, through the add methods. Each add method first looks for an existing equal entry.
 * If one is found, it drops the new item and logs it when logging is on. Tools are wrapped in
 * TD_Tool with a required flag and matched by name, type and subtype instead of equals.
 */
package cl.common;

import cl.utilities.Logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CL_TutorDomain extends CL_CurriculumEntity {

	//    Nested classes
	///////////////////////////////////////////////////////////////////////////
	public  static class TD_Tool {

		/**
		 * The domain's tool list holds these wrappers rather than CL_Tool objects, so readers of
		 * getTDTools must cast each element to TD_Tool.
		 */
		public CL_Tool TOOL = null;
		public boolean TOOL_REQUIRED = true;

		TD_Tool(CL_Tool t, boolean required) {
			TOOL = t;
			TOOL_REQUIRED = required;
		}

		/**
		 * tool must be non-null. Matching goes through CL_Tool.isEquivalent, so a tool whose name,
		 * type and subtype equal an entry's, ignoring case, counts as present even with a
		 * different id.
		 */
		static boolean contains(List tools, CL_Tool tool) {
			String tool_key = tool.getName() + tool.getType() + tool.getSubType();
			for (Iterator it = tools.iterator(); it.hasNext();) {
				TD_Tool dt = (TD_Tool) it.next();
				if (dt.TOOL.isEquivalent(tool))
					return true;
			}
			return false;
		}
	}

	//   Private member variables
	///////////////////////////////////////////////////////////////////////////
	private String name_d;
	private String description_d;
	private List skills_d;
	private List tools_d;
	private List executables_d;
	private List searchable_attributes_d;

	//           Factory methods 
	///////////////////////////////////////////////////////////////////////////
	public static CL_TutorDomain create(String id, String name, String descrip) {
		return new CL_TutorDomain(id, name, descrip);
	}

	//        Accessors
	///////////////////////////////////////////////////////////////////////////
	public final String getName() {
		return name_d;
	}

	public final String getDescription() {
		return description_d;
	}

	/**
	 * The getters hand out the live lists, so changes a caller makes to them alter the domain.
	 */
	public final List getTDSkills() {
		return skills_d;
	}

	public final List getTDTools() {
		return tools_d;
	}

	public final List getTDExecutables() {
		return executables_d;
	}

	public final List getTDSearchableAttributes() {
		return searchable_attributes_d;
	}

	//    Mutators
	///////////////////////////////////////////////////////////////////////////
	public final void addSkill(CL_Skill skill) {
		// Duplicates are judged by List.contains, that is, by CL_Skill's equals.
		if (skills_d == null) {
			skills_d = new ArrayList();
			skills_d.add(skill);
		} else if (!skills_d.contains(skill))
			skills_d.add(skill);

		else if (Logger.LoggingOn) {
			Logger.log("CL_TutorDomain.addSkill:  duplicate skill : \n" + skill);
		}
	}

	/**
	 * A null list is ignored. When a skill list already exists, each CL_SectionSkill is unwrapped
	 * to its CL_Skill and goes through addSkill's duplicate check.
	 */
	private final void addSkills(List new_skills) {
		if (new_skills == null)
			return;
		if (skills_d == null) {
			skills_d = new_skills;
		} else {
			for (int i = 0; i < new_skills.size(); ++i) {
				CL_SectionSkill ss = (CL_SectionSkill) (new_skills.get(i));
				addSkill(ss.getSkill());
			}
		}
	}

	/**
	 * On a duplicate, the stored entry is kept, so a later call with a different required flag
	 * does not change it.
	 */
	public final void addTool(CL_Tool tool, boolean required) {
		if (tools_d == null) {
			tools_d = new ArrayList();
		}
		if (!TD_Tool.contains(tools_d, tool))
			tools_d.add(new TD_Tool(tool, required));
		else if (Logger.LoggingOn) {
			Logger.log("CL_TutorDomain.addTool:  duplicate tool : \n" + tool);
		}
	}

	private final void addTools(List new_tools) {
		// new_tools must be non-null and hold CL_ToolSpec objects. Every tool added here is marked
		// required, and a spec whose tool is null throws NullPointerException inside
		// TD_Tool.contains.
		for (int i = 0; i < new_tools.size(); ++i) {
			CL_ToolSpec ts = (CL_ToolSpec) (new_tools.get(i));
			addTool(ts.getTool(), true);
		}
	}

	public final void addExecutable(CL_Executable e) {
		if (executables_d == null) {
			executables_d = new ArrayList();
		}
		if (!executables_d.contains(e))
			executables_d.add(e);
		else if (Logger.LoggingOn) {
			Logger.log("CL_TutorDomain.addExecutable:  duplicate executable : \n" + e);
		}
	}

	private final void addExecutables(List new_executables) {
		// The list must be non-null, each element is cast to CL_Executable, and entries equal to
		// one already stored are skipped.
		for (int i = 0; i < new_executables.size(); ++i) {
			addExecutable((CL_Executable) (new_executables.get(i)));
		}
	}

	public final void addSearchableAttribute(String att) {
		if (searchable_attributes_d == null) {
			searchable_attributes_d = new ArrayList();
		}
		if (!searchable_attributes_d.contains(att))
			searchable_attributes_d.add(att);
		else if (Logger.LoggingOn) {
			Logger.log("CL_TutorDomain.addSearchableAttributes:  duplicate att : " + att);
		}
	}

	/**
	 * Attributes compare by String equality, and new_att must be non-null.
	 */
	public final void addSearchableAttributes(List new_att) {
		for (int i = 0; i < new_att.size(); ++i) {
			addSearchableAttribute((String) (new_att.get(i)));
		}
	}

	//   constructor
	///////////////////////////////////////////////////////////////////////////
	private CL_TutorDomain(String id, String name, String desc) {
		super(id);
		name_d = name;
		description_d = desc;
		// All four lists start empty rather than null, so the getters return usable lists from the
		// start.
		skills_d = new ArrayList();
		tools_d = new ArrayList();
		executables_d = new ArrayList();
		searchable_attributes_d = new ArrayList();
	}

	//   adds the skills, tools and executables of a section
	///////////////////////////////////////////////////////////////////////////
	public void mergeSectionInfo(CL_Section s) {
		// The steps run in order and nothing is rolled back, so a failure while adding tools
		// leaves this section's skills already merged.
		addSkills(s.getSectionSkills());
		addTools(s.getSectionTools());
		addExecutables(s.getSectionExecutables());
	}
}
