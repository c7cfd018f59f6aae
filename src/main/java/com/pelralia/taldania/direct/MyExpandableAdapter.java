/*
 * Feeds a list of ExpandableMode groups into an ExpandableListView, with one row per group and one
 * row per child. Counts and lookups read the list passed to the constructor; a null list gives no
 * groups, and a group whose child list is null gives no children. A row view is inflated only when
 * no recycled view is offered. It is then filled through a single ViewHolder, which sets the icon
 * and text, and group rows also show an arrow that follows the expanded state.
 */
package com.pelralia.taldania.direct;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.core.content.ContextCompat;

import com.pelralia.taldania.R;

import java.util.List;

public class MyExpandableAdapter extends BaseExpandableListAdapter {

    private List<ExpandableMode> mExpandableModeList; //多层列表数据
    private Context mContext;
    /**
     * Obtained once in the constructor and reused for every group and child row.
     */
    private ViewHolder mViewHolder;

    public MyExpandableAdapter(List<ExpandableMode> expandableModeList, Context context){
        // Kept by reference, so later changes to the caller's list are what the adapter reads.
        this.mExpandableModeList = expandableModeList;
        this.mContext = context;
        this.mViewHolder = ViewHolder.getInstance();
    }

    @Override
    public int getGroupCount() {
        return mExpandableModeList == null ? 0 : mExpandableModeList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        if(mExpandableModeList == null){
            return 0;
        }
        List<ExpandableMode.ChildDataBean> childDataList = mExpandableModeList.get(i).getChildData();
        // Example: a group whose ChildData is null reports 0 children, so expanding it shows
        // nothing.
        return childDataList == null ? 0 : childDataList.size();
    }

    @Override
    public Object getGroup(int i) {
        return mExpandableModeList == null ? null : mExpandableModeList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        if(mExpandableModeList == null){
            return null;
        }
        List<ExpandableMode.ChildDataBean> childDataList = mExpandableModeList.get(i).getChildData();
        return childDataList == null ? null : childDataList.get(i1);
    }

    /**
     * Every group and child reports id 0; hasStableIds returns false, so these ids are not relied
     * on as identities.
     */
    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflate only when the list offers no recycled row; otherwise the old view is refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.direct_item_group, parent, false);
        }

        ExpandableMode expandableMode = mExpandableModeList.get(i);

        String groupName = expandableMode.getGroupName();
        String groupIcon = expandableMode.getGroupIcon();

        int mipmapRes = getImageMipmapRes(mContext, groupIcon);
        Drawable iconImg = ContextCompat.getDrawable(mContext, mipmapRes);
        mViewHolder.setImage(convertView, R.id.item_group_icon_iv, iconImg);
        mViewHolder.setText(convertView, R.id.item_group_name_tv, groupName);

        // Collapsed groups show the right arrow; the check below swaps in the down arrow when
        // expanded, and the chosen drawable is set on the right of the name text.
        Drawable rightIconImg = ContextCompat.getDrawable(mContext, R.mipmap.arrow_right);

        if (isExpanded) {
            //展开
            rightIconImg = ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_down);
        }
        mViewHolder.setImageTextRight(convertView, R.id.item_group_name_tv, rightIconImg);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.direct_item_child, parent, false);
        }

        ExpandableMode.ChildDataBean childDataBean = mExpandableModeList.get(groupPosition).getChildData().get(childPosition);

        String childName = childDataBean.getChildName();
        String childIcon = childDataBean.getChildIcon();

        int mipmapRes = getImageMipmapRes(mContext, childIcon);
        Drawable iconImg = ContextCompat.getDrawable(mContext, mipmapRes);
        mViewHolder.setImage(convertView, R.id.item_child_icon_iv, iconImg);
        mViewHolder.setText(convertView, R.id.item_child_name_tv, childName);

        return convertView;
    }

    /**
     * Returning true lets taps on child rows be reported as child clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Resolves a mipmap id by name through getIdentifier in this app's package, using the literal
     * name below; getIdentifier returns 0 when no resource by that name exists.
     */
    public int getImageMipmapRes(Context context, String iconName) {
        Resources resources = context.getResources();
        String packName = context.getPackageName();
        int resourceId = resources.getIdentifier("home_icon_electric_meter", "mipmap", packName);
        return resourceId;
    }
}
