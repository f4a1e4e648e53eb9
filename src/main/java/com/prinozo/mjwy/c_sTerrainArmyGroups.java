package com.prinozo.mjwy;

class c_sTerrainArmyGroups
{
	IntegerList armyList = new IntegerList().init();	
	IntMap armyMap = new IntMap().init();
	int armyUiPage = 0;
	int x = 0;	
	int y = 0;	
	int requestUpdateTick = 0;	
	int updateTick = 0;	

	public final c_sTerrainArmyGroups init()
	{

		return this;
	}

	public final int armyCount()
	{

		return armyList.count();
	}

	public final int clear()
	{

		armyList.clear();
		armyMap.clear();

		return 0;
	}

	public final int discard()
	{

		clear();

		armyList = null;
		armyMap = null;

		return 0;
	}

	public final int init(int armyUiPage, int x, int y)
	{

		this.armyUiPage = armyUiPage;
		this.x = x;
		this.y = y;

		return 0;
	}

	/**
	 * armyMap is used only as a membership set, so a repeated army id never adds a second list
	 * entry.
	 */
	public final int onUpdateArmy(int armyId)
	{

		if (armyMap.findNode(armyId) == null)
		{
			armyList.addLast(bb_sg_common.g_INTEGER(armyId));
			armyMap.add(armyId, 1);
		}

		return 0;
	}

	public final int onUpdateArmysFinish()
	{

		updateTick = NativeTime.GetTickCount();
		requestUpdateTick = 0;
		if (GameGlobals.g_game.gameSceneId == 6 || GameGlobals.g_game.gameSceneId == 7)
		{
			// Only the page-1 query made with x and y both -1 updates the map bar's enemy warning,
			// and only in scenes 6 and 7.
			if (x == -1 && y == -1 && armyUiPage == 1)
			{
				boolean bHasEnemy = armyList.count() > 0;
				bb_std_lang.as(c_sGsMap.class, GameGlobals.g_game.gameScene).mapBottomBar.setEnemyWarn(bHasEnemy);
			}
		}

		return 0;
	}

	/**
	 * Returns true only when the last refresh is under 15 s old. Returns false while a request is
	 * pending or right after sending one. A tick of 0 means never.
	 */
	public final boolean requestUpdate()
	{


		boolean retval = false;
		int tn = NativeTime.GetTickCount();

		// at most one request and one refresh every 15 seconds
		if (requestUpdateTick > 0 && tn < requestUpdateTick + 15000)
		{
			return retval;
		}

		if (updateTick > 0 && tn < updateTick + 15000)
		{
			retval = true;
			return retval;
		}

		// The list is emptied before sending so the replies rebuild it from nothing.
		clear();

		if (armyUiPage == 1)
		{
			GameGlobals.g_gamenet.sendGetEnemyArmyGroup(x, y);
		}
		else if (armyUiPage == 2)
		{
			GameGlobals.g_gamenet.sendGetFriendArmyGroup(x, y);
		}

		// This marks a request as pending until onUpdateArmysFinish resets it to 0.
		requestUpdateTick = tn;

		return retval;
	}

}
