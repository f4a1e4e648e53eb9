/*
 * Loads an atlas description in JSON and its image, then builds frames and named frame sets from
 * it. LoadSprite reads the JSON, loads the image named under "meta", and looks for an optional
 * "Gravity.png" frame that sets one shared handle point. _AddFrameSet appends a set's frames to
 * one shared frame list, so each set's frames stay contiguous. The public AddFrameSet methods then
 * set handles, unless the gravity frame already did. Lookups scan the set list in order and return
 * the first match by id or by name.
 */
package com.prinozo.mjwy;

class c_sSpriteResource{
	c_Image m_image=null;
	c_List43 m_frameSetList=new c_List43().m_List_new();
	c_List44 m_frameList=new c_List44().m_List_new();
	String m_jsonfile="";
	c_JSONDataItem m_jsonDataHeader=null;
	c_JSONObject m_jsonObjectHeader=null;
	int m_defaultRefX=0;
	int m_defaultRefY=0;
	boolean m_autoGravity=false;
	int m_autoCount=0;
	public final c_sSpriteResource m_sSpriteResource_new(){
		return this;
	}
	public final c_sSpriteResource m_sSpriteResource_new2(String t_file){
		this.p_LoadSprite(t_file,false);
		return this;
	}
	public final int p_AddFrameSet(String t_name,int t_nameid,int t_refPoint,boolean t_isRelative){
		// When _AddFrameSet gives out an automatic id, it uses m_autoCount and then increments it,
		// so m_autoCount-1 is the id just assigned.
		int t_tatol=p__AddFrameSet(t_name,t_nameid);
		if(t_nameid==-1){
			t_nameid=this.m_autoCount-1;
		}
		// With a gravity frame, handles were already fixed while the frames were built, so the
		// requested reference point is not applied.
		if(!this.m_autoGravity){
			this.p_GetFrameSet(t_nameid).p_SetReferencePoint3(t_refPoint,t_isRelative);
		}
		return t_tatol;
	}
	public final int p_AddFrameSet2(String t_name,int t_nameid,int t_x,int t_y,boolean t_isRelative){
		int t_tatol=p__AddFrameSet(t_name,t_nameid);
		if(t_nameid==-1){
			t_nameid=this.m_autoCount-1;
		}
		if(!this.m_autoGravity){
			this.p_GetFrameSet(t_nameid).p_SetReferencePoint4(t_x,t_y,t_isRelative);
		}
		return t_tatol;
	}
	public final int p_Discard(){
		if(this.m_image!=null){
			this.m_image.p_Discard();
			this.m_image=null;
		}
		this.m_frameSetList.p_Clear2();
		this.m_frameSetList=null;
		// Each frame is discarded and removed while the list is walked, then the list is cleared
		// and set to null, along with the set list. The resource can't be used after this.
		c_Enumerator39 t_=this.m_frameList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSpriteFrame t_f=t_.p_NextObject();
			t_f.p_Discard();
			this.m_frameList.p_Remove33(t_f);
		}
		this.m_frameList.p_Clear2();
		this.m_frameList=null;
		return 0;
	}
	public final c_sSpriteFrameSet p_GetFrameSet(int t_frameid){
		c_Enumerator38 t_=this.m_frameSetList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSpriteFrameSet t_fs=t_.p_NextObject();
			// Ids are not checked for uniqueness when added, so the earliest set with a matching
			// id wins.
			if(t_fs.m_nameid==t_frameid){
				return t_fs;
			}
		}
		return null;
	}
	public final c_sSpriteFrameSet p_GetFrameSetByName(String t_framesetname){
		c_Enumerator38 t_=this.m_frameSetList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSpriteFrameSet t_fs=t_.p_NextObject();
			if(t_fs.m_name.compareTo(t_framesetname)==0){
				return t_fs;
			}
		}
		return null;
	}
	public final int p_GetFrameSetIDByName(String t_framesetname){
		c_Enumerator38 t_=this.m_frameSetList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSpriteFrameSet t_fs=t_.p_NextObject();
			if(t_fs.m_name.compareTo(t_framesetname)==0){
				return t_fs.m_nameid;
			}
		}
		// -1 means no set has that name, and it matches the value used to ask for an automatic id.
		return -1;
	}
	public final int p_GetTotalFrame(int t_frameid){
		c_Enumerator38 t_=this.m_frameSetList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSpriteFrameSet t_fs=t_.p_NextObject();
			if(t_fs.m_nameid==t_frameid){
				return t_fs.m_total;
			}
		}
		return 0;
	}
	public final int p_GetTotalFrameByName(String t_framesetname){
		c_Enumerator38 t_=this.m_frameSetList.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_sSpriteFrameSet t_fs=t_.p_NextObject();
			if(t_fs.m_name.compareTo(t_framesetname)==0){
				return t_fs.m_total;
			}
		}
		return 0;
	}
	public final int p_LoadSprite(String t_source,boolean t_autoAdd){
		// The path is resolved under the resource manager's image directory. An empty result is
		// reported as an error.
		this.m_jsonfile=bb_app.g_LoadString(bb_resource.g_resmanager.m__imageDirectory+t_source);
		if(this.m_jsonfile.length()==0){
			bb_std_lang.error("[sSpriteResource.LoadSprite] load "+t_source+" failed.");
		}else{
			this.m_jsonDataHeader=c_JSONData.m_ReadJSON(this.m_jsonfile);
			this.m_jsonObjectHeader=bb_std_lang.as(c_JSONObject.class,this.m_jsonDataHeader);
			if(this.m_jsonObjectHeader.p_GetItem("meta")!=null){
				c_JSONObject t_meta=bb_std_lang.as(c_JSONObject.class,this.m_jsonObjectHeader.p_GetItem("meta"));
				// The image name in the metadata is relative to the JSON file's folder. For
				// example, source "ui/hero.json" gives the prefix "ui/".
				int t_loc=t_source.lastIndexOf("/");
				String t_h="";
				if(t_loc!=-1){
					t_h=bb_std_lang.slice(t_source,0,t_loc+1);
				}
				this.m_image=bb_graphics.g_LoadImage(t_h+t_meta.p_GetItem("image").p_ToString(),1,c_Image.m_DefaultFlags);
				if(this.m_image==null){
					bb_std_lang.error("[sSpriteResource.LoadSprite] "+t_h+t_meta.p_GetItem("image").p_ToString()+" Not load");
					return 0;
				}
			}else{
				bb_std_lang.error("[sSpriteResource.LoadSprite] no meta key");
			}
			if(this.m_jsonObjectHeader.p_GetItem("frames")!=null){
				c_JSONObject t_fs=bb_std_lang.as(c_JSONObject.class,this.m_jsonObjectHeader.p_GetItem("frames"));
				// A "Gravity.png" frame marks the common reference point for all frames
				if(t_fs.p_GetItem("Gravity.png")!=null){
					c_JSONObject t_frame=bb_std_lang.as(c_JSONObject.class,bb_std_lang.as(c_JSONObject.class,t_fs.p_GetItem("Gravity.png")).p_GetItem("spriteSourceSize"));
					int t_dx=t_frame.p_GetItem("x").p_ToInt();
					int t_dy=t_frame.p_GetItem("y").p_ToInt();
					int t_dw=t_frame.p_GetItem("w").p_ToInt();
					int t_dh=t_frame.p_GetItem("h").p_ToInt();
					// The shared handle point is the centre of the gravity frame's trimmed box,
					// using integer halves. Example: x 40 and w 9 give 44.
					this.m_defaultRefX=t_dx+t_dw/2;
					this.m_defaultRefY=t_dy+t_dh/2;
					this.m_autoGravity=true;
				}
			}else{
				bb_std_lang.error("[sSpriteResource.LoadSprite] no frames key");
			}
			// Each frame key is cut at its last underscore to get a set name. For example,
			// "walk_3.png" gives "walk". Keys without an underscore, such as "Gravity.png", are
			// skipped, and the name check stops the same name from being added twice.
			if(t_autoAdd){
				c_KeyEnumerator2 t_=bb_std_lang.as(c_JSONObject.class,this.m_jsonObjectHeader.p_GetItem("frames")).p_Names().p_ObjectEnumerator();
				while(t_.p_HasNext()){
					String t_key=t_.p_NextObject();
					int t_loc2=t_key.lastIndexOf("_");
					if(t_loc2!=-1){
						String t_name=bb_std_lang.slice(t_key,0,t_loc2);
						if(p_GetFrameSetByName(t_name)==null){
							p__AddFrameSet(t_name,-1);
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p__AddFrameSet(String t_name,int t_nameid){
		c_sSpriteFrameSet t_fs=new c_sSpriteFrameSet().m_sSpriteFrameSet_new();
		t_fs.m_name=t_name;
		if(t_nameid==-1){
			t_fs.m_nameid=this.m_autoCount;
			this.m_autoCount+=1;
		}else{
			t_fs.m_nameid=t_nameid;
		}
		// The set starts at the current end of the shared list, because its frames are appended
		// there below.
		t_fs.m_startFrame=this.m_frameList.p_Count();
		int t_total=0;
		if(this.m_jsonObjectHeader.p_GetItem("frames")!=null){
			c_JSONObject t_frames=bb_std_lang.as(c_JSONObject.class,this.m_jsonObjectHeader.p_GetItem("frames"));
			int t_i=1;
			// Frames are keyed "<name>_<number>.png"; stop at the first missing number
			while(t_i<=999){
				String t_index="";
				// The number text comes from PackNumString, so keys must use that function's
				// format. Numbering starts at 1 and has no gaps, and at most 999 frames are read.
				t_index=bb_objects_sprites.g_PackNumString(t_i);
				String t_key=t_name+"_"+t_index+".png";
				if(t_frames.p_GetItem(t_key)==null){
					break;
				}
				c_sSpriteFrame t_frame=new c_sSpriteFrame().m_sSpriteFrame_new();
				c_JSONObject t_data=bb_std_lang.as(c_JSONObject.class,t_frames.p_GetItem(t_key));
				c_JSONObject t_frame2=bb_std_lang.as(c_JSONObject.class,t_data.p_GetItem("frame"));
				t_frame.m_boundClipper.p_x2(t_frame2.p_GetItem("x").p_ToFloat());
				t_frame.m_boundClipper.p_y2(t_frame2.p_GetItem("y").p_ToFloat());
				t_frame.m_boundClipper.p_width2(t_frame2.p_GetItem("w").p_ToFloat());
				t_frame.m_boundClipper.p_height2(t_frame2.p_GetItem("h").p_ToFloat());
				c_JSONObject t_sourceSize=bb_std_lang.as(c_JSONObject.class,t_data.p_GetItem("sourceSize"));
				t_frame.m_sourceWidth=t_sourceSize.p_GetItem("w").p_ToInt();
				t_frame.m_sourceHeight=t_sourceSize.p_GetItem("h").p_ToInt();
				c_JSONObject t_sourceDrawRect=bb_std_lang.as(c_JSONObject.class,t_data.p_GetItem("spriteSourceSize"));
				t_frame.m_boundSource.p_x2(t_sourceDrawRect.p_GetItem("x").p_ToFloat());
				t_frame.m_boundSource.p_y2(t_sourceDrawRect.p_GetItem("y").p_ToFloat());
				t_frame.m_boundSource.p_width2(t_sourceDrawRect.p_GetItem("w").p_ToFloat());
				t_frame.m_boundSource.p_height2(t_sourceDrawRect.p_GetItem("h").p_ToFloat());
				// With a gravity point, each handle is that point moved into the frame's trimmed
				// rectangle. Without one, the handle defaults to the centre of the untrimmed
				// source.
				if(this.m_autoGravity){
					t_frame.m_handleX=(int)(((float)this.m_defaultRefX)-t_frame.m_boundSource.p_x());
					t_frame.m_handleY=(int)(((float)this.m_defaultRefY)-t_frame.m_boundSource.p_y());
				}else{
					t_frame.p_SetReferencePoint3(1,true);
				}
				this.m_frameList.p_AddLast44(t_frame);
				t_total+=1;
				t_i+=1;
			}
		}
		// A name with no matching frames still creates a set, with total 0 and endFrame equal to
		// startFrame.
		t_fs.m_total=t_total;
		t_fs.m_endFrame=t_fs.m_startFrame+t_total;
		t_fs.m_parent=this;
		this.m_frameSetList.p_AddLast43(t_fs);
		return t_total;
	}
}
