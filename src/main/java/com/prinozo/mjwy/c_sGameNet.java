/*
 * Client-side game protocol layer on top of the HTTP agent. Each request method creates a packet
 * object, registers it in m_pktList under a fresh sequence number through p_PushPkt, then calls
 * that packet's send method. p_OnReceived matches each reply to its pending packet by sequence
 * number. p_OnLoop, driven per frame, runs p_DealRecv on answered packets, lets the others run
 * their own p_OnLoop, and flushes property names batched by p_SendGetProperty as one request. The
 * server clock is set by p_OnGetServerTime and advanced from the local tick count by
 * p_UpdateServerTime, which reports each change to the city object.
 */
package com.prinozo.mjwy;

class c_sGameNet extends c_HttpAgent {
	/**
	 * Initializer that runs the HTTP agent's own setup and returns this, so callers can write (new
	 * c_sGameNet()).m_sGameNet_new() as they do for the other types here.
	 */
	public final c_sGameNet m_sGameNet_new() {
		super.m_HttpAgent_new();
		return this;
	}

	/**
	 * Result runs from 1 for Monday through 7 for Sunday. January and February are counted as
	 * months 13 and 14 of the previous year, so the leap day falls at the end of the counted year.
	 */
	public final int p_CaculateWeekDay(int p_year, int p_month, int p_day) {// 计算星期几
		if (p_month == 1 || p_month == 2) {
			p_month += 12;
			p_year--;
		}
		// Worked example with arguments 2000, 1, 1: month becomes 13 and year 1999, giving
		// 1999+499-19+4 = 2483, plus 14*3/5 = 8, plus 26, plus 1, for a total of 2518. Then 2518 %
		// 7 = 5, and the +1 returns 6, a Saturday. Integer division truncates at each step, and
		// the formula relies on that.
		return ((p_year + p_year / 4 - p_year / 100 + p_year / 400
				+ (p_month + 1) * 3 / 5 + p_month * 2 + p_day) % 7) + 1;
	}

	int m_AccountId = 0;// 账号ID，登录账号后设置
	String m_Token = "";// 登录或注册得到的Token
	String m_ApiLoginFlag = "";// 网站登录标识
	int m_CharacterId = 0;// 角色Id
	/**
	 * This class only clears and releases this list, in p_Clear2 and p_Discard.
	 */
	c_List34 m_Servers = (new c_List34()).m_List_new();// 所有服务器列表
	/**
	 * Pending requests keyed by the sequence number from p_PushPkt. p_OnReceived looks replies up
	 * here, and p_OnLoop removes finished entries.
	 */
	c_IntMap22 m_pktList = (new c_IntMap22()).m_IntMap_new();// 待处理的数据包
	/**
	 * Property names waiting for p_OnLoop to send them as one request. The key is the name and the
	 * value 1 only marks presence, so a name is queued at most once per flush.
	 */
	c_StringMap8 m_reqPropsBuf = (new c_StringMap8()).m_StringMap_new();
	/**
	 * Placeholder that p_Clear2 assigns to m_CurrentServer, so the field is non-null after a
	 * clear; before the first clear m_CurrentServer starts as null.
	 */
	c_sServerNode m_EmptyServerNode = (new c_sServerNode()).m_sServerNode_new2();
	c_sServerNode m_CurrentServer = null;// 当前服务器节点
	/**
	 * Next sequence number p_PushPkt hands out. It starts at 1 and wraps back to 1 on reaching
	 * 65535, so assigned numbers stay in 1..65534 and 0 is never used.
	 */
	int m_lastSendPktSeq = 1;

	/**
	 * 服务器时间处理
	 */
	int m_lastTime = 0;// 上一次处理时间
	int m_lastGetResTick = 0;// 上次更新资源时间
	int m_lastEmailRecvTick = -60000;// 上次接受邮件时间
	int m_lastSendMailTick = 0;// 上次发送邮件时间
	/**
	 * Also serves as the flag that server time is known: while it is 0, p_OnLoop and
	 * p_UpdateServerTime skip all clock work.
	 */
	int m_lastSTimeUpdateTick = 0;// 上次更新服务器时间
	/**
	 * Set by p_SendServerInfo when a time request goes out, and reset to 0 by p_OnGetServerTime
	 * when a reply with both a date part and a time part is parsed.
	 */
	int m_lastSTimeRequestTick = 0;// 上次请求服务器时间
	/**
	 * Tick of the last clock update made from p_OnLoop; it keeps those updates more than 1000 ms
	 * apart.
	 */
	int m_lastCalSTimeTick = 0;// 上次计算服务器时间
	/**
	 * Seconds since midnight at the moment m_lastSTimeUpdateTick was taken; for example, 13:05:20
	 * gives 13*3600+5*60+20 = 47120.
	 */
	int m_lastSTotalSec = 0;// 上次服务器时间的总秒数
	int m_lastSWeekDay = 0;// 上次服务器时间的周

	/**
	 * Clock values last produced by p_UpdateServerTime. Each new result is compared with them to
	 * detect a change, and m_sHour is also used to detect the wrap past midnight.
	 */
	int m_sSec = 0;
	int m_sMin = 0;
	int m_sHour = 0;

	/**
	 * Comma-separated property names that p_SendGetBaseProperty joins with the base and resource
	 * lists.
	 */
	String m_DAILY_PROPERTY_TXT = "LoginAward," + "BabelResetsToday,BabelCPResetsToday,PlayerAward,PlayerAwardStateToday,ForceMarchToday,"
			+ "DailyTaskResetsNum,DailyTaskCompletedNum,"
			+ "BabelRank,PvpRank";

	/**
	 * Scratch array reused by p_SendGetProperty to hold the split property names.
	 */
	String[] m_txts = bb_std_lang.emptyStringArray;
	/**
	 * Sticky flag: once any batched p_SendGetProperty call asks for p_isRes, the whole flushed
	 * request is sent with it. p_OnLoop clears it after the flush.
	 */
	boolean m_reqPropIsRes = false;
	/**
	 * Base weekday plus whole elapsed days, not reduced modulo 7. It can exceed 7 when the last
	 * server time reply is more than a day old.
	 */
	int m_sWeekDay = 0;
	
	/**
	 * Joined text of the most recently flushed property batch; it is kept after the send.
	 */
	String m_reqPropText = "";
	// 属性请求：不立即发送时先缓存属性名，由 OnLoop 合并发送
	//
	public final int p_SendGetProperty(String p_prop, boolean sendNow,
			boolean p_isRes) {
		// Empty pieces and names already buffered are skipped, so queuing "Wood,,Food" while Wood
		// is pending adds only Food. The sendNow path instead sends the text exactly as given,
		// duplicates and empty pieces included.
		if (!sendNow) {
			m_txts = bb_std_lang.split(p_prop, ",");

			for (int i = 0, len = bb_std_lang.length(m_txts); i <= len - 1; i++) {
				if (m_txts[i].length() != 0
						&& m_reqPropsBuf.p_FindNode(m_txts[i]) == null) {
					m_reqPropsBuf.p_Add27(m_txts[i], 1);
				}
			}
			// The isRes request is OR-ed into the batch, so a later call with false never turns it
			// off before the flush.
			if (m_reqPropIsRes == false && p_isRes) {
				m_reqPropIsRes = true;
			}
		} else {
			c_sPktGetProperty pkt = (new c_sPktGetProperty()).m_sPktGetProperty_new();
			// The packet is registered before p_Send2 so its sequence number is set and the reply
			// can be matched in p_OnReceived.
			p_PushPkt(pkt);
			pkt.p_Send2(p_prop, p_isRes, 1);
		}
		return 0;
	}

	/**
	 * Property names requested at startup by p_SendGetBaseProperty, placed ahead of the daily and
	 * resource lists.
	 */
	String m_BASE_PROPERTY_TXT = "FactionId,FaceId,GuildId,Name,Sex,"
			+ "Building1002Max,Building1102Max,Building1104Max,CityLevel,BuildChannel,"
			+ "ContinuousLoginDays,FirstRechargeAward,Protect,Grade,VIP,"
			+ "CityDefender,MarchTimeRate,Sign,InstanceCompleteness,"
			+ "BestBabelLevel,TotalRecharge,PvpWinCount,"
			+ "Weapon1,Weapon2,Weapon3,Weapon4,"
			+ "GuildQuitCDTime,GuildDevote,GuildClass,AttackGuildId,GuildFlagEndTime,GuideTaskState";

	/**
	 * Kept until a reply supplies a non-empty start time; p_OnGetServerTime never clears it.
	 */
	String m_startTime = "2000-1-1";// 服务器启动时间

