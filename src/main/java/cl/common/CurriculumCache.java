package cl.common;

import cl.utilities.Logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for caches that hand out one shared object per id; each kind of object has its own table,
 * so lookups of different kinds never block each other.
 */
public abstract class CurriculumCache
{
	/**
	 * Keys in every table are the id upper-cased, so "Fractions" and "FRACTIONS" map to the same
	 * entry; values keep the id as first given.
	 */
	protected Map curriculum_table_d = Collections.synchronizedMap(new HashMap());
	
	protected Map unit_table_d = Collections.synchronizedMap(new HashMap());
	
	protected Map section_table_d = Collections.synchronizedMap(new HashMap());
	
	protected Map problem_table_d = Collections.synchronizedMap(new HashMap());
	
	protected Map skill_table_d = Collections.synchronizedMap(new HashMap());
		
	protected Map subskill_table_d = Collections.synchronizedMap(new HashMap());
	
	protected Map executable_table_d = Collections.synchronizedMap(new HashMap());
	
	protected Map problemset_table_d = Collections.synchronizedMap(new HashMap());
	
	protected Map selection_alg_table_d = Collections.synchronizedMap(new HashMap());
	
	protected Map tool_table_d = Collections.synchronizedMap(new HashMap());
	
	
	/**
	 * Creates a new instance of CurriculumCache
	 */
	protected CurriculumCache()
	{}
	

	/**
	 * retrieve or create the named curriculum object and place the object
	 * in the Curriculum table. 
	 */
	public CL_Curriculum getCurriculumObject(String id)
	{
		CL_Curriculum cl_object = null;
		
		// The get and the put must run under one lock on the table; the synchronized wrapper alone
		// locks each call separately, and two threads could both miss and create two objects for
		// the same id.
		synchronized (this.curriculum_table_d){
			// A null id throws NullPointerException here, before the table is touched.
			cl_object = (CL_Curriculum) this.curriculum_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_Curriculum.create(id);
				// Stored under the upper-cased key, so a later call with any letter case returns
				// this same object.
				this.curriculum_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	/**
	 * retrieve or create the named unit object and place the object
	 * in the Unit table. 
	 */
	public CL_Unit getUnitObject(String id)
	{
		CL_Unit cl_object = null;
		
		synchronized(this.unit_table_d){
			cl_object = (CL_Unit) this.unit_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_Unit.create(id);
				this.unit_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	
	/**
	 * retrieve or create the named section object and place the object
	 * in the Section table. 
	 */
	public CL_Section getSectionObject(String id)
	{
		CL_Section cl_object = null;
		
		// Same check-then-create under one lock as in getCurriculumObject.
		synchronized(this.section_table_d){
			cl_object = (CL_Section) this.section_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_Section.create(id);
				this.section_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	/**
	 * retrieve or create the named skill object and place the object
	 * in the Skill table. 
	 */
	public CL_Skill getSkillObject(String id)
	{
		CL_Skill cl_object = null;
		
		synchronized(this.skill_table_d){
			cl_object = (CL_Skill) this.skill_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_Skill.create(id);
				this.skill_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	/**
	 * retrieve or create the named subskill object and place the object
	 * in the Subskill table. 
	 */
	public CL_Subskill getSubskillObject(String id)
	{
		CL_Subskill cl_object = null;
		
		synchronized(this.subskill_table_d){
			cl_object = (CL_Subskill) this.subskill_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_Subskill.create(id);
				this.subskill_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	/**
	 * retrieve or create the named problem_set object and place the object
	 * in the ProblemSet table. 
	 */
	public CL_ProblemSet getProblemSetObject(String id)
	{
		CL_ProblemSet cl_object = null;
		
		// Same rule: the table lock covers both the lookup and the insert.
		synchronized(this.problemset_table_d){
			cl_object = (CL_ProblemSet) this.problemset_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_ProblemSet.create(id);
				this.problemset_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	/**
	 * retrieve or create the named problem object and place the object
	 * in the Problem table. 
	 */
	public CL_Problem getProblemObject(String id)
	{
		CL_Problem cl_object = null;
		
		synchronized(this.problem_table_d){
			cl_object = (CL_Problem) this.problem_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_Problem.create(id);
				this.problem_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	/**
	 * retrieve or create the named executable object and place the object
	 * in the Executable table. 
	 */
	public CL_Executable getExecutableObject(String id)
	{
		CL_Executable cl_object = null;
		
		synchronized(this.executable_table_d){
			cl_object = (CL_Executable) this.executable_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_Executable.create(id);
				this.executable_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	/**
	 * retrieve or create the named selection algorithm object and place the object
	 * in the SelecAlg table. 
	 */
	public CL_SelectionAlgorithm getSelectionAlgorithmObject(String id, String class_name)
	{
		CL_SelectionAlgorithm cl_object = null;
		
		synchronized(this.selection_alg_table_d){
			// Only id picks the cached entry; a later call with the same id but a different
			// class_name returns the first object and ignores the new name.
			cl_object = (CL_SelectionAlgorithm) this.selection_alg_table_d.get(id.toUpperCase());
			if (cl_object == null){
				//instantiate the selection algorithm class by name
				try
				{
					// class_name must be a fully qualified class with a public no-argument
					// constructor that is a CL_SelectionAlgorithm; anything else lands in the
					// catch below.
					cl_object = (CL_SelectionAlgorithm)(Class.forName(class_name).newInstance());
					cl_object.setId(id);
					cl_object.setName(class_name);
				}
				catch(Exception e)
				{
					Logger.log("INTERNAL ERROR! problem instantiating selection algo class "+class_name);
					Logger.log(e);
				}
				// Runs even when instantiation failed, so a null is cached under this id and every
				// later call for it returns null without retrying.
				this.selection_alg_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
	
	
	/**
	 * retrieve or create the named tool object and place the object
	 * in the Tool table. 
	 */
	public CL_Tool getToolObject(String id)
	{
		CL_Tool cl_object = null;
		
		synchronized(this.tool_table_d){
			cl_object = (CL_Tool) this.tool_table_d.get(id.toUpperCase());
			if (cl_object == null){
				cl_object = CL_Tool.create(id);
				this.tool_table_d.put((id.toUpperCase()), cl_object);
			}
		}
		
		return cl_object;	
	}
} // end of CurriculumCache
