/*
 * Keeps a list of c_sTask entries ordered by each task's p_OrderVal under the list's m_check flag;
 * p_CreateSortCopy fills a new list with the same tasks, sets its flag and sorts that list,
 * leaving this list's order unchanged.
 */
package com.prinozo.mjwy;

class TaskList extends c_List32
{
	boolean	m_check;

	TaskList()
	{
		super();
		m_check = false;
	}

	public final TaskList m_TaskList_new()
	{
		super.m_List_new();
		return this;
	}

	@Override
	public final int p_Compare5(c_sTask o1, c_sTask o2)
	{
		int order1 = o1.p_OrderVal(m_check);
		int order2 = o2.p_OrderVal(m_check);
		// Order values of 3 and 7 give -4, so o1 sorts first.
		return order1 - order2;
	}

	public final TaskList p_CreateSortCopy()
	{
		TaskList cloneList = new TaskList().m_TaskList_new();
		c_Enumerator40 enumerator = p_ObjectEnumerator();
		while (enumerator.p_HasNext())
		{
			c_sTask task = enumerator.p_NextObject();
			// The copy still has m_check false here, so it must be set before sorting.
			cloneList.p_AddLast32(task);
		}
		// The copy sorts by the checked order values
		cloneList.m_check = true;
		cloneList.p_Sort(1);
		return cloneList;
	}

}