	/**
	 * Scratch arrays for p_OnGetServerTime. The first holds the date and time halves, and the
	 * second is reused for the fields of each half.
	 */
	String[] m_tmptxts0 = bb_std_lang.emptyStringArray;
	String[] m_tmptxts1 = bb_std_lang.emptyStringArray;

	/**
	 * Time of day from the last parsed reply; only p_OnGetServerTime writes these.
	 */
	int m_lastSHour = 0;
	int m_lastSMin = 0;
	int m_lastSSec = 0;

	/**
	 * Date fields of the last parsed reply. p_UpdateServerTime does not advance them, so after
	 * midnight they lag until the next reply, which p_UpdateServerTime requests when the hour
	 * wraps.
	 */
	int m_lastSYear = 0;
	public final int p_GetYear() {
		return m_lastSYear;
	}

	int m_lastSMonth = 0;
	public final int p_GetMonth() {
		return m_lastSMonth;
	}

	int m_lastSDay = 0;
	public final int p_GetDay() {
		return m_lastSDay;
	}

	// ----------------------------------------------------------------------
	// process server time received from server.
	//
	
	String m_QQGroup = "";
	String m_BBS = "";

	/**
	 * Expects a date and a time separated by one space, with fields split on '-' and ':'. Each
	 * field is trimmed and parsed with Integer.parseInt, which throws NumberFormatException for a
	 * non-numeric field. Any other overall shape leaves the stored clock untouched, but the city
	 * callback at the end still runs.
	 */
	public final int p_OnGetServerTime(String p_time, String p_startTime) {

		// An empty start time keeps the previous m_startTime.
		if (p_startTime.compareTo("") != 0) {
			m_startTime = p_startTime;
		}

		if (p_time.length() > 0) {

			m_tmptxts0 = bb_std_lang.split(p_time, " ");

			// split date and time
			if (bb_std_lang.length(m_tmptxts0) == 2) {

				// split date
				m_tmptxts1 = bb_std_lang.split(m_tmptxts0[0], "-");

				// A date without exactly three parts is only logged. The old year, month and day
				// stay, and they are still used for the weekday below.
				if (bb_std_lang.length(m_tmptxts1) != 3) {
					p_WriteLog(" @@Time Error " + p_time);
				} else {
					m_lastSYear = Integer.parseInt(m_tmptxts1[0].trim());
					m_lastSMonth = Integer.parseInt(m_tmptxts1[1].trim());
					m_lastSDay = Integer.parseInt(m_tmptxts1[2].trim());
				}

				// split time
				m_tmptxts1 = bb_std_lang.split(m_tmptxts0[1], ":");

				// The time part is handled the same way: on a bad shape the old hour, minute and
				// second still feed m_lastSTotalSec.
				if (bb_std_lang.length(m_tmptxts1) != 3) {
					p_WriteLog(" @@Time Error " + p_time);
				} else {
					m_lastSHour = Integer.parseInt(m_tmptxts1[0].trim());
					m_lastSMin = Integer.parseInt(m_tmptxts1[1].trim());
					m_lastSSec = Integer.parseInt(m_tmptxts1[2].trim());
				}

				// The weekday is recomputed from the stored date even when only the time part
				// parsed.
				m_lastSWeekDay = p_CaculateWeekDay(m_lastSYear, m_lastSMonth,
						m_lastSDay);
				m_lastSTotalSec = m_lastSHour * 3600 + m_lastSMin * 60
						+ m_lastSSec;
				// Stamping the local tick here makes elapsed time measurable later, and its
				// non-zero value switches on the clock in p_OnLoop. Resetting the request tick
				// marks the time request as answered.
				m_lastSTimeUpdateTick = NativeTime.GetTickCount();
				m_lastSTimeRequestTick = 0;

			}
		}

		// Runs whether or not parsing succeeded, and is skipped only while no city object exists.
		if (GameGlobals.g_gamecity != null) {
			GameGlobals.g_gamecity.p_OnGetServerTime2();
		}

		return 0;
	}

	/**
	 * Derives the current server time from the last reply plus the local ticks elapsed, in whole
	 * seconds. Example: a base of 86370 s (23:59:30) with 45000 ms elapsed gives 86415 s, so sec
	 * is 15, min 0, hour 0 and the weekday is base+1. Because hour 0 is below the previous hour
	 * 23, a new server time request is sent.
	 */
	public final int p_UpdateServerTime() {
		if (m_lastSTimeUpdateTick != 0) {
			// Integer division drops partial seconds; 2999 ms elapsed counts as 2 s.
			int sSec = (NativeTime.GetTickCount() - m_lastSTimeUpdateTick) / 1000;

			sSec = m_lastSTotalSec + sSec;

			int sec = sSec % 60;
			int min = (sSec / 60) % 60;
			int hour = (sSec / 3600) % 24;
			int weekDay = m_lastSWeekDay + (sSec / 86400);

			// The city is notified only when the second, minute or hour changed, so repeated calls
			// within the same second report nothing.
			if (m_sSec != sec || m_sMin != min || m_sHour != hour) {

				if (GameGlobals.g_gamecity != null) {
					GameGlobals.g_gamecity.p_OnServerTime(weekDay, hour, min, sec);
				}

				// 跨过零点后重新请求服务器时间
				if (hour < m_sHour) {
					p_SendServerInfo();
				}
			}

			// These are stored even when unchanged, so the next call compares against this result.
			m_sSec = sec;
			m_sMin = min;
			m_sHour = hour;
			m_sWeekDay = weekDay;

		}
		return 0;
	}

	int m_lastChatRecvTick = 0;// 最后收聊天的时间
	/**
	 * Scratch buffer for p_SendSaveFavLocation; it holds the last text that method built.
	 */
	String m_text = "";

	/**
	 * Serializes g_gamecity's collect list as flat comma-separated triples of x, y and
	 * description, then sends the text. The description is m_addonDes when non-empty, else
	 * m_desId, so entries (3,4,"home") and (5,6,id 7) give "3,4,home,5,6,7". An empty list sends
	 * an empty string. g_gamecity must be non-null here.
	 */
	public final int p_SendSaveFavLocation()
	{
		m_text = "";

		int index = 0;
		c_Enumerator24 collectIt = GameGlobals.g_gamecity.m_collectList.p_ObjectEnumerator();
		while (collectIt.p_HasNext()) {
			c_sCollectNode collect = collectIt.p_NextObject();

			// The comma goes before every entry except the first, so no trailing separator is
			// produced.
			if (index > 0) {
				m_text += ",";
			}

			if (collect.m_addonDes.length() > 0) {
				m_text += collect.m_cx + "," + collect.m_cy + ","
						+ collect.m_addonDes;
			} else {
				m_text += collect.m_cx + "," + collect.m_cy + ","
						+ collect.m_desId;
			}

			index++;
		}

		// Sent through the global g_gamenet rather than through this instance.
		GameGlobals.g_gamenet.p_SendSetFavLocation(m_text);

		return 0;
	}

	int m_recvEmailTick = 0;

	// ----------------------------------------------------------------------
	// process event from http agent
	//
	@Override
	public final int p_OnReceived(String p_content) {

		// Empty text and the literal NotStarted are ignored. Text starting with '<' is not parsed
		// as a packet; it is reported to the player as an unknown server error through the game
		// scene.
		if (p_content.length() == 0 || p_content.compareTo("NotStarted") == 0) {
			return 0;
		}
		if (p_content.charAt(0) == '<') {
			GameGlobals.g_game.m_gameScene.p_ShowMessage("服务器未知错误", 2000, 0, 100);
			return 0;
		}

		// This scratch packet parses the reply with the true flag, and only its m_seq is used
		// afterwards. A parse failure is logged and the reply dropped.
		c_sPktObj pkt = (new c_sPktObj()).m_sPktObj_new();
		boolean hasRecv = pkt.p_Recv(p_content, true);
		if (hasRecv == false) {
			GameGlobals.g_gamenet.p_WriteLog(" gamenet recv Error:" + p_content);
			return 0;
		}

		// A reply whose sequence number is no longer pending, for example one already removed by
		// p_OnLoop or p_Clear2, is dropped.
		c_Node63 node = m_pktList.p_FindNode2(pkt.m_seq);
		if (node == null) {
			GameGlobals.g_gamenet.p_WriteLog("Recved pkt, but not found in list. Perhaps be removed......" + p_content);
			return 0;
		}

		GameGlobals.g_gamenet.p_WriteLog(" gamenet recv:" + p_content);

		// The registered packet parses the same text with the false flag. Its results are acted on
		// later, when p_OnLoop sees m_isRecvRes set and calls p_DealRecv, not here.
		node.p_Value().p_Recv(p_content, false);

		if (m_pktList.p_Count() > 0) {
			GameGlobals.g_gamenet.p_WriteLog("Pkts List Size...................." + String.valueOf(m_pktList.p_Count()));
		}

		return 0;
	}
	
