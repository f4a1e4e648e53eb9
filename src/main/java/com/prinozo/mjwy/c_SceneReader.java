/*
 * Builds display objects from a scene exported as JSON in the cocos format. A caller first binds a
 * target with p_Init39 (an existing layer) or initWithScene (a scene in which a layer is created
 * later), sets the event handler with p_SetEvent2 and fills the picture-name map with
 * p_InitPicName. p_createNodeWithSceneFile then reads the file, and p_createObject walks the
 * CCNode tree recursively. p_setPropertyFromJsonDict turns node data into screen properties,
 * p_createComponent builds each component, and p_SetObjProperty registers the result in m_objMap.
 * Scene size, offsets, layer and resources are shared fields that every step reads, and p_Discard
 * drops the maps afterwards.
 */
package com.prinozo.mjwy;

//--------------------------------------------------------------------------------------
// 基础场景读取,仅读取场景文件，设置开始时只有类型
//--------------------------------------------------------------------------------------
class c_SceneReader{
	/**
	 * Starts as the display size and is replaced by the CanvasSize width when p_createObject meets
	 * one; it is the divisor for sceneScaleX.
	 */
	int sceneWidth = 0;
	int m_scene_height = 0;
	//场景中的图层根据相对应太大进行放缩支持
	float sceneScaleX = 1.0f;
	float sceneScaleY = 1.0f;
	c_SceneEvent sceneEvent = null;			//交互事件
	c_sScene formScene = null;				//在该空间内创建LAYER
	c_sLayer m_scene_layer = null;				//直接从该图层创建
	/**
	 * Screen offset added to every converted x coordinate and used as the left edge of a created
	 * layer; sceneTop plays the same role for y.
	 */
	int m_scene_left = 0;
	int sceneTop = 0;
	//图片资源
	c_sSpriteResource m_sceneRes = null;									// 场景使用的所有图片资源
	
	/**
	 * Filled only by p_SetObjProperty, keyed by the object's m_id after its ID has been set from
	 * objecttag.
	 */
	c_IntMap34 m_objMap = new c_IntMap34().m_IntMap_new();	// 生成的所有Object，按ID保存
	c_StringMap14 picNameMap = new c_StringMap14().m_StringMap_new();	// 图片名称对应map
	c_StringMap8 aniIdMap = new c_StringMap8().m_StringMap_new();		// 动画名称对应map,该共享
	c_sSpriteResource aniRes = null;										// 动画素材
	
	public final c_SceneReader m_SceneReader_new(){
		sceneWidth = bb_display.g_Display.m_width;		// 场景宽度
		m_scene_height = bb_display.g_Display.m_height;		// 场景高度
		sceneScaleX = 1.0f;
		sceneScaleY = 1.0f;
		return this;
	}
	
	
	/**
	 * The two name maps are enumerated and cleared without touching their values, while every
	 * stored object gets its own p_Discard before the object map is cleared. All three maps are
	 * then set to null, so any lookup after this call fails.
	 */
	public final int p_Discard(){
		if (picNameMap != null) {
			c_ValueEnumerator35 it0 = picNameMap.p_Values().p_ObjectEnumerator();
			while (it0.p_HasNext()){
				it0.p_NextObject();
			}
			picNameMap.p_Clear2();
			picNameMap = null;
		}
		if (aniIdMap != null) {
			c_ValueEnumerator36 it0 = aniIdMap.p_Values().p_ObjectEnumerator();
			while (it0.p_HasNext()){
				it0.p_NextObject();
			}
			aniIdMap.p_Clear2();
			aniIdMap = null;
		}
		if (m_objMap != null) {
			c_sObject value0;
			c_ValueEnumerator31 it0 = m_objMap.p_Values().p_ObjectEnumerator();
			while (it0.p_HasNext()){
				value0 = it0.p_NextObject();
				value0.p_Discard();
			}
			m_objMap.p_Clear2();
			m_objMap = null;
		}		
		if(m_scene_layer  != null){
			m_scene_layer = null;
		}
		return 0;
	}
	public final c_sObject p_GetObjById(int objid)
	{
		return m_objMap.p_Get2(objid);
	}
	
