package com.prinozo.mjwy;

class TaskList extends STaskCollection
{
	boolean	check;

	TaskList()
	{
		super();
		check = false;
	}

	public final TaskList init()
	{
		super.init();
		return this;
	}

	@Override
	public final int compare(c_sTask o1, c_sTask o2)
	{
		int order1 = o1.orderVal(check);
		int order2 = o2.orderVal(check);
		return order1 - order2;
	}

	/**
	 * Shallow copy holding the same STask objects. The order of this list is left unchanged.
	 */
	public final TaskList createSortCopy()
	{
		TaskList cloneList = new TaskList().init();
		STaskEnumerator enumerator = objectEnumerator();
		while (enumerator.hasNext())
		{
			c_sTask task = enumerator.nextObject();
			cloneList.addLast(task);
		}
		// The copy sorts by the checked order values
		cloneList.check = true;
		cloneList.sort(1);
		return cloneList;
	}

}
