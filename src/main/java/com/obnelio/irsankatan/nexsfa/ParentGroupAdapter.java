/*
 * Backs an expandable list from an ordered list of group titles and a map from each title to its
 * products. Group headers are plain one-line text rows, and product rows are bound by
 * MustHaveListAdapter. Child counts, child items and child views all look the title up in the map.
 * So every title in groups needs a list there.
 */
package com.obnelio.irsankatan.nexsfa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Must-have list grouped by product group: one header per group title, and under it that group's
 * products shown as MustHaveListAdapter rows. Ids are the positions, so a packed list position
 * gives back the group and child indexes.
 */
public class ParentGroupAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Order of this list sets the order of the headers; each entry is also the key into children.
     */
    private final List<String> groups;
    private final HashMap<String, List<ItemDetails>> children;

    public ParentGroupAdapter(Context context, List<String> groups, HashMap<String, List<ItemDetails>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A title with no map entry gives null here and the call fails, so the caller must supply
        // a list for every title.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group. Because hasStableIds is false, the list view does
        // not rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(groups.get(groupPosition));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new MustHaveListAdapter per child reuses its list_musthave binding. The recycled
        // convertView is passed on so that it is rebound rather than inflated again.
        return new MustHaveListAdapter(context, children.get(groups.get(groupPosition))).getView(childPosition, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Product rows take clicks and long presses.
        return true;
    }
}