	/**
	 * Reads the frame number from the mapped name's last "_" part. For example, "bg_tree_03.png"
	 * splits into "bg", "tree" and "03.png", then "03" and "png", giving 3 - 1 = 2. An empty
	 * mapped name, or a last part without exactly one ".", returns -1. A part that is not numeric
	 * makes parseInt throw NumberFormatException.
	 */
	public final int p_GetPicNum(String picname)
	{
		int res=-1;
		String newName=picNameMap.p_Get(picname);
		if(newName.compareTo("")!=0)
		{
			String[] nameWords = bb_std_lang.split(newName, "_");
			int wordCount = bb_std_lang.length(nameWords);
			if(wordCount>0)
			{
				String[] numNames = bb_std_lang.split(nameWords[wordCount-1], ".");
				if(bb_std_lang.length(numNames)==2)
				{	
					String numStr=numNames[0].trim();
					res = Integer.parseInt(numStr) - 1;
				}
			}
		
		}
		return res;
	}
	/**
	 * Joins every "_" part of the mapped name except the last to form the frame set name, so
	 * "bg_tree_03.png" becomes "bg_tree". A name with no "_" leaves frameName empty and returns -1
	 * without asking res.
	 */
	public final int p_GetPicSetID(c_sSpriteResource res,String picname)
	{
		int id=-1;
		String newName=picNameMap.p_Get(picname);
		if(newName.compareTo("")!=0)
		{
			String[] nameWords = null;
			nameWords= bb_std_lang.split(newName, "_");
			String frameName="";
			for(int i=0;i<bb_std_lang.length(nameWords)-1;i++)
			{
				if(i==0)
				{
					frameName=nameWords[i];
				}
				else
				{
					frameName+="_";
					frameName+=nameWords[i];
				}
			}
			if(frameName.compareTo("")!=0)
			{
				id = res.p_GetFrameSetIDByName(frameName);
			}
		}
		return id;
	}
	/**
	 * Fields are set before p_InitSceneFile runs, so a subclass parsing its file already sees the
	 * layer, offsets and resources.
	 */
	public final int p_Init39(c_sLayer layer, c_sSpriteResource res,int left,int top){
		formScene = null;
		m_scene_layer = layer;
		m_scene_left=left;
		sceneTop=top;
		m_sceneRes = res;
		p_InitSceneFile();
		return 0;
	}
	/**
	 * Clears m_scene_layer, so the first top-level node in p_createObject creates a layer inside
	 * this scene.
	 */
	public final int initWithScene(c_sScene scene, c_sSpriteResource res,int left,int top)
	{
		formScene=scene;
		m_scene_layer=null;
		m_scene_left=left;
		sceneTop=top;
		m_sceneRes = res;		
		p_InitSceneFile();
		return 0;
	}
	/**
	 * Each CRLF-separated row holds an original name and a mapped name separated by a tab. Rows
	 * with an empty column are skipped.
	 */
	public final int p_InitPicName(String path){
		String Pic_file = bb_app.g_LoadString(path);
		String[] rows = bb_std_lang.split(Pic_file, "\r\n");
		for (int i = 0; i < bb_std_lang.length(rows); i++) {
			String[] words = bb_std_lang.split(rows[i], "\t");
			if (words[0].length() == 0 || words[1].length() == 0) {
				continue;
			}
			picNameMap.p_Add52(words[0],words[1]);
		}
		return 0;
	}
	public int p_InitSceneFile() {
		// 子类自己解析场景文件
		return 0;
	}
	/**
	 * A null argument installs a default c_SceneEvent. Either way the handler is bound back to
	 * this reader through p_Init41.
	 */
	public final int p_SetEvent2(c_SceneEvent pEvent){
		if(pEvent==null)
		{
			sceneEvent=new c_SceneEvent().m_SceneEvent_new();
		}
		else
		{
			sceneEvent=pEvent;
		}
		sceneEvent.p_Init41(this);
		return 0;
	}
	/**
	 * Touch is enabled on every object built here, and rotation is applied with 0 as its second
	 * argument.
	 */
	public final int p_SetObjProperty(c_sObject obj,c_PublicProperty property)
	{
		//获取属性插入COBJ
		obj.p_SetID(property.m_objecttag);
		obj.p_SetScaleXY(property.m_scalex, property.m_scaley);
		obj.p_SetName(property.m_name);
		if(property.m_visible)
		{
			obj.p_Show();
		}
		else
		{
			obj.p_Hidden();
		}
		obj.p_TransRotation2(property.m_rotation, 0);
		
		//响应
		obj.p_EnableTouch();
		// The current sceneEvent is registered as given. Call p_SetEvent2 before building, or objects
		// get the default null field.
		obj.p_AddCallback(sceneEvent);
		
		m_objMap.p_Add45(obj.m_id, obj);
		
		return 0;
	}
	public final int p_createCCArmature(c_JSONObject data,c_sLayer layer,c_PublicProperty property)
	{
		//解析json
		c_JSONObject itemObj = null;
		String[] nameWords = bb_std_lang.emptyStringArray;
		String[] exName = bb_std_lang.emptyStringArray;
		int i=0;
		String aniName="";
		itemObj = null;
		// A path like "ani/hero.ExportJson" gives "ani/hero" and "ExportJson", and its folder
		// parts are joined with "_" into "ani_hero" as the key for aniIdMap. A path with more than
		// one "." fails the two-part check.
		itemObj = bb_std_lang.as(c_JSONObject.class, data.p_GetItem("fileData"));
		if (itemObj != null) {
			String cocosFileName = itemObj.p_GetItem2("path", "");
			nameWords = bb_std_lang.split(cocosFileName, ".");
			if(bb_std_lang.length(nameWords)==2&&nameWords[1].compareTo("ExportJson")==0)
			{
				exName = bb_std_lang.split(nameWords[0], "/");
				for(i=0;i<=bb_std_lang.length(exName)-1;i++)
				{
					if(i==0)
					{
						aniName=exName[0];
					}
					else{
						aniName+="_"+exName[i];
					}
				}
				c_Node64 aniNode=aniIdMap.p_FindNode(aniName);
				if(aniNode!=null)
				{
					// The sprite is built from aniRes, not m_sceneRes, and is then given the
					// action found in aniIdMap with 50 and 1, started, and moved to the front.
					c_sSprite sprite = bb_display.g_Display.p_NewSprite(layer, (int) property.m_x, (int) property.m_y, this.aniRes, -1, -1);
					this.p_SetObjProperty(sprite, property);
					sprite.p_SetAction(aniNode.m_value, 50, 1);
					sprite.p_Play();
					sprite.p_ToFirst();
				}
				else
				{
					bb_std_lang.error("CCArmature ani file not find");
				}
			}
			else
			{
				bb_std_lang.error("CCArmature filename error");
			}
		}
		return 0;
	}
	
