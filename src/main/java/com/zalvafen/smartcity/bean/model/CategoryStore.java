/*
 * Parses the complaint category tree and complaint items from JSON arrays, and answers which
 * sub-categories belong to a parent. parseCategories fills categories with the top-level entries.
 * It also fills parentGroups with one map per parent, holding the cid under "parent" and the child
 * CategoryItem array under "subcat". getSubCategoryIds reads only parentGroups, so it returns an
 * empty string until categories have been parsed. parseComplaints fills complaints independently.
 * The lists start empty, parse calls append to them, and null input sets them to null.
 */
package com.zalvafen.smartcity.bean.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投诉分类&投诉项
 *
 */
public class CategoryStore {
	public List categories;
	public List parentGroups;
	public List complaints;
	
	public CategoryStore()
	{
		categories = new ArrayList();
		parentGroups = new ArrayList();
		complaints = new ArrayList();
	}
	
	/**
	 * A parent without a usable sub_cat array, or with a malformed child, is still kept in
	 * categories but gets no parentGroups entry; the inner catch moves on to the next parent. A
	 * parent missing cid, cat_name or parent_id ends the loop silently, keeping the entries
	 * already added.
	 */
	public void parseCategories(JSONArray source)
	{
		if(source == null)
		{
			categories = null;
			parentGroups = null;
			return;
		}
		
		try{
			for(int i=0; i<source.length(); i++)
			{
				//分类项
				JSONObject father = source.getJSONObject(i);
				if(father != null)
				{
					String cid = father.getString("cid");
					String name = father.getString("cat_name");
					String parentId = father.getString("parent_id");
					CategoryItem category = new CategoryItem(cid, name, parentId);
					categories.add(category);
					
					//子分类项
					try{
						JSONArray children = father.getJSONArray("sub_cat");
						if(children != null && children.length() != 0)
						{
							CategoryItem[] subItems = new CategoryItem[children.length()];
							for(int j=0; j<children.length(); j++)
							{
								JSONObject child = children.getJSONObject(j);
								
								String childId = child.getString("cid");
								String childName = child.getString("cat_name");
								String childParentId = child.getString("parent_id");
								CategoryItem childItem = new CategoryItem(childId, childName, childParentId);
								
								subItems[j] = childItem;
							}
							
							Map subGroup = new HashMap();
							subGroup.put("parent", cid);
							subGroup.put("subcat", subItems);
							parentGroups.add(subGroup);
						}
					}catch(Exception e){ continue; }
				}
			}
		}catch(Exception e)
		{
		}
	}
	
	/**
	 * Null or empty input sets complaints to null. An item missing any of its five keys also sets
	 * it to null, discarding the items already parsed.
	 */
	public void parseComplaints(JSONArray source)
	{
		if(source == null || source.length()==0)
		{
			complaints = null;
			return;
		}
		
		try{
			for(int i=0; i<source.length(); i++)
			{
				JSONObject item = source.getJSONObject(i);
				
				String id = item.getString("id");
				String title = item.getString("title");
				String phone = item.getString("phone_number");
				String address = item.getString("address");
				String description = item.getString("description");
				
				ComplaintItem complaint = new ComplaintItem(id, title, phone, address, description);
				complaints.add(complaint);
			}
		}catch(Exception e)
		{
			complaints = null;
			return;
		}
	}
	
	/**
	 * Joins child ids with "|". Passing "-1" collects the children of every group; any other id
	 * collects only those of groups whose parent equals it. For a group with parent "5" and
	 * children "7" and "9", passing "5" gives "7|9". No match, or no groups, yields an empty
	 * string.
	 */
	public String getSubCategoryIds(String parentId)
	{
		if(parentGroups == null || parentGroups.size()==0)
			return "";
		
		String result = "";
		for(int i=0; i<parentGroups.size(); i++)
		{
			if(parentId.equals("-1"))
			{
				CategoryItem[] subItems = (CategoryItem[])((Map)parentGroups.get(i)).get("subcat");
				if(subItems != null)
				{
					if(subItems.length > 0)
					{
						for(int j=0; j<subItems.length; j++)
							result += subItems[j].id + "|";
					}
				}
			}else{
				if(!parentId.equals((String)((Map)parentGroups.get(i)).get("parent")))
					continue;
				
				CategoryItem[] subItems = (CategoryItem[])((Map)parentGroups.get(i)).get("subcat");
				if(subItems != null)
				{
					if(subItems.length > 0)
					{
						for(int j=0; j<subItems.length; j++)
							result += subItems[j].id + "|";
					}
				}
			}
		}
		
		if(result != null)
		{
			// Strips the trailing separator left by the loop. An empty result skips this step.
			if(result.length() > 1)
				result = result.substring(0, result.length()-1);
		}
		return result;
	}
	
}
