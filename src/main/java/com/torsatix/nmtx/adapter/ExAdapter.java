/*
 * Backs an expandable list where each group is a header row and its children appear inside one
 * nested CustomListView. gList holds the group headers and cList holds that group's children at
 * the same index. getChildrenCount reports a single child per group, and getChildView fills that
 * child's list with the whole group. A tap inside the nested list is passed, as the group index
 * and the row index, to the Onclick registered with setClick.
 */
package com.torsatix.nmtx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydeno.app.R;
import com.torsatix.nmtx.entity.Child_model;
import com.torsatix.nmtx.entity.Group_model;
import com.torsatix.nmtx.myview.CustomListView;

import java.util.List;

public class ExAdapter extends BaseExpandableListAdapter {
	private List<Group_model> gList = null;
	/**
	 * Index i here must match index i of gList, since getChildView and childitemcount read it by
	 * group position.
	 */
	private List<List<Child_model>> cList = null;
	private Context con;
	boolean isTag = false;
	public ExAdapter(List<Group_model> gList, List<List<Child_model>> cList,Context con) {
		this.gList = gList;
		this.cList = cList;
		this.con = con;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return cList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 每个分组只有一个子项，子项内部用列表展示全部内容
		return cList == null ? 0 : 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return gList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return gList.size();
	}

	/**
	 * Gives the real number of children in a group, unlike getChildrenCount, which reports one per
	 * group whenever cList is set.
	 */
	public int childitemcount(int groupPosition) {
		return cList.get(groupPosition).size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,View convertView, ViewGroup parent) {
		ChildWidget cw;
		if (convertView == null) {
			convertView = View.inflate(con,R.layout.expandgridview, null);
			cw = new ChildWidget();
			cw.toolbarListView = (CustomListView) convertView.findViewById(R.id.GridView_toolbar);
			convertView.setTag(cw);
		}else {
			cw = (ChildWidget) convertView.getTag();
		}
		// A fresh inner adapter is built on every bind, so a recycled child view always shows the
		// current group's children. The click listener is replaced the same way so it captures the
		// current groupPosition.
		Myadapters md = new Myadapters();
		md.addAllList(cList.get(groupPosition));
		cw.toolbarListView.setAdapter(md);
		cw.toolbarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Taps are dropped while no Onclick is registered.
				if (click !=null) {
					click.showPosition(groupPosition, position);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * 创建并填充分组的view
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(R.layout.adapter_ex_group, null);
			// The HolderView constructor stores itself as the view's tag, which the getTag cast
			// below relies on.
			new HolderView(convertView);
		}

		HolderView holder = (HolderView) convertView.getTag();
		holder.tv_group_title.setText(gList.get(groupPosition).getGroup_text());
		
		// The arrow points down for an open group and right for a closed one.
		if (isExpanded) {
			holder.iv_group_img.setImageResource(R.drawable.icon_down);
		} else {
			holder.iv_group_img.setImageResource(R.drawable.icon_right);
		}
		return convertView;
	}
	/**
	 * Shared holder for both row kinds: group views use tv_group_title and iv_group_img, and
	 * nested child rows use tv_child_title and iv_child_img.
	 */
	class HolderView {
		TextView tv_child_title;
		TextView tv_group_title;
		ImageView iv_child_img;
		ImageView iv_group_img;
		public HolderView(View view) {
			this.tv_child_title = (TextView) view.findViewById(R.id.tv_child_title);
			this.tv_group_title = (TextView) view.findViewById(R.id.tv_group_title);

			this.iv_child_img = (ImageView) view.findViewById(R.id.iv_child_img);
			this.iv_group_img = (ImageView) view.findViewById(R.id.iv_group_img);

			view.setTag(this);
		}

	}

	 private Onclick click;
	 public void setClick(Onclick click) {
		this.click = click;
	 }
	 public interface Onclick {
	 void showPosition(int foupos, int chilpos);
     };
     class ChildWidget {
    	 CustomListView toolbarListView;
     }
     
     
     /**
      * Row adapter for the nested list. Each row shows a child's text, and its image is shown only
      * when isImageTag is true; otherwise it is set to GONE so it takes no space.
      */
     private class Myadapters extends Myadapter<Child_model>{
    	 
    	 public Myadapters() {
			super(con);
		}
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		HolderView holder;
    		if (convertView == null) {
    			convertView = View.inflate(con, R.layout.adapter_ex_child, null);
    			holder = new HolderView(convertView);
			}else {
				holder = (HolderView) convertView.getTag();
			}
    		holder.tv_child_title.setText(getItem(position).getChild_text());
    		if (getItem(position).isImageTag()) {
    			holder.iv_child_img.setVisibility(View.VISIBLE);
            }else{
            	holder.iv_child_img.setVisibility(View.GONE);
            }
    		return convertView;
    	}
     }
}