	public final int p_createCCComAttribute(c_JSONObject data,c_sLayer layer,c_PublicProperty property)
	{
		//创建一个标记容器
		c_CCComAttributeObj pAttr= new c_CCComAttributeObj().m_CCComAttributeObj_new();
		pAttr.m_name = data.p_GetItem2("name", "");
		layer.p_AddChild(pAttr);
		// The objecttag is set on the layer passed in, not on pAttr.
		layer.p_SetID(property.m_objecttag);
		
		//解析json
		c_JSONObject itemObj = null;
		itemObj = bb_std_lang.as(c_JSONObject.class, data.p_GetItem("fileData"));
		if (itemObj != null) {
			String attributeFileName = itemObj.p_GetItem2("path", "");
			// The attribute file's JSON object is kept on the container; p_readJson returns null
			// when the file is missing, empty or not an object.
			pAttr.m_attribute = p_readJson(attributeFileName);
			if(pAttr.m_attribute==null)
			{
				bb_std_lang.error(attributeFileName+" 文件不存在");
			}
		}
		return 0;
	}
	public final int p_createCCScene(c_JSONObject data,c_sLayer layer,c_PublicProperty property)//内嵌场景 暂时不处理
	{
		bb_display.g_Display.p_NewGroup(layer);
		return 0;
	}
	public final int p_createCCSprite(c_JSONObject data,c_sLayer layer,c_PublicProperty property)
	{
		c_sImage image = null;
		String filePath = "";
		c_JSONObject itemObj = null;
		itemObj = bb_std_lang.as(c_JSONObject.class, data.p_GetItem("fileData"));
		if (itemObj != null) {
			filePath = itemObj.p_GetItem2("path", "");
			
			// Tags of 100000 and above load a standalone image from "sheetLv2Bg/" plus the last
			// path part, so "scene/a/tree.png" becomes "sheetLv2Bg/tree.png". Lower tags take a
			// frame from m_sceneRes, chosen by p_GetPicSetID and p_GetPicNum.
			if(property.m_objecttag>=100000)
			{
				String[] strs = bb_std_lang.split(filePath, "/");
				image = bb_display.g_Display.p_NewImage(layer, (int)property.m_x, (int)property.m_y, "sheetLv2Bg/"+strs[bb_std_lang.length(strs)-1], 0, 0.0f);
			}
			else
			{
				image = bb_display.g_Display.p_NewImageFromSprite(layer, (int)property.m_x, (int)property.m_y, this.m_sceneRes, this.p_GetPicSetID(this.m_sceneRes,filePath), this.p_GetPicNum(filePath));
			}
			this.p_SetObjProperty(image, property);
			image.p_SetReferencePoint(1);
		}
		return 0;
	}
	/**
	 * Dispatches on classname. CCSprite, CCArmature, CCComAttribute and CCScene are built;
	 * GUIComponent, particles and audio are skipped; CCTMXTiledMap, CCComController and unknown
	 * names raise an error.
	 */
	public final int p_createComponent(c_JSONObject data,c_sLayer layer,c_PublicProperty property)
	{
		String str = data.p_GetItem2("classname", "");
		//创建component
		if (str.compareTo("CCSprite") == 0) {
			p_createCCSprite(data, layer, property);
		}
		else if (str.compareTo("GUIComponent") == 0) {
			//暂时不处理
		}
		else if (str.compareTo("CCParticleSystemQuad") == 0) {
			//暂时不处理
		}
		else if (str.compareTo("CCTMXTiledMap") == 0) {
			bb_std_lang.error("CCComRender");
		}
		else if (str.compareTo("CCArmature") == 0) {
			p_createCCArmature(data, layer, property);
		}
		else if (str.compareTo("CCComAudio") == 0|| str.compareTo("CCBackgroundAudio") == 0) {
			//暂时不处理
		}
		else if (str.compareTo("CCComController") == 0) {
			bb_std_lang.error("CCComController");
		}
		else if (str.compareTo("CCComAttribute") == 0) {
			p_createCCComAttribute(data, layer, property);
		}
		else if (str.compareTo("CCScene") == 0) {
			p_createCCScene(data, layer, property);
		}
		else {
			bb_std_lang.error("Unregistered Component!");
		}
		return 0;
	}
	public final c_sObject p_createNodeWithSceneFile(String path)
	{
		c_JSONObject data = p_readJson(path);
		if (data != null) {
			p_createObject(data, null,null);
		}
		return null;
	}
	public final c_sObject p_createObject(c_JSONObject data,c_sLayer layer,c_ParentAttribute paPro)
	{
		String str = "";
		//获取场景
		c_JSONObject canvasObj = null;
		// A CanvasSize entry resets the scene size and the scale from canvas to display. It is
		// read before the classname check, so it takes effect even when the node itself is
		// rejected.
		canvasObj = bb_std_lang.as(c_JSONObject.class, data.p_GetItem("CanvasSize"));
		if (canvasObj != null) {
			this.sceneWidth = canvasObj.p_GetItem3("_width", 0);
			this.m_scene_height = canvasObj.p_GetItem3("_height", 0);
			this.sceneScaleX = ((float)bb_display.g_Display.m_width)/((float)this.sceneWidth);
			this.sceneScaleY = ((float)bb_display.g_Display.m_height)/((float)this.m_scene_height);
		}
		// 必须有本node数据
		str = data.p_GetItem2("classname", "");
		if (str.compareTo("CCNode") != 0) {
			return null;
		}
		c_sLayer objLayer = null;
		//base property
		c_PublicProperty property = new c_PublicProperty().m_PublicProperty_new();
		// Runs after any CanvasSize update, so the y flip in p_setPropertyFromJsonDict uses the
		// new scene height.
		p_setPropertyFromJsonDict(data,property,paPro);
		c_ParentAttribute myPa = new c_ParentAttribute().m_ParentAttribute_new();
		//创建本层layer
		if(layer == null)
		{
			if(this.m_scene_layer!=null)
			{
				objLayer=m_scene_layer;
			}
			else
			{
				// The first top-level node creates the layer in formScene and stores it, so later
				// top-level nodes reuse it. A layer given through p_Init39 is always used
				// instead.
				objLayer=bb_display.g_Display.p_NewLayer2(this.formScene,this.m_scene_left , this.sceneTop, this.sceneWidth, this.m_scene_height, this.sceneWidth, this.m_scene_height, 128);
				this.m_scene_layer=objLayer;
			}
			
		}
		else
		{
			//创建group层次
			objLayer=bb_display.g_Display.p_NewGroup(layer);
		}
		
		// Children receive this node's cocos position and its accumulated scale, not screen
		// coordinates.
		myPa.m_x=property.m_cocos_x;
		myPa.m_y=property.m_cocos_y;
		myPa.m_scalex=property.m_scalex;
		myPa.m_scaley=property.m_scaley;
		
		//解析组件
		c_JSONArray componentsArray = null;
		c_JSONArray objArray = null;
		componentsArray = bb_std_lang.as(c_JSONArray.class, data.p_GetItem("components"));
		{
			c_Enumerator8 it = componentsArray.p_ObjectEnumerator();
			c_JSONDataItem item;
			
			// Components are built on objLayer before any child node, and a null item ends the
			// loop early.
			while (it.p_HasNext()) {
				item = it.p_NextObject();
				if (item == null) {
					break;
				}
				p_createComponent(bb_std_lang.as(c_JSONObject.class, item), objLayer, property);
			}
		}
		objArray = bb_std_lang.as(c_JSONArray.class, data.p_GetItem("gameobjects"));
		{
			c_Enumerator8 it = objArray.p_ObjectEnumerator();
			c_JSONDataItem item;

			while (it.p_HasNext()) {
				item = it.p_NextObject();
				if (item == null) {
					break;
				}
				//创建object
				p_createObject(bb_std_lang.as(c_JSONObject.class, item), objLayer,myPa);
			}
		}
		
		return null;
	}

