/*
 * Creates named resource queues and unloads them. The by-string variant splits a comma-separated
 * list, pushes each entry as a file in list order, and calls Start only when startToLoad is true;
 * otherwise the caller must start the queue.
 */
package com.prinozo.mjwy;

class bb_resource{
	public static c_ResourceQueue g_CreateResourceQueue(String queueName){
		return new c_ResourceQueue().m_ResourceQueue_new(queueName);
	}
	public static c_ResourceQueue g_CreateResourceQueue_ByString(String queueName,String resourcestring,boolean startToLoad){
		c_ResourceQueue queue=new c_ResourceQueue().m_ResourceQueue_new(queueName);
		String[] p=bb_std_lang.emptyStringArray;
		// Entries are pushed exactly as split, so "a.png,b.png" produces two pushes, "a.png" then
		// "b.png".
		p=bb_std_lang.split(resourcestring,",");
		int i=0;
		while(i<=bb_std_lang.length(p)-1){
			queue.p_PushFile(p[i]);
			i+=1;
		}
		if(startToLoad){
			queue.p_Start();
		}
		return queue;
	}
	public static void g_UnloadResourceQueue(c_ResourceQueue queue){
		queue.p_Unload();
		return;
	}
	static c_ResourceManager g_resmanager;
	
};