	/**
	 * Ignores its message and returns 0, so log calls made through this method have no effect.
	 */
	public final int p_WriteLog(String p_msg)
	{
		return 0;
	}

	/**
	 * Per-frame driver; pass 0 to use the current tick. Each call first advances the server clock
	 * at most about once per second, then processes pending packets if there are any, then flushes
	 * batched property names.
	 */
	public final int p_OnLoop(int frameTime) {

		if (frameTime == 0)
			frameTime = NativeTime.GetTickCount();

		// caculate server time
		if (m_lastSTimeUpdateTick != 0) {
			// Requires strictly more than 1000 ms since the last clock update. The first update
			// after p_Clear2 runs at once, because m_lastCalSTimeTick is 0.
			if (frameTime > m_lastCalSTimeTick + 1000) {

				p_UpdateServerTime();

				m_lastCalSTimeTick = frameTime;
			}
		}

		// don't handle pkts too often
		//
		if (frameTime < m_lastTime + 100 || m_pktList.p_Count() == 0) {
			// Returns early when no packet is pending or frameTime is under m_lastTime + 100.
			// Because this return comes before the flush below, names buffered in m_reqPropsBuf
			// are sent only on a pass where some packet is pending.
			return 0;
		}

		// handle pkt list
		//
		c_sPktObj pkt;
		// Walks the pending packets in the map's value order.
		c_ValueEnumerator24 pktIt = m_pktList.p_Values().p_ObjectEnumerator();
		while (pktIt.p_HasNext()) {
			pkt = pktIt.p_NextObject();

			// An answered packet is handled with p_DealRecv, then removed from the list and
			// discarded.
			if (pkt.m_isRecvRes) {
				pkt.p_DealRecv();

				m_pktList.p_Remove13(pkt.m_seq);
				pkt.p_Discard();
				continue;
			}

			// A packet whose p_OnLoop returns true stays pending and ends this pass, so it and
			// every packet after it wait for a later frame.
			if (pkt.p_OnLoop(frameTime)) {
				break;
			}

			// A packet whose p_OnLoop returns false is removed without p_DealRecv or p_Discard. A
			// reply that arrives for it later is dropped by p_OnReceived.
			m_pktList.p_Remove13(pkt.m_seq);
		}

		// Joins the buffered names with commas in the map's key order; buffered Wood and Food
		// become one text such as "Food,Wood".
		if (m_reqPropsBuf.p_Count() != 0) {

			String keysText = "";
			int first = 1;
			String k;

			c_KeyEnumerator3 keyIt = m_reqPropsBuf.p_Keys().p_ObjectEnumerator();
			while (keyIt.p_HasNext()) {
				k = keyIt.p_NextObject();

				if (first != 0) {
					first = 0;
				} else {
					keysText += ",";
				}
				keysText += k;
			}

			m_reqPropText = keysText;

			// Sent immediately with the accumulated isRes flag. The buffer and flag are reset
			// afterwards, so the next frame starts a new batch.
			p_SendGetProperty(m_reqPropText, true, m_reqPropIsRes);

			m_reqPropsBuf.p_Clear2();
			m_reqPropIsRes = false;
		}

		return 0;
	}

	/**
	 * Resets session state for a new login. It drops servers and pending packets, forgets queued
	 * properties, the token and the ids, points m_CurrentServer at the empty node and restarts
	 * sequence numbers at 1. The server clock stops advancing because m_lastSTimeUpdateTick
	 * returns to 0. The parsed date and time fields, m_ApiLoginFlag and m_reqPropIsRes are left as
	 * they are.
	 */
	public final int p_Clear2() {

		// These loops only step through the collections without acting on the entries; pending
		// packets get no p_Discard before the list is cleared.
		c_Enumerator29 serverIt = m_Servers.p_ObjectEnumerator();
		while (serverIt.p_HasNext()) {
			serverIt.p_NextObject();
		}
		m_Servers.p_Clear2();

		c_NodeEnumerator pktIt = m_pktList.p_ObjectEnumerator();
		while (pktIt.p_HasNext()) {
			pktIt.p_NextObject();
		}
		m_pktList.p_Clear2();
		m_reqPropsBuf.p_Clear2();
		m_Token = "";
		m_AccountId = 0;
		m_CharacterId = 0;
		m_CurrentServer = m_EmptyServerNode;
		m_lastSendPktSeq = 1;
		m_lastTime = 0;
		m_lastGetResTick = 0;
		// Restored to -60000, its initial value, not to 0.
		m_lastEmailRecvTick = -60000;
		m_lastSendMailTick = 0;
		m_lastSTimeUpdateTick = 0;
		m_lastSTimeRequestTick = 0;
		m_lastCalSTimeTick = 0;
		return 0;
	}

	/**
	 * Final teardown: clears state, then nulls the collections and the empty server node before
	 * the agent's own discard runs. A later send, p_OnLoop or p_Clear2 call would dereference a
	 * null collection, so the object must not be used afterwards.
	 */
	@Override
	public final int p_Discard() {
		p_Clear2();
		m_EmptyServerNode = null;
		m_Servers = null;
		m_pktList = null;
		m_reqPropsBuf = null;
		super.p_Discard();
		return 0;
	}

	// ----------------------------------------------------------------------
	// add pkt to list.
	//
	public final int p_PushPkt(c_sPktObj p_p) {

		// Registers a packet before it is sent. It assigns the next sequence number, sets m_timer
		// to one tick past now, and stores the packet in m_pktList so p_OnReceived can match the
		// reply.
		p_p.m_seq = m_lastSendPktSeq;// 设置序号，以便对应返回包可以识别
		p_p.m_timer = NativeTime.GetTickCount() + 1;
		m_pktList.p_Add26(p_p.m_seq, p_p);

		m_lastSendPktSeq++;

		// Example: assigning 65534 raises the counter to 65535, which wraps it to 1, so the next
		// packet gets sequence number 1 again.
		if (m_lastSendPktSeq >= 65535) {
			m_lastSendPktSeq = 1;
		}

		return 0;
	}

	/**
	 * Most send methods below follow this same order: create the packet, register it with
	 * p_PushPkt so its sequence number is set, then call the packet's send overload with the
	 * arguments unchanged. Each returns 0.
	 */
	public final int p_SendAbandonTerritory(int cx, int cy) {

		c_sPktAbandonTerritory pkt = (new c_sPktAbandonTerritory()).m_sPktAbandonTerritory_new();
		p_PushPkt(pkt);
		pkt.p_Send7(cx, cy);

		return 0;
	}

	public final int p_SendAcceptAllDailyTaskAward() {

		c_sPktAcceptAllDailyTaskAward pkt = (new c_sPktAcceptAllDailyTaskAward()).m_sPktAcceptAllDailyTaskAward_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendAcceptDailyTaskAward(int p_taskId) {

		c_sPktAcceptDailyTaskAward pkt = (new c_sPktAcceptDailyTaskAward()).m_sPktAcceptDailyTaskAward_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_taskId);

		return 0;
	}

	public final int p_SendAgreeGuildApply(String p_name, int p_reqId) {

		c_sPktAgreeGuildApply pkt = (new c_sPktAgreeGuildApply()).m_sPktAgreeGuildApply_new();
		p_PushPkt(pkt);
		pkt.p_Send13(p_name, p_reqId);

		return 0;
	}

	public final int p_SendApplyForGuild(int p_guildId) {

		c_sPktApplyForGuild pkt = (new c_sPktApplyForGuild()).m_sPktApplyForGuild_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_guildId);