	// 辅助函数
	public final c_JSONObject p_readJson(String name) {
		c_JSONObject file = null;
		if (name.compareTo("") == 0) {
			bb_std_lang.error("jsonfile name is empty");
		} else {
			if (bb_app.g_IsFileExist(name) != 0) {
				String jsFile = bb_app.g_LoadString(name);
				if (jsFile.length() != 0) {
					c_JSONDataItem json = c_JSONData.m_ReadJSON(jsFile);
					file = bb_std_lang.as(c_JSONObject.class, json);
				} else {
					bb_std_lang.error("jsonfile load empty");
				}
			} else {
				bb_std_lang.error("not find jsonfile");
			}
		}
		return file;
	}
	
	public final int p_setPropertyFromJsonDict(c_JSONObject data,c_PublicProperty property,c_ParentAttribute pa)
	{
	  property.m_name = data.p_GetItem2("name", "");
	  // Missing x and y default to 1.0, not 0.
	  float preX = data.p_GetItem4("x", 1.0f);
	  float preY = data.p_GetItem4("y", 1.0f);
	  float preScaleX = data.p_GetItem4("scalex", 1.0f);
	  float preScaleY = data.p_GetItem4("scaley", 1.0f);
	  if(pa!=null)
	  {
		  property.m_scalex=pa.m_scalex*preScaleX;
		  property.m_scaley=pa.m_scaley*preScaleY;
		  // A child's position is the parent's cocos origin plus the local offset scaled by the
		  // parent. For example, parent x 100, parent scalex 2 and local x 30 give 160. Scales
		  // multiply down the tree.
		  property.m_cocos_x=pa.m_x+pa.m_scalex*preX;
		  property.m_cocos_y=pa.m_y+pa.m_scaley*preY;
	  }
	  else
	  {
		  property.m_scalex=preScaleX;
		  property.m_scaley=preScaleY;
		  property.m_cocos_x=preX;
		  property.m_cocos_y=preY;
	  }
	  // cocos坐标转换为屏幕坐标
	  property.m_x = property.m_cocos_x/2.0f +this.m_scene_left;
	  property.m_y = (this.m_scene_height-property.m_cocos_y)/2.0f +this.sceneTop;
	  
	  int _visble = data.p_GetItem3("visible", 0);
	  // Only an explicit value of 1 shows the object; a missing "visible" key defaults to 0 and
	  // leaves it hidden.
	  if(_visble == 1)
	  {
		  property.m_visible = true;
	  }
	  else
	  {
		  property.m_visible = false;
	  }
	  property.m_objecttag = data.p_GetItem3("objecttag", 0);
	  property.m_zorder = data.p_GetItem3("zorder", 0);
	  property.m_rotation = data.p_GetItem4("rotation", 0.0f);
	  return 0;
	}
}