		return 0;
	}

	public final int p_SendAutoDraft(int p_propResId) {

		c_sPktAutoDraft pkt = (new c_sPktAutoDraft()).m_sPktAutoDraft_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_propResId);

		return 0;
	}

	public final int p_SendBabelAutoBattle(int p_instanceId, int p_maxLevel) {

		c_sPktBabelAutoBattle pkt = (new c_sPktBabelAutoBattle()).m_sPktBabelAutoBattle_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_instanceId, p_maxLevel);

		return 0;
	}

	public final int p_SendBabelHearten() {

		c_sPktBabelHearten pkt = (new c_sPktBabelHearten()).m_sPktBabelHearten_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendBabelLeaveChallenges() {

		c_sPktBabelLeaveChallenges pkt = (new c_sPktBabelLeaveChallenges()).m_sPktBabelLeaveChallenges_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendBabelManualBattle(int p_isAutoFight) {

		c_sPktBabelManualBattle pkt = (new c_sPktBabelManualBattle()).m_sPktBabelManualBattle_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_isAutoFight);

		return 0;
	}

	public final int p_SendBabelSetAutoDraft(int p_autoSetResId) {

		c_sPktBabelSetAutoDraft pkt = (new c_sPktBabelSetAutoDraft()).m_sPktBabelSetAutoDraft_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_autoSetResId);

		return 0;
	}

	public final int p_SendBabelStopAutoBattle() {

		c_sPktBabelStopAutoBattle pkt = (new c_sPktBabelStopAutoBattle()).m_sPktBabelStopAutoBattle_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	/**
	 * The log text and the three counters go unchanged to p_Send10, the same overload
	 * p_SendInstanceUploadLog uses.
	 */
	public final int p_SendBabelUploadLog(String p_log, int p_harmTotal,
			int p_harmMax, int p_damage) {

		c_sPktBabelUploadLog pkt = (new c_sPktBabelUploadLog()).m_sPktBabelUploadLog_new();
		p_PushPkt(pkt);
		pkt.p_Send10(p_log, p_harmTotal, p_harmMax, p_damage);

		return 0;
	}

	public final int p_SendBatchBetSkill() {

		c_sPktBatchBetSkill pkt = (new c_sPktBatchBetSkill()).m_sPktBatchBetSkill_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendBetSkill(int p_itemId) {

		c_sPktBetSkill pkt = (new c_sPktBetSkill()).m_sPktBetSkill_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_itemId);

		return 0;
	}

	public final int p_SendBuyArmyGroup() {

		c_sPktBuyArmyGroup pkt = (new c_sPktBuyArmyGroup()).m_sPktBuyArmyGroup_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendBuyGoods(int p_shopId, int p_goodsId) {

		c_sPktBuyGoods pkt = (new c_sPktBuyGoods()).m_sPktBuyGoods_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_shopId, p_goodsId);

		return 0;
	}

	public final int p_SendBuyHeroMax(int p_instanceId, int p_maxHeroCount) {

		c_sPktBuyHeroMax pkt = (new c_sPktBuyHeroMax()).m_sPktBuyHeroMax_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_instanceId, p_maxHeroCount);

		return 0;
	}

	public final int p_SendBuySkillMax() {

		c_sPktBuySkillMax pkt = (new c_sPktBuySkillMax()).m_sPktBuySkillMax_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendBuySupplyBox(int p_boxType) {

		c_sPktBuySupplyBox pkt = (new c_sPktBuySupplyBox()).m_sPktBuySupplyBox_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_boxType);

		return 0;
	}

	public final int p_SendBuyVip(int p_vipLevel) {
		c_sPktBuyVip pkt = (new c_sPktBuyVip()).m_sPktBuyVip_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_vipLevel);
		return 0;
	}

	public final int p_SendCancelCityBuilding(int p_reqFlag) {

		c_sPktCancelCityBuilding pkt = (new c_sPktCancelCityBuilding()).m_sPktCancelCityBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_reqFlag);

		return 0;
	}

	public final int p_SendCancelTerritoryBuilding(int cx, int cy) {
		c_sPktCancelTerritoryBuilding pkt = (new c_sPktCancelTerritoryBuilding()).m_sPktCancelTerritoryBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send7(cx, cy);
		return 0;
	}

	public final int p_SendCannelUpdateGuildTech(int p_techId) {

		c_sPktCannelUpdateGuildTech pkt = (new c_sPktCannelUpdateGuildTech()).m_sPktCannelUpdateGuildTech_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_techId);

		return 0;
	}

	public final int p_SendChangeGuildLeader(String p_name, int p_reqId) {

		c_sPktChangeGuildLeader pkt = (new c_sPktChangeGuildLeader()).m_sPktChangeGuildLeader_new();
		p_PushPkt(pkt);
		pkt.p_Send13(p_name, p_reqId);

		return 0;
	}

	/**
	 * The packet class here is c_sPktSendComment. The integer comes first in p_Send11, as it does
	 * in p_SendSay and p_SendGetPlayerProperty.
	 */
	public final int p_SendComment(int p_rate, String p_comment) {

		c_sPktSendComment pkt = (new c_sPktSendComment()).m_sPktSendComment_new();
		p_PushPkt(pkt);
		pkt.p_Send11(p_rate, p_comment);

		return 0;
	}

	public final int p_SendCompletedTaskByCP(int p_taskId, int p_type,
			int p_flag) {

		c_sPktCompletedTaskByCP pkt = (new c_sPktCompletedTaskByCP()).m_sPktCompletedTaskByCP_new();
		p_PushPkt(pkt);
		pkt.p_Send3(p_taskId, p_type, p_flag);

		return 0;
	}

	/**
	 * The form object is handed to the packet as is. p_SendCompoundWeaponStuff uses the same
	 * p_Send19 overload with a different packet class.
	 */
	public final int p_SendCompoundWeapon(int reqId, c_sMagicFormByCocos _form) {

		c_sPktCompoundWeapon pkt = (new c_sPktCompoundWeapon()).m_sPktCompoundWeapon_new();
		p_PushPkt(pkt);
		pkt.p_Send19(reqId, _form);

		return 0;
	}

	public final int p_SendCompoundWeaponStuff(int reqId, c_sMagicFormByCocos _form) {

		c_sPktCompoundWeaponStuff pkt = (new c_sPktCompoundWeaponStuff()).m_sPktCompoundWeaponStuff_new();
		p_PushPkt(pkt);
		pkt.p_Send19(reqId, _form);

		return 0;
	}

	public final int p_SendCreateCharacter(String p_name, int p_faceId) {
		c_sPktCreateCharacter pkt = (new c_sPktCreateCharacter()).m_sPktCreateCharacter_new();
		p_PushPkt(pkt);
		pkt.p_Send13(p_name, p_faceId);

		return 0;
	}

	public final int p_SendCreateCityBuilding(int p_buildingPosition, int p_reqId) {

		c_sPktCreateCityBuilding pkt = (new c_sPktCreateCityBuilding()).m_sPktCreateCityBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_buildingPosition, p_reqId);

		return 0;
	}

	public final int p_SendCreateGuild(String p_name, String p_id, int p_faceId) {

		c_sPktCreateGuild pkt = (new c_sPktCreateGuild()).m_sPktCreateGuild_new();
		p_PushPkt(pkt);
		pkt.p_Send12(p_name, p_id, p_faceId);

		return 0;
	}

	public final int p_SendCreateTerritoryBuilding(int p_buildingType, int cx,
			int cy) {

		c_sPktCreateTerritoryBuilding pkt = (new c_sPktCreateTerritoryBuilding()).m_sPktCreateTerritoryBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send3(p_buildingType, cx, cy);

		return 0;
	}

	public final int p_SendDeleteAllMail() {

		c_sPktDeleteAllMail pkt = (new c_sPktDeleteAllMail()).m_sPktDeleteAllMail_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendDeleteMail(int p_mailId, int p_isRead) {

		c_sPktDeleteMail pkt = (new c_sPktDeleteMail()).m_sPktDeleteMail_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_mailId, p_isRead);

		return 0;
	}

	public final int p_SendDetectArmyGroup(int p_armyGroupId) {

		c_sPktDetectArmyGroup pkt = (new c_sPktDetectArmyGroup()).m_sPktDetectArmyGroup_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_armyGroupId);

		return 0;
	}

	public final int p_SendDevourSkill(int p_skillId) {

		c_sPktDevourSkill pkt = (new c_sPktDevourSkill()).m_sPktDevourSkill_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_skillId);

		return 0;
	}

	public final int p_SendDevourSkillByHero(int p_skillId, int p_heroId) {
		c_sPktDevourSkillByHero pkt = (new c_sPktDevourSkillByHero()).m_sPktDevourSkillByHero_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_skillId, p_heroId);
		return 0;
	}

	public final int p_SendDissolveGuild() {
		c_sPktDissolveGuild pkt = (new c_sPktDissolveGuild()).m_sPktDissolveGuild_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendDownToGuildMember(String p_name, int p_reqId) {

		c_sPktDownToGuildMember pkt = (new c_sPktDownToGuildMember()).m_sPktDownToGuildMember_new();
		p_PushPkt(pkt);
		pkt.p_Send13(p_name, p_reqId);

		return 0;
	}

	public final int p_SendDraft(int p_propResId, int p_regionId,
			int p_reqResId, int p_reqResLv) {

		c_sPktDraft pkt = (new c_sPktDraft()).m_sPktDraft_new();
		p_PushPkt(pkt);
		pkt.p_Send8(p_propResId, p_regionId, p_reqResId, p_reqResLv);

		return 0;
	}

	public final int p_SendEditGuildFlag(String p_flag, int p_faceId) {

		c_sPktEditGuildFlag pkt = (new c_sPktEditGuildFlag()).m_sPktEditGuildFlag_new();
		p_PushPkt(pkt);
		pkt.p_Send13(p_flag, p_faceId);

		return 0;
	}

	public final int p_SendEditGuildNotice(String p_notice) {

		c_sPktEditGuildNotice pkt = (new c_sPktEditGuildNotice()).m_sPktEditGuildNotice_new();
		p_PushPkt(pkt);
		pkt.p_Send9(p_notice);

		return 0;
	}

	public final int p_SendEquipSkill(int p_instanceId, int p_skillObjectId,
			int p_skillId, c_sSkillGem g) {

		c_sPktEquipSkill pkt = (new c_sPktEquipSkill()).m_sPktEquipSkill_new();
		p_PushPkt(pkt);
		pkt.p_Send14(p_instanceId, p_skillObjectId, p_skillId, g);

		return 0;
	}

	public final int p_SendFinishGuideTask(int p_taskId) {
		c_sPktFinishGuideTask p = (new c_sPktFinishGuideTask()).m_sPktFinishGuideTask_new();
		p_PushPkt(p);
		p.p_Send6(p_taskId);

		return 0;
	}

	public final int p_SendFinishPrimaryTask(int p_pid, int p_taskId) {

		c_sPktFinishPrimaryTask pkt = (new c_sPktFinishPrimaryTask()).m_sPktFinishPrimaryTask_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_pid, p_taskId);

		return 0;
	}

	public final int p_SendGameLogin() {
		c_sPktGameLogin pkt = (new c_sPktGameLogin()).m_sPktGameLogin_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetActivities() {

		c_sPktGetActivities pkt = (new c_sPktGetActivities()).m_sPktGetActivities_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	/**
	 * The activity packets use the classes c_sGetActivityAward and c_sGetActivityState, and pass
	 * the activity name to p_Send9.
	 */
	public final int p_SendGetActivityAward(String _activityName) {

		c_sGetActivityAward pkt = (new c_sGetActivityAward()).m_sGetActivityAward_new();
		p_PushPkt(pkt);
		pkt.p_Send9(_activityName);

		return 0;
	}

	public final int p_SendGetActivityState(String _activityName) {

		c_sGetActivityState pkt = (new c_sGetActivityState()).m_sGetActivityState_new();
		p_PushPkt(pkt);
		pkt.p_Send9(_activityName);

		return 0;
	}

	public final int p_SendGetArmyGroup(int p_armyGroupId) {

		c_sPktGetArmyGroup pkt = (new c_sPktGetArmyGroup()).m_sPktGetArmyGroup_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_armyGroupId);

		return 0;
	}

	public final int p_SendGetArmyGroups() {
		c_sPktGetArmyGroups pkt = (new c_sPktGetArmyGroups()).m_sPktGetArmyGroups_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	/**
	 * p_Dummy is forwarded unchanged to p_Send6.
	 */
	public final int p_SendGetBabelArmys(int p_Dummy) {

		c_sPktGetBabelArmys pkt = (new c_sPktGetBabelArmys()).m_sPktGetBabelArmys_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_Dummy);

		return 0;
	}

	public final int p_SendGetBabelState() {

		c_sPktGetBabelState pkt = (new c_sPktGetBabelState()).m_sPktGetBabelState_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	/**
	 * Startup batch: four requests go out through the global g_gamenet, then one immediate
	 * property packet carries the base, daily and resource names joined by commas, with isRes
	 * false. The property request bypasses m_reqPropsBuf, so it is not merged with anything
	 * p_OnLoop has buffered.
	 */
	public final int p_SendGetBaseProperty() {
		
		// Calling p_SendServerInfo here also stamps m_lastSTimeRequestTick on g_gamenet.
		GameGlobals.g_gamenet.p_SendServerInfo();
		GameGlobals.g_gamenet.p_SendGetPVPReport();
		GameGlobals.g_gamenet.p_SendGetWeaponStuffs();
		GameGlobals.g_gamenet.p_SendGetCityBuildings();
		
		p_SendGetProperty(m_BASE_PROPERTY_TXT + "," + m_DAILY_PROPERTY_TXT + ","
				+ m_RESOURCE_PROPERTY_TXT, true, false);

		return 0;
	}

	public final int p_SendGetBattleLog(int p_fightType, int p_logType,
			int p_logId) {
		c_sPktGetBattleLog pkt = (new c_sPktGetBattleLog()).m_sPktGetBattleLog_new();
		p_PushPkt(pkt);
		pkt.p_Send3(p_fightType, p_logType, p_logId);

		return 0;
	}

	public final int p_SendGetBuffs() {
		c_sPktGetBuffs pkt = (new c_sPktGetBuffs()).m_sPktGetBuffs_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetCityBuilding(int _reqId) {

		c_sPktGetCityBuilding pkt = (new c_sPktGetCityBuilding()).m_sPktGetCityBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send6(_reqId);

		return 0;
	}

	public final int p_SendGetCityBuildings() {
		c_sPktGetCityBuildings pkt = (new c_sPktGetCityBuildings()).m_sPktGetCityBuildings_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetDailyTask() {

		c_sPktGetDailyTask pkt = (new c_sPktGetDailyTask()).m_sPktGetDailyTask_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetEnemyArmyGroup(int cx, int cy) {

		c_sPktGetEnemyArmyGroup pkt = (new c_sPktGetEnemyArmyGroup()).m_sPktGetEnemyArmyGroup_new();
		p_PushPkt(pkt);
		pkt.p_Send7(cx, cy);

		return 0;
	}

	public final int p_SendGetFaces() {

		c_sPktGetFaces pkt = (new c_sPktGetFaces()).m_sPktGetFaces_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetFirstRechargeAward() {

		c_sPktGetFirstRechargeAward pkt = (new c_sPktGetFirstRechargeAward()).m_sPktGetFirstRechargeAward_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetFriendArmyGroup(int cx, int cy) {

		c_sPktGetFriendArmyGroup pkt = (new c_sPktGetFriendArmyGroup()).m_sPktGetFriendArmyGroup_new();
		p_PushPkt(pkt);
		pkt.p_Send7(cx, cy);

		return 0;
	}

	public final int p_SendGetGetPublicGuildInfoByName(String p_guildName) {

		c_sPktGetGetPublicGuildInfoByName pkt = (new c_sPktGetGetPublicGuildInfoByName()).m_sPktGetGetPublicGuildInfoByName_new();
		p_PushPkt(pkt);
		pkt.p_Send9(p_guildName);

		return 0;
	}

	public final int p_SendGetGoodsLimit(int p_goodsId) {

		c_sPktGetGoodsLimit pkt = (new c_sPktGetGoodsLimit()).m_sPktGetGoodsLimit_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_goodsId);

		return 0;
	}

	public final int p_SendGetGuildApplys() {

		c_sPktGetGuildApplys pkt = (new c_sPktGetGuildApplys()).m_sPktGetGuildApplys_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetGuildMembers() {

		c_sPktGetGuildMembers pkt = (new c_sPktGetGuildMembers()).m_sPktGetGuildMembers_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetGuildNews(int _newsType) {

		c_sPktGetGuildNews pkt = (new c_sPktGetGuildNews()).m_sPktGetGuildNews_new();
		p_PushPkt(pkt);
		pkt.p_Send6(_newsType);

		return 0;
	}

	public final int p_SendGetGuildProperties() {

		c_sPktGetGuildProperties pkt = (new c_sPktGetGuildProperties()).m_sPktGetGuildProperties_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetGuildTechs() {

		c_sPktGetGuildTechs pkt = (new c_sPktGetGuildTechs()).m_sPktGetGuildTechs_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetGuilds(int pageId, int pageSize) {

		c_sPktGetGuilds pkt = (new c_sPktGetGuilds()).m_sPktGetGuilds_new();
		p_PushPkt(pkt);
		pkt.p_Send7(pageId, pageSize);

		return 0;
	}

	public final int p_SendGetHero(int p_heroId) {

		c_sPktGetHero pkt = (new c_sPktGetHero()).m_sPktGetHero_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_heroId);

		return 0;
	}

	public final int p_SendGetHeros(int p_reqFlag) {

		c_sPktGetHeros pkt = (new c_sPktGetHeros()).m_sPktGetHeros_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_reqFlag);

		return 0;
	}

	public final int p_SendGetInstanceArmys(int p_instanceId, int p_reqType) {
		c_sPktGetInstanceArmys pkt = (new c_sPktGetInstanceArmys()).m_sPktGetInstanceArmys_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_instanceId, p_reqType);
		return 0;
	}

	public final int p_SendGetItems() {

		c_sPktGetItems pkt = (new c_sPktGetItems()).m_sPktGetItems_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetMailAttach(int p_mailId) {

		c_sPktGetMailAttach pkt = (new c_sPktGetMailAttach()).m_sPktGetMailAttach_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_mailId);

		return 0;
	}

	public final int p_SendGetMap(int p_x, int p_y, int p_width, int p_height) {

		c_sPktGetMap pkt = (new c_sPktGetMap()).m_sPktGetMap_new();
		p_PushPkt(pkt);
		pkt.p_Send8(p_x, p_y, p_width, p_height);

		return 0;
	}

	/**
	 * Negative coordinates send nothing and register no packet. The method still returns 0, so a
	 * caller cannot tell the request was skipped.
	 */
	public final int p_SendGetMap2(int p_x, int p_y) {

		if (p_x >= 0 && p_y >= 0) // 不可以使用负数做为请求参数
		{
			c_sPktGetMap2 pkt = (new c_sPktGetMap2()).m_sPktGetMap2_new();
			p_PushPkt(pkt);
			pkt.p_Send7(p_x, p_y);
		}

		return 0;
	}

	public final int p_SendGetMyApply() {

		c_sPktGetMyApply pkt = (new c_sPktGetMyApply()).m_sPktGetMyApply_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetName(int p_pid) {

		c_sPktGetName pkt = (new c_sPktGetName()).m_sPktGetName_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_pid);

		return 0;
	}

	public final int p_SendGetPVPMyInfo() {

		c_sPktPVPMyInfo pkt = (new c_sPktPVPMyInfo()).m_sPktPVPMyInfo_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetPVPRankAward() {

		c_sPktPVPGetAward pkt = (new c_sPktPVPGetAward()).m_sPktPVPGetAward_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetPVPReport() {

		c_sPktPVPBattleReport pkt = (new c_sPktPVPBattleReport()).m_sPktPVPBattleReport_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	/**
	 * Uses the packet class c_sPkInstanceGetAward with the p_Send7 overload.
	 */
	public final int p_SendGetPerfectAward(int p_instanceId, int p_reqType) {
		c_sPkInstanceGetAward pkt = (new c_sPkInstanceGetAward()).m_sPkInstanceGetAward_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_instanceId, p_reqType);
		return 0;
	}

	public final int p_SendGetPlayerArmyGroups(int p_reqId) {

		c_sPktGetPlayerArmyGroups pkt = (new c_sPktGetPlayerArmyGroups()).m_sPktGetPlayerArmyGroups_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_reqId);

		return 0;
	}

	public final int p_SendGetPlayerAward() {
		c_sPktGetPlayerAward pkt = (new c_sPktGetPlayerAward()).m_sPktGetPlayerAward_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	/**
	 * Sends a fixed list of eleven property names by player id through p_SendGetPlayerProperty;
	 * p_SendGetPlayerInfoByName sends the same list by name.
	 */
	public final int p_SendGetPlayerInfo(int p_pid) {
		p_SendGetPlayerProperty(p_pid,
				"FaceId,FactionId,Name,X,Y,GuildId,BestBabelLevel,Sign,BabelRank,PvpRank,VIP");
		return 0;
	}
	
	/**
	 * p_guildId goes into the p_reqId slot of p_SendGetPlayerPropertyByName.
	 */
	public final int p_SendGetPlayerInfoByName(String p_name, int p_guildId) {
		p_SendGetPlayerPropertyByName(p_name,
				"FaceId,FactionId,Name,X,Y,GuildId,BestBabelLevel,Sign,BabelRank,PvpRank,VIP", p_guildId);
		return 0;
	}

	public final int p_SendGetPlayerProperty(int p_reqId, String p_props) {

		c_sPktGetPlayerProperty pkt = (new c_sPktGetPlayerProperty()).m_sPktGetPlayerProperty_new();
		p_PushPkt(pkt);
		pkt.p_Send11(p_reqId, p_props);

		return 0;
	}

	public final int p_SendGetPlayerPropertyByName(String p_roleName,
			String p_props, int p_reqId) {

		c_sPktGetPlayerPropertyByName pkt = (new c_sPktGetPlayerPropertyByName()).m_sPktGetPlayerPropertyByName_new();
		p_PushPkt(pkt);
		pkt.p_Send12(p_roleName, p_props, p_reqId);

		return 0;
	}

	public final int p_SendGetPlayerTerritories(int p_reqId) {

		// 0 selects the own character by substituting m_CharacterId. That field is itself 0 before
		// it is set and after p_Clear2.
		if (p_reqId == 0) {
			p_reqId = m_CharacterId;
		}

		c_sPktGetPlayerTerritories pkt = (new c_sPktGetPlayerTerritories()).m_sPktGetPlayerTerritories_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_reqId);

		return 0;
	}

	public final int p_SendGetPrimaryTaskState() {

		c_sPktGetPrimaryTaskState pkt = (new c_sPktGetPrimaryTaskState()).m_sPktGetPrimaryTaskState_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetPublicGuildInfo(int p_guildId) {

		c_sPktGetPublicGuildInfo pkt = (new c_sPktGetPublicGuildInfo()).m_sPktGetPublicGuildInfo_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_guildId);

		return 0;
	}

	public final int p_SendGetRank(int p_rankType, int p_pageId, int p_pageSize) {

		c_sPktGetRank pkt = (new c_sPktGetRank()).m_sPktGetRank_new();
		p_PushPkt(pkt);
		pkt.p_Send3(p_rankType, p_pageId, p_pageSize);

		return 0;
	}

	/**
	 * Resource names sent by p_SendGetResource with isRes true, and also included in the startup
	 * list of p_SendGetBaseProperty.
	 */
	String m_RESOURCE_PROPERTY_TXT = "Wood,Food,BP,CP,CubeKey,Soul,"
			+ "WoodYield,FoodYield,BPYield,WoodYieldRate,FoodYieldRate,"
			+ "BPMaxStorage,MaxStorage,"
			+ "X,Y,TotalPlunderResource,TotalCPExpend,TotalBPExpend,TotalSoulUsed";

	/**
	 * With p_sendNow false, the names are merged into the next p_OnLoop batch and force that
	 * batch's isRes flag on.
	 */
	public final int p_SendGetResource(boolean p_sendNow) {
		p_SendGetProperty(m_RESOURCE_PROPERTY_TXT, p_sendNow, true);
		return 0;
	}

	public final int p_SendGetServers(String p_serverFlag) {
		c_sPktGetServers pkt = (new c_sPktGetServers()).m_sPktGetServers_new();
		p_PushPkt(pkt);
		pkt.p_Send9(p_serverFlag);

		return 0;
	}

	public final int p_SendGetShop(int p_shopType) {

		c_sPktGetShop pkt = (new c_sPktGetShop()).m_sPktGetShop_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_shopType);

		return 0;
	}

	public final int p_SendGetSkills() {

		c_sPktGetSkills pkt = (new c_sPktGetSkills()).m_sPktGetSkills_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGetTerritory(int cx, int cy) {

		c_sPktGetTerritory pkt = (new c_sPktGetTerritory()).m_sPktGetTerritory_new();
		p_PushPkt(pkt);
		pkt.p_Send7(cx, cy);

		return 0;
	}

	public final int p_SendGetVipAward(int p_vipLevel) {

		c_sPktGetVipAward pkt = (new c_sPktGetVipAward()).m_sPktGetVipAward_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_vipLevel);

		return 0;
	}

	public final int p_SendGetWeaponStuffs() {
		c_sPktGetWeaponStuffs pkt = (new c_sPktGetWeaponStuffs()).m_sPktGetWeaponStuffs_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	/**
	 * The name, level and flag go to p_Send17 in the same order.
	 */
	public final int p_SendGiveVip(String p_roleName, int p_vipLevel, boolean p_isVip) {

		c_sPktGiveVip pkt = (new c_sPktGiveVip()).m_sPktGiveVip_new();
		p_PushPkt(pkt);
		pkt.p_Send17(p_roleName, p_vipLevel, p_isVip);

		return 0;
	}

	/**
	 * All nine arguments are passed to p_Send16 in the same order.
	 */
	public final int p_SendGoAttack(int p_type, int cx, int cy,
			int p_armyGroupId, int _magicFid, String _magicTxt, int _fightType, int _instParam1, int _instParam2) {

		c_sPktGoAttack pkt = (new c_sPktGoAttack()).m_sPktGoAttack_new();
		p_PushPkt(pkt);
		pkt.p_Send16(p_type, cx, cy, p_armyGroupId, _magicFid, _magicTxt, _fightType, _instParam1, _instParam2);

		return 0;
	}

	public final int p_SendGoBack(int p_armyId) {

		c_sPktGoBack pkt = (new c_sPktGoBack()).m_sPktGoBack_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_armyId);

		return 0;
	}

	public final int p_SendGoStation(int p_armyId, int cx, int cy,
			int p_reqType, int p_instParam1, int p_reqSendFlag) {

		c_sPktGoStation pkt = (new c_sPktGoStation()).m_sPktGoStation_new();
		p_PushPkt(pkt);
		// p_instParam1 is passed before p_reqType, the reverse of this method's parameter order.
		pkt.p_Send15(p_armyId, cx, cy, p_instParam1, p_reqType, p_reqSendFlag);

		return 0;
	}

	public final int p_SendGuestLogin() {

		c_sPktGuestLogin pkt = (new c_sPktGuestLogin()).m_sPktGuestLogin_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendGuildDonateResource(int p_type, int p_cnt,
			int p_point) {

		c_sPktGuildDonateResource pkt = (new c_sPktGuildDonateResource()).m_sPktGuildDonateResource_new();
		p_PushPkt(pkt);
		pkt.p_Send3(p_type, p_cnt, p_point);

		return 0;
	}

	public final int p_SendHeroTrainingByBP(int p_heroId, int p_coinModulus) {

		c_sPktHeroTrainingByBP pkt = (new c_sPktHeroTrainingByBP()).m_sPktHeroTrainingByBP_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_heroId, p_coinModulus);

		return 0;
	}

	public final int p_SendHeroTrainingByCP(int p_heroId) {

		c_sPktHeroTrainingByCP pkt = (new c_sPktHeroTrainingByCP()).m_sPktHeroTrainingByCP_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_heroId);

		return 0;
	}

	public final int p_SendInstanceBattle(int p_instanceId, int p_frontFlag, int p_reqType) {

		c_sPktInstanceBattle pkt = (new c_sPktInstanceBattle()).m_sPktInstanceBattle_new();
		p_PushPkt(pkt);
		pkt.p_Send3(p_instanceId, p_frontFlag, p_reqType);

		return 0;
	}

	public final int p_SendInstanceCloseBattle() {
		c_sPktInstanceCloseBattle pkt = (new c_sPktInstanceCloseBattle()).m_sPktInstanceCloseBattle_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendInstanceGetState() {
		c_sPktInstanceGetState pkt = (new c_sPktInstanceGetState()).m_sPktInstanceGetState_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendInstanceUploadLog(String p_log, int p_harmTotal, int p_harmMax, int p_damage) {
		c_sPktInstanceUploadLog pkt = (new c_sPktInstanceUploadLog()).m_sPktInstanceUploadLog_new();
		p_PushPkt(pkt);
		pkt.p_Send10(p_log, p_harmTotal, p_harmMax, p_damage);
		return 0;
	}

	public final int p_SendKickGuildMember(String p_guildName, int p_num) {

		c_sPktKickGuildMember pkt = (new c_sPktKickGuildMember()).m_sPktKickGuildMember_new();
		p_PushPkt(pkt);
		pkt.p_Send13(p_guildName, p_num);

		return 0;
	}

	public final int p_SendLockSkill(int p_skillId) {

		c_sPktLockSkill pkt = (new c_sPktLockSkill()).m_sPktLockSkill_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_skillId);

		return 0;
	}
	
	/**
	 * The third argument to p_Send5 is the configured server flag from g_gameconfig;
	 * p_SendRegister passes its p_interface parameter in that slot.
	 */
	public final int p_SendLogin2(String p_username, String p_password) {
		c_sPktLogin pkt = (new c_sPktLogin()).m_sPktLogin_new();
		p_PushPkt(pkt);
		pkt.p_Send5(p_username, p_password, GameGlobals.g_gameconfig.m_ServerFlag);
		return 0;
	}

	public final int p_SendPVPBuyTimes() {
		c_sPktPVPBuyTimes pkt = (new c_sPktPVPBuyTimes()).m_sPktPVPBuyTimes_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendPVPDetect(int p_roleId) {
		c_sPktPVPDetect pkt = (new c_sPktPVPDetect()).m_sPktPVPDetect_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_roleId);

		return 0;
	}

	public final int p_SendPVPFindPlayer() {
		c_sPktPVPFindPlayer pkt = (new c_sPktPVPFindPlayer()).m_sPktPVPFindPlayer_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	/**
	 * p_Send18 is shared with p_SendPractice. Here p_index leads, and the three form coordinates
	 * follow the form type.
	 */
	public final int p_SendPVPStartBattle(int p_index, int _magicFormType,
			int _magicFormX, int _magicFormY, int _magicFormZ) {

		c_sPktPVPStartBattle pkt = (new c_sPktPVPStartBattle()).m_sPktPVPStartBattle_new();
		p_PushPkt(pkt);
		pkt.p_Send18(p_index, _magicFormType, _magicFormX, _magicFormY, _magicFormZ);

		return 0;
	}

	public final int p_SendPractice(int p_heroId, int p_index,
			int _magicFormType, int _magicFormX, int _magicFormY) {

		c_sPktPractice pkt = (new c_sPktPractice()).m_sPktPractice_new();
		p_PushPkt(pkt);
		pkt.p_Send18(p_heroId, p_index, _magicFormType, _magicFormX, _magicFormY);

		return 0;
	}

	public final int p_SendPvpChangeArmyGroup(int p_armyGroupId) {

		c_sPktPvpChangeArmyGroup pkt = (new c_sPktPvpChangeArmyGroup()).m_sPktPvpChangeArmyGroup_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_armyGroupId);

		return 0;
	}

	public final int p_SendQuitGuild() {

		c_sPktQuitGuild pkt = (new c_sPktQuitGuild()).m_sPktQuitGuild_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendReadChat(int p_chatId) {

		c_sPktReadChat pkt = (new c_sPktReadChat()).m_sPktReadChat_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_chatId);

		return 0;
	}

	public final int p_SendReadMail(int p_mailId) {

		c_sPktReadMail pkt = (new c_sPktReadMail()).m_sPktReadMail_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_mailId);

		return 0;
	}

	public final int p_SendRebuildCity() {
		c_sPktRebuildCity pkt = (new c_sPktRebuildCity()).m_sPktRebuildCity_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendReceiveLastMail(int p_mailId) {

		c_sPktReceiveLastMail pkt = (new c_sPktReceiveLastMail()).m_sPktReceiveLastMail_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_mailId);

		return 0;
	}

	public final int p_SendReceiveMail(int p_mailId) {

		c_sPktReceiveMail pkt = (new c_sPktReceiveMail()).m_sPktReceiveMail_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_mailId);

		return 0;
	}

	public final int p_SendRegister(String p_username, String p_password,
			String p_interface) {

		c_sPktRegister pkt = (new c_sPktRegister()).m_sPktRegister_new();
		p_PushPkt(pkt);
		pkt.p_Send5(p_username, p_password, p_interface);

		return 0;
	}

	public final int p_SendRejectGuildApply(String p_guildName, int p_num) {

		c_sPktRejectGuildApply pkt = (new c_sPktRejectGuildApply()).m_sPktRejectGuildApply_new();
		p_PushPkt(pkt);
		pkt.p_Send13(p_guildName, p_num);

		return 0;
	}

	public final int p_SendRemoveCityBuilding(int _buildingPos) {

		c_sPktRemoveCityBuilding pkt = (new c_sPktRemoveCityBuilding()).m_sPktRemoveCityBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send6(_buildingPos);

		return 0;
	}

	public final int p_SendRemoveSkill(int p_skillId, int p_instanceId) {

		c_sPktRemoveSkill pkt = (new c_sPktRemoveSkill()).m_sPktRemoveSkill_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_skillId, p_instanceId);

		return 0;
	}

	public final int p_SendRemoveTerritoryBuilding(int cx, int cy) {
		c_sPktRemoveTerritoryBuilding pkt = (new c_sPktRemoveTerritoryBuilding()).m_sPktRemoveTerritoryBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send7(cx, cy);
		return 0;
	}

	public final int p_SendResetBabel() {
		c_sPktResetBabel pkt = (new c_sPktResetBabel()).m_sPktResetBabel_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendResetBabelByCP() {

		c_sPktResetBabelByCP pkt = (new c_sPktResetBabelByCP()).m_sPktResetBabelByCP_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendResetDailyTask() {
		c_sPktResetDailyTask pkt = (new c_sPktResetDailyTask()).m_sPktResetDailyTask_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendResetDailyTaskByCP() {
		c_sPktResetDailyTaskByCP pkt = (new c_sPktResetDailyTaskByCP()).m_sPktResetDailyTaskByCP_new();
		p_PushPkt(pkt);
		pkt.p_Send4();

		return 0;
	}

	public final int p_SendResolveHero(int p_heroId) {
		c_sPktResolveHero pkt = (new c_sPktResolveHero()).m_sPktResolveHero_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_heroId);

		return 0;
	}

	public final int p_SendResolveHeros(String p_ids) {
		c_sPktResolveHeros pkt = (new c_sPktResolveHeros()).m_sPktResolveHeros_new();
		p_PushPkt(pkt);
		pkt.p_Send9(p_ids);
		return 0;
	}

	public final int p_SendSaveHeroTraining(int p_heroId) {
		c_sPktSaveHeroTraining pkt = (new c_sPktSaveHeroTraining()).m_sPktSaveHeroTraining_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_heroId);
		return 0;
	}

	public final int p_SendSay(int p_channel, String p_text) {
		c_sPktSay pkt = (new c_sPktSay()).m_sPktSay_new();
		p_PushPkt(pkt);
		pkt.p_Send11(p_channel, p_text);
		return 0;
	}

	public final int p_SendSelectFaction(int p_factionId) {
		c_sPktSelectFaction pkt = (new c_sPktSelectFaction()).m_sPktSelectFaction_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_factionId);
		return 0;
	}

	public final int p_SendSendMail(String _users, String _mail) {
		c_sPktSendMail pkt = (new c_sPktSendMail()).m_sPktSendMail_new();
		p_PushPkt(pkt);
		pkt.p_Send21(_users, _mail);
		return 0;
	}

	/**
	 * Records when the request left in m_lastSTimeRequestTick; p_OnGetServerTime sets it back to 0
	 * on a parsed reply. p_UpdateServerTime also calls this when the hour wraps past midnight.
	 */
	public final int p_SendServerInfo() {
		c_sPktServerInfo pkt = (new c_sPktServerInfo()).m_sPktServerInfo_new();
		p_PushPkt(pkt);
		pkt.p_Send4();
		m_lastSTimeRequestTick = NativeTime.GetTickCount();
		return 0;
	}

	public final int p_SendSetArmyGroupHero(int p_groupId, int p_heroId,
			int p_slot) {
		c_sPktSetArmyGroupHero pkt = (new c_sPktSetArmyGroupHero()).m_sPktSetArmyGroupHero_new();
		p_PushPkt(pkt);
		pkt.p_Send3(p_groupId, p_heroId, p_slot);
		return 0;
	}

	public final int p_SendSetAutoDraft(int p_autoSetResId) {
		c_sPktSetAutoDraft pkt = (new c_sPktSetAutoDraft()).m_sPktSetAutoDraft_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_autoSetResId);
		return 0;
	}

	public final int p_SendSetCityDefender(int p_heroId) {
		c_sPktSetCityDefender pkt = (new c_sPktSetCityDefender()).m_sPktSetCityDefender_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_heroId);
		return 0;
	}

	/**
	 * Receives the text built by p_SendSaveFavLocation, among other callers.
	 */
	public final int p_SendSetFavLocation(String p_text) {
		c_sPktSetFavLocation pkt = (new c_sPktSetFavLocation()).m_sPktSetFavLocation_new();
		p_PushPkt(pkt);
		pkt.p_Send9(p_text);
		return 0;
	}

	public final int p_SendSetSign(String p_text) {
		c_sPktSetSign pkt = (new c_sPktSetSign()).m_sPktSetSign_new();
		p_PushPkt(pkt);
		pkt.p_Send9(p_text);
		return 0;
	}

	public final int p_SendSpeedUpCityBuilding(int _reqId) {
		c_sPktSpeedUpCityBuilding pkt = (new c_sPktSpeedUpCityBuilding()).m_sPktSpeedUpCityBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send6(_reqId);
		return 0;
	}

	public final int p_SendSpeedUpMarch(int p_armyId) {
		c_sPktSpeedUpMarch pkt = (new c_sPktSpeedUpMarch()).m_sPktSpeedUpMarch_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_armyId);
		return 0;
	}

	public final int p_SendSpeedUpTerritoryBuilding(int cx, int cy) {
		c_sPktSpeedUpTerritoryBuilding pkt = (new c_sPktSpeedUpTerritoryBuilding()).m_sPktSpeedUpTerritoryBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send7(cx, cy);
		return 0;
	}

	public final int p_SendStopPractice(int p_heroId) {
		c_sPktStopPractice pkt = (new c_sPktStopPractice()).m_sPktStopPractice_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_heroId);
		return 0;
	}

	public final int p_SendUnLockSkill(int p_skillId) {
		c_sPktUnLockSkill pkt = (new c_sPktUnLockSkill()).m_sPktUnLockSkill_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_skillId);
		return 0;
	}

	public final int p_SendUpToGuildViceLeader(String p_name, int p_reqId) {
		c_sPktUpToGuildViceLeader pkt = (new c_sPktUpToGuildViceLeader()).m_sPktUpToGuildViceLeader_new();
		p_PushPkt(pkt);
		pkt.p_Send13(p_name, p_reqId);
		return 0;
	}

	public final int p_SendUpdateCityBuilding(int _buildingPosition) {
		c_sPktUpdateCityBuilding pkt = (new c_sPktUpdateCityBuilding()).m_sPktUpdateCityBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send6(_buildingPosition);
		return 0;
	}

	public final int p_SendUpdateGuildTech(int p_techId) {
		c_sPktUpdateGuildTech pkt = (new c_sPktUpdateGuildTech()).m_sPktUpdateGuildTech_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_techId);
		return 0;
	}

	public final int p_SendUpdateTerritoryBuilding(int cx, int cy) {
		c_sPktUpdateTerritoryBuilding pkt = (new c_sPktUpdateTerritoryBuilding()).m_sPktUpdateTerritoryBuilding_new();
		p_PushPkt(pkt);
		pkt.p_Send7(cx, cy);
		return 0;
	}

	public final int p_SendUseClaimCode(String p_claimCode) {
		c_sPktUseClaimCode pkt = (new c_sPktUseClaimCode()).m_sPktUseClaimCode_new();
		p_PushPkt(pkt);
		pkt.p_Send9(p_claimCode);
		return 0;
	}

	public final int p_SendUseFace(int p_faceId) {
		c_sPktUseFace pkt = (new c_sPktUseFace()).m_sPktUseFace_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_faceId);
		return 0;
	}

	public final int p_SendUseItem(int p_type, int p_reqId) {
		c_sPktUseItem pkt = (new c_sPktUseItem()).m_sPktUseItem_new();
		p_PushPkt(pkt);
		pkt.p_Send7(p_type, p_reqId);
		return 0;
	}

	/**
	 * The boolean p_all is forwarded with the three ids to p_Send20.
	 */
	public final int p_SendUseItemHeroExp(int p_itemType, int p_itemIndex,
			int p_idOfHero, boolean p_all) {

		c_sPktUseItemHeroExp pkt = (new c_sPktUseItemHeroExp()).m_sPktUseItemHeroExp_new();
		p_PushPkt(pkt);
		pkt.p_Send20(p_itemType, p_itemIndex, p_idOfHero, p_all);

		return 0;
	}

	public final int p_SendZBGBuyHero(int p_heroId) {
		c_sPktZBGBuyHero pkt = (new c_sPktZBGBuyHero()).m_sPktZBGBuyHero_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_heroId);
		return 0;
	}

	public final int p_SendZBGBuyHeros(int p_refleshFlag) {
		c_sPktZBGBuyHeros pkt = (new c_sPktZBGBuyHeros()).m_sPktZBGBuyHeros_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_refleshFlag);
		return 0;
	}

	public final int p_SendZBGGetHeros(int p_refleshFlag) {
		c_sPktZBGGetHeros pkt = (new c_sPktZBGGetHeros()).m_sPktZBGGetHeros_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_refleshFlag);
		return 0;
	}

	/**
	 * Both counters are forwarded unchanged, with the hero id, to p_Send3.
	 */
	public final int p_SendZXGBuyHero(int p_heroId, int _counter,
			int _counterNew) {

		c_sPktZXGBuyHero pkt = (new c_sPktZXGBuyHero()).m_sPktZXGBuyHero_new();
		p_PushPkt(pkt);
		pkt.p_Send3(p_heroId, _counter, _counterNew);

		return 0;
	}

	public final int p_SendZXGGetHeros(int p_refleshFlag) {
		c_sPktZXGGetHeros pkt = (new c_sPktZXGGetHeros()).m_sPktZXGGetHeros_new();
		p_PushPkt(pkt);
		pkt.p_Send6(p_refleshFlag);
		return 0;
	}

	/**
	 * Parameterless request, sent through p_Send4 like the other argument-free packets above.
	 */
	public final int p_SendZXGState() {
		c_sPktZXGState pkt = (new c_sPktZXGState()).m_sPktZXGState_new();
		p_PushPkt(pkt);
		pkt.p_Send4();
		return 0;
	}
}
